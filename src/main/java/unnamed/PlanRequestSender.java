package unnamed;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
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
 * Fetches the DTH connection plans of an operator into AppData.dthPlans and reports "PLAN".
 */
public class PlanRequestSender implements Response.Listener<String>, Response.ErrorListener {
    public static final String LOG_TAG = "prs";
    public static PlanRequestSender instance = null;
    public static SessionStore helper;
    public String lastRequestKey = "blank";
    public ResultCallback callback;
    public Context context;
    public RequestQueue requestQueue;

    public PlanRequestSender(Context context) {
        this.context = context;
        requestQueue = RequestQueueFactory.getInstance(context).getRequestQueue();
    }

    /**
     * Lazy singleton without locking, so it should be called from one thread only. The first
     * context passed is kept for the process lifetime, and later contexts are ignored.
     */
    public static PlanRequestSender getInstance(Context context) {
        if (instance == null) {
            instance = new PlanRequestSender(context);
            helper = new SessionStore(context);
        }

        return instance;
    }

    /**
     * Only one callback is held at a time. A second call before the first reply arrives redirects
     * both replies to the newer callback.
     */
    public void send(ResultCallback callback, String url, Map<String, String> params) {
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
            if (!response.equals("null") && !response.equals("")) {
                JSONArray array = new JSONArray(response);
                List<PlanItem> plans = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    PlanItem plan = new PlanItem();
                    plan.setName(object.getString("name"));
                    plan.box = object.getString("box");
                    plan.pack = object.getString("pack");
                    plan.setAmount(object.getString("amount"));
                    plans.add(plan);
                }
                AppData.dthPlans = plans;
                callback.onResult("PLAN", "Plans");
            } else {
                callback.onResult("ELSE", "Server not Responding!");
            }
        } catch (Exception ex) {
            callback.onResult("ERROR", "Something wrong happening!!");
            ErrorLogger.logException(new Exception(lastRequestKey + " " + response));
        }
    }
}
