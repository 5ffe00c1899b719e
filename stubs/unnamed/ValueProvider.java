package unnamed;

/**
 * Stand-in for an unidentified library's value provider, held by a registry entry.
 */
public interface ValueProvider {
}
