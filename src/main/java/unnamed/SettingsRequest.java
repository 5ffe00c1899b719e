/*
 * Requests the app settings; when the JSON reply's statuscode is SUCCESS, eleven string fields are
 * stored through the helper that getInstance creates with the single instance. request hands the
 * callback, URL and parameters to the inherited sendRequest, and the reply arrives in onResponse.
 * A reply with any other status is dropped without calling back.
 */
package unnamed;

import android.content.Context;

import java.util.Map;

import org.json.JSONObject;

/**
 * Loads the app settings (website, contact, GST rules...) into the session. A stored reply calls
 * nothing back; only a reply that can't be read reports ERROR.
 */
public class SettingsRequest extends StatusApiClient {
    public static SettingsRequest instance = null;

    public SettingsRequest(Context context) {
        super(context);
    }

    /**
     * The first caller's context builds the instance and later contexts are ignored; helper is a
     * static inherited field, so this also replaces the one other clients see.
     */
    public static SettingsRequest getInstance(Context context) {
        if (instance == null) {
            instance = new SettingsRequest(context);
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
            if (object.getString("statuscode").equals("SUCCESS")) {
                // optString yields an empty string for a missing key, so absent settings are saved
                // as empty instead of failing; the argument order must match saveSettings.
                helper.saveSettings(object.optString("website"), object.optString("contact"), object.optString("email"),
                        object.optString("address"), object.optString("hrs"), object.optString("back"), object.optString("backpath"),
                        object.optString("checkgst"), object.optString("forcegst"), object.optString("gstreadonly"), object.optString("allowgstskip"));
            }
        } catch (Exception ex) {
            // Reached when the reply is not a JSON object or lacks statuscode.
            callback.onResult("ERROR", "Something wrong happening!!");
            ErrorLogger.logException(new Exception(lastRequestKey + " " + response));
        }
    }
}
