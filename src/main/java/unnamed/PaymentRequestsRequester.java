package unnamed;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches the payment requests sent to the logged-in account into AppData.paymentRequests and
 * reports "REQ"; with none it reports "ELSE" over an empty list.
 */
public class PaymentRequestsRequester implements Response.Listener<String>, Response.ErrorListener {
    public final static String TAG = "PaymentRequestsRequester";
    public static PaymentRequestsRequester instance;
    public ResultCallback callback;
    public Context context;
    public String lastRequest = "blank";
    public RequestQueue requestQueue;

    public PaymentRequestsRequester(Context context) {
        this.context = context;
        this.requestQueue = RequestQueueFactory.getInstance(context).getRequestQueue();
    }

    public static PaymentRequestsRequester getInstance(Context context) {
        if (instance == null) {
            instance = new PaymentRequestsRequester(context);
        }
        return instance;
    }

    public void sendRequest(ResultCallback resultCallback, String url, Map<String, String> params) {
        this.callback = resultCallback;
        LoginRequest loginRequest = new LoginRequest(url, params, this, this);
        if (AppConstants.enabled)
            Log.e(TAG, url + params.toString());
        this.lastRequest = url + params.toString();
        loginRequest.setRetryPolicy(new DefaultRetryPolicy(300000, 0, 1.0F));
        this.requestQueue.add(loginRequest);
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        try {
            NetworkResponse networkResponse = volleyError.networkResponse;
            if (networkResponse != null && networkResponse.data != null) {
                int i = networkResponse.statusCode;
                if (i == 404) {
                    this.callback.onResult("ERROR", AppConstants.notFoundMessage);
                } else if (i == 500) {
                    this.callback.onResult("ERROR", AppConstants.genericErrorMessage);
                } else if (i == 503) {
                    this.callback.onResult("ERROR", AppConstants.maintenanceHtml);
                } else if (i == 504) {
                    this.callback.onResult("ERROR", AppConstants.badGatewayMessage);
                } else {
                    this.callback.onResult("ERROR", AppConstants.internalServerErrorMessage);
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            this.callback.onResult("ERROR", AppConstants.internalServerErrorMessage);
        }
        ErrorLogger.logException(new Exception(this.lastRequest + " " + volleyError.toString()));
    }

    @Override
    public void onResponse(String response) {
        try {
            if (response.equals("null") || response.equals("") || response.equals("[]")) {
                AppData.paymentRequests = new ArrayList<RequestItem>();
                callback.onResult("ELSE", "No payment requests");
            } else {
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
                AppData.paymentRequests = requests;
                callback.onResult("REQ", "Load");
            }
        } catch (Exception e) {
            this.callback.onResult("ERROR", "Something wrong happening!!");
            ErrorLogger.logException(new Exception(this.lastRequest + " " + response));
        }
        if (AppConstants.enabled)
            Log.e(TAG, "Response  :: " + response);
    }
}
