/*
 * Click handler for a sweet-alert dialog that does nothing except dismiss the dialog it is given.
 */
package unnamed;

import cn.pedant.SweetAlert.SweetAlertDialog;

public class CancelAction implements SweetAlertDialog.OnSweetClickListener {
    public final NotificationListAdapter owner;

    public CancelAction(NotificationListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(SweetAlertDialog confirmDialog) {
        confirmDialog.dismiss();
    }
}
