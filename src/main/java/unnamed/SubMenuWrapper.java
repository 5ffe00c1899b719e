/*
 * Adapts a SupportSubMenu to the platform SubMenu interface, forwarding header, icon and item
 * calls. Setters return this wrapper, not the wrapped menu, so chained calls stay on the platform
 * interface.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.internal.view.SupportSubMenu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

/**
 * Adapts a SupportSubMenu to the platform SubMenu interface by forwarding each call.
 */
public class SubMenuWrapper extends MenuWrapper implements SubMenu {
   public SubMenuWrapper(Context context, SupportSubMenu subMenu) {
      super(context, subMenu);
   }

   public SupportSubMenu getWrappedMenu() {
      // Casts the object stored by MenuWrapper, which this constructor always passes as a
      // SupportSubMenu.
      return (SupportSubMenu)this.wrappedObject;
   }

   public SubMenu setHeaderTitle(int titleRes) {
      this.getWrappedMenu().setHeaderTitle(titleRes);
      return this;
   }

   public SubMenu setHeaderTitle(CharSequence title) {
      this.getWrappedMenu().setHeaderTitle(title);
      return this;
   }

   public SubMenu setHeaderIcon(int iconRes) {
      this.getWrappedMenu().setHeaderIcon(iconRes);
      return this;
   }

   public SubMenu setHeaderIcon(Drawable icon) {
      this.getWrappedMenu().setHeaderIcon(icon);
      return this;
   }

   public SubMenu setHeaderView(View view) {
      this.getWrappedMenu().setHeaderView(view);
      return this;
   }

   public void clearHeader() {
      this.getWrappedMenu().clearHeader();
   }

   public SubMenu setIcon(int iconRes) {
      this.getWrappedMenu().setIcon(iconRes);
      return this;
   }

   public SubMenu setIcon(Drawable icon) {
      this.getWrappedMenu().setIcon(icon);
      return this;
   }

   public MenuItem getItem() {
      // Wraps the support item via getMenuItemWrapper, so callers get a platform MenuItem.
      return this.getMenuItemWrapper(this.getWrappedMenu().getItem());
   }
}
