/*
 * Requests an account's bill and turns the reply into a callback result: the list of due bills is
 * stored in AppData.billList, and the reply's status is passed on. One shared instance is created
 * on first use, and that call also sets the shared session helper. Replies go through onResponse,
 * which always answers the callback with a code and a message, including when the reply is empty
 * or malformed.
 */
package unnamed;

import android.content.Context;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import com.google.gson.Gson;
import org.json.JSONObject;

/**
 * Fetches the bill of an account (viewbill) into AppData.billList and reports "BILL" with
 * "true" when a bill is due.
 */
public class ViewBillApiClient extends StatusApiClient {
    public static ViewBillApiClient instance = null;

    public ViewBillApiClient(Context context) {
        super(context);
    }

    /**
     * Only the first call's context is used; later calls return the same instance and leave helper
     * as it is.
     */
    public static ViewBillApiClient getInstance(Context context) {
        if (instance == null) {
            instance = new ViewBillApiClient(context);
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
            // The literal replies "null", "" and "[]" count as no answer and give "ELSE" with a
            // fixed message.
            if (!response.equals("null") && !response.equals("") && !response.equals("[]")) {
                JSONObject object = new JSONObject(response);
                String statuscode = object.getString("statuscode");
                String status = object.getString("status");
                // For example, {"statuscode":"BILL","status":"true","billList":[...]} replaces
                // billList and reports ("BILL","true"). Any other statuscode reports ("ERROR",
                // status) and leaves billList untouched.
                if (statuscode.equals("BILL")) {
                    // The fetched bill goes to AppData.billList; status says whether one is due.
                    AppData.billList = new ArrayList<>(Arrays.asList(new Gson().fromJson(object.getJSONArray("billList").toString(), BillItem[].class)));
                    callback.onResult(statuscode, status);
                } else {
                    callback.onResult("ERROR", status);
                }
            } else {
                callback.onResult("ELSE", "Server not Responding!");
            }
        } catch (Exception ex) {
            callback.onResult("ERROR", "Something wrong happening!!");
            ErrorLogger.logException(new Exception(lastRequestKey + " " + response));
        }
    }
}
