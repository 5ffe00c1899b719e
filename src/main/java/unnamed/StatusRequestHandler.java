/*
 * Queries a status endpoint through the shared Volley queue and passes the server's statuscode and
 * status fields to a ResultCallback. getInstance creates one handler and one static SessionStore
 * on first use; sendRequest stores the callback, records the full request and queues it with this
 * handler as both listeners. The callback field is overwritten on each send, so a reply goes to
 * whichever callback was set most recently.
 */
package unnamed;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import android.content.Context;
import android.util.Log;

import java.util.Map;

import org.json.JSONObject;

public class StatusRequestHandler implements Response.Listener<String>, Response.ErrorListener {
    public final static String TAG = "Wda";
    public static StatusRequestHandler instance;
    public static SessionStore session;
    public ResultCallback callback;
    public Context context;
    public ServerResponse response;
    public String lastRequest = "blank";
    public RequestQueue requestQueue;

    public StatusRequestHandler(Context context) {
        this.context = context;
        this.requestQueue = RequestQueueFactory.getInstance(context).getRequestQueue();
    }

    // On Response error.
    @Override
    public void onErrorResponse(VolleyError volleyError) {
        try {
            NetworkResponse networkResponse = volleyError.networkResponse;
            // With no response or no body, no callback is made; the failure is only passed to
            // ErrorLogger below.
            if (networkResponse == null || networkResponse.data == null) {
            } else {
                // 404, 500, 503 and 504 each get their own message; any other status code gets the
                // internal server error message.
                int statusCode = networkResponse != null ? networkResponse.statusCode : 0;
                if (statusCode == 404) {
                    this.callback.onResult("ERROR", AppConstants.notFoundMessage);
                } else if (statusCode == 500) {
                    this.callback.onResult("ERROR", AppConstants.genericErrorMessage);
                } else if (statusCode == 503) {
                    this.callback.onResult("ERROR", AppConstants.maintenanceHtml);
                } else if (statusCode == 504) {
                    this.callback.onResult("ERROR", AppConstants.badGatewayMessage);
                } else {
                    this.callback.onResult("ERROR", AppConstants.internalServerErrorMessage);
                }
                if (AppConstants.enabled)
                    Log.e(TAG, "onErrorResponse  :: " + volleyError.getMessage());
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            this.callback.onResult("ERROR", AppConstants.internalServerErrorMessage);
        }
        ErrorLogger.logException(new Exception(this.lastRequest + " " + volleyError.toString()));
    }

    public void sendRequest(ResultCallback listener, String path, Map<String, String> parameters) {
        callback = listener;
        LoginRequest loginRequest;   // Initialize the request.
        loginRequest = new LoginRequest(path, parameters, this, this);
        if (AppConstants.enabled)
            Log.e(TAG, path.toString() + parameters.toString());
        // The summary holds the URL followed by the whole parameter map, keys and values, and is
        // what ErrorLogger receives on failure.
        this.lastRequest = path.toString() + parameters.toString();
        // 300000 ms timeout with no retries: one attempt, which fails only after five minutes
        // without a reply.
        loginRequest.setRetryPolicy(new DefaultRetryPolicy(300000, 0, 1.0f));  // Set the retry policy.
        requestQueue.add(loginRequest);
    }

    public static StatusRequestHandler getInstance(Context context) {
        if (instance == null) {
            instance = new StatusRequestHandler(context);
            session = new SessionStore(context);
        }
        return instance;
    }

    // On Response.
    @Override
    public void onResponse(String response) {
        try {
            this.response = new ServerResponse();
            // Parsing comes before the empty checks, so the bodies "", "null" and "[]" each throw
            // here and end in the catch, reporting ERROR.
            JSONObject jsonObject = new JSONObject(response);
            if (response.equals("null") || response.equals("") || response.equals("[]")) {
            } else {
                // Both fields are required; getString throws when either is missing, which also
                // reports ERROR.
                String statusCode = jsonObject.getString("statuscode");
                String message = jsonObject.getString("status");
                // Either branch forwards the values unchanged, e.g.
                // {"statuscode":"TXN","status":"Success"} calls onResult("TXN", "Success").
                if (statusCode.equals("TXN")) {
                    callback.onResult(statusCode, message);
                } else {
                    callback.onResult(statusCode, message);
                }
            }
        } catch (Exception e) {
            callback.onResult("ERROR", "Something wrong happening!!");
            ErrorLogger.logException(new Exception(this.lastRequest + " " + response));
            if (AppConstants.enabled)
                Log.e(TAG, e.toString());
        }
        if (AppConstants.enabled)
            Log.e(TAG, "Response  :: " + response);
    }
}
