/*
 * getInstance is synchronized, so simultaneous first calls still make a single queue. The
 * constructor builds a disk cache in a "volley" folder under the context's cache directory, plus a
 * HurlStack network. Only the first call's context is used; later ones are ignored.
 */
package unnamed;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

/**
 * The app's one Volley request queue, made on first use from the application context.
 */
public class RequestQueueFactory {
    public static RequestQueueFactory instance;
    public RequestQueue requestQueue;

    public RequestQueueFactory(Context context) {
        this.requestQueue = new RequestQueue(new DiskBasedCache(new File(context.getCacheDir(), "volley")), new BasicNetwork(new HurlStack()));
        // The queue dispatches nothing until started, so it starts here before any caller can add
        // requests.
        this.requestQueue.start();
    }

    public static synchronized RequestQueueFactory getInstance(Context context) {
        if (instance == null) {
            instance = new RequestQueueFactory(context);
        }
        return instance;
    }

    public RequestQueue getRequestQueue() {
        return requestQueue;
    }
}
