/*
 * Holds one integer constant for the fallback notification channel label.
 */
package unnamed;

public final class NotificationChannelIds
{
    public static final int fcm_fallback_notification_channel_label = 2131755219;
}
