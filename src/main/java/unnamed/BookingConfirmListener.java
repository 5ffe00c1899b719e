/*
 * Handles the positive button of the booking confirmation dialog. It dismisses the dialog, reads
 * and trims the name, address, pincode, number and amount fields, and passes them to
 * submitRechargeFor together with the session's booking operator.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.dravovik.activity.JioBookingActivity;

public class BookingConfirmListener implements ConfirmDialogFragment.PositiveClickListener {
    public final JioBookingActivity activity;

    public BookingConfirmListener(JioBookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view, Dialog dialog) {
        dialog.dismiss();
        String encodedName = JioBookingActivity.encodeUrlFor(activity, JioBookingActivity.getInputName(activity).getText().toString().trim());
        String encodedAddress = JioBookingActivity.encodeUrlFor(activity, JioBookingActivity.getInputAddress(activity).getText().toString().trim());
        // The three values go through encodeUrlFor and are joined with '|' in the order name,
        // address, pincode, forming one details string.
        String customerDetails = encodedName + "|" + encodedAddress + "|" + JioBookingActivity.encodeUrlFor(activity, JioBookingActivity.getInputPincode(activity).getText().toString().trim());
        JioBookingActivity.submitRechargeFor(activity, JioBookingActivity.getInputNumber(activity).getText().toString().trim(), JioBookingActivity.getInputAmount(activity).getText().toString().trim(), JioBookingActivity.getUserSession(activity).getJioBookingOp(), "1", customerDetails);
    }
}
