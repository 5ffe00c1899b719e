/*
 * Sends status requests over Volley and reports through a ResultCallback as a code and message
 * pair. sendRequest queues a LoginRequest whose lambdas hand off to onResponse, which reads
 * statuscode and status from a JSON object, or to onErrorResponse, which maps HTTP failures to
 * fixed messages. Parse and HTTP failures report "ERROR" and go to ErrorLogger with
 * lastRequestKey.
 */
package unnamed;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import android.content.Context;
import android.util.Log;

import java.util.Map;

import org.json.JSONObject;

public class StatusApiClient implements Response.Listener<String>, Response.ErrorListener {
    public static final String LOG_TAG = "oha";
    public static StatusApiClient instance = null;
    public static SessionStore helper;
    public String lastRequestKey = "blank";
    public ResultCallback callback;
    public Context context;
    public RequestQueue requestQueue;

    public StatusApiClient(Context context) {
        this.context = context;
        requestQueue = RequestQueueFactory.getInstance(context).getRequestQueue();
    }

    /**
     * Lazy singleton: the first caller's context builds the client and the SessionStore helper,
     * and later context arguments are ignored.
     */
    public static StatusApiClient getInstance(Context context) {
        if (instance == null) {
            instance = new StatusApiClient(context);
            helper = new SessionStore(context);
        }

        return instance;
    }

    /**
     * Each reply goes to the callback its request was sent with, even when a second call comes
     * before the first reply arrives.
     */
    public void sendRequest(ResultCallback callback, String url, Map<String, String> params) {
        this.callback = callback;
        Request<String> request = new LoginRequest(url, params, reply -> { this.callback = callback; onResponse(reply); }, error -> { this.callback = callback; onErrorResponse(error); });
        if (AppConstants.enabled)
            Log.e(LOG_TAG, url.toString() + params.keySet().toString());
        // The key is the URL followed by the bracketed parameter names, not their values, such as
        // the url then [id]; it prefixes error logs.
        lastRequestKey = url.toString() + params.keySet().toString();
        // A 300000 ms timeout, zero retries and backoff 1.0 mean a single attempt waiting up to
        // five minutes.
        request.setRetryPolicy((new DefaultRetryPolicy(300000, 0, 1.0F)));
        requestQueue.add(request);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        try {
            // Errors with no network response, such as timeouts or lost connectivity, report an
            // internal error.
            if (error.networkResponse != null && error.networkResponse.data != null) {
                int statusCode = 0;
                if (error.networkResponse != null) {
                    statusCode = error.networkResponse.statusCode;
                }
                // Codes 404, 500, 503 and 504 have their own messages; any other status with a
                // body gets the internal-server-error message.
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
            } else
                callback.onResult("ERROR", AppConstants.internalServerErrorMessage);
        } catch (Exception ex) {
            ex.printStackTrace();
            callback.onResult("ERROR", AppConstants.internalServerErrorMessage);
        }
        // Runs for every error.
        ErrorLogger.logException(new Exception(lastRequestKey + " " + error.toString()));
    }

    @Override
    public void onResponse(String response) {
        try {
            // The literal null, an empty body or an empty array reports ("ELSE", "Server not
            // Responding!") without parsing.
            if (!response.equals("null") && !response.equals("") && !response.equals("[]")) {
                JSONObject object = new JSONObject(response);
                // Both keys are required as strings; a missing key or a non-object body throws
                // into the catch, which reports ERROR and logs the raw response.
                String statuscode = object.getString("statuscode");
                String status = object.getString("status");
                // SUCCESS and FAILED pass on the server's status text; any other code is passed
                // with fixed text, so {"statuscode":"PENDING","status":"x"} yields ("PENDING",
                // "Server not Responding!").
                if (statuscode.equals("SUCCESS")) {
                    callback.onResult(statuscode, status);
                } else if (statuscode.equals("FAILED")) {
                    callback.onResult(statuscode, status);
                } else {
                    callback.onResult(statuscode, "Server not Responding!");
                }
            } else {
                callback.onResult("ELSE", "Server not Responding!");
            }

        } catch (Exception ex) {
            // Failure.
            callback.onResult("ERROR", "Something wrong happening!!");
            ErrorLogger.logException(new Exception(lastRequestKey + " " + response));
            if (AppConstants.enabled)
                Log.e(LOG_TAG, ex.toString());

        }
        // When logging is enabled, the response is logged after the callback on every path.
        if (AppConstants.enabled)
            Log.e(LOG_TAG, "Response  :: " + response);
    }
}
