package unnamed;

public class ProgressAnimationListener implements PropertyAnimator.AnimationUpdateListener {
    public final CircleLoaderDrawable drawable;

    public ProgressAnimationListener(CircleLoaderDrawable circleLoaderDrawable) {
        this.drawable = circleLoaderDrawable;
    }

    @Override
    public void onAnimationUpdate(PropertyAnimator animator) {
        // On each frame the animated Float becomes the drawable's rotation, and the drawable is
        // then refreshed.
        CircleLoaderDrawable.setRotation(this.drawable, ((Float) animator.getAnimatedValue()).floatValue());
        this.drawable.refresh();
    }
}
