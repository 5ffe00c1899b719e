/*
 * Handles the confirm tap on a validate prompt for one beneficiary row: it closes the dialog and
 * asks the adapter to validate that row's beneficiary for the session's customer.
 */
package unnamed;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * "Yes" of the validate confirmation: validates the beneficiary of the given row.
 */
public class ValidateConfirmListener implements SweetAlertDialog.OnSweetClickListener {
    public final BeneficiaryAdapter adapter;
    public final int position;

    public ValidateConfirmListener(BeneficiaryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(SweetAlertDialog dialog) {
        // The prompt is closed before the request starts, so it does not stay on screen while the
        // validation runs.
        dialog.dismiss();
        // The row is looked up when the button is tapped, not when the listener is built, so the
        // position must still index the adapter's list at that moment.
        BeneficiaryItem item = (BeneficiaryItem) BeneficiaryAdapter.getBeneficiaries(adapter).get(position);
        BeneficiaryAdapter.confirmValidate(adapter, BeneficiaryAdapter.getSession(adapter).getCustomer(), item.getCode(), item.getIfsc());
    }
}
