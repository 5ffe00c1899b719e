package unnamed;

import android.app.Dialog;
import android.view.View;

import com.dravovik.activity.DthActivity;
import com.dravovik.activity.GasActivity;

/**
 * Continue button of the gas and DTH confirm dialogs: closes the dialog and sends the recharge
 * with the number, amount and operator on the screen.
 */
public class ContinueClickListener implements ConfirmDialogFragment.PositiveClickListener {
    /**
     * Exactly one of the two fields is non-null, decided by which constructor was used.
     */
    public final GasActivity gasActivity;
    public final DthActivity dthActivity;

    public ContinueClickListener(GasActivity activity) {
        this.gasActivity = activity;
        this.dthActivity = null;
    }

    public ContinueClickListener(DthActivity activity) {
        this.gasActivity = null;
        this.dthActivity = activity;
    }

    @Override
    public void onClick(View view, Dialog dialog) {
        // Dismissed first. The inputs are then read, trimmed, as they stand at tap time.
        dialog.dismiss();
        if (gasActivity != null) {
            // Gas sends empty strings in the last two slots, where DTH sends its plan code and
            // service type.
            gasActivity.sendRecharge(gasActivity.numberInput.getText().toString().trim(),
                    gasActivity.amountInput.getText().toString().trim(), gasActivity.operatorCode, "", "");
        } else {
            dthActivity.postRecharge(dthActivity.numberInput.getText().toString().trim(),
                    dthActivity.amountInput.getText().toString().trim(), dthActivity.opCode, dthActivity.planCode, dthActivity.serviceType);
        }
    }
}
