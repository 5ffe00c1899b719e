/*
 * Handles spinner selections on the DMR history screen by passing the selected item's text to the
 * activity, logging and printing any failure instead of letting it escape the callback.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.dravovik.activity.DMRHistoryActivity;

public class DmrSpinnerListener implements AdapterView.OnItemSelectedListener {

    public final DMRHistoryActivity activity;

    public DmrSpinnerListener(DMRHistoryActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
        try {
            // Reads the choice back from the activity's spinner instead of using position, so a
            // null selection throws here and is caught below.
            DMRHistoryActivity.applySelection(activity, DMRHistoryActivity.getSpinner(activity).getSelectedItem().toString());
        } catch (Exception e) {
            ErrorLogger.log(DMRHistoryActivity.TAG);
            ErrorLogger.logException(e);
            e.printStackTrace();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
