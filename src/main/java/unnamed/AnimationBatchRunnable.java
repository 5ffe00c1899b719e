/*
 * Replays a batch of deferred moves on the animator: each item's holder is animated from its from
 * coordinates to its to coordinates, then the batch list is emptied and removed from the
 * animator's movesList.
 */
package unnamed;

import java.util.ArrayList;

public class AnimationBatchRunnable implements Runnable {
    public final ItemAnimator animator;
    public final ArrayList<ItemAnimator.AnimationItem> pendingChanges;

    public AnimationBatchRunnable(ItemAnimator animator, ArrayList<ItemAnimator.AnimationItem> pendingChanges) {
        this.animator = animator;
        this.pendingChanges = pendingChanges;
    }

    @Override public void run() {
        for (ItemAnimator.AnimationItem item : pendingChanges)
            animator.animateMove(item.holder, item.fromX, item.fromY, item.toX, item.toY);
        pendingChanges.clear();
        animator.movesList.remove(pendingChanges);
    }
}
