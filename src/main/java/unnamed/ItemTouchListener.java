/*
 * Implements RecyclerTouchListener.ClickListener, receiving clicked and long-clicked item views
 * with their adapter positions, and holds an AdapterHost reference.
 */
package unnamed;

import android.view.View;

public class ItemTouchListener implements RecyclerTouchListener.ClickListener {
    public final AdapterHost delegate;

    public ItemTouchListener(AdapterHost delegate) {
        this.delegate = delegate;
    }

    @Override public void onClick(View view, int pos) {}
    @Override public void onLongClick(View view, int pos) {}
}
