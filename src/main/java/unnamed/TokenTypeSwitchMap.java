package unnamed;

/**
 * Maps each JsonToken ordinal to a fixed case number, so a switch survives reordering of the enum.
 * Tokens not listed map to 0.
 */
public class TokenTypeSwitchMap
{
    public static final int[] $SwitchMap$unnamed$JsonToken = new int[JsonToken.values().length];
    
    static
    {
        // Each entry is guarded on its own, so a missing constant leaves only its slot at 0.
        try
        {
            $SwitchMap$unnamed$JsonToken[JsonToken.BEGIN_ARRAY.ordinal()] = 1;
        }
        catch (NoSuchFieldError ex) {}
        try
        {
            $SwitchMap$unnamed$JsonToken[JsonToken.BEGIN_OBJECT.ordinal()] = 2;
        }
        catch (NoSuchFieldError ex) {}
        try
        {
            $SwitchMap$unnamed$JsonToken[JsonToken.STRING.ordinal()] = 3;
        }
        catch (NoSuchFieldError ex) {}
        try
        {
            $SwitchMap$unnamed$JsonToken[JsonToken.NUMBER.ordinal()] = 4;
        }
        catch (NoSuchFieldError ex) {}
        try
        {
            $SwitchMap$unnamed$JsonToken[JsonToken.BOOLEAN.ordinal()] = 5;
        }
        catch (NoSuchFieldError ex) {}
        try
        {
            $SwitchMap$unnamed$JsonToken[JsonToken.NULL.ordinal()] = 6;
        }
        catch (NoSuchFieldError ex) {}
    }
}
