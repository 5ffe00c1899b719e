/*
 * Builds the slider from a ViewPager and a dot Indicator stacked in a FrameLayout. setBanners
 * installs a fresh BannerAdapter, resets the page and dots, and, when more than one banner is set,
 * restarts a daemon Timer that runs AutoScrollTimerTask every SCROLL_INTERVAL milliseconds. Each
 * page selection is posted as a BannerAutoScroll, and the static accessors hand the pager,
 * banners, loop flag, indicator and current page to those helpers. The timer is cancelled when it
 * is replaced and when the view is detached.
 */
package bannerslider.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import unnamed.Banner;
import unnamed.BannerAutoScroll;
import unnamed.AutoScrollTimerTask;

/**
 * Stand-in for the banner slider library, which is not served here. A ViewPager shows one banner
 * a page with a row of dots over its foot, and moves on by itself every few seconds. With more
 * than one banner the pages loop: a copy of the last banner sits before the first and a copy of
 * the first after the last, and on reaching a copy the slider jumps to the real page.
 */
public class BannerSlider extends FrameLayout {

    public interface OnBannerClickListener {
        void onClick(int position);
    }

    public static final long SCROLL_INTERVAL = 4000;

    public final ViewPager viewPager;
    public final Indicator indicator;
    public List<Banner> banners = new ArrayList<>();
    public boolean loop;
    public OnBannerClickListener clickListener;
    public Timer timer;
    public int currentPage;

    public BannerSlider(Context context) {
        this(context, null);
    }

    public BannerSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicator = new Indicator(context);
        addView(indicator, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                post(new BannerAutoScroll(BannerSlider.this, position));
            }
        });
    }

    public static ViewPager getViewPager(BannerSlider slider) {
        return slider.viewPager;
    }

    public static List<Banner> getBanners(BannerSlider slider) {
        return slider.banners;
    }

    public static boolean isLooping(BannerSlider slider) {
        return slider.loop;
    }

    public static void setCurrentPage(BannerSlider slider, int page) {
        slider.currentPage = page;
    }

    public static Indicator getIndicator(BannerSlider slider) {
        return slider.indicator;
    }

    public void setBanners(List<Banner> banners) {
        this.banners = banners;
        loop = banners.size() > 1;
        viewPager.setAdapter(new BannerAdapter());
        indicator.setCount(banners.size());
        viewPager.setCurrentItem(loop ? 1 : 0, false);
        indicator.select(0);
        stopTimer();
        if (loop) {
            timer = new Timer(true);
            timer.schedule(new AutoScrollTimerTask(this), SCROLL_INTERVAL, SCROLL_INTERVAL);
        }
    }

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * The banner shown on a page: in loop mode page 0 shows the last banner and the page after
     * the last shows the first.
     */
    public final int bannerIndex(int page) {
        if (!loop)
            return page;
        return (page - 1 + banners.size()) % banners.size();
    }

    public final void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopTimer();
        super.onDetachedFromWindow();
    }

    public class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return loop ? banners.size() + 2 : banners.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int page) {
            final int index = bannerIndex(page);
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            banners.get(index).display(imageView);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null)
                        clickListener.onClick(index);
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int page, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * A row of dots, one a banner; the selected banner's dot is white, the others grey.
     */
    public static class Indicator extends LinearLayout {
        public int page;

        public Indicator(Context context) {
            super(context);
            int pad = dp(6);
            setPadding(pad, pad, pad, pad);
        }

        public final void setCount(int count) {
            removeAllViews();
            // A single banner needs no dots.
            if (count < 2)
                return;
            for (int i = 0; i < count; i++) {
                View dot = new View(getContext());
                LayoutParams params = new LayoutParams(dp(8), dp(8));
                params.leftMargin = dp(3);
                params.rightMargin = dp(3);
                addView(dot, params);
            }
        }

        public final void setPage(int page) {
            this.page = page;
        }

        public final void select(int index) {
            for (int i = 0; i < getChildCount(); i++) {
                GradientDrawable shape = new GradientDrawable();
                shape.setShape(GradientDrawable.OVAL);
                shape.setColor(i == index ? Color.WHITE : Color.GRAY);
                getChildAt(i).setBackground(shape);
            }
        }

        public final int dp(int value) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                    getResources().getDisplayMetrics());
        }
    }
}
