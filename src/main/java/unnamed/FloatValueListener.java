/*
 * Animation update listener that writes each animated Float into one slot of the owner's values
 * array and redraws via postInvalidate.
 */
package unnamed;

import com.nineoldandroids.animation.ValueAnimator;

public class FloatValueListener implements ValueAnimator.AnimatorUpdateListener {
    public final int index;
    public final FloatArrayHolder owner;

    public FloatValueListener(FloatArrayHolder owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        Object obj = animation.getAnimatedValue();
        int i = this.index;
        // The animator must yield Float values, or this cast throws ClassCastException.
        owner.values[i] = (Float) obj;
        owner.postInvalidate();
    }
}
