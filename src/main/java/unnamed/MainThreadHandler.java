/*
 * Runs on the given Looper's thread and handles three kinds of message for a loader that is
 * reached through each payload's picasso field. A collected target cancels its existing request, a
 * batch of finished tasks is completed one by one in list order, and a batch of actions is
 * resumed. msg.what selects the case and msg.obj carries the payload, whose type differs per case.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.List;

public final class MainThreadHandler extends Handler {

    /**
     * These what codes must match the ones used by whoever posts to this handler, because any
     * other code throws AssertionError.
     */
    static final int TARGET_COLLECTED = 3;
    static final int COMPLETED = 8;
    static final int REQUEST_BATCH_RESUME = 13;

    public MainThreadHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case TARGET_COLLECTED:
            {
                ImageAction action = (ImageAction) (msg.obj);
                // The log line depends on loggingEnabled, but the dispatcher call below runs in every case.
                if (action.getPicasso().loggingEnabled) {
                    Logger.log(
                            "Main",
                            "canceled",
                            action.request.logId(),
                            "target got garbage collected");
                }
                ImageDispatcher.cancelExistingRequest(action.picasso, action.getTarget());
                break;
            }
            case COMPLETED:
                // This cast is unchecked, so a list holding another element type fails only when
                // an element is read in the loop.
                List<ImageTask> batch = (List<ImageTask>) msg.obj;
                int n = batch.size();
                for (int i = 0; i < n; i++) {
                    ImageTask task = batch.get(i);
                    task.picasso.complete(task);
                }
                break;
            case REQUEST_BATCH_RESUME:
                List<ImageAction> batch2 = (List<ImageAction>) msg.obj;
                // n was declared in the COMPLETED case and is only assigned here, which compiles
                // because all switch cases share one scope.
                n = batch2.size();
                for (int i = 0; i < n; i++) {
                    ImageAction action = batch2.get(i);
                    action.picasso.resumeAction(action);
                }
                break;
            default:
                throw new AssertionError("Unknown handler message received: " + msg.what);
        }
    }
}
