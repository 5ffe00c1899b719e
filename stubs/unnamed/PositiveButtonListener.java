package unnamed;

import android.view.View;

/**
 * Part of the vendored ConfirmDialogFragment: the positive button closes the dialog, then hands the click
 * and the dialog to the builder's positive callback. Closing first takes the dialog off the screen
 * before the callback can start a request, so a fast reply shown through the same dialog is not
 * dropped as "already showing".
 */
public class PositiveButtonListener implements View.OnClickListener {
    public final ConfirmDialogFragment dialog;

    public PositiveButtonListener(ConfirmDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissAllowingStateLoss();
        ConfirmDialogFragment.getBuilder(dialog).getPositiveCallback().onClick(v, dialog.getDialog());
    }
}
