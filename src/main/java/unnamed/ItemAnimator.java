package unnamed;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;

import java.util.ArrayList;

/**
 * The members of the support library's DefaultItemAnimator (package-private there) that
 * AnimationBatchRunnable and ItemAnimationListener use: the queued move batches, the holders
 * animating now, and the finish bookkeeping.
 */
public abstract class ItemAnimator extends SimpleItemAnimator {
    /**
     * Each inner list is one batch of moves queued together, not a single move.
     */
    public final ArrayList<ArrayList<AnimationItem>> movesList = new ArrayList<>();
    public final ArrayList<RecyclerView.ViewHolder> runningAnimations = new ArrayList<>();

    /**
     * Every start is reported through the add-starting dispatch, whatever kind of animation it is.
     */
    public void dispatchAnimationStarting(RecyclerView.ViewHolder holder) {
        dispatchAddStarting(holder);
    }

    /** Reports the end of all animations once nothing runs any more. */
    public void dispatchFinishedWhenDone() {
        // Safe to call after each single end, because the finished event fires only once
        // isRunning() reports nothing left.
        if (!isRunning()) {
            dispatchAnimationsFinished();
        }
    }

    public static class AnimationItem {
        public RecyclerView.ViewHolder holder;
        public int fromX, fromY, toX, toY;
    }
}
