package unnamed;

import bannerslider.views.BannerSlider;

/**
 * Part of the banner slider stand-in: from the copy of the last banner before the first page,
 * jumps without animation to the real last page.
 */
public class StartEdgeRunnable implements Runnable {
    public final BannerAutoScroll scroll;

    public StartEdgeRunnable(BannerAutoScroll scroll) {
        this.scroll = scroll;
    }

    @Override
    public void run() {
        BannerSlider.getViewPager(scroll.slider).setCurrentItem(BannerSlider.getBanners(scroll.slider).size(), false);
    }
}
