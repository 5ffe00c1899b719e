package unnamed;

import android.content.Context;
import android.view.View;

/**
 * SwipeRefreshLayout with moveToStart, which the support library keeps package-private: moves the
 * progress circle (its first child) from where the gesture left it back to its resting offset.
 */
public final class SwipeRefreshOwner {

    public static class SwipeRefreshLayout extends android.support.v4.widget.SwipeRefreshLayout {
        public SwipeRefreshLayout(Context context) {
            super(context);
        }

        public void moveToStart(float interpolatedTime) {
            View circle = getChildAt(0);
            // A linear step from mFrom toward mOriginalOffsetTop. From 100 to 20 at time 0.25
            // gives 100 + (int)(-80 × 0.25) = 80. offsetTopAndBottom takes a delta, so the current
            // top is subtracted below.
            int targetTop = mFrom + (int) ((mOriginalOffsetTop - mFrom) * interpolatedTime);
            circle.offsetTopAndBottom(targetTop - circle.getTop());
        }
    }
}
