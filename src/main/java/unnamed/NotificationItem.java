/*
 * Holds one notification as three strings, filled by NotificationsApiClient from the reply's id,
 * message and timestamp keys.
 */
package unnamed;

/**
 * A notification of the logged-in account (AppData.notifications).
 */
public class NotificationItem {
    public String id;
    public String message;
    /**
     * Kept as the server's raw text; nothing here parses it as a time.
     */
    public String timestamp;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getTimestamp() {
        return timestamp;
    }
}
