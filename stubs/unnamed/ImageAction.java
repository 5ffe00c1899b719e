package unnamed;

/**
 * Stand-in for Picasso's Action (Picasso 2.5, not served here): a request for one target, made
 * through one Picasso.
 */
public class ImageAction {
    public final ImageDispatcher picasso;
    public final ImageRequest request;
    /**
     * Held strongly here; Picasso's Action holds its target weakly.
     */
    private final Object target;

    public ImageAction(ImageDispatcher picasso, ImageRequest request, Object target) {
        this.picasso = picasso;
        this.request = request;
        this.target = target;
    }

    /** The Picasso that made this action. */
    public ImageDispatcher getPicasso() {
        return picasso;
    }

    /** The target the image goes to. */
    public Object getTarget() {
        return target;
    }
}
