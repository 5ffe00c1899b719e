package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;

import com.dravovik.activity.NotificationsActivity;

/**
 * Pull to refresh on the notification list: loads it again for a signed-in session.
 */
public class NotificationsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final NotificationsActivity activity;

    public NotificationsRefreshListener(NotificationsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // null for all three: there is no finished row action to report, only a reload.
        activity.onRefresh(null, null, null);
    }
}
