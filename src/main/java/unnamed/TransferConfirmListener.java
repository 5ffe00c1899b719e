/*
 * Confirm-button handler: closes the prompt, then asks the activity to retransfer with its session
 * token, remitter, beneficiary, amount and mode.
 */
package unnamed;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.dravovik.spdmr.sptransfer.SPReTransferActivity;

public class TransferConfirmListener implements SweetAlertDialog.OnSweetClickListener
{

	public final SPReTransferActivity activity;

	public TransferConfirmListener(SPReTransferActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(SweetAlertDialog confirmDialog)
	{

		confirmDialog.dismiss();

		// The amount text is read and trimmed at click time, so edits made while the dialog was
		// open count.
		SPReTransferActivity.retransfer(activity, SPReTransferActivity.getSession(activity).getApiToken(), SPReTransferActivity.getRemitterId(activity), SPReTransferActivity.getBeneficiaryId(activity), SPReTransferActivity.getAmountInput(activity).getText().toString().trim(),
				SPReTransferActivity.getTransferMode(activity));
	}
}
