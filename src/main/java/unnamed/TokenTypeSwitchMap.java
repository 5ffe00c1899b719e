/*
 * Maps Gson JSON tokens to case numbers by ordinal, for use in switch statements: begin array 1,
 * begin object 2, string 3, number 4, boolean 5, null 6. Every other token keeps the array default
 * of 0.
 */
package unnamed;

import com.google.gson.stream.JsonToken;

public class TokenTypeSwitchMap
{
    public static final int[] TOKEN_CASES = new int[JsonToken.values().length];
    
    static
    {
        // Each assignment sits in its own try, so a constant missing from the loaded JsonToken
        // class leaves only that entry at 0 instead of failing class initialization.
        try
        {
            TOKEN_CASES[JsonToken.BEGIN_ARRAY.ordinal()] = 1;
        }
        catch (NoSuchFieldError ex) {}
        try
        {
            TOKEN_CASES[JsonToken.BEGIN_OBJECT.ordinal()] = 2;
        }
        catch (NoSuchFieldError ex) {}
        try
        {
            TOKEN_CASES[JsonToken.STRING.ordinal()] = 3;
        }
        catch (NoSuchFieldError ex) {}
        try
        {
            TOKEN_CASES[JsonToken.NUMBER.ordinal()] = 4;
        }
        catch (NoSuchFieldError ex) {}
        try
        {
            TOKEN_CASES[JsonToken.BOOLEAN.ordinal()] = 5;
        }
        catch (NoSuchFieldError ex) {}
        try
        {
            TOKEN_CASES[JsonToken.NULL.ordinal()] = 6;
        }
        catch (NoSuchFieldError ex) {}
    }
}
