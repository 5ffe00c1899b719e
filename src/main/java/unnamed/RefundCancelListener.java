package unnamed;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * "No" of the complaint confirmation: only closes the dialog.
 */
public class RefundCancelListener implements SweetAlertDialog.OnSweetClickListener {
    public final DmrListAdapter adapter;

    public RefundCancelListener(DmrListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(SweetAlertDialog dialog) {
        // Closing is all it does; no complaint is sent.
        dialog.dismiss();
    }
}
