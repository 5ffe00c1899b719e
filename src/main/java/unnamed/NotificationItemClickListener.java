package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.dravovik.activity.NotificationsActivity;

/**
 * Item click listener for the notification list. Clicking an item has no effect.
 */
public class NotificationItemClickListener implements AdapterView.OnItemClickListener {

    public final NotificationsActivity activity;

    public NotificationItemClickListener(NotificationsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
    }
}
