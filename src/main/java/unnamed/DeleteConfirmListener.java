/*
 * On confirm, dismisses the dialog, gets the BeneficiaryItem at the stored position in the
 * adapter's list, and passes the session's customer, the item's code and its IFSC to
 * BeneficiaryAdapter.confirmDelete.
 */
package unnamed;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * "Yes" of the delete confirmation: asks to delete the beneficiary of the given row.
 */
public class DeleteConfirmListener implements SweetAlertDialog.OnSweetClickListener {
    public final BeneficiaryAdapter adapter;
    public final int position;

    public DeleteConfirmListener(BeneficiaryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(SweetAlertDialog dialog) {
        dialog.dismiss();
        BeneficiaryItem item = (BeneficiaryItem) BeneficiaryAdapter.getBeneficiaries(adapter).get(position);
        BeneficiaryAdapter.confirmDelete(adapter, BeneficiaryAdapter.getSession(adapter).getCustomer(), item.getCode(), item.getIfsc());
    }
}
