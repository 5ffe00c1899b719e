package unnamed;

/**
 * Stand-in for one of the loading-indicator library's indicators (AVLoadingIndicatorView 1.0.x,
 * not served here): it holds the per-item scales that FloatValueListener and ValueSetter animate; a subclass draws them.
 */
public abstract class FloatArrayHolder extends BaseIndicator {
    public float[] values;
}
