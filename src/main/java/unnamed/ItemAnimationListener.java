/*
 * Listens to one ViewPropertyAnimator animating a RecyclerView item and reports to the owning
 * ItemAnimator. Start is dispatched as it happens, a cancel restores full alpha, and the end
 * detaches the listener, dispatches finished, removes the holder from owner.runningAnimations and
 * then calls dispatchFinishedWhenDone.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewPropertyAnimator;

public class ItemAnimationListener extends AnimatorListenerAdapter {
   public final RecyclerView.ViewHolder holder;
   public final View itemView;
   public final ViewPropertyAnimator animator;
   public final ItemAnimator owner;

   public ItemAnimationListener(ItemAnimator owner, RecyclerView.ViewHolder holder, View itemView, ViewPropertyAnimator animator) {
      this.owner = owner;
      this.holder = holder;
      this.itemView = itemView;
      this.animator = animator;
   }

   @Override
   public void onAnimationStart(Animator animator) {
      this.owner.dispatchAnimationStarting(this.holder);
   }

   @Override
   public void onAnimationCancel(Animator animator) {
      // A cancelled animator still calls onAnimationEnd afterwards, so the clean-up there runs
      // too.
      this.itemView.setAlpha(1.0F);
   }

   @Override
   public void onAnimationEnd(Animator animator) {
      // A view reuses its ViewPropertyAnimator, so the listener is cleared to keep later
      // animations from calling back here.
      this.animator.setListener(null);
      this.owner.dispatchAnimationFinished(this.holder);
      // Removed before dispatchFinishedWhenDone runs, so that call sees the list without this
      // holder.
      this.owner.runningAnimations.remove(this.holder);
      this.owner.dispatchFinishedWhenDone();
   }
}
