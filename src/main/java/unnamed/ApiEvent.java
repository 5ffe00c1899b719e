package unnamed;

/**
 * Event passed to ItemClickCallback after a complaint was accepted; it carries nothing.
 */
public class ApiEvent {
}
