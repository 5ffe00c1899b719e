package unnamed;

import android.app.Dialog;
import android.view.View;

import com.dravovik.activity.InsuranceActivity;

/**
 * OK button of the pending result dialog: closes the dialog.
 */
public class PendingDialogListener implements ConfirmDialogFragment.PositiveClickListener {
    public final InsuranceActivity activity;

    public PendingDialogListener(InsuranceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view, Dialog dialog) {
        // Only the dialog closes. The activity stays open and unchanged.
        dialog.dismiss();
    }
}
