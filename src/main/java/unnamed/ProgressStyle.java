/*
 * Declares float accessors for progress, start, end and offset, plus a read-only scale, on top of
 * BaseStyle. Every body here executes throw null, which raises a NullPointerException, so each
 * call throws unless a subclass overrides it.
 */
package unnamed;

public class ProgressStyle
        extends BaseStyle
{
    public float getProgress()
    {
        throw null;
    }
    
    public void setProgress(float value)
    {
        throw null;
    }
    
    public float getStart()
    {
        throw null;
    }
    
    public void setStart(float value)
    {
        throw null;
    }
    
    public float getEnd()
    {
        throw null;
    }
    
    public void setEnd(float value)
    {
        throw null;
    }
    
    public float getOffset()
    {
        throw null;
    }
    
    public void setOffset(float value)
    {
        throw null;
    }
    
    public float getScale()
    {
        throw null;
    }
}
