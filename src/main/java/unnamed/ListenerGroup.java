/*
 * A transition listener that acts only when a transition starts. At that point it asks the owning
 * FragmentTransitionSupport to replace targets for up to three stored keys, each with its own
 * list. The three key and list pairs are fixed at construction and never change. The end, cancel,
 * pause and resume callbacks do nothing, so the work happens once per start event.
 */
package unnamed;

import android.support.transition.FragmentTransitionSupport;
import android.support.transition.Transition;

import java.util.ArrayList;

public class ListenerGroup implements Transition.TransitionListener {

    public final ArrayList firstListeners;
    public final ArrayList secondListeners;
    public final ArrayList thirdListeners;
    public final FragmentTransitionSupport owner;

    public final Object firstKey;
    public final Object secondKey;
    public final Object thirdKey;

    /**
     * Any key may be null, and its matching list is then never used by onTransitionStart.
     */
    public ListenerGroup(final FragmentTransitionSupport owner, final Object first, final ArrayList listeners1 ,final Object second, final ArrayList listeners2,final Object third, final ArrayList listeners3 ) {
        this.owner = owner;
        this.firstKey = first;
        this.secondKey = second;
        this.thirdKey = third;
        this.firstListeners = listeners1;
        this.secondListeners = listeners2;
        this.thirdListeners = listeners3;

    }

    /**
     * Nothing is undone here when the transition ends, so targets replaced at start stay replaced
     * as far as this listener is concerned.
     */
    @Override
    public void onTransitionEnd(Transition dispatcher) {

    }

    @Override
    public void onTransitionCancel(Transition dispatcher) {

    }

    @Override
    public void onTransitionPause(Transition dispatcher) {

    }

    @Override
    public void onTransitionResume(Transition dispatcher) {
    }

    @Override
    public void onTransitionStart(Transition dispatcher) {
        // A null key is skipped, so a pair left unset at construction is never passed to owner.
        // Each non-null key is passed with its own list and null.
        if (firstKey != null)
            owner.replaceTargets(firstKey, firstListeners , null);

        if (secondKey != null)
            owner.replaceTargets(secondKey,secondListeners,null);

        if (thirdKey != null)
            owner.replaceTargets(thirdKey,thirdListeners,null);
    }
}
