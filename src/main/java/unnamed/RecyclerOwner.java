/*
 * Only holds the nested RecyclerView subclass. unscrapView records each holder in a list. Each
 * animate method marks the holder not recyclable, then asks the item animator. Only when the
 * animator asks for a pass does it post a runner for the next animation frame, which runs the
 * pending animations.
 */
package unnamed;

import android.content.Context;
import android.support.v4.view.ViewCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView with the members its view-info callback calls, which the support library keeps
 * package-private or private: its recycler, the data-changed flag, the unscrapped holders, and
 * starting appearance and disappearance animations on the item animator.
 */
public final class RecyclerOwner {

    public static class RecyclerView extends android.support.v7.widget.RecyclerView {
        public final Recycler recycler = new Recycler();
        /**
         * Only added to; this class never clears it, so a holder unscrapped twice appears twice.
         */
        public final List<ViewHolder> unscrapped = new ArrayList<>();
        /**
         * Starts false, and no method here sets it.
         */
        public boolean dataSetHasChangedAfterLayout;

        public RecyclerView(Context context) {
            super(context);
        }

        public void unscrapView(ViewHolder holder) {
            unscrapped.add(holder);
        }

        public void animateAppearance(ViewHolder holder, ItemAnimator.ItemHolderInfo preInfo,
                                      ItemAnimator.ItemHolderInfo postInfo) {
            // Marked before the animator is asked, so the holder is not recycled while its
            // animation may run.
            holder.setIsRecyclable(false);
            // The animator returns true when it has queued work that needs runPendingAnimations.
            if (getItemAnimator().animateAppearance(holder, preInfo, postInfo)) {
                postAnimationRunner();
            }
        }

        public void animateDisappearance(ViewHolder holder, ItemAnimator.ItemHolderInfo preInfo,
                                         ItemAnimator.ItemHolderInfo postInfo) {
            holder.setIsRecyclable(false);
            if (getItemAnimator().animateDisappearance(holder, preInfo, postInfo)) {
                postAnimationRunner();
            }
        }

        public void postAnimationRunner() {
            ViewCompat.postOnAnimation(this, new Runnable() {
                @Override
                public void run() {
                    // Checked here because the animator may be removed between posting and
                    // running.
                    if (getItemAnimator() != null) {
                        getItemAnimator().runPendingAnimations();
                    }
                }
            });
        }
    }
}
