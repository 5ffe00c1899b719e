package unnamed;

/**
 * Told when an action on a list row has finished, so that the list is loaded again.
 */
public interface ListRefreshCallback {
    /**
     * All three may be null; NotificationsRefreshListener passes null for each.
     */
    void onRefresh(String status, String message, String id);
}
