package unnamed;

import android.content.Context;

import java.util.Map;

import org.json.JSONObject;

/**
 * Sends a balance credit / debit or a payment request status update and reports the reply's
 * statuscode (CRDR, ACCEPT, REJECT, FAILED) with its status text.
 */
public class CreditDebitRequestSender extends StatusApiClient {
    public static CreditDebitRequestSender instance = null;

    public CreditDebitRequestSender(Context context) {
        super(context);
    }

    public static CreditDebitRequestSender getInstance(Context context) {
        // Created only once: later calls return the first instance and keep the first caller's
        // context and SessionStore.
        if (instance == null) {
            instance = new CreditDebitRequestSender(context);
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
            JSONObject object = new JSONObject(response);
            callback.onResult(object.getString("statuscode"), object.getString("status"));
            return;
        } catch (Exception ex) {
            // reported below
        }
        // Reached only when the reply is not JSON or lacks statuscode or status; the base class
        // handles it.
        super.onResponse(response);
    }
}
