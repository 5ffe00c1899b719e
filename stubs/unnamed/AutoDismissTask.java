package unnamed;

/**
 * Part of the vendored ConfirmDialog3: closes the dialog when the auto-dismiss delay has passed.
 */
public class AutoDismissTask implements Runnable {
    public final ConfirmDialog3 dialog;

    public AutoDismissTask(ConfirmDialog3 dialog) {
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
