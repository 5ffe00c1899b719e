package unnamed;

/**
 * Part of the vendored ConfirmDialogFragment: closes the dialog when the auto-dismiss delay has passed.
 */
public class AutoDismissTask implements Runnable {
    public final ConfirmDialogFragment dialog;

    public AutoDismissTask(ConfirmDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // The user may have closed it already.
        if (dialog.isAdded()) {
            dialog.dismiss();
        }
    }
}
