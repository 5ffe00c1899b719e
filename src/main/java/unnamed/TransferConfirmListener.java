package unnamed;

import com.dravovik.spdmr.sptransfer.SPReTransferActivity;

public class TransferConfirmListener implements MessageDialog.ConfirmDialogListener
{

	public final SPReTransferActivity activity;

	public TransferConfirmListener(SPReTransferActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onConfirm(MessageDialog confirmDialog)
	{

		confirmDialog.dismiss();

		SPReTransferActivity.retransfer(activity, SPReTransferActivity.getSession(activity).getToken(), SPReTransferActivity.getRemitterId(activity), SPReTransferActivity.getBeneficiaryId(activity), SPReTransferActivity.getAmountInput(activity).getText().toString().trim(),
				SPReTransferActivity.getTransferMode(activity));
	}
}
