package unnamed;

import android.util.Log;

/**
 * Stand-in for Picasso's Utils.log (Picasso 2.5, not served here): one aligned log line.
 */
public final class Logger {
    public static void log(String owner, String verb, String logId, String extras) {
        Log.d("Picasso", String.format("%1$-11s %2$-12s %3$s %4$s", owner, verb, logId, extras));
    }
}
