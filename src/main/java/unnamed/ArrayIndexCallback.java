package unnamed;

public class ArrayIndexCallback
  implements PropertyAnimator.AnimationUpdateListener
{
  public final AnimatedValueHolder holder;
  public final int index;
  
  public ArrayIndexCallback(AnimatedValueHolder holder, int index)
  {
    this.holder = holder;
    this.index = index;
  }
  
  @Override
  public void onAnimationUpdate(PropertyAnimator animator)
  {
    // The animated value must be an Integer or the cast throws. Each frame overwrites only its own
    // slot, then refreshes the holder.
    this.holder.values[this.index] = (Integer) animator.getAnimatedValue();
    this.holder.update();
  }
}
