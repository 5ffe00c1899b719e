package unnamed;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import android.content.Context;
import android.util.Log;

import java.util.Map;


/**
 * Sends the plan look-ups (DTH customer info, the plan browser's plans) and hands the whole reply
 * to the callback as "SUCCESS".
 */
public class RechargeRequestSender implements Response.Listener<String>, Response.ErrorListener {
    public static final String LOG_TAG = "rrs";
    public static RechargeRequestSender instance = null;
    public static SessionStore helper;
    public String lastRequestKey = "blank";
    public ResultCallback callback;
    public Context context;
    public RequestQueue requestQueue;

    public RechargeRequestSender(Context context) {
        this.context = context;
        requestQueue = RequestQueueFactory.getInstance(context).getRequestQueue();
    }

    /**
     * Lazy singleton without locking, so it should be called from one thread only. The first
     * context passed is kept for the process lifetime, and later contexts are ignored.
     */
    public static RechargeRequestSender getInstance(Context context) {
        if (instance == null) {
            instance = new RechargeRequestSender(context);
            helper = new SessionStore(context);
        }

        return instance;
    }

    /**
     * Only one callback is held at a time. A second call before the first reply arrives redirects
     * both replies to the newer callback.
     */
    public void request(ResultCallback callback, String url, Map<String, String> params) {
        this.callback = callback;
        Request<String> request = new LoginRequest(url, params, this, this);
        if (AppConstants.enabled)
            Log.e(LOG_TAG, url.toString() + params.toString());
        lastRequestKey = url.toString() + params.toString();
        // 300000 ms timeout with zero retries, so a slow request fails once rather than being
        // resent.
        request.setRetryPolicy((new DefaultRetryPolicy(300000, 0, 1.0F)));
        requestQueue.add(request);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        try {
            // Errors with no network response, such as timeouts or lost connectivity, deliver no
            // callback at all and are only logged below.
            if (error.networkResponse != null && error.networkResponse.data != null) {
                int statusCode = 0;
                // This null check always passes, because the outer condition already guarantees
                // it.
                if (error.networkResponse != null) {
                    statusCode = error.networkResponse.statusCode;
                }
                if (statusCode == 404)
                    callback.onResult("ERROR", AppConstants.notFoundMessage);
                else if (statusCode == 500)
                    callback.onResult("ERROR", AppConstants.genericErrorMessage);
                else if (statusCode == 503)
                    callback.onResult("ERROR", AppConstants.maintenanceHtml);
                else if (statusCode == 504)
                    callback.onResult("ERROR", AppConstants.badGatewayMessage);
                else
                    callback.onResult("ERROR", AppConstants.internalServerErrorMessage);

                if (AppConstants.enabled)
                    Log.e(LOG_TAG, "onErrorResponse  :: " + error.getMessage());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            callback.onResult("ERROR", AppConstants.internalServerErrorMessage);
        }
        // Runs for every error, whether or not the callback fired.
        ErrorLogger.logException(new Exception(lastRequestKey + " " + error.toString()));
    }

    @Override
    public void onResponse(String response) {
        try {
            // The DTH customer-info reply is handed over whole; the screen reads its fields.
            if (!response.equals("null") && !response.equals("") && !response.equals("[]")) {
                callback.onResult("SUCCESS", response);
            } else {
                callback.onResult("ELSE", "Server not Responding!");
            }
        } catch (Exception ex) {
            callback.onResult("ERROR", "Something wrong happening!!");
            ErrorLogger.logException(new Exception(lastRequestKey + " " + response));
        }
    }
}
