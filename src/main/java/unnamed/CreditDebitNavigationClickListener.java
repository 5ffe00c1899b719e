package unnamed;

import android.view.View;

import com.dravovik.activity.CreditAndDebitActivity;

/**
 * Toolbar back arrow of the credit / debit screen: closes it.
 */
public class CreditDebitNavigationClickListener implements View.OnClickListener {
    public final CreditAndDebitActivity activity;

    public CreditDebitNavigationClickListener(CreditAndDebitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Finishing returns to the screen below this one; no result is set.
        activity.finish();
    }
}
