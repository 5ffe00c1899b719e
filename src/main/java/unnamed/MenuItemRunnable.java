package unnamed;

import android.view.MenuItem;

public class MenuItemRunnable implements Runnable
{

   public final Wj owner;

   public final Xj.a callback;

    public final MenuItem menuItem;
    public final ListChangeListener submenuHost;


    public MenuItemRunnable(Wj ow , Xj.a callb, MenuItem item ,ListChangeListener submenu )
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
            // B is true only while the call below runs. If that call throws, B stays true.
            owner.a.B = true;
            callback.b.a(false);
            owner.a.B= false;
        }

        // Only an enabled item that has a submenu is passed on, with the value 4.
        if (menuItem.isEnabled() && menuItem.hasSubMenu())
        {
            submenuHost.a(menuItem, 4);
        }
    }
}
