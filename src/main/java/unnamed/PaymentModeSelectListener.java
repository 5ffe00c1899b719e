/*
 * Spinner listener that copies the selected payment mode into CreditAndDebitActivity through its
 * static accessors.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.dravovik.activity.CreditAndDebitActivity;

/**
 * Keeps the chosen payment mode's name and id on the activity; position 0 is the hint.
 */
public class PaymentModeSelectListener implements AdapterView.OnItemSelectedListener {
    public final CreditAndDebitActivity activity;

    public PaymentModeSelectListener(CreditAndDebitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The name is stored for every selection, the hint at position 0 included.
        CreditAndDebitActivity.setPaymentMode(activity, CreditAndDebitActivity.getPaymentModeSpinner(activity).getSelectedItem().toString());
        // Spinner position i maps to list index i-1, so position 3 takes item 2; at position 0 the
        // previously stored id is left unchanged.
        if (position > 0) {
            CreditAndDebitActivity.setPaymentId(activity, AppData.paymentModeList.get(position - 1).getId());
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
