/*
 * Handles the negative button of a ConfirmDialogFragment by dismissing the dialog only; the held
 * JioBookingActivity is not touched, so the booking screen stays as it was.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.dravovik.activity.JioBookingActivity;

public class BookingCancelListener implements ConfirmDialogFragment.NegativeClickListener {

    public final JioBookingActivity activity;

    public BookingCancelListener(JioBookingActivity jioBookingActivity) {
        activity = jioBookingActivity;
    }

    @Override
    public void onClick(View view, Dialog dialog) {
        dialog.dismiss();
    }
}
