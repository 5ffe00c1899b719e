package unnamed;

import android.app.Activity;

/**
 * Cancel and OK buttons of the scan and pay dialogs: the dialog closes itself, nothing more to do.
 */
public class DialogNegativeListener implements ConfirmDialog.Listener {
    public final Activity activity;

    public DialogNegativeListener(Activity activity) {
        this.activity = activity;
    }

    /**
     * Deliberately empty; closing the dialog is all these buttons do.
     */
    @Override
    public void onClick() {
    }
}
