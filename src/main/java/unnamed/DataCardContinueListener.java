package unnamed;

import android.app.Dialog;
import android.view.View;

import com.dravovik.activity.DataCardActivity;

/**
 * Continue button of the data card confirm dialog: closes the dialog and sends the recharge.
 */
public class DataCardContinueListener implements ConfirmDialogFragment.PositiveClickListener {
    public final DataCardActivity activity;

    public DataCardContinueListener(DataCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view, Dialog dialog) {
        // The dialog is closed before the recharge is forwarded.
        dialog.dismiss();
        // Number and amount are trimmed; the two trailing arguments are always empty strings.
        DataCardActivity.forwardRecharge(activity, activity.numberInput.getText().toString().trim(),
                activity.amountInput.getText().toString().trim(), activity.operatorCode, "", "");
    }
}
