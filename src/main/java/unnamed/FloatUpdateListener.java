package unnamed;

public class FloatUpdateListener implements PropertyAnimator.AnimationUpdateListener {
    public final ProgressTarget target;

    public FloatUpdateListener(ProgressTarget target) {
        this.target = target;
    }

    @Override
    public void onUpdate(PropertyAnimator animation) {
        // The animated value must be a Float. Progress is stored first so that updateProgress
        // reads the new value.
        this.target.progress = ((Float) animation.getAnimatedValue()).floatValue();
        this.target.updateProgress();
    }
}
