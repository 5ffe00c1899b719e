/*
 * Advances the banner slider's ViewPager by one page with smooth scrolling each time it runs,
 * reaching the slider through its AutoScrollTimerTask. Without looping it wraps from the last
 * banner back to the first; with looping it steps according to layout direction.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import bannerslider.views.BannerSlider;

public class AutoScrollTask implements Runnable {
    public final AutoScrollTimerTask timerTask;

    public AutoScrollTask(AutoScrollTimerTask timerTask) {
        this.timerTask = timerTask;
    }

    @Override public void run() {
        if(!BannerSlider.isLooping(timerTask.slider)) {
            // The last index is the banner count minus one; with 3 banners the pages go 0, 1, 2,
            // then back to 0.
            if(BannerSlider.getViewPager(timerTask.slider).getCurrentItem() == BannerSlider.getBanners(timerTask.slider).size() - 1)
                BannerSlider.getViewPager(timerTask.slider).setCurrentItem(0,true);
            else
                BannerSlider.getViewPager(timerTask.slider).setCurrentItem(BannerSlider.getViewPager(timerTask.slider).getCurrentItem() + 1,true);
        }else{
            // In looping mode, direction follows layout direction. Before API 17 there is no
            // layout direction, so it moves forward, as left-to-right does.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                // Right-to-left layouts step to the previous index instead.
                if(timerTask.slider.getLayoutDirection() == View.LAYOUT_DIRECTION_LTR)
                    BannerSlider.getViewPager(timerTask.slider).setCurrentItem(BannerSlider.getViewPager(timerTask.slider).getCurrentItem() + 1,true);
                else
                    BannerSlider.getViewPager(timerTask.slider).setCurrentItem(BannerSlider.getViewPager(timerTask.slider).getCurrentItem() - 1,true);
            } else {
                BannerSlider.getViewPager(timerTask.slider).setCurrentItem(BannerSlider.getViewPager(timerTask.slider).getCurrentItem() + 1,true);
            }
        }
    }
}
