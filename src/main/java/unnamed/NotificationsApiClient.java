/*
 * Parses a JSON array reply into NotificationItem rows, replaces AppData.notifications with them
 * and reports through the inherited callback. It does this from one shared instance.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches the logged-in account's notifications into AppData.notifications and reports "ND" (an
 * empty list too).
 */
public class NotificationsApiClient extends StatusApiClient {
    public static NotificationsApiClient instance = null;

    public NotificationsApiClient(Context context) {
        super(context);
    }

    /**
     * Only the first call creates the instance and sets the inherited static helper. The context
     * argument of any later call is ignored.
     */
    public static NotificationsApiClient getInstance(Context context) {
        if (instance == null) {
            instance = new NotificationsApiClient(context);
            helper = new SessionStore(context);
        }
        return instance;
    }

    @Override
    public void onResponse(String response) {
        try {
            // "null" or an empty body means ELSE. A null response throws inside the try and is
            // reported as ERROR.
            if (response.equals("null") || response.equals("")) {
                callback.onResult("ELSE", "Server not Responding!");
            } else {
                JSONArray jsonArray = new JSONArray(response);
                List<NotificationItem> notifications = new ArrayList<NotificationItem>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    NotificationItem notification = new NotificationItem();
                    notification.setId(jsonObject.getString("id"));
                    notification.setMessage(jsonObject.getString("message"));
                    notification.setTimestamp(jsonObject.getString("timestamp"));
                    notifications.add(notification);
                }
                // Assigned only once every row has its id, message and timestamp, so one bad row
                // keeps the old list. A reply of "[]" stores an empty list and reports ND.
                AppData.notifications = notifications;
                callback.onResult("ND", "Load");
            }
        } catch (Exception ex) {
            callback.onResult("ERROR", "Something wrong happening!!");
            ErrorLogger.logException(new Exception(lastRequestKey + " " + response));
        }
    }
}
