/*
 * Runs after the slider changes page and picks the indicator dot from the pager's current item. In
 * looping mode the pager holds two extra items, so with 3 banners the items run from 0 to 4. Item
 * 0 selects dot 2 and posts StartEdgeRunnable after 400 ms, item 4 selects dot 0 and posts
 * EndEdgeRunnable, and items 1 to 3 select dots 0 to 2.
 */
package unnamed;

import bannerslider.views.BannerSlider;

/**
 * Posted runnable that records the page the slider moved to and updates the indicator index from
 * the current item.
 */
public class BannerAutoScroll implements Runnable {
    public final int position;
    public final BannerSlider slider;

    public BannerAutoScroll(BannerSlider slider, int position) {
        this.slider = slider;
        this.position = position;
    }

    @Override
    public void run() {
        BannerSlider.setCurrentPage(this.slider, this.position);
        BannerSlider.getIndicator(this.slider).setPage(this.position);

        if (BannerSlider.isLooping(this.slider)) {
            if (BannerSlider.getViewPager(this.slider).getCurrentItem() == 0) {
                this.slider.postDelayed(new StartEdgeRunnable(this),
                        400);
                if (BannerSlider.getIndicator(this.slider) != null)
                    BannerSlider.getIndicator(this.slider).select(BannerSlider.getBanners(slider).size() - 1);
            } else if (BannerSlider.getViewPager(this.slider).getCurrentItem() == BannerSlider.getBanners(slider).size() + 1) {
                this.slider.postDelayed(new EndEdgeRunnable(this),
                        400);
                if (BannerSlider.getIndicator(this.slider) != null)
                    BannerSlider.getIndicator(this.slider).select(0);
            } else {
                if (BannerSlider.getIndicator(this.slider) != null)
                    BannerSlider.getIndicator(this.slider).select(BannerSlider.getViewPager(this.slider).getCurrentItem() - 1);
            }
        } else {
            // Without looping, pager items and indicator dots match one to one.
            BannerSlider.getIndicator(this.slider).select(BannerSlider.getViewPager(this.slider).getCurrentItem());
        }
    }
}
