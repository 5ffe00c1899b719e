/*
 * Connects swipe-to-dismiss events to a snackbar: a finished swipe hides the view and dispatches
 * the dismissal, and drags pause or restore its auto-dismiss timeout.
 */
package unnamed;

import unnamed.SnackbarOwner.BaseTransientBottomBar;
import android.support.design.widget.SwipeDismissBehavior;
import unnamed.SnackbarOwner.SnackbarTimeoutManager;
import android.view.View;

public class SnackbarDismissListener implements SwipeDismissBehavior.OnDismissListener {
    public final BaseTransientBottomBar snackbar;

    public SnackbarDismissListener(BaseTransientBottomBar snackbar) {
        this.snackbar = snackbar;
    }

    @Override
    public void onDismiss(View view) {
        // 8 is View.GONE, so the view stops taking up layout space before the dismissal is
        // dispatched.
        view.setVisibility(8);
        snackbar.dispatchDismiss(0);
    }

    @Override
    public void onDragStateChanged(int state) {
        if (state != 0) {
            // dragging or settling: hold the auto-dismiss timeout
            if (state == 1 || state == 2) {
                SnackbarTimeoutManager.getInstance().pauseTimeout(snackbar.managerCallback);
                return;
            }
            return;
        }
        // State 0 is idle, so the timeout resumes once the finger lifts and nothing is settling.
        SnackbarTimeoutManager.getInstance().restoreTimeout(snackbar.managerCallback);
    }
}
