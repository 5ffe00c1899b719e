package unnamed;

import android.view.View;

/**
 * Holds the view whose layer type LayerTypeResetRunnable puts back to none.
 */
public class LayerTypeHelper {
    public static class Holder {
        /**
         * The view is fixed when the holder is made and can't be swapped later.
         */
        public final View view;

        public Holder(View view) {
            this.view = view;
        }
    }
}
