package unnamed;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.SystemClock;
import android.util.SparseArray;
import android.view.View;
import android.widget.GridView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.view.ViewHelper;

public class ItemAnimationController {
    /**
     * Map containing the current animators for each view
     */
    public final SparseArray<Animator> animators = new SparseArray<Animator>();
    /**
     * Used to keep track of when to start the first animation
     */
    public long startTime;
    /**
     * Time before the first item animates in
     */
    public int initialDelay = 150;
    /**
     * Time between when one item's animation starts and the next
     */
    public int itemDelay = 100;
    /**
     * Duration of the item animation
     */
    public int duration = 300;
    /**
     * The first position that was animated.
     */
    public int firstAnimatedPosition;
    /**
     * The last position that was animated.
     */
    public int lastAnimatedPosition;

    public final SliderContainer listWrapper;

    public boolean animationsEnabled = true;

    public ItemAnimationController(final SliderContainer listWrapper) {
        this.listWrapper = listWrapper;
        this.startTime = -1;
        this.firstAnimatedPosition = -1;
        this.lastAnimatedPosition = -1;
    }

    /**
     * Cancels currently running animation for a list view item.
     */
    public void cancelForView(View view) {
        // Entries are keyed by the view's hash code, so views with equal hash codes share one
        // entry. animateView overwrites the entry without ending the earlier animator, so call
        // this first to stop it.
        final int id = view.hashCode();
        final Animator current = animators.get(id);
        if (current != null) {
            current.end();
            animators.remove(id);
        }
    }

    /**
     * Sets the delay before the first item's animation. Defaults to 150 ms.
     */
    public void setInitialDelay(int delayMillis) {
        initialDelay = delayMillis;
    }

    /**
     * Sets the last animated position.
     */
    public void setLastAnimatedPosition(int value) {
        // Positions at or below this value will not animate; -1 allows every position to animate
        // again.
        lastAnimatedPosition = value;
    }

    /**
     * Animates a list view item as it is being added to the screen.
     */
    public void animateItem(final int position, final View view, final Animator[] animatorListeners) {
        // Only start if animations are enabled and the position is past the last animated one
        if (animationsEnabled && position > lastAnimatedPosition) {
            // -1 means nothing has animated yet. Only the first animated position is recorded, and
            // later delays count from it.
            if (firstAnimatedPosition == -1) {
                firstAnimatedPosition = position;
            }
            animateView(position, view, animatorListeners);
            // Items animate once each, in increasing position order. Scrolling back up does not
            // replay them.
            lastAnimatedPosition = position;
        }
    }

    /**
     * Animates a view using the given animations.
     */
    public final void animateView(final int position, final View view, final Animator[] animatorListeners) {
        // Track the start time
        if (startTime == -1) {
            // Fixed at the first animation. Later staggered delays subtract the time elapsed since
            // then.
            startTime = SystemClock.uptimeMillis();
        }

        // Initialize the view's properties
        ViewHelper.setAlpha(view, 0.0F);

        AnimatorSet newAnimator = new AnimatorSet();
        newAnimator.playTogether(animatorListeners);
        // Set the start delay
        newAnimator.setStartDelay(computeDelay(position));
        // Set the duration
        newAnimator.setDuration(duration);

        newAnimator.start();

        // Store the new animator in the map of animators
        animators.put(view.hashCode(), newAnimator);
    }

    /**
     * Computes the delay for this index.
     * Will return different values depending on position and the layout type.
     */
    @SuppressLint("NewApi")
    public final int computeDelay(final int position) {
        // With currentIndex 5 and itemCount 3 this is 2. With firstAnimatedPosition 0, position 4
        // is staggered (3 < 3 is false), and position 5 gets the fixed delay (3 < 4).
        final int customItemsCount = listWrapper.getCurrentIndex() - listWrapper.getItemCount();
        if (customItemsCount + 1 < position - 1 - firstAnimatedPosition) {
            int delay = itemDelay; // Simply set the delay multiplier to 1 * itemDelay
            // If this is a grid view, we want to increase the delay based on the column
            if (listWrapper.getContainer() instanceof GridView && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                GridView grid = (GridView) listWrapper.getContainer();
                // With 3 columns, position 5 waits 100 + 100 * 2 = 300 ms.
                delay += itemDelay * (position % grid.getNumColumns());
            }
            return delay;
        }
        // Calculate the remaining time based on the position
        final int itemDelay = this.itemDelay * (position - firstAnimatedPosition);
        // Position 2 (first 0), 120 ms after startTime: 200 + 150 - 120 = 230 ms. An overdue item
        // is clamped to 0.
        final int delay = (int) (itemDelay + initialDelay - (-startTime + SystemClock.uptimeMillis()));
        return Math.max(0, delay);
    }
}
