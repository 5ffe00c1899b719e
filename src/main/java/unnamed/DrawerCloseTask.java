package unnamed;

import android.support.v4.widget.DrawerLayout;

/**
 * Runnable that calls b() on the drawer listener, for use when a deferred call is needed.
 */
public class DrawerCloseTask implements Runnable {
    public final DrawerLayout.f drawerListener;

    public DrawerCloseTask(DrawerLayout.f drawerListener) {
        this.drawerListener = drawerListener;
    }
    @Override
    public void run() {
        this.drawerListener.b();
    }
}
