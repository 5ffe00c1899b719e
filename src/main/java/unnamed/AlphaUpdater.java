package unnamed;

import com.nineoldandroids.animation.ValueAnimator;

/**
 * Stores the animated value as the dot's alpha of the CircleLoaderDrawable, then redraws it.
 */
public class AlphaUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final CircleLoaderDrawable drawable;

    public AlphaUpdater(CircleLoaderDrawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Integer values. A float animator would fail this cast.
        CircleLoaderDrawable.updateAlpha(drawable, (Integer) animation.getAnimatedValue());
        // postInvalidate lets the update run off the UI thread.
        drawable.postInvalidate();
    }
}
