package unnamed;

/**
 * Stand-in for an unidentified library's value registry: the type of its entries.
 */
public final class ValueRegistry {
    public interface Entry {
    }
}
