package unnamed;

import android.content.Context;
import java.util.Map;

/**
 * Sends the plan look-ups (DTH customer info, the plan browser's plans) and hands the whole reply
 * to the callback as "SUCCESS".
 */
public class PlanLookupSender extends StatusApiClient {
    public static PlanLookupSender instance = null;

    public PlanLookupSender(Context context) {
        super(context);
    }

    /**
     * One shared instance per process. The static helper is set only when it is first made.
     */
    public static PlanLookupSender getInstance(Context context) {
        if (instance == null) {
            instance = new PlanLookupSender(context);
            helper = new SessionStore(context);
        }
        return instance;
    }

    /**
     * Public entry point that forwards to sendRequest unchanged.
     */
    public void request(ResultCallback callback, String url, Map<String, String> params) {
        sendRequest(callback, url, params);
    }

    @Override
    public void onResponse(String response) {
        try {
            // The DTH customer-info reply is handed over whole; the screen reads its fields.
            if (!response.equals("null") && !response.equals("") && !response.equals("[]")) {
                // The body is not parsed here. A reply that is not JSON still reports SUCCESS, and
                // the caller's own parsing must handle it.
                callback.onResult("SUCCESS", response);
            } else {
                callback.onResult("ELSE", "Server not Responding!");
            }
        } catch (Exception ex) {
            callback.onResult("ERROR", "Something wrong happening!!");
            ErrorLogger.logException(new Exception(lastRequestKey + " " + response));
        }
    }
}
