/*
 * Runs a deferred step for a cascading menu. It first closes the menu held by callback, if there
 * is one, and then has submenuHost perform the item's action, but only when the item is enabled
 * and has a submenu.
 */
package unnamed;

import android.support.v7.view.menu.MenuBuilder;
import android.view.MenuItem;

public class MenuItemRunnable implements Runnable
{

   public final CascadingMenuPopup owner;

   public final CascadingMenuInfo callback;

    public final MenuItem menuItem;
    public final MenuBuilder submenuHost;


    public MenuItemRunnable(CascadingMenuPopup ow , CascadingMenuInfo callb, MenuItem item ,MenuBuilder submenu )
    {
        owner = ow;
        menuItem = item;
        callback = callb;
        submenuHost = submenu;
    }

    @Override
    public void run()
    {
        if (callback != null)
        {
            // shouldCloseImmediately is true only while the call below runs. If that call throws, it stays true.
            owner.shouldCloseImmediately = true;
            callback.menu.close(false);
            owner.shouldCloseImmediately= false;
        }

        // This step runs even when callback is null, and otherwise only after the close above.
        if (menuItem.isEnabled() && menuItem.hasSubMenu())
        {
            submenuHost.performItemAction(menuItem, 4);
        }
    }
}
