/*
 * Dialog click listener that dismisses the dialog whenever any of its buttons is clicked,
 * whichever button it was.
 */
package unnamed;

import android.content.DialogInterface;

public class DismissDialogListener implements DialogInterface.OnClickListener {
    public final ConfirmDialog2 dialogOwner;

    public DismissDialogListener(ConfirmDialog2 dialogOwner) {
        this.dialogOwner = dialogOwner;
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
