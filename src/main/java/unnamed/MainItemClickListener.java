package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.dravovik.activity.SPRFActivity;

/**
 * Row click of the main transaction list: the row's own buttons act, the row does nothing.
 */
public class MainItemClickListener implements AdapterView.OnItemClickListener {
    public final SPRFActivity activity;

    public MainItemClickListener(SPRFActivity activity) {
        this.activity = activity;
    }

    /**
     * The empty body means a tap on the row itself gives no action and no feedback.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
