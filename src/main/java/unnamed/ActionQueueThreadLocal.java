package unnamed;

import com.nineoldandroids.animation.ValueAnimator;

import java.util.ArrayList;

/**
 * Holds a separate list of {@link ValueAnimator} instances for each thread.
 */
public final class ActionQueueThreadLocal extends ThreadLocal<ArrayList<ValueAnimator>> {

    /**
     * Each thread gets its own new empty list on its first get(), so no list is ever shared
     * between threads.
     */
    @Override
    public ArrayList<ValueAnimator> initialValue() {
        return new ArrayList<>();
    }

}
