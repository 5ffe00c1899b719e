package unnamed;

import android.support.v7.view.menu.MenuBuilder;

/**
 * CascadingMenuPopup's CascadingMenuInfo (package-private in the support library): the menu shown
 * in one cascade level.
 */
public class CascadingMenuInfo {
    public final MenuBuilder menu;

    public CascadingMenuInfo(MenuBuilder menu) {
        this.menu = menu;
    }
}
