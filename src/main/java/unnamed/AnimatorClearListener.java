/*
 * Clears the owner's runningAnimator when an animation ends, but only if that animator is still
 * the one recorded, so a newer animator is left in place.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class AnimatorClearListener extends AnimatorListenerAdapter {
    public final ValueStateListAnimator owner;

    public AnimatorClearListener(ValueStateListAnimator owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (this.owner.runningAnimator == animator) {
            this.owner.runningAnimator = null;
        }
    }
}
