/*
 * Reacts to a selection in the history activity's filter spinner by reading the chosen item's text
 * and storing it on the activity as the selected filter, through the activity's static helpers.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.dravovik.activity.HistoryActivity;

public class HistoryItemSelectedListener implements AdapterView.OnItemSelectedListener {

    public final HistoryActivity activity;

    public HistoryItemSelectedListener(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, final int i, long l) {
        // Any exception while reading or storing the filter is logged under the activity's tag and
        // printed, not rethrown.
        try {
            String filter = HistoryActivity.getFilterSpinner(activity).getSelectedItem().toString();
            HistoryActivity.setSelectedFilter(activity, filter);
        } catch (Exception e) {
            ErrorLogger.log(HistoryActivity.TAG);
            ErrorLogger.log(e);
            e.printStackTrace();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
