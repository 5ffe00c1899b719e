package unnamed;

import com.nineoldandroids.animation.ValueAnimator;

/**
 * Stores the animated value as the dot's x position of the CircleLoaderDrawable, then redraws it.
 */
public class CircleXUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final CircleLoaderDrawable drawable;

    public CircleXUpdater(CircleLoaderDrawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs an animator that yields Float values, as one built with ofFloat does.
        CircleLoaderDrawable.updateCircleX(drawable, (Float) animation.getAnimatedValue());
        drawable.postInvalidate();
    }
}
