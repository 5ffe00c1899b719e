package unnamed;

import android.content.DialogInterface;

public final class DualCallbackClickListener implements DialogInterface.OnClickListener {
    public final CallbackDialog.PositiveCallback firstCallback;
    public final CallbackDialog.NegativeCallback secondCallback;

    public DualCallbackClickListener(CallbackDialog.PositiveCallback firstCallback, CallbackDialog.NegativeCallback secondCallback) {
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any button runs both callbacks with true, then dismisses. Either callback being null
        // throws before dismissal.
        firstCallback.onResult(true);
        secondCallback.onResult(true);
        dialog.dismiss();
    }
}
