/*
 * The transaction id is fixed when the listener is built, so the complaint is for the row the
 * dialog was opened for; the dialog closes before the request.
 */
package unnamed;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * "Yes" of the complaint confirmation: sends the complaint for the transaction.
 */
public class RefundConfirmListener implements SweetAlertDialog.OnSweetClickListener {
    public final DmrListAdapter adapter;
    public final String transactionId;

    public RefundConfirmListener(DmrListAdapter adapter, String transactionId) {
        this.adapter = adapter;
        this.transactionId = transactionId;
    }

    @Override
    public void onClick(SweetAlertDialog dialog) {
        dialog.dismiss();
        DmrListAdapter.requestComplain(adapter, transactionId);
    }
}
