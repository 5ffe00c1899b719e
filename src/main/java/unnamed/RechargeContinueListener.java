/*
 * Handles the positive button of the recharge confirmation dialog. It closes the dialog and then
 * submits a recharge from the activity's number, amount, operator code and account fields, all
 * trimmed. A number containing a hyphen is split into an STD code and a number. Otherwise the
 * whole number is sent with an empty STD code.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

public class RechargeContinueListener implements ConfirmDialogFragment.PositiveClickListener {

    public final RechargeActivity owner;

    public RechargeContinueListener(RechargeActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(View v, Dialog dialog) {
        // The dialog is dismissed before the fields are read, so it is closed even if submission
        // throws.
        dialog.dismiss();
        if (RechargeActivity.getNumberField(owner).getText().toString().trim()
                .contains("-")) {
            // Example: "011-2345678" gives STD code "011" and number "2345678"; "011-" gives an
            // empty number.
            String[] sp = RechargeActivity.getNumberField(owner).getText().toString().trim().split("-", -1);
            // The limit of -1 keeps a trailing empty piece, so sp[1] exists even for "011-"; a
            // leading hyphen as in "-2345678" gives an empty STD code.
            String stdCode = sp[0];
            // With more than one hyphen, later pieces are dropped: "011-23-45" sends "23".
            String mobileNo = sp[1];
            RechargeActivity.submitRechargeFor(owner, mobileNo,
                    RechargeActivity.getAmountField(owner).getText().toString().trim(),
                    RechargeActivity.getOperatorCode(owner),
                    stdCode,
                    RechargeActivity.getAccountField(owner).getText().toString().trim());
        } else {
            RechargeActivity.submitRechargeFor(owner, RechargeActivity.getNumberField(owner).getText().toString().trim(),
                    RechargeActivity.getAmountField(owner).getText().toString().trim(),
                    RechargeActivity.getOperatorCode(owner),
                    "",
                    RechargeActivity.getAccountField(owner).getText().toString().trim());
        }
    }
}
