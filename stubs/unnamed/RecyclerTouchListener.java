package unnamed;

import android.view.View;

/**
 * Stand-in for an unidentified library's RecyclerView touch listener: the click callbacks it
 * reports item taps and long presses to.
 */
public class RecyclerTouchListener {
    public interface ClickListener {
        void onClick(View view, int position);

        void onLongClick(View view, int position);
    }
}
