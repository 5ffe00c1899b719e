package unnamed;

import com.nineoldandroids.animation.ValueAnimator;

/**
 * Stores the animated value as one bar's scale of the BarBounceDrawable, then redraws it.
 */
public class BarUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final BarBounceDrawable drawable;
    public final int index;

    public BarUpdateListener(BarBounceDrawable drawable, int index) {
        this.drawable = drawable;
        this.index = index;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // index must be within scales, and the animator must produce Float values.
        drawable.scales[index] = (Float) animation.getAnimatedValue();
        drawable.postInvalidate();
    }
}
