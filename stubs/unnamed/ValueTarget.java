package unnamed;

/**
 * Stand-in for one of the loading-indicator library's indicators (AVLoadingIndicatorView 1.0.x,
 * not served here): it holds the per-item values that IndexedValueListener animates; a subclass draws them.
 */
public abstract class ValueTarget extends BaseIndicator {
    public float[] values;
}
