/*
 * A process-wide client that sends requests built from a URL and parameters through a shared
 * Volley queue. It reports each outcome to a ResultCallback as a status and a message. A reply's
 * statuscode and status fields are passed on, and a TXN reply also stores the remitter id in the
 * session store. HTTP errors are mapped to fixed messages, and every error is sent to ErrorLogger
 * together with the last request.
 */
package unnamed;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import android.content.Context;
import android.util.Log;

import java.util.Map;

import org.json.JSONObject;

public class RemitterApiClient implements Response.Listener<String>, Response.ErrorListener {

    public static final String TAG = "cea";

    /**
     * The instance is created on the first getInstance call and keeps that caller's context.
     * Contexts passed in later are ignored.
     */
    public static RemitterApiClient instance;

    public ResultCallback listener;
    /**
     * Replaced with a new object on every reply.
     */
    public ServerResponse response;
    public Context context;
    public RequestQueue requestQueue;
    /**
     * Holds the URL plus the parameter names of the most recent request. It reads blank until the
     * first send.
     */
    public String lastRequest = "blank";
    /**
     * Static and created together with the instance. The TXN branch writes the remitter id here.
     */
    public static SessionStore remitterStore;

    public RemitterApiClient(Context context) {
        this.context = context;

        RequestQueueFactory requestQueueFactory = RequestQueueFactory.getInstance(context);
        requestQueue = requestQueueFactory.getRequestQueue();
    }

    public static RemitterApiClient getInstance(Context context) {
        if (instance == null) {
            instance = new RemitterApiClient(context);
            remitterStore = new SessionStore(context);
        }

        return instance;
    }


    public void sendRequest(ResultCallback listener, String url, Map<String, String> params) {

        // Only one listener is held; each reply sets back the listener its request was sent with,
        // so results reach their own caller.
        this.listener = listener;

        LoginRequest loginRequest = new LoginRequest(url, params, reply -> { this.listener = listener; onResponse(reply); }, error -> { this.listener = listener; onErrorResponse(error); });

        if (AppConstants.enabled) {
            Log.e(TAG, url.toString() + params.keySet().toString());
        }

        // Recorded so that failure logs can show the URL and parameter names that caused them.
        lastRequest = url.toString() + params.keySet().toString();
        // Timeout 300,000 ms, which is 300 s, with 0 retries, so each request is sent once.
        loginRequest.setRetryPolicy(new DefaultRetryPolicy(
                300 * 1000,
                0,
                1.0f));
        requestQueue.add(loginRequest);
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        try {
            // Errors without a networkResponse (a timeout, no connection) report an internal
            // error.
            if (error.networkResponse != null && error.networkResponse.data != null) {

                int status_code = 0;
                if (error.networkResponse != null) {
                    status_code = error.networkResponse.statusCode;
                }

                // For example, a 401 falls through to internalServerErrorMessage, while 503
                // returns the maintenance HTML.
                if (status_code == 404) {
                    listener.onResult("ERROR", AppConstants.notFoundMessage);
                } else if (status_code == 500) {
                    listener.onResult("ERROR", AppConstants.genericErrorMessage);
                } else if (status_code == 503) {
                    listener.onResult("ERROR", AppConstants.maintenanceHtml);
                } else if (status_code == 504) {
                    listener.onResult("ERROR", AppConstants.badGatewayMessage);
                } else {
                    listener.onResult("ERROR", AppConstants.internalServerErrorMessage);
                }

                if (AppConstants.enabled) {
                    Log.e(TAG, "onErrorResponse  :: " + error.getMessage());
                }
            } else {
                listener.onResult("ERROR", AppConstants.internalServerErrorMessage);
            }
        } catch (Exception e) {
            e.printStackTrace();
            listener.onResult("ERROR", AppConstants.internalServerErrorMessage);
        }

        // Runs after the callback on every error path, whichever branch was taken.
        ErrorLogger.log(new Exception(lastRequest + " " + error.toString()));

    }

    @Override
    public void onResponse(String s) {

        try {
            response = new ServerResponse();
            // A reply that is not a JSON object throws here and reaches the catch, which reports
            // ERROR.
            JSONObject jsonObject = new JSONObject(s);
            if (!s.equals("null") && !s.equals("") && !s.equals("[]")) {

                // A missing statuscode or status key also throws into the catch.
                String statusCode = jsonObject.getString("statuscode");
                String message = jsonObject.getString("status");


                switch (statusCode) {
                    case "TXN":
                        // The data and remitter fields hold JSON text, so each is parsed again.
                        // The id is stored before the callback so the listener can read it.
                        JSONObject manualReportObject = new JSONObject(jsonObject.getString("data"));
                        JSONObject remitterObject = new JSONObject(manualReportObject.getString("remitter"));
                        String remitterID = remitterObject.getString("id");
                        remitterStore.setIpayId(remitterID);
                        listener.onResult(statusCode, message);
                        break;
                    default:
                        listener.onResult(statusCode, message);
                        break;

                }

            }

        } catch (Exception e) {
            // Parse failures report a fixed ERROR message and log the request together with the
            // raw reply.
            listener.onResult("ERROR", "Something wrong happening!!");
            ErrorLogger.log(new Exception(lastRequest + " " + s));

            if (AppConstants.enabled) {
                Log.e(TAG, e.toString());
            }
        }

        // When logging is enabled, the raw reply is logged after every outcome.
        if (AppConstants.enabled) {
            Log.e(TAG, "Response  :: " + s);
        }
    }
}
