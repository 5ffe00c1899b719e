package unnamed;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Stand-in for the banner slider library's web-picture banner, which is not served here: the
 * picture at the URL is loaded by universal-image-loader.
 */
public class UrlBanner extends Banner {
    public final String url;

    public UrlBanner(String url) {
        this.url = url;
    }

    @Override
    public void display(ImageView imageView) {
        ImageLoader loader = ImageLoader.getInstance();
        if (!loader.isInited()) {
            loader.init(ImageLoaderConfiguration.createDefault(imageView.getContext().getApplicationContext()));
        }
        loader.displayImage(url, imageView);
    }
}
