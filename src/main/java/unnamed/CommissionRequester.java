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
 * Loads the commission groups into AppData.commissions and reports "COMM". Items and slabs go
 * into one list each, shared by all groups and items, in the order CommActivity reads them.
 */
public class CommissionRequester implements Response.Listener<String>, Response.ErrorListener {
    public static final String LOG_TAG = "cra";
    public static CommissionRequester instance = null;
    public String lastRequestKey = "blank";
    public ResultCallback callback;
    public Context context;
    public RequestQueue requestQueue;

    public CommissionRequester(Context context) {
        this.context = context;
        requestQueue = RequestQueueFactory.getInstance(context).getRequestQueue();
    }

    public static CommissionRequester getInstance(Context context) {
        if (instance == null) {
            instance = new CommissionRequester(context);
        }
        return instance;
    }

    public void request(ResultCallback callback, String url, Map<String, String> params) {
        this.callback = callback;
        Request<String> request = new LoginRequest(url, params, this, this);
        if (AppConstants.enabled)
            Log.e(LOG_TAG, url.toString() + params.toString());
        lastRequestKey = url.toString() + params.toString();
        request.setRetryPolicy((new DefaultRetryPolicy(300000, 0, 1.0F)));
        requestQueue.add(request);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        try {
            if (error.networkResponse != null && error.networkResponse.data != null) {
                int statusCode = error.networkResponse.statusCode;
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
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            callback.onResult("ERROR", AppConstants.internalServerErrorMessage);
        }
        ErrorLogger.logException(new Exception(lastRequestKey + " " + error.toString()));
    }

    @Override
    public void onResponse(String response) {
        try {
            if (response.equals("null") || response.equals("") || response.equals("[]")) {
                callback.onResult("ELSE", "Server not Responding!");
                return;
            }
            List<CommissionGroup> groups = new ArrayList<>();
            List<CommissionItem> items = new ArrayList<>();
            List<SlabTier> slabs = new ArrayList<>();
            JSONArray array = new JSONArray(response);
            for (int i = 0; i < array.length(); i++) {
                JSONObject g = array.getJSONObject(i);
                CommissionGroup group = new CommissionGroup();
                group.title = g.getString("title");
                group.subtitle = g.getString("subtitle");
                group.items = items;
                JSONArray gi = g.getJSONArray("items");
                group.itemCount = gi.length();
                for (int j = 0; j < gi.length(); j++) {
                    JSONObject o = gi.getJSONObject(j);
                    CommissionItem item = new CommissionItem();
                    item.providerName = o.getString("providerName");
                    item.value = o.getString("value");
                    item.percent = o.getBoolean("isPercent");
                    item.slabbed = o.getBoolean("isSlabbed");
                    item.slabs = slabs;
                    JSONArray si = o.getJSONArray("slabs");
                    item.slabCount = si.length();
                    for (int k = 0; k < si.length(); k++) {
                        SlabTier slab = new SlabTier();
                        slab.from = si.getJSONObject(k).getString("from");
                        slab.to = si.getJSONObject(k).getString("to");
                        slab.amount = si.getJSONObject(k).getString("amount");
                        slab.percent = si.getJSONObject(k).getBoolean("isPercent");
                        slabs.add(slab);
                    }
                    items.add(item);
                }
                groups.add(group);
            }
            AppData.commissions = groups;
            callback.onResult("COMM", "Load");
        } catch (Exception ex) {
            callback.onResult("ERROR", "Something wrong happening!!");
            ErrorLogger.logException(new Exception(lastRequestKey + " " + response));
        }
    }
}
