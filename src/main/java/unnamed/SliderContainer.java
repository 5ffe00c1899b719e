/*
 * Exposes a slider's item count, current index and the ViewGroup holding it.
 */
package unnamed;

import android.view.ViewGroup;

public interface SliderContainer {
    int getItemCount();

    int getCurrentIndex();

    ViewGroup getContainer();
}
