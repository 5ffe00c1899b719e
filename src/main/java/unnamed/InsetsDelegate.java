package unnamed;

import android.view.View;

/**
 * ViewCompat's insets listener as InsetsListenerAdapter calls it, on the compat insets.
 */
public interface InsetsDelegate {
    /**
     * Takes and returns the compat wrapper rather than platform insets.
     */
    InsetsCompat onApplyInsets(View view, InsetsCompat insets);
}
