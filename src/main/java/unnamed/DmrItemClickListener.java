package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.dravovik.activity.SPRFActivity;

/**
 * Row click of the DMR transaction list: the row's own buttons act, the row does nothing.
 */
public class DmrItemClickListener implements AdapterView.OnItemClickListener {
    public final SPRFActivity activity;

    public DmrItemClickListener(SPRFActivity activity) {
        this.activity = activity;
    }

    /**
     * Left empty on purpose: tapping the row itself triggers nothing, since the row's buttons
     * handle their own taps.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
