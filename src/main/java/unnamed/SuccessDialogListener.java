package unnamed;

import android.app.Dialog;
import android.view.View;

import com.dravovik.activity.InsuranceActivity;

/**
 * OK button of the successful result dialog: closes the dialog.
 */
public class SuccessDialogListener implements ConfirmDialogFragment.PositiveClickListener {
    public final InsuranceActivity activity;

    public SuccessDialogListener(InsuranceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view, Dialog dialog) {
        // Only closes the dialog. The activity is held but unused, and the screen stays open.
        dialog.dismiss();
    }
}
