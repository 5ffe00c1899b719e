/*
 * Singleton response handler built on StatusApiClient: callers send through the inherited
 * sendRequest, and onResponse turns the reply's JSON array into ModeItem objects. The list is
 * published to the shared AppData.paymentModeList, which spinners index into, and to the session
 * store, and only then is the callback told MODE.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches the payment modes into AppData.paymentModeList and the session, then reports "MODE".
 */
public class PaymentModesRequestSender extends StatusApiClient {
    public static PaymentModesRequestSender instance = null;

    public PaymentModesRequestSender(Context context) {
        super(context);
    }

    public static PaymentModesRequestSender getInstance(Context context) {
        // The first caller's context is kept for good; helper is assigned through a static method,
        // so it is a static field of the base class and this store replaces it for every subclass.
        if (instance == null) {
            instance = new PaymentModesRequestSender(context);
            helper = new SessionStore(context);
        }
        return instance;
    }

    @Override
    public void onResponse(String response) {
        try {
            // Literal "null", an empty body and "[]" all count as no data, and the existing list
            // is left as it was.
            if (response.equals("null") || response.equals("") || response.equals("[]")) {
                callback.onResult("ELSE", "Server not Responding!");
            } else {
                JSONArray jsonArray = new JSONArray(response);
                List<ModeItem> modes = new ArrayList<ModeItem>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    ModeItem mode = new ModeItem();
                    mode.setId(jsonObject.getString("id"));
                    mode.setName(jsonObject.getString("name"));
                    modes.add(mode);
                }
                // Reached only after every item parsed; a missing id or name throws instead,
                // keeping the old list, sending ERROR and logging the request key with the raw
                // reply.
                AppData.paymentModeList = modes;
                helper.setModes(modes);
                callback.onResult("MODE", "Load");
            }
        } catch (Exception ex) {
            callback.onResult("ERROR", "Something wrong happening!!");
            ErrorLogger.logException(new Exception(lastRequestKey + " " + response));
        }
    }
}
