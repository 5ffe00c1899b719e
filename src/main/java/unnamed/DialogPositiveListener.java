package unnamed;

import com.dravovik.activity.QRScannerActivity;

/**
 * "Send" button of the pay confirmation: sends the shown payee, amount and info.
 */
public class DialogPositiveListener implements ConfirmDialog.Listener {
    public final QRScannerActivity activity;

    public DialogPositiveListener(QRScannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        // Values are read from the views at tap time and trimmed, passed in payee, amount, info
        // order.
        activity.sendTransfer(activity.userIdView.getText().toString().trim(),
                activity.amountInput.getText().toString().trim(),
                activity.infoInput.getText().toString().trim());
    }
}
