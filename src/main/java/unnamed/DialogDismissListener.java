/*
 * Dismisses the dialog whose button was clicked and then, when a callback was supplied, tells it
 * the dialog was dismissed.
 */
package unnamed;

import android.content.DialogInterface;

public class DialogDismissListener implements DialogInterface.OnClickListener {
    public final AlertDialogHelper helper;
    public final AlertDialogHelper.DialogCallback callback;

    public DialogDismissListener(AlertDialogHelper helper, AlertDialogHelper.DialogCallback callback) {
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        dialog.dismiss();
        // A null callback is allowed; the dialog is still dismissed, with no notification.
        if (callback != null) {
            callback.onDismissed();
        }
    }
}
