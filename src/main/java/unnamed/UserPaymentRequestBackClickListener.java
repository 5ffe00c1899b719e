/*
 * Makes the view it is attached to act like the back button for the payment request screen by
 * calling onBackPressed.
 */
package unnamed;

import android.view.View;

import com.dravovik.activity.UserPaymentRequestActivity;

public  class UserPaymentRequestBackClickListener implements View.OnClickListener {

  public final UserPaymentRequestActivity activity;

    public UserPaymentRequestBackClickListener(UserPaymentRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
