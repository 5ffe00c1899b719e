package unnamed;

import unnamed.RecyclerOwner.RecyclerView;

/**
 * Forwards view holder animation callbacks to the {@link RecyclerView}.
 */
public class RecyclerItemAnimListener implements ViewInfoStore.ProcessCallback {

    public final RecyclerView recyclerView;

    public RecyclerItemAnimListener(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onAppearance(RecyclerView.ViewHolder holder, RecyclerView.ItemAnimator.ItemHolderInfo preInfo,
                             RecyclerView.ItemAnimator.ItemHolderInfo postInfo) {
        // unscrapView(holder) must run before the animateAppearance call that receives both infos.
        recyclerView.unscrapView(holder);
        recyclerView.animateAppearance(holder, preInfo, postInfo);
    }

    @Override
    public void onDisappearance(RecyclerView.ViewHolder holder, RecyclerView.ItemAnimator.ItemHolderInfo preInfo,
                                RecyclerView.ItemAnimator.ItemHolderInfo postInfo) {
        recyclerView.animateDisappearance(holder, preInfo, postInfo);
    }

    @Override
    public void onChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ItemAnimator.ItemHolderInfo preInfo,
                         RecyclerView.ItemAnimator.ItemHolderInfo postInfo) {
        // This runs before either branch, so it applies whatever the result of the check below.
        oldHolder.setIsRecyclable(false);

        // dataSetHasChangedAfterLayout selects which animator method is used. postAnimationRunner() runs only when that method returns true.
        if (recyclerView.dataSetHasChangedAfterLayout) {
            if (recyclerView.getItemAnimator().animateChange(oldHolder, oldHolder, preInfo, postInfo)) {
                recyclerView.postAnimationRunner();
            }
        } else if (recyclerView.getItemAnimator().animatePersistence(oldHolder, preInfo, postInfo)) {
            recyclerView.postAnimationRunner();
        }
    }

    @Override
    public void onEnd(RecyclerView.ViewHolder holder) {

        // Passes the holder's itemView together with the view's recycler.
        recyclerView.getLayoutManager().removeAndRecycleView(holder.itemView, recyclerView.recycler);
    }

}
