package unnamed;

/**
 * Dialog callback that only dismisses the dialog when it completes.
 */
public class CancelAction implements MessageDialog.ConfirmDialogListener {
    public final NotificationListAdapter owner;

    public CancelAction(NotificationListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(MessageDialog confirmDialog) {
        confirmDialog.dismiss();
    }
}
