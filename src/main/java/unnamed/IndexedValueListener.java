/*
 * Writes each animated Float into one slot of the target's values array and requests a redraw, so
 * several animators can each drive their own index of one array.
 */
package unnamed;

import com.nineoldandroids.animation.ValueAnimator;

public class IndexedValueListener implements ValueAnimator.AnimatorUpdateListener {

    public final ValueTarget owner;
    public final int index;

    public IndexedValueListener(ValueTarget valueTarget, int valueIndex) {
        owner = valueTarget;
        index = valueIndex;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator propertyAnimator) {
        owner.values[index] = (Float) propertyAnimator.getAnimatedValue();
        owner.postInvalidate();
    }
}
