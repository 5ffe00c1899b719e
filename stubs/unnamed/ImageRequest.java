package unnamed;

/**
 * Stand-in for Picasso's Request (Picasso 2.5, not served here): only its id, as logged.
 */
public class ImageRequest {
    public final int id;

    public ImageRequest(int id) {
        this.id = id;
    }

    /** The id as it appears in log lines. */
    public String logId() {
        // Gives only the id, unlike Picasso, which adds the elapsed time.
        return "[R" + id + ']';
    }
}
