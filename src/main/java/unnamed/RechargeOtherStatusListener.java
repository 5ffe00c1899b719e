package unnamed;

import android.app.Dialog;
import android.view.View;

import com.dravovik.activity.JioBookingActivity;

/**
 * OK button of the other status result dialog: closes the dialog.
 */
public class RechargeOtherStatusListener implements ConfirmDialogFragment.PositiveClickListener {
    public final JioBookingActivity activity;

    public RechargeOtherStatusListener(JioBookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view, Dialog dialog) {
        // Only closes the dialog; the held activity is not used and nothing else follows.
        dialog.dismiss();
    }
}
