/*
 * Sends login requests through the shared Volley queue and turns each reply into a status tag and
 * message for a ResultCallback. getInstance builds one handler and one static SessionStore on
 * first use; sendRequest records the callback and a request summary, then queues the request. A
 * reply with ResponseCode "0" saves the session id before the callback runs; other replies and
 * network failures map to "RM", "RM1", "ELSE" or "ERROR", and failures also go to ErrorLogger with
 * the summary.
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

public class LoginRequestHandler implements Response.Listener<String>, Response.ErrorListener {
    public final static String TAG = "Wga";
    public static LoginRequestHandler instance;
    public static SessionStore session;
    public ResultCallback callback;
    public Context context;
    public String lastRequest = "blank";
    public RequestQueue requestQueue;

    public LoginRequestHandler(Context context) {
        this.context = context;
        this.requestQueue = RequestQueueFactory.getInstance(context).getRequestQueue();
    }
    /**
     * Later calls ignore their context and return the first handler, so the session store stays
     * bound to the first caller's context.
     */
    public static LoginRequestHandler getInstance(Context context) {
        if (instance == null) {
            instance = new LoginRequestHandler(context);
            session = new SessionStore(context);
        }
        return instance;
    }

    // On Response error.
    @Override
    public void onErrorResponse(VolleyError volleyError) {
        try {
            NetworkResponse networkResponse = volleyError.networkResponse;
            // A missing response or body (a timeout, no connection) reports an internal error.
            if (networkResponse == null || networkResponse.data == null) {
                callback.onResult("ERROR", AppConstants.internalServerErrorMessage);
            } else {
                // The status code picks the message: 404 not found, 500 generic, 503 the
                // maintenance page, 504 bad gateway; any other code, such as 401, gets the
                // internal server error message.
                int i = (networkResponse != null) ? networkResponse.statusCode : 0;
                if (i == 404) {
                    callback.onResult("ERROR", AppConstants.notFoundMessage);
                } else if (i == 500) {
                    callback.onResult("ERROR", AppConstants.genericErrorMessage);
                } else if (i == 503) {
                    callback.onResult("ERROR", AppConstants.maintenanceHtml);
                } else if (i == 504) {
                    callback.onResult("ERROR", AppConstants.badGatewayMessage);
                } else {
                    callback.onResult("ERROR", AppConstants.internalServerErrorMessage);
                }
                if (AppConstants.enabled)
                    Log.e(TAG, "onErrorResponse  :: " + volleyError.getMessage());
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            callback.onResult("ERROR", AppConstants.internalServerErrorMessage);
        }
        // Runs after every error, whichever branch reported it, so each failure is logged with the
        // summary of the last request sent.
        ErrorLogger.logException(new Exception(this.lastRequest + " " + volleyError.toString()));
    }

    public void sendRequest(ResultCallback resultCallback, String url, Map<String, String> params){
        this.callback = resultCallback;

        LoginRequest loginRequest;   // Initialize the request.

        // The reply goes to the callback this request was sent with, not to a later request's.
        loginRequest = new LoginRequest(url, params, reply -> { this.callback = resultCallback; onResponse(reply); }, error -> { this.callback = resultCallback; onErrorResponse(error); });
        if (AppConstants.enabled)
            Log.e(TAG, url + params.keySet().toString());
        // Only the parameter names are kept: url "U" with a map whose keys iterate as a, b gives
        // "U[a, b]"; values never enter the summary.
        this.lastRequest = url + params.keySet().toString();
        // A 300000 ms (five minute) timeout with zero retries, so a login is sent once and the
        // error listener fires only after that wait or on a failure.
        loginRequest.setRetryPolicy(new DefaultRetryPolicy(300000, 0, 1.0F));  // Set the retry policy.
        this.requestQueue.add(loginRequest);
    }

    // On Response.
    @Override
    public void onResponse(String response) {
        try {
            // The literal "null", an empty body and an empty array all mean no usable reply and
            // report ELSE without parsing.
            if (response.equals("null") || response.equals("") || response.equals("[]")) {
                callback.onResult("ELSE", "Server not Responding!");
            } else {
                JSONObject jsonObject = new JSONObject(response);
                // All three keys must be present; a reply missing any of them, even one whose
                // ResponseCode is "0", reports RM1 and saves nothing.
                if (jsonObject.has("ResponseCode") && jsonObject.has("SessionID") && jsonObject.has("ResponseMessage")) {
                    String responseCode = jsonObject.getString("ResponseCode");
                    String sessionId = jsonObject.getString("SessionID");
                    String responseMessage = jsonObject.getString("ResponseMessage");

                    // The session id is stored before the callback runs, so it is already saved
                    // when the callback sees "0".
                    if (responseCode.equals("0")) {
                        session.saveSessionId(sessionId);
                        callback.onResult("0", responseMessage);
                    } else {
                        callback.onResult("RM", responseMessage);
                    }
                } else {
                    callback.onResult("RM1", "Try Again!");
                }
            }
        } catch (Exception e) {
            // Reached for bodies that are not a JSON object, such as a bare array or plain text;
            // the raw body is logged with the request summary.
            callback.onResult("ERROR", "Something wrong happening!!");
            ErrorLogger.logException(new Exception(this.lastRequest + " " + response));
            if (AppConstants.enabled)
                Log.e(TAG, e.toString());
        }
        if (AppConstants.enabled)
            Log.e(TAG, "Response  :: " + response);
    }
}
