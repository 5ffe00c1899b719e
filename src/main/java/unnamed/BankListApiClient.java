/*
 * Fetches a bank list over Volley and reports through a ResultCallback as a tag and message pair.
 * requestBankList queues a LoginRequest whose reply and error lambdas hand off to onResponse or
 * onErrorResponse. A parsed JSON array becomes BankInfo objects, published in AppData.bankList
 * with a "BANK" result. HTTP and parse failures give "ERROR" results and are sent to ErrorLogger,
 * prefixed by lastRequestKey.
 */
package unnamed;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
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

public class BankListApiClient implements Response.Listener<String>, Response.ErrorListener {
    public static final String LOG_TAG = "oia";
    public static BankListApiClient instance=null;
    public static SessionStore helper;
    public String lastRequestKey="blank";
    public ResultCallback callback;
    public Context context;
    public RequestQueue requestQueue;
    public List<BankInfo> bankList;

    public BankListApiClient(Context context){
        this.context=context;
        requestQueue= RequestQueueFactory.getInstance(context).getRequestQueue();
    }

    /**
     * Lazy singleton: the first caller's context builds the client and the SessionStore helper,
     * and later context arguments are ignored.
     */
    public static BankListApiClient getInstance(Context context){
        if(instance == null){
            instance = new BankListApiClient(context);
            helper=new SessionStore(context);
        }

        return instance;
    }

    public void requestBankList(ResultCallback callback, String url, Map<String, String> params) {
        this.callback = callback;
        // Both lambdas restore the callback captured for this call before delegating, because a
        // later request may already have overwritten the shared field.
        Request<String> request = new LoginRequest(url, params, reply -> { this.callback = callback; onResponse(reply); }, error -> { this.callback = callback; onErrorResponse(error); });
        if(AppConstants.enabled)
            Log.e(LOG_TAG, url.toString()+params.keySet().toString());
        // The key is the URL followed by the bracketed parameter names, not their values; a single
        // param id gives the url then [id]. It tags error logs.
        lastRequestKey=url.toString()+params.keySet().toString();
        // A 300000 ms timeout, no retries and backoff 1.0 mean one attempt that may wait five
        // minutes.
        request.setRetryPolicy((new DefaultRetryPolicy(300000, 0, 1.0F)));
        requestQueue.add(request);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        try{
            // Errors without a network response (a timeout, no connection) report an internal
            // error.
            if(error.networkResponse!=null &&  error.networkResponse.data!=null){
                int statusCode=0;
                if(error.networkResponse!=null) {
                    statusCode=error.networkResponse.statusCode;
                }
                // Codes 404, 500, 503 and 504 each map to their own message; any other status gets
                // the internal-server-error message.
                if(statusCode==404)
                    callback.onResult("ERROR", AppConstants.notFoundMessage);
                else if (statusCode==500)
                    callback.onResult("ERROR", AppConstants.genericErrorMessage);
                else if (statusCode==503)
                    callback.onResult("ERROR", AppConstants.maintenanceHtml);
                else if (statusCode==504)
                    callback.onResult("ERROR", AppConstants.badGatewayMessage);
                else
                    callback.onResult("ERROR", AppConstants.internalServerErrorMessage);

                if(AppConstants.enabled)
                    Log.e(LOG_TAG,"onErrorResponse  :: "+error.getMessage());
            }else
                callback.onResult("ERROR",AppConstants.internalServerErrorMessage);

        }catch (Exception ex){
            ex.printStackTrace();
            callback.onResult("ERROR",AppConstants.internalServerErrorMessage);
        }
        ErrorLogger.logException(new Exception(lastRequestKey+" "+error.toString()));
    }

    @Override
    public void onResponse(String response) {
        try {
            bankList = new ArrayList<BankInfo>();
            // The literal null, an empty body or an empty array invokes no callback and leaves
            // bankList empty.
            if(response.equals("null") || response.equals("") || response.equals("[]")) {
            } else{
                JSONArray jsonArray = new JSONArray(response);
                for(int i=0;i<jsonArray.length();i++) {
                    // Each element needs string fields bankname and ifsc; a missing one throws
                    // into the catch, which reports ERROR and logs the raw response.
                    JSONObject object = jsonArray.getJSONObject(i);
                    BankInfo bank = new BankInfo();
                    bank.setBankName(object.getString("bankname"));
                    bank.setIfsc(object.getString("ifsc"));
                    bankList.add(bank);
                }

                // The list is read from AppData.bankList on the BANK callback.
                AppData.bankList=bankList;
                callback.onResult("BANK", "Load");
            }


        }catch (Exception ex){
            // Failure.
            callback.onResult("ERROR","Something wrong happening!!");
            ErrorLogger.logException(new Exception(lastRequestKey+" "+response));
            if(AppConstants.enabled)
                Log.e(LOG_TAG, ex.toString());

        }
        if(AppConstants.enabled)
            Log.e(LOG_TAG, "Response  :: "+response);
    }
}
