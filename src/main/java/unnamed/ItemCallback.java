/*
 * Declares a callback that takes a MenuBuilder as its data observer, and a nested holder that
 * binds a MenuItemImpl at a position.
 */
package unnamed;

import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.view.menu.MenuItemImpl;

public interface ItemCallback {
    public interface ItemHolder {
        MenuItemImpl getItemData();

        void bind(MenuItemImpl itemData, int position);

        boolean isValid();

    }

    void setDataObserver(MenuBuilder listChangeListener);

}
