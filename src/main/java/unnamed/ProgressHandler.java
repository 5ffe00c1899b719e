package unnamed;

/**
 * Shows and hides the progress of the money-transfer flows.
 */
public interface ProgressHandler {
}
