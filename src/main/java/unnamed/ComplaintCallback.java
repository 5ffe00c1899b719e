package unnamed;

/**
 * Told after a DMR complaint was accepted, so the screen can reload its list.
 */
public interface ComplaintCallback {
    void onEvent(ApiEvent event);
}
