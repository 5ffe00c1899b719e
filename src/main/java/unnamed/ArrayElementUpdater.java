/*
 * Copies each animated float into one slot of the owner's values array and asks the owner to
 * redraw, so separate animators can drive separate entries.
 */
package unnamed;

import com.nineoldandroids.animation.ValueAnimator;

public class ArrayElementUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final ValueHolder owner;
    public final int index;

    public ArrayElementUpdater(ValueHolder owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        owner.values[index] = (Float) animation.getAnimatedValue();
        owner.postInvalidate();
    }
}
