/*
 * Checks connectivity through the system ConnectivityManager's active network.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a network connection.
 */
public class NetworkUtils {
    public static final NetworkUtils connectivityChecker = new NetworkUtils();

    public boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = manager.getActiveNetworkInfo();
        // No active network gives null, which counts as not connected. So does a network that
        // exists but is still connecting.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
