package unnamed;

import android.content.Context;

import org.json.JSONObject;

/**
 * Validates the Jio phone booking OTP; the callback gets the server's code ("S" verified, "F"
 * wrong) with its status text.
 */
public class OtpValidateClient extends StatusApiClient {
    public static OtpValidateClient instance = null;

    public OtpValidateClient(Context context) {
        super(context);
    }

    /**
     * One shared instance per process. helper is a static field, so the session store is set only
     * when the first instance is made.
     */
    public static OtpValidateClient getInstance(Context context) {
        if (instance == null) {
            instance = new OtpValidateClient(context);
            helper = new SessionStore(context);
        }
        return instance;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject object = new JSONObject(response);
            callback.onResult(object.getString("statuscode"), object.getString("status"));
        } catch (Exception ex) {
            callback.onResult("ERROR", "Something wrong happening!!");
            ErrorLogger.logException(new Exception(lastRequestKey + " " + response));
        }
    }
}
