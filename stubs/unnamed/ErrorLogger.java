package unnamed;

import android.util.Log;

/**
 * Stand-in for the crash-reporting service (not served here): it writes what the app reports to
 * the Android log instead of sending it.
 */
public class ErrorLogger
{
    private static final String TAG = "ErrorLogger";

    public static void log(String message)
    {
        Log.d(TAG, String.valueOf(message));
    }

    public static void log(Throwable throwable)
    {
        logException(throwable);
    }

    public static void logMessage(String message)
    {
        log(message);
    }

    public static void logException(Throwable throwable)
    {
        Log.e(TAG, String.valueOf(throwable), throwable);
    }
}
