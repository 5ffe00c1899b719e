package unnamed;

/**
 * Stand-in for an unidentified library's adapter host, which owns an item touch listener.
 */
public class AdapterHost {
}
