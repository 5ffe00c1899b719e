package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.dravovik.activity.UserPaymentRequestActivity;

/**
 * Item click listener for the users' payment requests. Clicking an item has no effect.
 */
public class PaymentRequestItemClickListener implements AdapterView.OnItemClickListener {

    public final UserPaymentRequestActivity activity;

    public PaymentRequestItemClickListener(UserPaymentRequestActivity activity) {
        this.activity = activity;
    }

    /**
     * Clicks are accepted and ignored. Neither the position nor the row's data is read.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
