/*
 * Chooses one ValueAnimator per view state set: addState registers spec and animator pairs in
 * order, and setState starts the animator of the first pair whose spec matches the given states.
 * At most one started animator is held, in runningAnimator.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.util.StateSet;

import java.util.ArrayList;

public final class ValueStateListAnimator {

    public final ArrayList<StateTuple> stateTuples = new ArrayList<>();
    public StateTuple activeTuple = null;
    public ValueAnimator runningAnimator = null;
    public final Animator.AnimatorListener animatorListener = new AnimatorClearListener(this);

    public void addState(int[] specs, ValueAnimator propertyAnimator) {
        StateTuple tuple = new StateTuple(specs, propertyAnimator);
        // Every added animator gets the same shared listener, built from this object.
        propertyAnimator.addListener(animatorListener);
        stateTuples.add(tuple);
    }

    public void endRunningAnimation() {
        if (runningAnimator != null) {
            // end jumps the animator to its final value, unlike cancelRunningAnimation, whose
            // cancel stops at the current value.
            runningAnimator.end();
            runningAnimator = null;
        }
    }

    public void setState(int[] states) {
        StateTuple matchedTuple = null;
        int count = stateTuples.size();
        for (int i = 0; i < count; ++i) {
            StateTuple stateTuple = stateTuples.get(i);
            // The first match wins, so a general spec such as an empty array, which matches any
            // state set, must be added after more specific ones.
            if (StateSet.stateSetMatches(stateTuple.specs, states)) {
                matchedTuple = stateTuple;
                break;
            }
        }
        // An unchanged match, including no match twice, returns without restarting the animator.
        if (matchedTuple == activeTuple) {
            return;
        }

        // stop the current animation
        if (activeTuple != null) {
            cancelRunningAnimation();
        }
        activeTuple = matchedTuple;
        if (matchedTuple != null) startAnimator(matchedTuple);
    }

    public final void startAnimator(StateTuple activeTuple) {
        this.runningAnimator = activeTuple.animator;
        runningAnimator.start();
    }

    public final void cancelRunningAnimation() {
        if (runningAnimator != null) {
            runningAnimator.cancel();
            this.runningAnimator = null;
        }
    }

    static class StateTuple {
        public final int[] specs;
        public final ValueAnimator animator;

        public StateTuple(int[] specs, ValueAnimator animator) {
            this.specs = specs;
            this.animator = animator;
        }
    }
}
