package unnamed;

/**
 * Stand-in for one of the loading-indicator library's indicators (AVLoadingIndicatorView 1.0.x,
 * not served here): it holds the progress value that AnimationValueListener and FloatUpdateListener animate; a subclass draws it.
 */
public abstract class ProgressTarget extends BaseIndicator {
    public float progress;
}
