/*
 * Sends a form request through a Volley queue and reads the JSON reply. When the reply holds
 * ResponseCode, SessionID and ResponseMessage and ResponseCode is "0", it saves the session id in
 * a SessionStore. getInstance lazily creates one instance together with the static store, so the
 * store exists only after getInstance has run. Errors and unparsable replies are logged to
 * ErrorLogger with the last request's text.
 */
package unnamed;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import android.content.Context;
import android.util.Log;

import java.util.Map;

import org.json.JSONObject;

/**
 * Requests a session and stores the returned session id
 *
 */
public class SessionRequestHandler implements Response.Listener<String>, Response.ErrorListener
{

    // ================================= INSTANCE VARIABLES =====================================
    public static final String TAG = "Vga";
    /**
     * Assigned only inside getInstance on its first call; onResponse dereferences it when saving a
     * session id.
     */
    public static SessionStore sessionManager;
    /**
     * Later getInstance calls return this object and ignore their context argument.
     */
    public static SessionRequestHandler instance = null;
    public RequestQueue requestQueue;
    public Context context;



    /**
     * Holds the URL and params of the most recent request as the prefix of error log entries; with
     * several requests in flight it names the latest one sent.
     */
    public String lastRequest = "blank";

    // =============================== CONSTRUCTOR N INITIALIZATION ================================

    public SessionRequestHandler(Context context) {
        this.context = context;
        this.requestQueue = RequestQueueFactory.getInstance(context).getRequestQueue();
    }

    public static SessionRequestHandler getInstance(Context context)
    {
        if (instance == null)
        {
            instance = new SessionRequestHandler(context);
            sessionManager = new SessionStore(context);
        }
        return instance;
    }

    // ==================================== REQUEST SENDING ========================================

    public ResultCallback callback;

    public void sendRequest(ResultCallback callback, String u, Map<String, String> params)
    {
        this.callback = callback;
        Request<String> stringRequest = new LoginRequest(u, params, this, this);


        if(AppConstants.enabled)
        Log.e(TAG,u.toString() + params.toString());

        lastRequest = u.toString() + params.toString();

        // Timeout 300000 ms, 0 retries and backoff multiplier 1.0, so each request is sent once
        // and waits up to five minutes.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(300000, 0, 1.0F));
        requestQueue.add(stringRequest);
    }

    // ================================= RESPONSE PROCESSING =========================================
    @Override
    public void onErrorResponse(VolleyError error)
    {
        ErrorLogger.logException(new Exception(lastRequest +" "+ error.toString()));
    }

    @Override
    public void onResponse(String response)
    {
        try
        {

            // Parsing comes before the string checks, so a reply that is not a JSON object throws
            // here and goes straight to the catch block.
            JSONObject jsonObject = new JSONObject(response);

            if (!response.equals("null") && !response.equals("") && !response.equals("[]"))
            {
                if(jsonObject.has("ResponseCode") && jsonObject.has("SessionID") && jsonObject.has("ResponseMessage"))
                {
                    String ResponseCode = jsonObject.getString("ResponseCode");
                    String SessionID = jsonObject.getString("SessionID");
                    String ResponseMessage = jsonObject.getString("ResponseMessage");


                        // Only code "0" stores the id; any other code leaves the stored session
                        // unchanged.
                        if (ResponseCode.equals("0"))
                        {
                            sessionManager.saveSessionId(SessionID);
                        }
                }


            }

        } catch (Exception e)
        {

            // The raw reply is logged with the request text; the exception itself is printed only
            // when logging is enabled.
            ErrorLogger.logException(new Exception(lastRequest +" "+ response));
            if(AppConstants.enabled)
                Log.e(TAG, e.toString());
        }
        if(AppConstants.enabled)
            Log.e(TAG, "Response  :: " + response);
    }

}
