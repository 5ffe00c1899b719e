package unnamed;

import bannerslider.views.BannerSlider;

/**
 * Told of a tap on a home-screen banner. The banners are pictures only, so a tap opens nothing.
 */
public class BannerClickListener implements BannerSlider.OnBannerClickListener {
    public final HomeFragment fragment;

    public BannerClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(int position) {
    }
}
