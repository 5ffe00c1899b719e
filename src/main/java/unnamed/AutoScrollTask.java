package unnamed;

import android.os.Build;
import android.view.View;

import bannerslider.views.BannerSlider;

public class AutoScrollTask implements Runnable {
    public final SliderHolder sliderHolder;

    public AutoScrollTask(SliderHolder sliderHolder) {
        this.sliderHolder = sliderHolder;
    }

    @Override public void run() {
        // Non-looping mode wraps from the last item back to the first.
        if(!BannerSlider.isLooping(sliderHolder.slider)) {
            if(BannerSlider.getViewPager(sliderHolder.slider).getCurrentItem() == BannerSlider.getBanners(sliderHolder.slider).size() - 1)
                BannerSlider.getViewPager(sliderHolder.slider).setCurrentItem(0,true);
            else
                BannerSlider.getViewPager(sliderHolder.slider).setCurrentItem(BannerSlider.getViewPager(sliderHolder.slider).getCurrentItem() + 1,true);
        }else{
            // In looping mode, direction follows layout direction. Before API 17 there is no
            // layout direction, so it moves forward, as left-to-right does.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if(sliderHolder.slider.getLayoutDirection() == View.LAYOUT_DIRECTION_LTR)
                    BannerSlider.getViewPager(sliderHolder.slider).setCurrentItem(BannerSlider.getViewPager(sliderHolder.slider).getCurrentItem() + 1,true);
                else
                    BannerSlider.getViewPager(sliderHolder.slider).setCurrentItem(BannerSlider.getViewPager(sliderHolder.slider).getCurrentItem() - 1,true);
            } else {
                BannerSlider.getViewPager(sliderHolder.slider).setCurrentItem(BannerSlider.getViewPager(sliderHolder.slider).getCurrentItem() + 1,true);
            }
        }
    }
}
