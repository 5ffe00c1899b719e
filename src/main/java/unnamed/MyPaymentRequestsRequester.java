/*
 * Parses a JSON array reply into HistoryItem rows, replaces AppData.myPaymentRequests with them
 * and reports through the inherited callback. It also hands out one shared instance.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches the logged-in account's own payment requests into AppData.myPaymentRequests and reports
 * "REQ" (an empty list too).
 */
public class MyPaymentRequestsRequester extends StatusApiClient {
    public static MyPaymentRequestsRequester instance = null;

    public MyPaymentRequestsRequester(Context context) {
        super(context);
    }

    /**
     * The first call builds the instance and sets the inherited static helper from its context.
     * Later calls return that instance and ignore the context passed.
     */
    public static MyPaymentRequestsRequester getInstance(Context context) {
        if (instance == null) {
            instance = new MyPaymentRequestsRequester(context);
            helper = new SessionStore(context);
        }
        return instance;
    }

    @Override
    public void onResponse(String response) {
        try {
            // A literal "null" or an empty body is reported as ELSE. A null response throws inside
            // the try and ends in ERROR.
            if (response.equals("null") || response.equals("")) {
                callback.onResult("ELSE", "Server not Responding!");
            } else {
                JSONArray jsonArray = new JSONArray(response);
                List<HistoryItem> requests = new ArrayList<HistoryItem>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    HistoryItem request = new HistoryItem();
                    request.setId(jsonObject.getString("id"));
                    request.setAmount(jsonObject.getString("amount"));
                    request.setMode(jsonObject.getString("mode"));
                    request.setType(jsonObject.getString("type"));
                    request.setStatus(jsonObject.getString("status"));
                    request.setTime(jsonObject.getString("time"));
                    request.setInfo(jsonObject.getString("info"));
                    requests.add(request);
                }
                // The list is published only after every row has parsed, so a bad row leaves the
                // previous list in place. A reply of "[]" publishes an empty list and still
                // reports REQ.
                AppData.myPaymentRequests = requests;
                callback.onResult("REQ", "Load");
            }
        } catch (Exception ex) {
            callback.onResult("ERROR", "Something wrong happening!!");
            // The logged message joins the inherited lastRequestKey with the raw reply.
            ErrorLogger.logException(new Exception(lastRequestKey + " " + response));
        }
    }
}
