package unnamed;

import com.nineoldandroids.animation.ValueAnimator;

/**
 * Stores the animated value as the second wedge's rotation of the CircleLoaderDrawable, then redraws it.
 */
public class SecondRotationUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final CircleLoaderDrawable drawable;

    public SecondRotationUpdater(CircleLoaderDrawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce floats, or the cast throws. The redraw after it makes the new
        // angle show.
        CircleLoaderDrawable.updateSecondRotation(drawable, (Float) animation.getAnimatedValue());
        drawable.postInvalidate();
    }
}
