/*
 * Fetches a list of users through the shared Volley queue, parses the JSON array reply into
 * UserItem objects and publishes them as AppData.userList before telling the ResultCallback with
 * the tag "USER". getInstance creates one handler and one static SessionStore on first use;
 * sendRequest stores the callback, records the request and queues it with this handler as both
 * listeners. Error replies map to "ERROR" messages and empty replies to "ELSE".
 */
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

public class UserListRequestHandler implements Response.Listener<String>, Response.ErrorListener {
    public final static String TAG = "Wha";
    public static UserListRequestHandler instance;
    public static SessionStore session;
    public ResultCallback callback;
    public Context context;
    public String lastRequest = "blank";
    public RequestQueue requestQueue;
    public List<UserItem> users;

    public UserListRequestHandler(Context context) {
        this.context = context;
        this.requestQueue = RequestQueueFactory.getInstance(context).getRequestQueue();
    }
    public static UserListRequestHandler getInstance(Context context) {
        if (instance == null) {
            instance = new UserListRequestHandler(context);
            session = new SessionStore(context);
        }
        return instance;
    }

    // On Response error.
    @Override
    public void onErrorResponse(VolleyError volleyError) {
        try {
            NetworkResponse networkResponse = volleyError.networkResponse;
            // A missing response or body produces no callback; only the ErrorLogger call below
            // runs.
            if (networkResponse == null || networkResponse.data == null) {
            } else {
                int i = (networkResponse != null) ? networkResponse.statusCode : 0;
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
                if (AppConstants.enabled)
                    Log.e(TAG, "onErrorResponse  :: " + volleyError.getMessage());
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            this.callback.onResult("ERROR", AppConstants.internalServerErrorMessage);
        }
        ErrorLogger.logException(new Exception(this.lastRequest + " " + volleyError.toString()));
    }

    public void sendRequest(ResultCallback resultCallback, String url, Map<String, String> params){
        this.callback = resultCallback;

        LoginRequest loginRequest;   // Initialize the request.

        loginRequest = new LoginRequest(url, params, this, this);
        if (AppConstants.enabled)
            Log.e(TAG, url + params.toString());
        // Records the URL plus the full parameter map, keys and values; this string goes to
        // ErrorLogger on any failure.
        this.lastRequest = url + params.toString();
        loginRequest.setRetryPolicy(new DefaultRetryPolicy(300000, 0, 1.0F));  // Set the retry policy.
        this.requestQueue.add(loginRequest);
    }

    // On Response.
    @Override
    public void onResponse(String response) {
        try {
            // The list is replaced on every reply, so users never pile up across requests;
            // AppData.userList changes only once the whole array has parsed.
            this.users = new ArrayList<UserItem>();
            // Only these exact strings count as empty; "[ ]" with a space parses to an empty array
            // and publishes an empty list with USER.
            if (response.equals("null") || response.equals("") || response.equals("[]")){
                callback.onResult("ELSE","Server not Responding!");
            } else {
                JSONArray jsonArray = new JSONArray(response);
                int i = 0;
                // Walks indices 0 to length-1; e.g. a two-element array adds two users, then at i
                // == 2 publishes the list and reports USER.
                while (true) {
                    if (i >= jsonArray.length()) {
                        AppData.userList = users;
                        callback.onResult("USER",  "Load");
                        break;
                    }
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    UserItem user = new UserItem();
                    // Each element needs username, name, balance and userid; a missing key throws,
                    // drops the partly built list and reports ERROR, leaving AppData.userList as
                    // it was.
                    user.setUsername(jsonObject.getString("username"));
                    user.setName(jsonObject.getString("name"));
                    user.setBalance(jsonObject.getString("balance"));
                    user.setUserId(jsonObject.getString("userid"));
                    this.users.add(user);
                    i++;
                }
            }
        } catch (Exception e) {
            // Reached for replies that are not a JSON array of objects, and for elements missing a
            // key above.
            this.callback.onResult("ERROR", "Something wrong happening!!");
            ErrorLogger.logException(new Exception(this.lastRequest + " " + response));
            if (AppConstants.enabled)
                Log.e(TAG, e.toString());
        }
        if (AppConstants.enabled)
            Log.e(TAG, "Response  :: " + response);
    }
}
