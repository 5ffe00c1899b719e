package unnamed;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * "No" button of the adapter's confirmation: only closes the dialog.
 */
public class DismissDeleteListener implements SweetAlertDialog.OnSweetClickListener {
    public final BeneficiaryAdapter adapter;

    public DismissDeleteListener(BeneficiaryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(SweetAlertDialog dialog) {
        // Closing is the whole action; no delete request is made.
        dialog.dismiss();
    }
}
