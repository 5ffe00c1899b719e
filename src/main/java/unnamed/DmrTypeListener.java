package unnamed;

import android.widget.RadioGroup;

import com.dravovik.R;
import com.dravovik.activity.CreditAndDebitActivity;

/**
 * Maps the checked main / DMR wallet button to the wallet sent with a credit or debit.
 */
public class DmrTypeListener implements RadioGroup.OnCheckedChangeListener {
    public final CreditAndDebitActivity activity;

    public DmrTypeListener(CreditAndDebitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Any checked id other than R.id.dmr maps to main, including -1 when the group is cleared.
        CreditAndDebitActivity.setSourceScreen(activity, checkedId == R.id.dmr ? "dmr" : "main");
    }
}
