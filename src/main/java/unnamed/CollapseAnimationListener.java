/*
 * Completes a group collapse once its animation ends. It clears the animation record for the
 * group, collapses the group in the list, refreshes the adapter and resets the dummy view's state.
 * The start and repeat callbacks do nothing.
 */
package unnamed;

import android.view.animation.Animation;
import android.widget.ExpandableListView;

import com.dravovik.view.AnimatedExpandableListView;

public class CollapseAnimationListener implements Animation.AnimationListener {
    public final int groupPosition;
    public final ExpandableListView expListView;
    public final AnimatedExpandableListView.AnimatedExpandableListAdapter adapter;
    public final AnimatedExpandableListView.GroupInfo state;
    public final AnimatedExpandableListView.DummyView v;

    public CollapseAnimationListener(AnimatedExpandableListView.AnimatedExpandableListAdapter adapter, int groupPosition,
            ExpandableListView listView, AnimatedExpandableListView.GroupInfo state, AnimatedExpandableListView.DummyView v) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
        this.expListView = listView;
        this.state = state;
        this.v = v;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The animation record is cleared and the group collapsed before notifyDataSetChanged, so
        // the redraw sees both changes.
        AnimatedExpandableListView.AnimatedExpandableListAdapter.stopAnimation(this.adapter, this.groupPosition);
        this.expListView.collapseGroup(this.groupPosition);
        this.adapter.notifyDataSetChanged();
        // The dummy height is reset to -1 and the view tag to 0 after each collapse.
        this.state.dummyHeight = -1;
        this.v.setTag(Integer.valueOf(0));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

}
