package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;

import com.dravovik.activity.UserListActivity;

/**
 * Pull to refresh on the user list: fetches the list again without the progress dialog.
 */
public class UserRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final UserListActivity activity;

    public UserRefreshListener(UserListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Every pull sends the same defaultPageSize and defaultZero arguments, however much of the
        // list was loaded before.
        UserListActivity.fetchUsersFor(activity, AppConstants.defaultPageSize, AppConstants.defaultZero, false);
    }
}
