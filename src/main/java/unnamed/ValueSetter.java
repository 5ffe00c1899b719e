package unnamed;

import com.nineoldandroids.animation.ValueAnimator;

/**
 * Apply an animator's value to a property
 *
 */
public class ValueSetter implements ValueAnimator.AnimatorUpdateListener {

    public final int index;
    /**
     * Target object.
     */
    public final FloatArrayHolder target;

    /**
     * posn must be a valid index into target.values, or onAnimationUpdate throws ArrayIndexOutOfBoundsException.
     */
    public ValueSetter(final FloatArrayHolder target, final int posn) {
        this.target = target;
        index = posn;
    }

    @Override
    public void onAnimationUpdate(final ValueAnimator animation) {
        // The animated value must be a Float. Any other type fails this cast.
        Float f = (Float) animation.getAnimatedValue();
        target.values[index] = f;
        // This runs only after the new value is written to the slot.
        target.postInvalidate();
    }
}
