package unnamed;

import android.widget.ImageView;

/**
 * Stand-in for the banner slider library's drawable banner, which is not served here.
 */
public class ResourceBanner extends Banner {
    public final int imageRes;

    public ResourceBanner(int imageRes) {
        this.imageRes = imageRes;
    }

    @Override
    public void display(ImageView imageView) {
        imageView.setImageResource(imageRes);
    }
}
