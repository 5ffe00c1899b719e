/*
 * Handles messages for a transient bottom bar held in message.obj. what 0 shows the bar, what 1
 * hides it and passes arg1, and other codes are left unhandled.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import unnamed.SnackbarOwner.BaseTransientBottomBar;

public final class SnackbarHandlerCallback  implements Handler.Callback {

    @Override
    public boolean handleMessage(Message message) {
                switch (message.what) {
                    case 0:
                        ((BaseTransientBottomBar) message.obj).showView();
                        return true;
                    case 1:
                        ((BaseTransientBottomBar) message.obj).hideView(message.arg1);
                        return true;
                    default:
                        // Returning false lets the Handler fall back to its own handleMessage.
                        return false;
                }
    }
}
