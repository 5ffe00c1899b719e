/*
 * Fetches recent transactions as a JSON array and builds one TransactionItem per element from five
 * required keys. The finished list replaces AppData.lastTenTransactions before the callback gets
 * "LAST", so the listener can read it at once. A literal "null" or empty reply reports ELSE;
 * anything that fails to parse reports ERROR and logs the request key with the reply.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.json.JSONArray;

/**
 * Fetches the last ten transactions; the list goes to AppData.lastTenTransactions and the
 * callback gets "LAST".
 */
public class SummaryRequest extends StatusApiClient {
    public static SummaryRequest instance = null;

    public SummaryRequest(Context context) {
        super(context);
    }

    /**
     * Same single-instance pattern as the other clients: the first context is kept and the shared
     * static helper is reset only then.
     */
    public static SummaryRequest getInstance(Context context) {
        if (instance == null) {
            instance = new SummaryRequest(context);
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
            // Only "null" and empty text are refused; "[]" passes, stores an empty list and still
            // reports LAST.
            if (!response.equals("null") && !response.equals("")) {
                JSONArray array = new JSONArray(response);
                List<TransactionItem> transactions = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    // Every key read below is required: getString throws on a missing one, the
                    // catch reports ERROR, and AppData.lastTenTransactions keeps its previous
                    // list.
                    JSONObject object = array.getJSONObject(i);
                    TransactionItem transaction = new TransactionItem();
                    transaction.setStatus(object.getString("status"));
                    transaction.setAmount(object.getString("amount"));
                    transaction.setMn(object.getString("mn"));
                    transaction.setProvider(object.getString("provider"));
                    transaction.setTime(object.getString("time"));
                    transactions.add(transaction);
                }
                // The list has as many rows as the reply, in reply order; nothing here caps it at
                // ten.
                AppData.lastTenTransactions = transactions;
                callback.onResult("LAST", "Load");
            } else {
                callback.onResult("ELSE", "Server not Responding!");
            }
        } catch (Exception ex) {
            // Also reached when the reply is not a JSON array or an element is not an object.
            callback.onResult("ERROR", "Something wrong happening!!");
            ErrorLogger.logException(new Exception(lastRequestKey + " " + response));
        }
    }
}
