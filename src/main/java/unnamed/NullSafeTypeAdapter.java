package unnamed;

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
        // Null is written here, so the delegate only ever receives non-null values.
        if (value == null)
        {
            out.k();
            return;
        }
        delegate.write(out, value);
    }
    
    @Override
    public Object read(JsonReader in)
    {
        // A JSON null returns null without calling the delegate.
        if (in.t() == JsonToken.NULL)
        {
            in.q();
            return null;
        }
        return delegate.read(in);
    }
}
