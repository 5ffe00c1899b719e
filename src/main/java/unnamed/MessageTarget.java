package unnamed;

import android.os.HandlerThread;

/**
 * SelfDestructiveThread's message side (package-private there in the support library): runs the
 * work posted to its thread, and ends the thread when it is told to destroy itself.
 */
public class MessageTarget {
    public final HandlerThread thread;

    public MessageTarget(HandlerThread thread) {
        this.thread = thread;
    }

    public void execute(Runnable runnable) {
        // The work runs on the calling thread; nothing here posts it to thread.
        runnable.run();
    }

    public void processPending() {
        // quit() drops messages still queued, so pending work is discarded, not run.
        thread.quit();
    }
}
