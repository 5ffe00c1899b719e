package com.dravovik.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import unnamed.CollapseAnimationListener;

/**
 * Stand-in for the animated expandable list widget, which is not served here. An
 * ExpandableListView whose groups open and close with a height animation: while a group
 * animates, the adapter shows a single placeholder row (DummyView) holding the group's real
 * child rows and grows or shrinks it; when the animation ends the real rows take its place.
 * A group whose rows would be off screen opens or closes at once.
 */
public class AnimatedExpandableListView extends ExpandableListView {
    public static final int ANIMATION_DURATION = 300;

    public AnimatedExpandableListAdapter adapter;

    public AnimatedExpandableListView(Context context) {
        super(context);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        super.setAdapter(adapter);
        if (adapter instanceof AnimatedExpandableListAdapter) {
            this.adapter = (AnimatedExpandableListAdapter) adapter;
            this.adapter.listView = this;
        }
    }

    public boolean expandGroupWithAnimation(int groupPosition) {
        if (rowOnScreen(groupPosition)) {
            adapter.startAnimation(groupPosition, true);
        }
        return expandGroup(groupPosition);
    }

    public boolean collapseGroupWithAnimation(int groupPosition) {
        if (!rowOnScreen(groupPosition) || !isGroupExpanded(groupPosition)) {
            return collapseGroup(groupPosition);
        }
        // The group is collapsed by CollapseAnimationListener once its rows have shrunk away.
        adapter.startAnimation(groupPosition, false);
        adapter.notifyDataSetChanged();
        return true;
    }

    /**
     * The first child row sits right under the group row, so the group row must be on screen and
     * not the last visible row for the placeholder to be laid out.
     */
    public final boolean rowOnScreen(int groupPosition) {
        if (adapter == null || getChildCount() == 0)
            return false;
        int flat = getFlatListPosition(getPackedPositionForGroup(groupPosition));
        return flat >= getFirstVisiblePosition() && flat < getLastVisiblePosition();
    }

    public static class GroupInfo {
        public boolean animating;
        public boolean expanding;
        /**
         * Height of all the group's child rows, or -1 when not measured.
         */
        public int dummyHeight = -1;
    }

    /**
     * Placeholder row holding a group's real child rows during its animation. Its tag is 1 while
     * the animation runs and 0 after.
     */
    public static class DummyView extends LinearLayout {
        public int groupPosition;

        public DummyView(Context context) {
            super(context);
            setOrientation(VERTICAL);
        }
    }

    /**
     * Changes the placeholder row's height from one value to another.
     */
    public static class HeightAnimation extends Animation {
        public final View view;
        public final int from;
        public final int to;

        public HeightAnimation(View view, int from, int to) {
            this.view = view;
            this.from = from;
            this.to = to;
            setDuration(ANIMATION_DURATION);
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            view.getLayoutParams().height = from + (int) ((to - from) * interpolatedTime);
            view.requestLayout();
        }
    }

    public static class ExpandAnimationListener implements Animation.AnimationListener {
        public final AnimatedExpandableListAdapter adapter;
        public final int groupPosition;
        public final GroupInfo state;
        public final DummyView v;

        public ExpandAnimationListener(AnimatedExpandableListAdapter adapter, int groupPosition, GroupInfo state, DummyView v) {
            this.adapter = adapter;
            this.groupPosition = groupPosition;
            this.state = state;
            this.v = v;
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            AnimatedExpandableListAdapter.stopAnimation(adapter, groupPosition);
            adapter.notifyDataSetChanged();
            state.dummyHeight = -1;
            v.setTag(Integer.valueOf(0));
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }
    }

    /**
     * Adapter for the list: subclasses give the real child rows through getRealChildView and
     * getRealChildrenCount; while a group animates, this class answers with the placeholder row.
     */
    public static abstract class AnimatedExpandableListAdapter extends BaseExpandableListAdapter {
        public final SparseArray<GroupInfo> groupInfo = new SparseArray<>();
        public AnimatedExpandableListView listView;

        public abstract View getRealChildView(int groupPosition, int childPosition, boolean isLastChild,
                                              View convertView, ViewGroup parent);

        public abstract int getRealChildrenCount(int groupPosition);

        public final GroupInfo getGroupInfo(int groupPosition) {
            GroupInfo info = groupInfo.get(groupPosition);
            if (info == null) {
                info = new GroupInfo();
                groupInfo.put(groupPosition, info);
            }
            return info;
        }

        public final void startAnimation(int groupPosition, boolean expanding) {
            GroupInfo info = getGroupInfo(groupPosition);
            info.animating = true;
            info.expanding = expanding;
        }

        public static void stopAnimation(AnimatedExpandableListAdapter adapter, int groupPosition) {
            adapter.getGroupInfo(groupPosition).animating = false;
        }

        @Override
        public final int getChildTypeCount() {
            return 2;
        }

        /**
         * The placeholder has its own type, so it is never handed to getRealChildView to reuse.
         */
        @Override
        public final int getChildType(int groupPosition, int childPosition) {
            return getGroupInfo(groupPosition).animating ? 1 : 0;
        }

        @Override
        public final int getChildrenCount(int groupPosition) {
            return getGroupInfo(groupPosition).animating ? 1 : getRealChildrenCount(groupPosition);
        }

        @Override
        public final View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                                       View convertView, ViewGroup parent) {
            GroupInfo info = getGroupInfo(groupPosition);
            if (!info.animating)
                return getRealChildView(groupPosition, childPosition, isLastChild, convertView, parent);

            // A rebind while the animation runs keeps the running placeholder.
            if (convertView instanceof DummyView && Integer.valueOf(1).equals(convertView.getTag())
                    && ((DummyView) convertView).groupPosition == groupPosition)
                return convertView;

            DummyView dummy = new DummyView(parent.getContext());
            dummy.groupPosition = groupPosition;
            int count = getRealChildrenCount(groupPosition);
            int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int height = 0;
            for (int i = 0; i < count; i++) {
                View child = getRealChildView(groupPosition, i, i == count - 1, null, parent);
                child.measure(widthSpec, heightSpec);
                height += child.getMeasuredHeight();
                dummy.addView(child, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        child.getMeasuredHeight()));
            }
            info.dummyHeight = height;
            dummy.setTag(Integer.valueOf(1));

            HeightAnimation animation;
            if (info.expanding) {
                dummy.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
                animation = new HeightAnimation(dummy, 0, height);
                animation.setAnimationListener(new ExpandAnimationListener(this, groupPosition, info, dummy));
            } else {
                dummy.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
                animation = new HeightAnimation(dummy, height, 0);
                animation.setAnimationListener(new CollapseAnimationListener(this, groupPosition, listView, info, dummy));
            }
            dummy.startAnimation(animation);
            return dummy;
        }
    }
}
