package unnamed;

import android.widget.RadioGroup;

import com.dravovik.R;
import com.dravovik.activity.CreditAndDebitActivity;

/**
 * Maps the checked credit / debit button to the activity's transaction mode (0 credit, 1 debit).
 */
public class TransactionTypeListener implements RadioGroup.OnCheckedChangeListener {
    public final CreditAndDebitActivity activity;

    public TransactionTypeListener(CreditAndDebitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Any id other than debit maps to 0 (credit), including -1 when the group is cleared.
        CreditAndDebitActivity.setTransactionMode(activity, checkedId == R.id.debit ? 1 : 0);
    }
}
