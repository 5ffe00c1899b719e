package unnamed;

import android.widget.ImageView;

/**
 * Stand-in for the banner slider library's banner, which is not served here: one page of
 * bannerslider.views.BannerSlider, which puts its picture into the page's ImageView.
 */
public abstract class Banner {

    public abstract void display(ImageView imageView);
}
