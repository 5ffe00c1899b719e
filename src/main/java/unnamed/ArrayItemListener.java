/*
 * Listens to an integer animator, writes each frame's value into one slot of the owner's values
 * array, and asks the owner to redraw.
 */
package unnamed;

import com.nineoldandroids.animation.ValueAnimator;

public class ArrayItemListener implements ValueAnimator.AnimatorUpdateListener {

    public final ValueHolder owner;
    public final int index;

    public ArrayItemListener(ValueHolder owner,int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs an integer animator; an animator producing floats would throw
        // ClassCastException here.
        owner.values[index] = (Integer) animation.getAnimatedValue();
        owner.postInvalidate();
    }
}
