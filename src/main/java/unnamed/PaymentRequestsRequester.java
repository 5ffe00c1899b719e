/*
 * Singleton response handler built on StatusApiClient: requests go through the inherited
 * sendRequest, and onResponse parses the JSON array into RequestItem objects of nine string fields
 * each. AppData.paymentRequests is replaced before both the REQ and the ELSE callback, with an
 * empty list when the server sends none, so screens reading it after either result never see an
 * earlier list.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches the payment requests sent to the logged-in account into AppData.paymentRequests and
 * reports "REQ"; with none it reports "ELSE" over an empty list.
 */
public class PaymentRequestsRequester extends StatusApiClient {
    public static PaymentRequestsRequester instance = null;

    public PaymentRequestsRequester(Context context) {
        super(context);
    }

    public static PaymentRequestsRequester getInstance(Context context) {
        if (instance == null) {
            instance = new PaymentRequestsRequester(context);
            helper = new SessionStore(context);
        }
        return instance;
    }

    @Override
    public void onResponse(String response) {
        try {
            // Literal "null", an empty body and "[]" mean no requests; the list is cleared rather
            // than kept, so an earlier result does not linger.
            if (response.equals("null") || response.equals("") || response.equals("[]")) {
                AppData.paymentRequests = new ArrayList<RequestItem>();
                callback.onResult("ELSE", "No payment requests");
            } else {
                // All nine keys must be present in every object; a missing one throws, keeping the
                // old list, sending ERROR and logging the request key with the raw reply.
                JSONArray jsonArray = new JSONArray(response);
                List<RequestItem> requests = new ArrayList<RequestItem>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    RequestItem request = new RequestItem();
                    request.setId(jsonObject.getString("id"));
                    request.setUsername(jsonObject.getString("username"));
                    request.setName(jsonObject.getString("name"));
                    request.setMode(jsonObject.getString("mode"));
                    request.setAmount(jsonObject.getString("amount"));
                    request.setType(jsonObject.getString("type"));
                    request.setBank(jsonObject.getString("bank"));
                    request.setAccountNumber(jsonObject.getString("accountNumber"));
                    request.setTime(jsonObject.getString("time"));
                    requests.add(request);
                }
                // Assigned only after the whole array parsed, so a half-built list is never
                // published.
                AppData.paymentRequests = requests;
                callback.onResult("REQ", "Load");
            }
        } catch (Exception ex) {
            callback.onResult("ERROR", "Something wrong happening!!");
            ErrorLogger.logException(new Exception(lastRequestKey + " " + response));
        }
    }
}
