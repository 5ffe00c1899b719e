package unnamed;

/**
 * Stand-in for one of the loading-indicator library's indicators (AVLoadingIndicatorView 1.0.x,
 * not served here): it holds the per-item alphas that ArrayIndexCallback animates; a subclass draws them.
 */
public abstract class AnimatedValueHolder extends BaseIndicator {
    public int[] values;
}
