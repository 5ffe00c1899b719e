package unnamed;

/**
 * Stand-in for Picasso's BitmapHunter (Picasso 2.5, not served here): a hunt for one image, done
 * for one Picasso.
 */
public class ImageTask {
    public final ImageDispatcher picasso;

    public ImageTask(ImageDispatcher picasso) {
        this.picasso = picasso;
    }
}
