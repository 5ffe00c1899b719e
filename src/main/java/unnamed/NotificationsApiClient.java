package unnamed;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches the logged-in account's notifications into AppData.notifications and reports "ND" (an
 * empty list too).
 */
public class NotificationsApiClient implements Response.Listener<String>, Response.ErrorListener {
    public final static String TAG = "NotificationsApiClient";
    public static NotificationsApiClient instance;
    public ResultCallback callback;
    public Context context;
    public String lastRequest = "blank";
    public RequestQueue requestQueue;

    public NotificationsApiClient(Context context) {
        this.context = context;
        this.requestQueue = RequestQueueFactory.getInstance(context).getRequestQueue();
    }

    public static NotificationsApiClient getInstance(Context context) {
        if (instance == null) {
            instance = new NotificationsApiClient(context);
        }
        return instance;
    }

    public void sendRequest(ResultCallback resultCallback, String url, Map<String, String> params) {
        this.callback = resultCallback;
        LoginRequest loginRequest = new LoginRequest(url, params, this, this);
        if (AppConstants.enabled)
            Log.e(TAG, url + params.toString());
        this.lastRequest = url + params.toString();
        loginRequest.setRetryPolicy(new DefaultRetryPolicy(300000, 0, 1.0F));
        this.requestQueue.add(loginRequest);
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        try {
            NetworkResponse networkResponse = volleyError.networkResponse;
            if (networkResponse != null && networkResponse.data != null) {
                int i = networkResponse.statusCode;
                if (i == 404) {
                    this.callback.onResult("ERROR", AppConstants.notFoundMessage);
                } else if (i == 500) {
                    this.callback.onResult("ERROR", AppConstants.genericErrorMessage);
                } else if (i == 503) {
                    this.callback.onResult("ERROR", AppConstants.maintenanceHtml);
                } else if (i == 504) {
                    this.callback.onResult("ERROR", AppConstants.badGatewayMessage);
                } else {
                    this.callback.onResult("ERROR", AppConstants.internalServerErrorMessage);
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            this.callback.onResult("ERROR", AppConstants.internalServerErrorMessage);
        }
        ErrorLogger.logException(new Exception(this.lastRequest + " " + volleyError.toString()));
    }

    @Override
    public void onResponse(String response) {
        try {
            if (response.equals("null") || response.equals("")) {
                callback.onResult("ELSE", "Server not Responding!");
            } else {
                JSONArray jsonArray = new JSONArray(response);
                List<NotificationItem> notifications = new ArrayList<NotificationItem>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    NotificationItem notification = new NotificationItem();
                    notification.setId(jsonObject.getString("id"));
                    notification.setMessage(jsonObject.getString("message"));
                    notification.setTimestamp(jsonObject.getString("timestamp"));
                    notifications.add(notification);
                }
                AppData.notifications = notifications;
                callback.onResult("ND", "Load");
            }
        } catch (Exception e) {
            this.callback.onResult("ERROR", "Something wrong happening!!");
            ErrorLogger.logException(new Exception(this.lastRequest + " " + response));
        }
        if (AppConstants.enabled)
            Log.e(TAG, "Response  :: " + response);
    }
}
