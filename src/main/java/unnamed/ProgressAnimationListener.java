/*
 * On each animation frame, passes the animator's current float value to the circle drawable as its
 * rotation and requests a redraw.
 */
package unnamed;

import com.nineoldandroids.animation.ValueAnimator;

public class ProgressAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final CircleLoaderDrawable drawable;

    public ProgressAnimationListener(CircleLoaderDrawable circleLoaderDrawable) {
        this.drawable = circleLoaderDrawable;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // Casting to Float requires an animator that yields Float values; any other value type
        // throws ClassCastException.
        CircleLoaderDrawable.updateRotation(this.drawable, ((Float) animator.getAnimatedValue()).floatValue());
        this.drawable.postInvalidate();
    }
}
