package unnamed;

import android.content.Context;


import org.json.JSONObject;

/**
 * Sends a profile update; a saved update is reported as UPDATE with the server's text, any other
 * reply as StatusApiClient reports it.
 */
public class ProfileUpdateApi extends StatusApiClient {
    public static ProfileUpdateApi instance = null;

    public ProfileUpdateApi(Context context) {
        super(context);
    }

    /**
     * The first caller's context is kept, and helper is created only when the instance is first
     * made.
     */
    public static ProfileUpdateApi getInstance(Context context) {
        if (instance == null) {
            instance = new ProfileUpdateApi(context);
            helper = new SessionStore(context);
        }
        return instance;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject object = new JSONObject(response);
            // A body that is not JSON or has no statuscode throws and falls through to
            // StatusApiClient.
            if (object.getString("statuscode").equals("UPDATE")) {
                callback.onResult("UPDATE", object.getString("status"));
                // Returning here stops StatusApiClient from reporting the same reply a second
                // time.
                return;
            }
        } catch (Exception ex) {
            // reported below
        }
        super.onResponse(response);
    }
}
