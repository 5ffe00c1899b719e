package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.design.widget.BaseTransientBottomBar;

/**
 * Animator listener bound to one bar. The event value given at construction is used when the
 * animation ends.
 */
public class SnackbarAnimationListener extends AnimatorListenerAdapter {

    public final BaseTransientBottomBar bar;
    public final int event;

    public SnackbarAnimationListener(BaseTransientBottomBar bar, int i) {
        this.bar = bar;
        this.event = i;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        BaseTransientBottomBar.a(this.bar).b(0, 180);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        this.bar.d(this.event);
    }
}
