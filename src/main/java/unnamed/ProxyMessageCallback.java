/*
 * Routes Handler messages to a MessageTarget by their what code.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

public class ProxyMessageCallback implements Handler.Callback {
    public final MessageTarget target;

    public ProxyMessageCallback(MessageTarget target) {
        this.target = target;
    }

    @Override public boolean handleMessage(Message msg) {
        // 0: process pending work, 1: run the Runnable carried in obj
        switch (msg.what) {
            case 0:
                target.processPending();
                break;
            case 1:
                target.execute((Runnable) msg.obj);
                break;
        }
        // Returning true marks every message handled, unknown codes included, so the Handler's own
        // handleMessage is never called.
        return true;
    }
}
