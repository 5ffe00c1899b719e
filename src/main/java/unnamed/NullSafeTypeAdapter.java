/*
 * Wraps a Gson type adapter so nulls are handled here in both directions: writing null emits a
 * JSON null, and reading a JSON null returns null. Every other value goes to the delegate, which
 * therefore never receives null.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class NullSafeTypeAdapter
        extends TypeAdapter
{
    public final TypeAdapter delegate;
    
    public NullSafeTypeAdapter(TypeAdapter delegate)
    {
        this.delegate = delegate;
    }
    
    @Override
    public void write(JsonWriter out, Object value)
            throws IOException
    {
        if (value == null)
        {
            out.nullValue();
            return;
        }
        delegate.write(out, value);
    }
    
    @Override
    public Object read(JsonReader in) throws IOException
    {
        if (in.peek() == JsonToken.NULL)
        {
            // The null token must be consumed, or the reader would stay positioned on it.
            in.nextNull();
            return null;
        }
        return delegate.read(in);
    }
}
