package unnamed;

import android.content.Context;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.view.menu.MenuItemImpl;
import android.view.MenuItem;
import android.view.SubMenu;

/**
 * Menu of a bottom navigation view: it holds at most five items and no submenus.
 */
public final class BottomNavMenu extends MenuBuilder {

    public BottomNavMenu(Context context) {
        super(context);
    }

    //This function will decide if add the item or not
    @Override
    public MenuItem addInternal(int group, int id, int categoryOrder, CharSequence title) {
        // 5 items is the maximum
        if (size() + 1 > 5) {
            // The limit is checked before anything is added, so a rejected sixth item leaves the
            // menu unchanged.
            throw new IllegalArgumentException("Maximum number of items supported by "
                    + "BottomNavigationView is 5. Limit can be checked with "
                    + "BottomNavigationView#getMaxItemCount()");
        }

        // Change dispatch is paused while the item is added and marked exclusive-checkable.
        // Listeners then see the finished item, never a half-configured one.
        stopDispatchingItemsChanged();
        MenuItem item = super.addInternal(group, id, categoryOrder, title);
        // Exclusive checking allows only one item in the group to be checked at a time.
        if (item instanceof MenuItemImpl) {
            ((MenuItemImpl) item).setExclusiveCheckable(true);
        }
        startDispatchingItemsChanged();
        return item;
    }

    @Override
    public SubMenu addSubMenu(int group, int id, int categoryOrder, CharSequence title) {
        throw new UnsupportedOperationException(
                "BottomNavigationView does not support submenus");
    }
}
