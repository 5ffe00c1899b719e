package unnamed;

import android.app.Dialog;
import android.view.View;

import com.dravovik.activity.InsuranceActivity;

/**
 * Continue button of the insurance confirm dialog: closes the dialog and sends the payment.
 */
public class InsuranceContinueListener implements ConfirmDialogFragment.PositiveClickListener {
    public final InsuranceActivity activity;

    public InsuranceContinueListener(InsuranceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view, Dialog dialog) {
        // The dialog is closed first, then the payment goes out through the activity's static
        // helper.
        dialog.dismiss();
        InsuranceActivity.confirmRecharge(activity);
    }
}
