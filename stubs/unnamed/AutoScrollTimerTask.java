package unnamed;

import java.util.TimerTask;

import bannerslider.views.BannerSlider;

/**
 * Part of the banner slider stand-in: the timer tick, which hands the move to the next page to
 * the slider's UI thread.
 */
public class AutoScrollTimerTask extends TimerTask {
    public final BannerSlider slider;

    public AutoScrollTimerTask(BannerSlider slider) {
        this.slider = slider;
    }

    @Override
    public void run() {
        slider.post(new AutoScrollTask(this));
    }
}
