/*
 * Item click listener that holds a bank details activity but does nothing on a click, so tapping a
 * row has no effect through it.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.dravovik.activity.BankDetailsActivity;

public class BankDetailsItemClickListener implements AdapterView.OnItemClickListener {


    public final BankDetailsActivity activity;

    public BankDetailsItemClickListener(BankDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
    }
}
