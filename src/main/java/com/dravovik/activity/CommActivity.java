/*
 * Shows the user's recharge commission rates as an expandable list. onCreate sends a request
 * carrying the session API token through CommissionRequester, with this activity as the
 * ResultCallback. On a COMM result, setupList turns the shared AppData.commissions data into
 * GroupItem and ChildItem objects and hands them to GroupAdapter. Each group row shows a title and
 * subtitle. Each child row shows a provider, a rate formatted as a percent or rupee amount, and,
 * for slabbed items, a spinner of slab ranges. The index fields startIndex, endIndex, slabStart
 * and slabEnd carry state from one loop iteration to the next inside buildGroups.
 */
package com.dravovik.activity;

import android.support.v7.app.AppCompatDelegate;
import android.support.v7.app.AppCompatActivity;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.dravovik.R;
import com.dravovik.view.AnimatedExpandableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppConstants;
import unnamed.AppData;
import unnamed.ChildClickListener;
import unnamed.BackClickListener;
import unnamed.CommissionItem;
import unnamed.CommissionRequester;
import unnamed.ErrorLogger;
import unnamed.GroupClickListener;
import cn.pedant.SweetAlert.SweetAlertDialog;
import unnamed.NetworkUtils;
import unnamed.ResultCallback;
import unnamed.SessionStore;
import unnamed.SlabTier;

public class CommActivity extends AppCompatActivity implements ResultCallback {

    /**
     * Tag for the debug logs in buildGroups, which are written only when AppConstants.enabled is
     * set.
     */
    public static final String LOG_TAG = CommActivity.class.getSimpleName();
    /**
     * Running bounds for buildGroups: a group's items are read from startIndex up to but not
     * including endIndex, and an item's slabs from slabStart to slabEnd; they are fields so each
     * iteration can continue from the previous end.
     */
    public int startIndex = 0, endIndex = 0;
    public int slabStart = 0, slabEnd = 0;
    public AnimatedExpandableListView expandableList;
    public GroupAdapter adapter;
    public SessionStore session;
    public ProgressDialog progressDialog;
    public Context context;
    public CoordinatorLayout coordinatorLayout;
    public ResultCallback callback;
    public Toolbar toolbar;

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    @SuppressLint("NewApi")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comm);

        context = CommActivity.this;
        callback = this;
        // The store is built on the application context, while the context field holds the
        // activity itself for dialogs.
        session = new SessionStore(getApplicationContext());

        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinator);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.recharge_commision));
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.abc_ic_ab_back_mtrl_am_alpha));
        toolbar.setNavigationOnClickListener(new BackClickListener(this));

        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);

        try {
            // The fetch starts at once; the list is built only later, when onResult receives COMM.
            fetchCommission();
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(e);
        }
    }

    public final void fetchCommission() {
        try {

            // With no connection only a warning is shown, and no list or adapter is ever set up.
            if (NetworkUtils.connectivityChecker.isConnected(getApplicationContext())) {

                progressDialog.setMessage(AppConstants.pleaseWaitMessage);
                showProgress();

                Map<String, String> dataMap = new HashMap<>();
                dataMap.put(AppConstants.apiTokenKey, session.getApiToken());
                dataMap.put(AppConstants.formatKey, AppConstants.jsonKey);

                // Only the token and the format entry are sent; this activity receives the outcome
                // through onResult.
                CommissionRequester.getInstance(getApplicationContext()).request(callback, AppConstants.commissionUrl, dataMap);

            } else {
                SweetAlertDialog dialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                dialog.setTitleText(getString(R.string.oops));
                dialog.setContentText(getString(R.string.network_conn));
                dialog.show();
            }

        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(e);
        }
    }

    public final void showProgress() {
        if (!progressDialog.isShowing())
            progressDialog.show();
    }

    public final void hideProgress() {
        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }

    @Override
    public void onResult(String result, String message) {
        try {
            // Hidden first so every outcome closes the dialog; a null result throws at the first
            // equals call and is only logged.
            hideProgress();
            // COMM is the only result that builds the list, and setupList reads
            // AppData.commissions rather than the message argument.
            if (result.equals("COMM")) {
                setupList();
            } else if (result.equals("ERROR")) {
                SweetAlertDialog dialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                dialog.setTitleText(getString(R.string.oops));
                dialog.setContentText(message);
                dialog.show();
            } else {
                SweetAlertDialog dialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                dialog.setTitleText(getString(R.string.oops));
                dialog.setContentText(getString(R.string.server));
                dialog.show();
            }

        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(e);
        }
    }

    public final void setupList() {
        try {
            // buildGroups fills this list in place and also returns it; the return value is not
            // needed here.
            ArrayList<GroupItem> items = new ArrayList<>();

            buildGroups(items);

            // A new adapter is created each time a COMM result arrives, replacing any earlier one
            // on the list view.
            adapter = new GroupAdapter(this);
            adapter.setGroups(items);

            expandableList = (AnimatedExpandableListView) findViewById(R.id.expandable_lv_social_list_view);
            expandableList.setAdapter(adapter);

            expandableList.setOnGroupClickListener(new GroupClickListener(this));
            expandableList.setOnChildClickListener(new ChildClickListener(this));

            // The group indicator sits in the rightmost 50 dp of the screen width: on a 1080 px
            // wide display at density 3.0, widthPixels is 150 and the bounds run from 930 to 1080.
            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int width = size.x;
            int widthPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50,
                    getResources().getDisplayMetrics());
            // setIndicatorBoundsRelative exists only from API 18, so older devices take the
            // absolute setIndicatorBounds call instead.
            if (Build.VERSION.SDK_INT < 18) {
                expandableList.setIndicatorBounds(width - widthPixels, width);
            } else {
                expandableList.setIndicatorBoundsRelative(width - widthPixels, width);
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
            e.printStackTrace();
        }
    }

    public final List<GroupItem> buildGroups(final List<GroupItem> groups) {
        try {
            // A null or empty commissions list returns the passed list unchanged, which gives the
            // adapter no groups.
            if (AppData.commissions != null && AppData.commissions.size() > 0) {
                for (int ss = 0; ss < AppData.commissions.size(); ss++) {
                    // item and slab indexes run on across groups, so each range starts where the last one ended
                    if (ss == 0) {
                        startIndex = 0;
                        endIndex = AppData.commissions.get(ss).getItemCount();
                    } else {
                        startIndex = endIndex;
                        endIndex = startIndex + AppData.commissions.get(ss).getItemCount();
                    }
                    GroupItem group = new GroupItem();

                    group.title = AppData.commissions.get(ss).getTitle();
                    group.subtitle = AppData.commissions.get(ss).getSubtitle();

                    // These four logs are written at error level and only when
                    // AppConstants.enabled is true.
                    if (AppConstants.enabled)
                        Log.e(LOG_TAG, "Comm  :: " + AppData.commissions.get(ss).getTitle());

                    if (AppConstants.enabled)
                        Log.e(LOG_TAG, "size  :: " + AppData.commissions.get(ss).getSubtitle());

                    if (AppConstants.enabled)
                        Log.e(LOG_TAG, "old  :: " + startIndex);

                    if (AppConstants.enabled)
                        Log.e(LOG_TAG, "new  :: " + endIndex);

                    for (int s = startIndex; s < endIndex; s++) {
                        ChildItem customListItem = new ChildItem();

                        customListItem.provider = ((CommissionItem) AppData.commissions.get(ss).getItems().get(s)).getProviderName();
                        // isPercent chooses the format: a value of 2.5 becomes "2.5 % " when true
                        // and " ₹ 2.5" otherwise.
                        if (((CommissionItem) AppData.commissions.get(ss).getItems().get(s)).isPercent())
                            customListItem.percent = ((CommissionItem) AppData.commissions.get(ss).getItems().get(s)).getValue() + " % ";
                        else
                            customListItem.percent = " ₹ " + ((CommissionItem) AppData.commissions.get(ss).getItems().get(s)).getValue();

                        // Only slabbed items get a fresh slab list; the others keep the empty list
                        // from ChildItem, which later hides the spinner.
                        if (((CommissionItem) AppData.commissions.get(ss).getItems().get(s)).isSlabbed()) {
                            customListItem.slabs = new ArrayList<>();

                            // The slab range restarts at 0 only when s is 0 and otherwise
                            // continues from the previous slabEnd: slab counts of 2 then 3 give
                            // ranges 0 to 1 and then 2 to 4.
                            if (s == 0) {
                                slabStart = 0;
                                slabEnd = slabStart + ((CommissionItem) AppData.commissions.get(ss).getItems().get(s)).getSlabCount();
                            } else {
                                slabStart = slabEnd;
                                slabEnd = slabStart + ((CommissionItem) AppData.commissions.get(ss).getItems().get(s)).getSlabCount();
                            }

                            // Index 0 always holds the literal "slab" as the spinner's first
                            // entry, and ranges follow from index 1, so a slabbed item with no
                            // slabs still shows a one-entry spinner.
                            customListItem.slabs.add(0, "slab");

                            int position = 1;
                            for (int slb = slabStart; slb < slabEnd; slb++) {
                                String value;
                                // isPercent returns a Boolean here, and booleanValue unboxes it; a
                                // null would throw and end the build through the outer catch.
                                if (((SlabTier) ((CommissionItem) AppData.commissions.get(ss).getItems().get(s)).getSlabs().get(slb)).isPercent().booleanValue())
                                    value = " % ";
                                else
                                    value = " ₹ ";

                                // Builds text such as "0 to 100 =  % 5" for from 0, to 100, amount
                                // 5 and a percent slab.
                                String range = ((SlabTier) ((CommissionItem) AppData.commissions.get(ss).getItems().get(s)).getSlabs().get(slb)).getFrom() +
                                        " to " + ((SlabTier) ((CommissionItem) AppData.commissions.get(ss).getItems().get(s)).getSlabs().get(slb)).getTo() + " = " + value
                                        + ((SlabTier) ((CommissionItem) AppData.commissions.get(ss).getItems().get(s)).getSlabs().get(slb)).getAmount();

                                customListItem.slabs.add(position, range);
                                position++;
                            }
                        }

                        group.children.add(customListItem);
                    }
                    groups.add(group);
                }
            }
        } catch (Exception e) {
            // An exception partway through still returns the groups already added; the group in
            // progress is lost, since groups.add only runs after all its children are built.
            e.printStackTrace();
            ErrorLogger.log(e);
        }
        return groups;
    }

    /**
     * setGroups must be called before the adapter is attached, because groups starts null and
     * every count and lookup reads it; child rows come through the getRealChildView and
     * getRealChildrenCount overrides declared by the base class.
     */
    private class GroupAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter implements View.OnClickListener {

        public List<GroupItem> groups;
        public LayoutInflater inflater;

        /**
         * The constructor's context is used only for the inflater; the spinner adapter in
         * getRealChildView uses the activity's own context field.
         */
        public GroupAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        public void setGroups(List<GroupItem> groups) {
            this.groups = groups;
        }

        @Override
        public ChildItem getChild(int groupPosition, int childPosition) {
            return groups.get(groupPosition).children.get(childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Ids are the plain positions, and hasStableIds reports them as stable.
            return childPosition;
        }

        @Override
        public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                                     ViewGroup parent) {
            ChildViewHolder holder;
            ChildItem item = getChild(groupPosition, childPosition);
            getGroup(groupPosition);
            // The first inflation stores the view references in a holder kept in the tag; recycled
            // rows reuse that holder, so every bind must reset every field, including the
            // spinner's visibility.
            if (convertView == null) {
                holder = new ChildViewHolder();
                convertView = inflater.inflate(R.layout.list_item_expand_child, parent, false);
                holder.container = (LinearLayout) convertView.findViewById(R.id.expandable_item_social_child_Linear);
                holder.providerView = (TextView) convertView.findViewById(R.id.list_provider);
                holder.percentView = (TextView) convertView.findViewById(R.id.list_percent);
                holder.slabSpinner = (Spinner) convertView.findViewById(R.id.list_slab);
                convertView.setTag(holder);
            } else {
                holder = (ChildViewHolder) convertView.getTag();
            }
            holder.providerView.setText(item.provider);
            holder.percentView.setText(item.percent);

            // Only slabbed items have a non-empty list, because they always get the "slab" entry;
            // a new ArrayAdapter is built on every bind.
            if (item.slabs.size() > 0) {

                holder.slabSpinner.setVisibility(View.VISIBLE);

                ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>
                        (context, android.R.layout.simple_list_item_1, item.slabs);

                spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_list_item_1);

                holder.slabSpinner.setAdapter(spinnerArrayAdapter);
            } else {
                // INVISIBLE rather than GONE keeps the spinner's space, so rows with and without
                // slabs keep the same layout.
                holder.slabSpinner.setVisibility(View.INVISIBLE);
            }

            return convertView;
        }

        @Override
        public int getRealChildrenCount(int groupPosition) {
            return groups.get(groupPosition).children.size();
        }

        @Override
        public GroupItem getGroup(int groupPosition) {
            return groups.get(groupPosition);
        }

        @Override
        public int getGroupCount() {
            return groups.size();
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                                 ViewGroup parent) {
            GroupViewHolder holder;
            GroupItem item = getGroup(groupPosition);
            if (convertView == null) {
                holder = new GroupViewHolder();
                convertView = inflater.inflate(R.layout.list_item_expand, parent, false);
                holder.titleView = (TextView) convertView.findViewById(R.id.expandable_item_social_name);
                holder.iconView = (TextView) convertView.findViewById(R.id.expandable_item_social_icon);
                convertView.setTag(holder);
            } else {
                holder = (GroupViewHolder) convertView.getTag();
            }
            holder.titleView.setText(item.title);

            // The group subtitle is shown in the view held as iconView.
            holder.iconView.setText(item.subtitle);

            return convertView;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        @Override
        public void onClick(View v) {

        }

    }

    /**
     * One expandable group; children are filled by buildGroups, one for each item in the group's
     * index range.
     */
    private static class GroupItem {
        public String title;
        public String subtitle;
        public List<ChildItem> children = new ArrayList<>();
    }

    /**
     * percent holds the formatted rate text; slabs holds the spinner entries, with "slab" first
     * when the item is slabbed.
     */
    private static class ChildItem {
        public String provider, percent;
        public ArrayList<String> slabs = new ArrayList<>();
    }

    private static class ChildViewHolder {
        public TextView providerView, percentView;
        public Spinner slabSpinner;
        public LinearLayout container;
    }

    private static class GroupViewHolder {
        public TextView titleView, iconView;
    }

}
