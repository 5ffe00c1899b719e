package unnamed;

import android.support.v7.widget.RecyclerView;

/**
 * RecyclerView's ViewInfoStore callback (package-private in the support library): what happens to
 * a holder that appeared, disappeared, stayed or was dropped in a layout pass.
 */
public final class ViewInfoStore {
    /**
     * Each holder gets its ItemHolderInfo from before and after the layout pass; the
     * implementation picks the animation.
     */
    public interface ProcessCallback {
        void onAppearance(RecyclerView.ViewHolder holder, RecyclerView.ItemAnimator.ItemHolderInfo preInfo,
                          RecyclerView.ItemAnimator.ItemHolderInfo postInfo);

        void onDisappearance(RecyclerView.ViewHolder holder, RecyclerView.ItemAnimator.ItemHolderInfo preInfo,
                             RecyclerView.ItemAnimator.ItemHolderInfo postInfo);

        void onChange(RecyclerView.ViewHolder holder, RecyclerView.ItemAnimator.ItemHolderInfo preInfo,
                      RecyclerView.ItemAnimator.ItemHolderInfo postInfo);

        /**
         * onEnd gets no layout info to animate between.
         */
        void onEnd(RecyclerView.ViewHolder holder);
    }
}
