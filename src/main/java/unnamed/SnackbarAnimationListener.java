/*
 * Links a bar's hide animation to its content and callbacks. At animation start it calls the
 * content's animateContentOut with 0 and 180, and at the end it reports the view as hidden with
 * the stored event code.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import unnamed.SnackbarOwner.BaseTransientBottomBar;

public class SnackbarAnimationListener extends AnimatorListenerAdapter {

    public final BaseTransientBottomBar bar;
    /**
     * Passed unchanged to viewHidden when the animation ends.
     */
    public final int event;

    public SnackbarAnimationListener(BaseTransientBottomBar bar, int i) {
        this.bar = bar;
        this.event = i;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        this.bar.content.animateContentOut(0, 180);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        this.bar.viewHidden(this.event);
    }
}
