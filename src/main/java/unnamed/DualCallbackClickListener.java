/*
 * Dialog button listener that notifies two callbacks at once and then dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;

public final class DualCallbackClickListener implements DialogInterface.OnClickListener {
    public final CallbackDialog.PositiveCallback positiveCallback;
    public final CallbackDialog.NegativeCallback negativeCallback;

    public DualCallbackClickListener(CallbackDialog.PositiveCallback positiveCallback, CallbackDialog.NegativeCallback negativeCallback) {
        this.positiveCallback = positiveCallback;
        this.negativeCallback = negativeCallback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Whichever button was pressed, the positive callback runs first and the negative one
        // second, each given true.
        positiveCallback.onResult(true);
        negativeCallback.onResult(true);
        dialog.dismiss();
    }
}
