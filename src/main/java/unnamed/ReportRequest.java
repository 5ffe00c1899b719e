package unnamed;

import android.content.Context;

import java.util.Map;

import org.json.JSONObject;

/**
 * Fetches today's report of one wallet (todaysreport or todaysreportdmr); on SUCCESS the report
 * object goes to AppData.todaysReport before the callback is told.
 */
public class ReportRequest extends StatusApiClient {
    public static ReportRequest instance = null;

    public ReportRequest(Context context) {
        super(context);
    }

    public static ReportRequest getInstance(Context context) {
        if (instance == null) {
            instance = new ReportRequest(context);
            helper = new SessionStore(context);
        }
        return instance;
    }

    public void request(ResultCallback callback, String url, Map<String, String> params) {
        sendRequest(callback, url, params);
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject object = new JSONObject(response);
            // Any other statuscode leaves AppData.todaysReport as an earlier reply set it.
            if (object.getString("statuscode").equals("SUCCESS")) {
                // The whole reply object is kept, not a copy of one part.
                AppData.todaysReport = object;
            }
        } catch (Exception ex) {
            // reported below
        }
        // Runs for every reply, after the store above, so the report is in place first.
        super.onResponse(response);
    }
}
