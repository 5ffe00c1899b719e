/*
 * A forwarding touch listener for a swipe list item's view. It names the item as the popup to
 * forward gestures to and, on activation, shows the adapter's shared popup if that popup is not
 * already showing.
 */
package unnamed;

import android.support.v7.view.menu.ShowableListMenu;
import android.support.v7.widget.ForwardingListener;
import android.view.View;

public class SwipeViewHolder extends ForwardingListener {

    public final SwipeAdapter.SwipeItem itemHolder;
    public final SwipeAdapter owner;

    public SwipeViewHolder(SwipeAdapter swipeAdapter, View itemView,  SwipeAdapter.SwipeItem item) {
        super(itemView);
        owner = swipeAdapter;
        itemHolder = item;
    }

    @Override
    public ShowableListMenu getPopup() {
        return itemHolder;
    }

    @Override
    public boolean onForwardingStarted() {

        // popup.show() runs only when popup.isShowing() is false. Activation is always reported as
        // handled.
        if (!owner.popup.isShowing()) {

            owner.popup.show();
        }
        return true;
    }

}
