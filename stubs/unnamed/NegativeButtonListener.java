package unnamed;

import android.view.View;

/**
 * Part of the vendored ConfirmDialog3: the negative button hands the click and the dialog to the
 * builder's negative callback.
 */
public class NegativeButtonListener implements View.OnClickListener {
    public final ConfirmDialog3 dialog;

    public NegativeButtonListener(ConfirmDialog3 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ConfirmDialog3.getBuilder(dialog).getNegativeCallback().onClick(v, dialog.getDialog());
    }
}
