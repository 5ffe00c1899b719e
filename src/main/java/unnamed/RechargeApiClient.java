/*
 * Sends form-parameter requests through a shared Volley queue and turns each reply into a call on
 * a ResponseCallback with a type tag ("RECHARGE", "ELSE" or "ERROR"), a message and, on success, a
 * parsed RechargeResponse. One process-wide instance from getInstance holds the queue, the current
 * callback, the latest response and a text record of the last request. Successful parses also push
 * the response to the balance listener captured at send time.
 */
package unnamed;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import android.content.Context;
import android.util.Log;

import java.net.HttpURLConnection;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class RechargeApiClient implements Response.Listener<String>, Response.ErrorListener {
    public final static String TAG = "dea";
    /**
     * Created on the first getInstance call with that call's context; later calls return the same
     * client and ignore their context.
     */
    public static RechargeApiClient instance;
    public static SessionStore settings;
    public RequestQueue requestQueue;
    public ResponseCallback callback;
    public RechargeResponse response;
    public BalanceUpdateListener listener;
    public Context context;
    /**
     * URL plus parameter names of a request, appended to every logged error; each sendRequest
     * replaces it, so it names the most recent request sent.
     */
    public String lastRequestInfo = "blank";

    public RechargeApiClient(Context context) {
        this.context = context;
        this.requestQueue = RequestQueueFactory.getInstance(context).getRequestQueue();
    }
    public static RechargeApiClient getInstance(Context context) {
        if (instance == null) {
            instance = new RechargeApiClient(context);
            // settings is set only here, together with the singleton, and is later passed to the
            // balance listener.
            settings = new SessionStore(context);
        }
        return instance;
    }

    public void sendRequest(ResponseCallback callback, String url, Map<String, String> map) {
        // Only the latest callback is held; each reply sets back the callback its request was sent
        // with, so a reply to an earlier request still in flight reaches its own caller.
        this.callback = callback;
        // The listener is read from AppConstants at send time into a shared field, so a reply uses
        // whichever listener the latest send saw.
        listener = AppConstants.mainBalanceListener;
        Request<String> request = new LoginRequest(url, map, reply -> { this.callback = callback; onResponse(reply); }, error -> { this.callback = callback; onErrorResponse(error); });
        if (AppConstants.enabled) {
            Log.e(TAG, url.toString() + map.keySet().toString());
        }
        lastRequestInfo = url.toString() + map.keySet().toString();
        // 300000 ms gives each request a five-minute timeout; 0 retries and a 1.0 multiplier mean
        // a timeout is reported once to onErrorResponse without resending.
        request.setRetryPolicy(new DefaultRetryPolicy(300000, 0, 1.0F));
        requestQueue.add(request);
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        try {
            // Without a network response body, such as after a timeout or with no connection, the
            // callback gets the internal server error message.
            if (volleyError.networkResponse != null && volleyError.networkResponse.data != null) {
                // Status codes map to messages: 404 not found, 500 generic error, 503 maintenance
                // HTML, 504 bad gateway, and any other code such as 401 gets the internal server
                // error message.
                int responseCode = volleyError.networkResponse == null ? 0 : volleyError.networkResponse.statusCode;
                if (responseCode == HttpURLConnection.HTTP_NOT_FOUND) {
                    callback.onResponse("ERROR", AppConstants.notFoundMessage, null);
                } else if (responseCode == HttpURLConnection.HTTP_INTERNAL_ERROR) {
                    callback.onResponse("ERROR", AppConstants.genericErrorMessage, null);
                } else if (responseCode == HttpURLConnection.HTTP_UNAVAILABLE) {
                    callback.onResponse("ERROR", AppConstants.maintenanceHtml, null);
                } else if (responseCode == HttpURLConnection.HTTP_GATEWAY_TIMEOUT) {
                    callback.onResponse("ERROR", AppConstants.badGatewayMessage, null);
                } else {
                    callback.onResponse("ERROR", AppConstants.internalServerErrorMessage, null);
                }
                if (AppConstants.enabled) {
                    Log.e(TAG, "onErrorResponse  :: " + volleyError.getMessage());
                }
            } else {
                callback.onResponse("ERROR", AppConstants.internalServerErrorMessage, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            callback.onResponse("ERROR", AppConstants.internalServerErrorMessage, null);
        }
        // Every error is logged.
        ErrorLogger.log(new Exception(lastRequestInfo + " " + volleyError.toString()));
    }

    @Override
    public void onResponse(String s) {
        boolean answered = false;
        try {
            // The literal text "null", an empty body and an empty JSON array all count as no
            // answer and give an "ELSE" callback.
            if (s.equals("null") || s.equals("") || s.equals("[]")) {
                callback.onResponse("ELSE", "Server not Responding!", null);
            } else {
                // Wrapping the body in brackets lets a single JSON object parse as a one-element
                // array, e.g. {"reqid":"7",...} becomes [{"reqid":"7",...}]; a body that is
                // already an array becomes nested and getJSONObject throws.
                String finalResponse= "[" + s + "]";
                StringBuffer buffer = new StringBuffer(finalResponse);
                JSONArray jsonArray = new JSONArray(buffer
                        .toString());
                response = new RechargeResponse();
                // Every key must be present or getString throws and the caller gets "ERROR"; with
                // several objects each one overwrites the same response, so the last wins.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject reader = jsonArray.getJSONObject(i);
                    response.setReqId(reader.getString("reqid"));
                    response.setStatus(reader.getString("status"));
                    response.setRemark(reader.getString("remark"));
                    response.setBalance(reader.getString("balance"));
                    response.setMobileNumber(reader.getString("mn"));
                    response.setField1(reader.getString("field1"));
                    response.setErrorCode(reader.getString("ec"));
                }
                // An exception thrown by the callback itself is caught below, and the callback is
                // not called a second time with ERROR.
                answered = true;
                callback.onResponse("RECHARGE", response.getRemark(), response);
                if (listener != null) {
                    listener.onUpdate(settings, response, "1", "2");
                }
            }
        } catch (Exception e) {
            if (!answered)
                callback.onResponse("ERROR", "Something wrong happening!!", null);
            ErrorLogger.log(new Exception(lastRequestInfo + " " + s));
            if (AppConstants.enabled) {
                Log.e(TAG, e.toString());
            }
        }
        if (AppConstants.enabled) {
            Log.e(TAG, "Response  :: " + s);
        }
    }
}
