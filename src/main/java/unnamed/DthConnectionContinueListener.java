package unnamed;

import android.app.Dialog;
import android.view.View;

import com.dravovik.activity.DTHCActivity;

/**
 * Continue button of the DTH connection confirm dialog: closes the dialog and books the picked
 * plan for the customer's mobile, with name, address and PIN code as the second field.
 */
public class DthConnectionContinueListener implements ConfirmDialogFragment.PositiveClickListener {
    public final DTHCActivity activity;

    public DthConnectionContinueListener(DTHCActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view, Dialog dialog) {
        dialog.dismiss();
        // The argument order is mobile, operator, amount, unlike the number, amount, operator
        // order of the recharge listeners. The second field joins name, address and PIN with "|":
        // "a", "b", "c" give "a|b|c".
        activity.sendRecharge(activity.mobileInput.getText().toString().trim(), activity.operatorId,
                activity.amountInput.getText().toString().trim(), activity.selectedPlan,
                activity.nameInput.getText().toString().trim() + "|" + activity.addressInput.getText().toString().trim()
                        + "|" + activity.pinInput.getText().toString().trim());
    }
}
