package unnamed;

import android.view.View;
import android.widget.ExpandableListView;

import com.dravovik.activity.CommActivity;

/**
 * Child click listener for the commission list. Clicking a provider row has no effect.
 */
public class ChildClickListener implements ExpandableListView.OnChildClickListener {

    public final CommActivity activity;

    public ChildClickListener(CommActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Returning false marks the click unhandled, so the list's default handling still runs.
        return false;
    }
}
