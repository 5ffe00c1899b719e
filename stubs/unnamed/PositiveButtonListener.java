package unnamed;

import android.view.View;

/**
 * Part of the vendored ConfirmDialog3: the positive button hands the click and the dialog to the
 * builder's positive callback.
 */
public class PositiveButtonListener implements View.OnClickListener {
    public final ConfirmDialog3 dialog;

    public PositiveButtonListener(ConfirmDialog3 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ConfirmDialog3.getBuilder(dialog).getPositiveCallback().onClick(v, dialog.getDialog());
    }
}
