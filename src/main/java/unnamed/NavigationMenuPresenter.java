package unnamed;

import android.content.Context;
import android.support.v7.view.menu.MenuBuilder;

/**
 * The design library's NavigationMenuPresenter with the menu it presents, which the library keeps
 * package-private: taken when the presenter is bound to the menu.
 */
public class NavigationMenuPresenter extends android.support.design.internal.NavigationMenuPresenter {
    public MenuBuilder menu;

    @Override
    public void initForMenu(Context context, MenuBuilder menu) {
        super.initForMenu(context, menu);
        // Null until initForMenu runs; it is stored after super has bound the menu.
        this.menu = menu;
    }
}
