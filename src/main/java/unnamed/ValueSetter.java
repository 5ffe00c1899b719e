package unnamed;

/**
 * Apply an animator's value to a property
 *
 */
public class ValueSetter implements PropertyAnimator.AnimationUpdateListener {

    public final int index;
    /**
     * Target object.
     */
    public final FloatStore target;

    /**
     * posn must be a valid index into target.c, or onResult throws ArrayIndexOutOfBoundsException.
     */
    public ValueSetter(final FloatStore target, final int posn) {
        this.target = target;
        index = posn;
    }

    @Override
    public void onResult(final PropertyAnimator animation) {
        // The animated value must be a Float. Any other type fails this cast.
        Float f = (Float) animation.y();
        target.c[index] = f;
        // This runs only after the new value is written to the slot.
        target.f();
    }
}
