package unnamed;

/**
 * Stand-in for play-services' GoogleApiClient connection state (obfuscated in play-services-base
 * 16.0.1): the state a deferred task was made in.
 */
public class ConnectionState {
}
