package unnamed;

import android.support.v4.widget.DrawerLayout;

/**
 * Runnable that calls peekDrawer() on the drawer listener, for use when a deferred call is needed.
 */
public class DrawerCloseTask implements Runnable {
    public final DrawerDragCallback drawerListener;

    public DrawerCloseTask(DrawerDragCallback drawerListener) {
        this.drawerListener = drawerListener;
    }
    @Override
    public void run() {
        this.drawerListener.peekDrawer();
    }
}
