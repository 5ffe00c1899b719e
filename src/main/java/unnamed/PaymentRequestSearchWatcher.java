/*
 * TextWatcher that refilters the activity's request adapter after every edit of the search field.
 * Only afterTextChanged acts, and it reads the text from the field through the activity's static
 * accessor rather than from the Editable it is given.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.dravovik.activity.UserPaymentRequestActivity;

/**
 * Filters the shown payment requests by the search field's text.
 */
public class PaymentRequestSearchWatcher implements TextWatcher {
    public final UserPaymentRequestActivity activity;

    public PaymentRequestSearchWatcher(UserPaymentRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        UserPaymentRequestActivity.getRequestAdapter(activity).filter(UserPaymentRequestActivity.getSearchField(activity).getText().toString());
    }
}
