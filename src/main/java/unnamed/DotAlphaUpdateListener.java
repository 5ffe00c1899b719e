package unnamed;

import com.nineoldandroids.animation.ValueAnimator;

/**
 * Stores the animated value as one dot's alpha of the DotsLoadingDrawable, then redraws it.
 */
public class DotAlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final DotsLoadingDrawable drawable;
    public final int index;

    public DotAlphaUpdateListener(DotsLoadingDrawable drawable, int index) {
        this.drawable = drawable;
        this.index = index;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Integer values, and index must lie within alphas; otherwise
        // this line throws.
        drawable.alphas[index] = (Integer) animation.getAnimatedValue();
        drawable.postInvalidate();
    }
}
