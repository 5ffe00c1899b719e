/*
 * Lists the token kinds a JSON reader can report, including document end.
 */
package unnamed;

public enum JsonToken
{
    BEGIN_ARRAY,  END_ARRAY,  BEGIN_OBJECT,  END_OBJECT,  NAME,  STRING,  NUMBER,  BOOLEAN,  NULL,  END_DOCUMENT;
    
    private JsonToken() {}
}
