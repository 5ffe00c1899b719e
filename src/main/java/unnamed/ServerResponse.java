package unnamed;

/**
 * Reply holder the request clients create per response; no members are read.
 */
public class ServerResponse {
}
