package unnamed;

import android.app.Dialog;
import android.view.View;

import com.dravovik.activity.JioBookingActivity;

/**
 * OK button of the failed result dialog: closes the dialog.
 */
public class RechargeFailedListener implements ConfirmDialogFragment.PositiveClickListener {
    public final JioBookingActivity activity;

    public RechargeFailedListener(JioBookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view, Dialog dialog) {
        // Only closes the dialog; the held activity is not used and nothing else follows.
        dialog.dismiss();
    }
}
