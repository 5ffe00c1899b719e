package unnamed;

/**
 * Stand-in for Picasso's Action (Picasso 2.5, not served here): a request for one target, made
 * through one Picasso.
 */
public class ImageAction {
    public final ImageDispatcher a;
    public final ImageRequest b;
    private final Object target;

    public ImageAction(ImageDispatcher picasso, ImageRequest request, Object target) {
        this.a = picasso;
        this.b = request;
        this.target = target;
    }

    /** The Picasso that made this action. */
    public ImageDispatcher f() {
        return a;
    }

    /** The target the image goes to. */
    public Object j() {
        return target;
    }
}
