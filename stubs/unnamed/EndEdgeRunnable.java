package unnamed;

import bannerslider.views.BannerSlider;

/**
 * Part of the banner slider stand-in: from the copy of the first banner after the last page,
 * jumps without animation to the real first page.
 */
public class EndEdgeRunnable implements Runnable {
    public final BannerAutoScroll scroll;

    public EndEdgeRunnable(BannerAutoScroll scroll) {
        this.scroll = scroll;
    }

    @Override
    public void run() {
        BannerSlider.getViewPager(scroll.slider).setCurrentItem(1, false);
    }
}
