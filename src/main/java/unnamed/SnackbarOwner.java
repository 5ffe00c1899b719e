package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.support.design.snackbar.ContentViewCallback;
import android.view.View;
import android.view.ViewGroup;

/**
 * BaseTransientBottomBar with the members its handler, swipe and animation listeners call, which
 * the design library keeps package-private or private: the content callback, the manager callback,
 * and showing and hiding the bar's view in its parent.
 */
public final class SnackbarOwner {

    public abstract static class BaseTransientBottomBar<B extends BaseTransientBottomBar<B>>
            extends android.support.design.widget.BaseTransientBottomBar<B> {
        public final ViewGroup parent;
        public final ContentViewCallback content;
        /**
         * Given to the timeout manager. run dismisses the bar when the delay ends, and getDuration
         * reads the bar's current duration each time the timer restarts.
         */
        public final SnackbarTimeoutManager.Callback managerCallback = new SnackbarTimeoutManager.Callback() {
            @Override
            public void run() {
                dismiss();
            }

            @Override
            public int getDuration() {
                return BaseTransientBottomBar.this.getDuration();
            }
        };

        protected BaseTransientBottomBar(ViewGroup parent, View view, ContentViewCallback content) {
            super(parent, view, content);
            this.parent = parent;
            this.content = content;
        }

        @Override
        public void dispatchDismiss(int event) {
            super.dispatchDismiss(event);
        }

        public void showView() {
            // Added only when not already attached. Adding a view that already has a parent would
            // throw.
            if (getView().getParent() == null) {
                parent.addView(getView());
            }
        }

        public void hideView(int event) {
            // Hiding goes straight to removal from the parent, with no animation.
            viewHidden(event);
        }

        public void viewHidden(int event) {
            parent.removeView(getView());
        }
    }

    /**
     * SnackbarManager's timeout (package-private in the design library): dismisses a bar after its
     * duration, paused while the bar is dragged.
     */
    public static final class SnackbarTimeoutManager {
        private static final SnackbarTimeoutManager INSTANCE = new SnackbarTimeoutManager();
        /**
         * The main looper runs the dismiss on the UI thread, whichever thread restores the
         * timeout.
         */
        private final Handler handler = new Handler(Looper.getMainLooper());

        public static SnackbarTimeoutManager getInstance() {
            return INSTANCE;
        }

        public void pauseTimeout(Callback callback) {
            // Removing the pending run stops the countdown. restoreTimeout restarts it with the
            // full duration, not the time left.
            handler.removeCallbacks(callback);
        }

        public void restoreTimeout(Callback callback) {
            handler.removeCallbacks(callback);
            // A zero or negative duration never posts, so such a bar stays until something else
            // dismisses it.
            if (callback.getDuration() > 0) {
                handler.postDelayed(callback, callback.getDuration());
            }
        }

        public interface Callback extends Runnable {
            int getDuration();
        }
    }
}
