/*
 * Sends a form request through a Volley queue and reports the outcome to a ResultCallback as a
 * status and a message. A JSON reply passes on its statuscode and status fields, keeping the
 * server message for SUCCESS and FAILED and a fixed text for any other code. An HTTP error with a
 * body maps 404, 500, 503 and 504 to fixed AppConstants messages and anything else to a generic
 * one. Every error is also logged to ErrorLogger. The callback field holds whatever the latest
 * sendRequest was given, so replies go to that caller.
 */
package unnamed;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import android.content.Context;
import android.util.Log;

import java.util.Map;

import org.json.JSONObject;

/**
 * Handles transaction request, sends back results to caller
 **/
public class StatusRequestHandler2 implements Response.Listener<String>, Response.ErrorListener {

    // ================================= INSTANCE VARIABLES =====================================
    public static final String TAG = "Vha";
    public static SessionStore sessionManager;
    /**
     * getInstance creates this on its first call, together with the static store; later calls
     * return it and ignore their context.
     */
    public static StatusRequestHandler2 instance = null;
    public RequestQueue requestQueue;
    public Context context;
    /**
     * Holds the URL and params of the latest request, used as the prefix of ErrorLogger entries.
     */
    public String lastRequest = "blank";

    // =============================== CONSTRUCTOR N INITIALIZATION ================================

    public StatusRequestHandler2(Context context) {
        this.context = context;
        this.requestQueue = RequestQueueFactory.getInstance(context).getRequestQueue();
    }

    public static StatusRequestHandler2 getInstance(Context context) {

        if (instance == null) {
            instance = new StatusRequestHandler2(context);
            sessionManager = new SessionStore(context);
        }
        return instance;
    }

    // ==================================== REQUEST SENDING ========================================

    public ResultCallback callback;

    public void sendRequest(ResultCallback callback, String u, Map<String, String> params)
    {
        // Replaces the callback of any earlier request, so a reply still pending for that request
        // is delivered to this new callback.
        this.callback = callback;
        Request<String> stringRequest = new LoginRequest(u, params, this, this);


        if(AppConstants.enabled)
        Log.e(TAG,u.toString() + params.toString());

        lastRequest = u.toString() + params.toString();

        // One attempt with a five-minute timeout: 300000 ms, 0 retries and multiplier 1.0.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(300000, 0, 1.0F));
        requestQueue.add(stringRequest);
    }

    // ================================= RESPONSE PROCESSING =========================================
    @Override
    public void onErrorResponse(VolleyError error)
    {
        try
        {
            NetworkResponse response = error.networkResponse;

            // The callback runs only when a network response with non-null data exists. Errors
            // without a response reach ErrorLogger only.
            if ((response != null) && (response.data != null))
            {
                int statusCode = response != null ? response.statusCode : 0;

                // For example, a 503 delivers ("ERROR", AppConstants.maintenanceHtml), while a 401
                // falls to the last branch and delivers internalServerErrorMessage.
                if (statusCode == 404)
                {
                    callback.onResult("ERROR", AppConstants.notFoundMessage);
                }
                else if (statusCode == 500)
                    callback.onResult("ERROR", AppConstants.genericErrorMessage);
                else if (statusCode == 503)
                    callback.onResult("ERROR", AppConstants.maintenanceHtml);
                else if (statusCode == 504)
                    callback.onResult("ERROR", AppConstants.badGatewayMessage);
                else
                    callback.onResult("ERROR", AppConstants.internalServerErrorMessage);

                if(AppConstants.enabled)
                Log.e(TAG, "onErrorResponse  :: " + error.getMessage());
            }
        }
        catch (Exception e)
        {
            // An exception thrown by the callback or a branch above lands here, and the callback
            // is then called again with the generic message.
            e.printStackTrace();
            callback.onResult("ERROR", AppConstants.internalServerErrorMessage);
        }

        // Runs for every error, whether or not the callback was called.
        ErrorLogger.logException(new Exception(lastRequest +" "+ error.toString()));
    }

    @Override
    public void onResponse(String response) {

        try {

            JSONObject jsonObject = new JSONObject(response);

            if (!response.equals("null") && !response.equals("") && !response.equals("[]")) {
                // getString throws when statuscode or status is missing, which sends the reply to
                // the catch block and reports ("ERROR", "Something wrong happening!!").
                String s = jsonObject.getString("statuscode");
                String message = jsonObject.getString("status");

                if (s.equals("SUCCESS")) {
                    callback.onResult(s, message);
                } else if (s.equals("FAILED")) {
                    callback.onResult(s, message);
                } else {
                    // Any other status code is passed through with its message replaced; for
                    // example, statuscode "PENDING" gives ("PENDING", "Server not Responding!").
                    callback.onResult(s, "Server not Responding!");
                }
            }
            else
            {
                callback.onResult("ELSE", "Server not Responding!");
            }
        } catch (Exception e) {
            callback.onResult("ERROR", "Something wrong happening!!");
                if(AppConstants.enabled)
                Log.e(TAG, e.toString());
            // Logs the raw reply together with the request text.
            ErrorLogger.logException(new Exception(lastRequest +" "+ response));
        }
        if(AppConstants.enabled)
            Log.e(TAG, "Response  :: " + response);
    }

}
