/*
 * Stores the animator's current Integer value in holder.values at this callback's fixed index on
 * every animation frame, then calls postInvalidate on the holder.
 */
package unnamed;

import com.nineoldandroids.animation.ValueAnimator;

public class ArrayIndexCallback
  implements ValueAnimator.AnimatorUpdateListener
{
  public final AnimatedValueHolder holder;
  public final int index;
  
  public ArrayIndexCallback(AnimatedValueHolder holder, int index)
  {
    this.holder = holder;
    this.index = index;
  }
  
  @Override
  public void onAnimationUpdate(ValueAnimator animator)
  {
    this.holder.values[this.index] = (Integer) animator.getAnimatedValue();
    this.holder.postInvalidate();
  }
}
