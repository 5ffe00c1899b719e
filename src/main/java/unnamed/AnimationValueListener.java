package unnamed;

public class AnimationValueListener implements PropertyAnimator.AnimationUpdateListener {

    public final ProgressTarget owner;

    public AnimationValueListener(ProgressTarget progressBarDrawable) {
        owner = progressBarDrawable;
    }

    @Override
    public void onAnimationUpdate(PropertyAnimator propertyAnimator) {
        // The animator must produce Float values; anything else fails this cast with
        // ClassCastException.
        owner.progress = (Float) propertyAnimator.getValue();
        owner.update();
    }
}
