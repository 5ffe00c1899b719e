/*
 * Toggles a commission group of the activity's expandable list on each group click, animating the
 * expand or collapse.
 */
package unnamed;

import android.view.View;
import android.widget.ExpandableListView;

import com.dravovik.activity.CommActivity;

/**
 * Opens or closes a commission group with the list's animation.
 */
public class GroupClickListener implements ExpandableListView.OnGroupClickListener {

    public final CommActivity activity;

    public GroupClickListener(CommActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        if (activity.expandableList.isGroupExpanded(groupPosition)) {
            activity.expandableList.collapseGroupWithAnimation(groupPosition);
        } else {
            activity.expandableList.expandGroupWithAnimation(groupPosition);
        }
        // Returning true marks the click as handled, so the list does not also run its own toggle
        // on top of the animated one.
        return true;
    }
}
