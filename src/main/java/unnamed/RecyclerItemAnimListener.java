package unnamed;

import android.support.v7.widget.RecyclerView;

/**
 * Forwards view holder animation callbacks to the {@link RecyclerView}.
 */
public class RecyclerItemAnimListener implements AnimationManager.AnimationCallback {

    public final RecyclerView recyclerView;

    public RecyclerItemAnimListener(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onAppearance(RecyclerView.ViewHolder holder, RecyclerView.ItemAnimator.ItemHolderInfo preInfo,
                             RecyclerView.ItemAnimator.ItemHolderInfo postInfo) {
        // l.e(holder) must run before the b call that receives both infos.
        recyclerView.l.e(holder);
        recyclerView.b(holder, preInfo, postInfo);
    }

    @Override
    public void onDisappearance(RecyclerView.ViewHolder holder, RecyclerView.ItemAnimator.ItemHolderInfo preInfo,
                                RecyclerView.ItemAnimator.ItemHolderInfo postInfo) {
        recyclerView.a(holder, preInfo, postInfo);
    }

    @Override
    public void onChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ItemAnimator.ItemHolderInfo preInfo,
                         RecyclerView.ItemAnimator.ItemHolderInfo postInfo) {
        // This runs before either branch, so it applies whatever the result of the check below.
        oldHolder.a(false);

        // N selects which W method is used. B() runs only when that method returns true.
        if (recyclerView.N) {
            if (recyclerView.W.a(oldHolder, oldHolder, preInfo, postInfo)) {
                recyclerView.B();
            }
        } else if (recyclerView.W.c(oldHolder, preInfo, postInfo)) {
            recyclerView.B();
        }
    }

    @Override
    public void onEnd(RecyclerView.ViewHolder holder) {

        // Passes the holder's b together with the view's l.
        recyclerView.w.a(holder.b, recyclerView.l);
    }

}
