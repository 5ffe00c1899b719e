package unnamed;

import java.util.ArrayList;

/**
 * Holds up to three key and listener-list pairs for owner. Only detaching has an effect; start,
 * stop and attach do nothing.
 */
public class ListenerGroup implements Dispatcher.Observer {

    public final ArrayList firstListeners;
    public final ArrayList secondListeners;
    public final ArrayList thirdListeners;
    public final ListenerOwner owner;

    public final Object firstKey;
    public final Object secondKey;
    public final Object thirdKey;

    public ListenerGroup(final ListenerOwner owner, final Object first, final ArrayList listeners1 ,final Object second, final ArrayList listeners2,final Object third, final ArrayList listeners3 ) {
        this.owner = owner;
        this.firstKey = first;
        this.secondKey = second;
        this.thirdKey = third;
        this.firstListeners = listeners1;
        this.secondListeners = listeners2;
        this.thirdListeners = listeners3;

    }

    @Override
    public void onStart(Dispatcher dispatcher) {

    }

    @Override
    public void onStop(Dispatcher dispatcher) {

    }

    @Override
    public void onAttach(Dispatcher dispatcher) {

    }

    @Override
    public void onDetach(Dispatcher dispatcher) {
        // A null key is skipped, so a pair left unset at construction is never passed to owner.a.
        // Each non-null key is passed with its own list and null.
        if (firstKey != null)
            owner.a(firstKey, firstListeners , null);

        if (secondKey != null)
            owner.a(secondKey,secondListeners,null);

        if (thirdKey != null)
            owner.a(thirdKey,thirdListeners,null);
    }
}
