package unnamed;

public class IndexedValueListener implements PropertyAnimator.AnimationUpdateListener {

    public final ValueTarget owner;
    public final int index;

    public IndexedValueListener(ValueTarget valueTarget, int valueIndex) {
        owner = valueTarget;
        index = valueIndex;
    }

    @Override
    public void onAnimationUpdate(PropertyAnimator propertyAnimator) {
        // index must lie within owner.values, and the animator's value must be a Float.
        owner.values[index] = (Float) propertyAnimator.getValue();
        owner.update();
    }
}
