/*
 * Copies each animated Float frame into the target's progress field, then calls postInvalidate so
 * the target redraws with that value on its next frame.
 */
package unnamed;

import com.nineoldandroids.animation.ValueAnimator;

public class AnimationValueListener implements ValueAnimator.AnimatorUpdateListener {

    public final ProgressTarget owner;

    public AnimationValueListener(ProgressTarget progressBarDrawable) {
        owner = progressBarDrawable;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator propertyAnimator) {
        owner.progress = (Float) propertyAnimator.getAnimatedValue();
        owner.postInvalidate();
    }
}
