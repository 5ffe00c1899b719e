/*
 * Only one of the two activity fields is set, chosen by the constructor used, and onClick branches
 * on which one is non-null. It dismisses the dialog first and then passes the trimmed number and
 * amount text with the operator code.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.dravovik.activity.PostpaidActivity;
import com.dravovik.activity.PrepaidActivity;

/**
 * Continue button of the prepaid and postpaid confirm dialogs: closes the dialog and sends the
 * recharge with the number, amount and operator on the screen.
 */
public class ContinueListener implements ConfirmDialogFragment.PositiveClickListener {
    public final PrepaidActivity prepaidActivity;
    public final PostpaidActivity postpaidActivity;

    public ContinueListener(PrepaidActivity activity) {
        this.prepaidActivity = activity;
        this.postpaidActivity = null;
    }

    public ContinueListener(PostpaidActivity activity) {
        this.prepaidActivity = null;
        this.postpaidActivity = activity;
    }

    @Override
    public void onClick(View view, Dialog dialog) {
        dialog.dismiss();
        // The prepaid path reads its inputs through PrepaidActivity's static accessors and also
        // passes typeMobile and rofferValue. The postpaid path passes two empty strings in those
        // two places.
        if (prepaidActivity != null) {
            PrepaidActivity.startRecharge(prepaidActivity, PrepaidActivity.getNumberInput(prepaidActivity).getText().toString().trim(),
                    PrepaidActivity.getAmountInput(prepaidActivity).getText().toString().trim(),
                    PrepaidActivity.getOperatorCode(prepaidActivity), prepaidActivity.typeMobile, prepaidActivity.rofferValue);
        } else {
            postpaidActivity.sendRecharge(postpaidActivity.numberInput.getText().toString().trim(),
                    postpaidActivity.amountInput.getText().toString().trim(), postpaidActivity.operatorCode, "", "");
        }
    }
}
