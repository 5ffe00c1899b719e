package unnamed;

/**
 * Stand-in for one of the loading-indicator library's indicators (AVLoadingIndicatorView 1.0.x,
 * not served here): it holds the per-item values that ArrayElementUpdater and ArrayItemListener animate; a subclass draws them.
 */
public abstract class ValueHolder extends BaseIndicator {
    public float[] values;
}
