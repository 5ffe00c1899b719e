/*
 * Keeps the adapter and row index from when the dialog was built; on confirm it dismisses the
 * dialog and passes the id of that row's NotificationItem to the adapter's static delete.
 */
package unnamed;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Confirm button of the delete-notification dialog: deletes the notification of the row.
 */
public class ConfirmDeleteListener implements SweetAlertDialog.OnSweetClickListener {
    public final NotificationListAdapter owner;
    public final int position;

    public ConfirmDeleteListener(NotificationListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(SweetAlertDialog confirmDialog) {
        confirmDialog.dismiss();
        NotificationListAdapter.deleteNotification(owner, ((NotificationItem) NotificationListAdapter.getItems(owner).get(position)).getId());
    }
}
