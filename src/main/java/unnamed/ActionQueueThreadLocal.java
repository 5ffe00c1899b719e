package unnamed;

import java.util.ArrayList;

/**
 * Holds a separate list of {@link PropertyAnimator} instances for each thread.
 */
public final class ActionQueueThreadLocal extends ThreadLocal<ArrayList<PropertyAnimator>> {

    /**
     * Each thread gets its own new empty list on its first get(), so no list is ever shared
     * between threads.
     */
    @Override
    public ArrayList<PropertyAnimator> initialValue() {
        return new ArrayList<>();
    }

}
