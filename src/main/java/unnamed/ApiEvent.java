package unnamed;

/**
 * Event passed to ComplaintCallback after a complaint was accepted; it carries nothing.
 */
public class ApiEvent {
}
