package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Loads an image from its URL into a view, showing the placeholder (when given) until it arrives.
 */
public class ImageLoader {
    public static void load(ImageView view, String url, Drawable placeholder) {
        // Without a placeholder, the view keeps whatever it showed before.
        if (placeholder != null) {
            view.setImageDrawable(placeholder);
        }
        // The Universal Image Loader singleton must be initialised before this call; getInstance
        // alone does not configure it.
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, view);
    }
}
