package unnamed;

import android.content.Context;
import android.support.v7.widget.ListPopupWindow;

/**
 * AppCompatSpinner's dropdown popup (private in the support library) as its forwarding listener
 * reaches it: the spinner's popup, a list popup window.
 */
public class SwipeAdapter {
    /**
     * Fixed at construction. SwipeItem is a plain ListPopupWindow with only a context constructor.
     */
    public final SwipeItem popup;

    public SwipeAdapter(SwipeItem popup) {
        this.popup = popup;
    }

    public static class SwipeItem extends ListPopupWindow {
        public SwipeItem(Context context) {
            super(context);
        }
    }
}
