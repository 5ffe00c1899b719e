/*
 * Sends a transaction form request through a Volley queue and reports the result to the caller's
 * ResultCallback. A JSON reply passes on its statuscode and status fields, with TXN reported as
 * SEND. HTTP errors map 404, 500, 503 and 504 to fixed AppConstants messages. Any other error,
 * including one with no response, gets a generic message, and every error is also logged to
 * ErrorLogger. getInstance lazily creates one instance along with the static SessionStore.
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
 *
 */
public class TransactionRequestHandler implements Response.Listener<String>, Response.ErrorListener
{

    // ================================= INSTANCE VARIABLES =====================================
    public static final String TAG = "Vda";
    public static SessionStore sessionManager;
    /**
     * Later getInstance calls return this object and ignore their context argument.
     */
    public static TransactionRequestHandler instance = null;
    public RequestQueue requestQueue;
    public Context context;

    /**
     * Replaced by a new ServerResponse at the start of each onResponse.
     */
    public ServerResponse responseBean;

    /**
     * Holds the URL and the parameter key set of the latest request, without the values, as the
     * ErrorLogger prefix; with requests overlapping it names the newest one.
     */
    public String lastRequestInfo = "blank";



    // =============================== CONSTRUCTOR N INITIALIZATION ================================

    public TransactionRequestHandler(Context context) {
        this.context = context;
        this.requestQueue = RequestQueueFactory.getInstance(context).getRequestQueue();
    }

    public static TransactionRequestHandler getInstance(Context context)
    {
        if (instance == null)
        {
            instance = new TransactionRequestHandler(context);
            sessionManager = new SessionStore(context);
        }
        return instance;
    }

    // ==================================== REQUEST SENDING ========================================

    public ResultCallback callback;

    /**
     * The callback field is overwritten on every call; each reply sets back the callback its
     * request was sent with, so a response still pending reaches its own caller.
     */
    public void sendRequest(ResultCallback callback, String u, Map<String, String> params)
    {
        this.callback = callback;
        // Both lambdas capture this call's callback parameter and write it to the field before
        // delegating, because onResponse and onErrorResponse read the field. Volley delivers
        // replies on the main thread by default, so one reply's write and read are not split by
        // another reply.
        Request<String> stringRequest = new LoginRequest(u, params, reply -> { this.callback = callback; onResponse(reply); }, error -> { this.callback = callback; onErrorResponse(error); });


        if(AppConstants.enabled)
        Log.e(TAG,u.toString() + params.keySet().toString());

        // Only the key set is stored, so parameter values never appear in log entries built from
        // this text.
        lastRequestInfo = u.toString() + params.keySet().toString();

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

            // Errors without a response body (a timeout, no connection) report an internal
            // error.
            if ((response != null) && (response.data != null))
            {
                int statusCode = response != null ? response.statusCode : 0;

                // For example, a 504 yields ("ERROR", badGatewayMessage), while a 403 falls
                // through to internalServerErrorMessage.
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
            else
                callback.onResult("ERROR", AppConstants.internalServerErrorMessage);
        } catch (Exception e)
        {
            // If a branch above throws, for example from the callback, the callback is called a
            // second time with the generic message.
            e.printStackTrace();
            callback.onResult("ERROR", AppConstants.internalServerErrorMessage);
        }

        // Logged for every error after the callback runs, using the keys-only request text.
        ErrorLogger.logException(new Exception(lastRequestInfo +" "+ error.toString()));
    }

    @Override
    public void onResponse(String response)
    {
        try
        {
            responseBean = new ServerResponse();

            // A body that is not a JSON object throws here and reports ("ERROR", "Something wrong
            // happening!!"), as does a missing statuscode or status field below.
            JSONObject jsonObject = new JSONObject(response);

            if (!response.equals("null") && !response.equals("") && !response.equals("[]"))
            {
                String s = jsonObject.getString("statuscode");
                String message = jsonObject.getString("status");

                // For example, a statuscode of "TXN" with status "Done" reports ("SEND", "Done"),
                // while "FAILED" is passed on with the server's status text unchanged.
                if (s.equals("TXN"))
                {
                    callback.onResult("SEND", message);
                }
                else {
                    callback.onResult(s,message);
                }

            }

        } catch (Exception e)
        {
            callback.onResult("ERROR", "Something wrong happening!!");
            // Logs the raw reply together with the keys-only request text.
            ErrorLogger.logException(new Exception(lastRequestInfo +" "+ response));
            if(AppConstants.enabled)
                Log.e(TAG, e.toString());
        }
        if(AppConstants.enabled)
            Log.e(TAG, "Response  :: " + response);
    }

}
