package unnamed;

import android.content.Context;
import android.support.v7.app.AppCompatDialog;
import android.view.KeyEvent;

/**
 * AppCompatDialog with superDispatchKeyEvent, which the support library keeps package-private:
 * hands a key event to the dialog's own dispatch.
 */
public class KeyDispatcher extends AppCompatDialog {
    public KeyDispatcher(Context context) {
        super(context);
    }

    /**
     * Goes to AppCompatDialog's dispatchKeyEvent and skips any override in a subclass of this
     * class.
     */
    public boolean superDispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }
}
