/*
 * Shows an overlay drawable on a circular-reveal widget only while the animation runs: it is set
 * at the start and cleared to null at the end.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.drawable.Drawable;
import android.support.design.circularreveal.CircularRevealWidget;
import android.support.design.transformation.FabTransformationBehavior;

public class RevealAnimatorListener extends AnimatorListenerAdapter {
  public final FabTransformationBehavior behavior;
  public final Drawable overlayDrawable;
  public final CircularRevealWidget holder;

  public RevealAnimatorListener(
          FabTransformationBehavior behavior,
          CircularRevealWidget holder,
          Drawable overlayDrawable) {
    super();
    this.behavior = behavior;
    this.holder = holder;
    this.overlayDrawable = overlayDrawable;
  }

  @Override
  public void onAnimationStart(Animator animation) {
    holder.setCircularRevealOverlayDrawable(overlayDrawable);
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    // Android also calls onAnimationEnd after a cancel, so the overlay is removed in that case
    // too.
    holder.setCircularRevealOverlayDrawable(null);
  }
}
