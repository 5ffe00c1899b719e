/*
 * Handles a tap on a navigation menu item. It suspends presenter updates and runs the item's
 * action through the presenter's menu with flags 0. It marks the item checked only if the item is
 * checkable and the action was performed. Then it resumes updates and refreshes the menu view
 * once.
 */
package unnamed;

import android.support.design.internal.NavigationMenuItemView;
import android.support.v7.view.menu.MenuItemImpl;
import android.view.View;

public class NavigationItemClickListener implements View.OnClickListener {
    public final NavigationMenuPresenter presenter;

    public NavigationItemClickListener(NavigationMenuPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        NavigationMenuItemView itemView = (NavigationMenuItemView) v;
        this.presenter.setUpdateSuspended(true);
        MenuItemImpl itemData = itemView.getItemData();
        int i = 0;
        boolean invoked = this.presenter.menu.performItemAction(itemData, this.presenter, i);
        // itemData can be null, so it is checked before isCheckable is called.
        if (itemData != null && itemData.isCheckable() && invoked) {
            this.presenter.setCheckedItem(itemData);
        }
        this.presenter.setUpdateSuspended(false);
        this.presenter.updateMenuView(false);
    }
}
