package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;

import com.dravovik.activity.UserPaymentRequestActivity;

/**
 * Pull to refresh on the users' payment requests: fetches them again without the progress dialog.
 */
public class PaymentRequestRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final UserPaymentRequestActivity activity;

    public PaymentRequestRefreshListener(UserPaymentRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // false skips the progress dialog, since the swipe layout shows its own refresh indicator.
        activity.fetchRequests(false);
    }
}
