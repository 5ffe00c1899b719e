package unnamed;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The app's one Volley request queue, made on first use from the application context.
 */
public class RequestQueueFactory {
    public static RequestQueueFactory instance;
    public RequestQueue requestQueue;

    public RequestQueueFactory(Context context) {
        this.requestQueue = Volley.newRequestQueue(context.getApplicationContext());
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
