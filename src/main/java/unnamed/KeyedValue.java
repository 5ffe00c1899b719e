/*
 * Pairs a value provider with a string key as an immutable registry entry.
 */
package unnamed;

public class KeyedValue
        implements ValueRegistry.Entry
{
    public final String key;
    
    public final ValueProvider provider;
    
    public KeyedValue(ValueProvider valueProvider, String key)
    {
        provider = valueProvider;
        this.key = key;
    }
}
