package unnamed;

import android.view.View;

/**
 * Part of the vendored ConfirmDialogFragment: the negative button hands the click and the dialog to the
 * builder's negative callback.
 */
public class NegativeButtonListener implements View.OnClickListener {
    public final ConfirmDialogFragment dialog;

    public NegativeButtonListener(ConfirmDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ConfirmDialogFragment.getBuilder(dialog).getNegativeCallback().onClick(v, dialog.getDialog());
    }
}
