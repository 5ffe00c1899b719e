/*
 * Turns a JSON array of objects with a url key into SliderImage entries, publishes them in
 * AppData.banners, then tells the callback. The literal replies "null", "" and "[]" report ELSE;
 * any parse failure reports ERROR and logs the request key with the raw reply.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.json.JSONArray;

/**
 * Fetches the slider images; the list goes to AppData.banners and the callback gets "899".
 */
public class SliderImagesRequest extends StatusApiClient {
    public static SliderImagesRequest instance = null;

    public SliderImagesRequest(Context context) {
        super(context);
    }

    public static SliderImagesRequest getInstance(Context context) {
        if (instance == null) {
            instance = new SliderImagesRequest(context);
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
            // An empty array counts as no reply here, unlike in SummaryRequest, so AppData.banners
            // keeps its old list.
            if (!response.equals("null") && !response.equals("") && !response.equals("[]")) {
                JSONArray array = new JSONArray(response);
                List<SliderImage> banners = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    SliderImage banner = new SliderImage();
                    // A missing url key throws and drops the whole reply, because AppData.banners
                    // is only replaced after every element has parsed.
                    banner.setUrl(array.getJSONObject(i).getString("url"));
                    banners.add(banner);
                }
                // Set before the callback so the screen reacting to "899" reads the new list;
                // [{"url":"a"},{"url":"b"}] gives two banners in reply order.
                AppData.banners = banners;
                callback.onResult("899", "Load");
            } else {
                callback.onResult("ELSE", "Server not Responding!");
            }
        } catch (Exception ex) {
            callback.onResult("ERROR", "Something wrong happening!!");
            ErrorLogger.logException(new Exception(lastRequestKey + " " + response));
        }
    }
}
