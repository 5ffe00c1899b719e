/*
 * Singleton response handler built on StatusApiClient; send is a public pass-through to the
 * inherited sendRequest. onResponse parses the reply array into PlanItem objects, stores them in
 * the shared AppData.dthPlans and reports PLAN.
 */
package unnamed;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches the DTH connection plans of an operator into AppData.dthPlans and reports "PLAN".
 */
public class PlanRequestSender extends StatusApiClient {
    public static PlanRequestSender instance = null;

    public PlanRequestSender(Context context) {
        super(context);
    }

    public static PlanRequestSender getInstance(Context context) {
        if (instance == null) {
            instance = new PlanRequestSender(context);
            helper = new SessionStore(context);
        }
        return instance;
    }

    public void send(ResultCallback callback, String url, Map<String, String> params) {
        sendRequest(callback, url, params);
    }

    @Override
    public void onResponse(String response) {
        try {
            // Unlike the other senders here, "[]" is not rejected: it parses to an empty list,
            // AppData.dthPlans becomes empty and the callback still gets PLAN.
            if (!response.equals("null") && !response.equals("")) {
                JSONArray array = new JSONArray(response);
                List<PlanItem> plans = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    PlanItem plan = new PlanItem();
                    plan.setName(object.getString("name"));
                    // box and pack have getters but no setters, so they are written through the
                    // public fields.
                    plan.box = object.getString("box");
                    plan.pack = object.getString("pack");
                    plan.setAmount(object.getString("amount"));
                    plans.add(plan);
                }
                // Reached only after every item parsed; a missing key throws instead, keeping the
                // old plans and reporting ERROR.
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
