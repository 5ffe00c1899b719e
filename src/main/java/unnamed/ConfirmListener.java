package unnamed;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Confirm button of the delete-payment-request dialog: deletes the request of the row.
 */
public class ConfirmListener implements SweetAlertDialog.OnSweetClickListener {
    public final HistoryAdapter owner;
    public final int position;

    public ConfirmListener(HistoryAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(SweetAlertDialog confirmDialog) {
        confirmDialog.dismiss();
        // position is read when tapped. If items changed since the dialog opened, a different
        // request's id is sent.
        owner.sendRequest(owner.items.get(position).getId());
    }
}
