package unnamed;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Cancel button of the delete-payment-request dialog: only dismisses the dialog.
 */
public class DeleteCancelListener implements SweetAlertDialog.OnSweetClickListener {
    public final HistoryAdapter owner;

    public DeleteCancelListener(HistoryAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(SweetAlertDialog confirmDialog) {
        // Cancelling sends nothing and leaves the payment request as it was.
        confirmDialog.dismiss();
    }
}
