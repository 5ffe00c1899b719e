/*
 * Reloads using the status currently chosen on screen: the main history request when mainSelected
 * is true, the DMR history otherwise.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;

import com.dravovik.activity.SPRFActivity;

/**
 * Pull-to-refresh of the transaction lists: fetches the current status again.
 */
public class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final SPRFActivity activity;

    public RefreshListener(SPRFActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        if (activity.mainSelected) {
            SPRFActivity.requestMainHistory(activity, SPRFActivity.getCurrentStatus(activity));
        } else {
            activity.fetchDmrHistory(SPRFActivity.getCurrentStatus(activity));
        }
    }
}
