package unnamed;

import android.view.View;

public class SwipeViewHolder extends ViewHolderBase {

    public final SwipeAdapter.SwipeItem itemHolder;
    public final SwipeAdapter owner;

    public SwipeViewHolder(SwipeAdapter swipeAdapter, View itemView,  SwipeAdapter.SwipeItem item) {
        super(itemView);
        owner = swipeAdapter;
        itemHolder = item;
    }

    @Override
    public ItemDetails getItemDetails() {
        // Returns the item given at construction.
        return itemHolder;
    }

    @Override
    public boolean onActivate() {

        // owner.g.c() runs only when owner.g.e() is false. Activation is always reported as
        // handled.
        if (!owner.g.e()) {

            owner.g.c();
        }
        return true;
    }

}
