/*
 * Shared client that posts form parameters to a URL through a common Volley queue and turns the
 * reply into a status string plus a message for a ResultCallback. sendRequest stores the callback
 * in one field, so when requests overlap, results go to the latest caller. onResponse parses the
 * JSON body, saves any session id and reports VBR0 for response code 0 and VBR1 otherwise.
 * onErrorResponse maps HTTP status codes to ERROR messages and logs the failed request.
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

public class VbrApiClient implements Response.Listener<String>, Response.ErrorListener {
    public static VbrApiClient instance;
    /**
     * Created together with the first instance and shared statically; onResponse writes session
     * ids into it.
     */
    public static SessionStore session;
    public static final String TAG = "dha";
    public ResultCallback callback;
    public Context context;
    /**
     * URL plus parameters of the most recent request, added to logged errors.
     */
    public String lastRequest = "blank";
    public RequestQueue requestQueue;

    public VbrApiClient(Context context) {
        this.context = context;
        this.requestQueue = RequestQueueFactory.getInstance(context).getRequestQueue();
    }

    /**
     * The first caller's context is kept for the life of the instance, and later contexts are
     * ignored.
     */
    public static VbrApiClient getInstance(Context context) {
        if (instance == null) {
            instance = new VbrApiClient(context);
            session = new SessionStore(context);
        }
        return instance;
    }

    public void sendRequest(ResultCallback callback, String url, Map<String, String> params) {
        this.callback = callback;
        // This client acts as both the success listener and the error listener.
        LoginRequest request = new LoginRequest(url, params, this, this);
        if (AppConstants.enabled) {
            Log.e(TAG, url.toString() + params.toString());
        }
        this.lastRequest = url.toString() + params.toString();
        // 300000 ms timeout with zero retries and a backoff multiplier of 1.0, so each request is
        // attempted only once.
        request.setRetryPolicy(new DefaultRetryPolicy(300000, 0, 1.0f));
        this.requestQueue.add(request);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        try {
            int statusCode;
            NetworkResponse response = error.networkResponse;
            // The callback is notified only when the error carries a response body. An error with
            // no networkResponse reaches only the log below.
            if (!(response == null || response.data == null)) {
                if (response != null) {
                    statusCode = response.statusCode;
                } else {
                    statusCode = 0;
                }
                // Codes other than 404, 500, 503 and 504, for example 401, get the internal server
                // error message.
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
                if (AppConstants.enabled) {
                    Log.e(TAG, "onErrorResponse  :: " + error.getMessage());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.callback.onResult("ERROR", AppConstants.internalServerErrorMessage);
        }
        // Logged for every error, whether or not the callback was notified.
        ErrorLogger.log(new Exception(this.lastRequest + " " + error.toString()));
    }

    @Override
    public void onResponse(String response) {
        String responseCode = "";
        String responseMessage = "";
        String sessionId = "";
        try {
            JSONObject json = new JSONObject(response);
            if (response.equals("null") || response.equals("") || response.equals("[]")) {
                this.callback.onResult("ELSE", "Server not Responding!");
            } else {
                // SessionID is optional, but ResponseCode and ResponseMessage are required. If
                // either is missing, the read throws and ERROR is reported through the catch.
                if (json.has("SessionID")) {
                    sessionId = json.getString("SessionID");
                }
                responseCode = json.getString("ResponseCode");
                responseMessage = json.getString("ResponseMessage");
                // Both branches save the session id unless it is empty or the literal string null.
                if (responseCode.equals("0")) {
                    if (sessionId.length() != 0 && !sessionId.equals("null")) {
                        session.saveSessionId(sessionId);
                    }
                    this.callback.onResult("VBR0", responseMessage);
                } else {
                    if (sessionId.length() != 0 && !sessionId.equals("null")) {
                        session.saveSessionId(sessionId);
                    }
                    this.callback.onResult("VBR1", responseMessage);
                }
            }
        } catch (Exception e) {
            // Any parsing failure reports ERROR and logs the last request together with the raw
            // reply.
            this.callback.onResult("ERROR", "Something wrong happening!!");
            ErrorLogger.log(new Exception(this.lastRequest + " " + response));
            if (AppConstants.enabled) {
                Log.e(TAG, e.toString());
            }
        }
        // The raw reply is logged only when logging is enabled, after every outcome.
        if (AppConstants.enabled) {
            Log.e(TAG, "Response  :: " + response);
        }
    }
}
