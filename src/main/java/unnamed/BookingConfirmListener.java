package unnamed;

import android.app.Dialog;
import android.view.View;

import com.dravovik.activity.JioBookingActivity;

/**
 * Confirm-button handler for the booking dialog. It reads the activity's form fields and submits
 * them.
 */
public class BookingConfirmListener implements ConfirmDialogFragment.PositiveClickListener {
    public final JioBookingActivity activity;

    public BookingConfirmListener(JioBookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view, Dialog dialog) {
        // The dialog closes before the submission starts, whatever the submission's outcome.
        dialog.dismiss();
        JioBookingActivity activity = this.activity;
        // Each field is trimmed before URL-encoding, so leading or trailing spaces never reach the
        // request.
        String encodedName = JioBookingActivity.encodeUrlFor(activity, JioBookingActivity.getInputName(activity).getText().toString().trim());
        JioBookingActivity activity2 = this.activity;
        String encodedAddress = JioBookingActivity.encodeUrlFor(activity2, JioBookingActivity.getInputAddress(activity2).getText().toString().trim());
        JioBookingActivity activity3 = this.activity;
        String customerDetails = encodedName + "|" + encodedAddress + "|" + JioBookingActivity.encodeUrlFor(activity3, JioBookingActivity.getInputPincode(activity3).getText().toString().trim());
        JioBookingActivity activity4 = this.activity;
        JioBookingActivity.submitRechargeFor(activity4, JioBookingActivity.getInputNumber(activity4).getText().toString().trim(), JioBookingActivity.getInputAmount(this.activity).getText().toString().trim(), JioBookingActivity.getUserSession(this.activity).getJioBookingOp(), "1", customerDetails);
    }
}
