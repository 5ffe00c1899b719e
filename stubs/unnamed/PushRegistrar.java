package unnamed;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the push messaging registration, which is not served here: there is no push
 * service to register with, so it only logs the call.
 */
public class PushRegistrar {
    public static final String TAG = "PushRegistrar";

    public static void register(Context context) {
        Log.d(TAG, "push registration skipped: no push service here (" + context.getPackageName() + ")");
    }
}
