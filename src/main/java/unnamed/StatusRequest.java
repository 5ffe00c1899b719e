/*
 * Sends form parameters as a LoginRequest and reads the reply as a single JSON object, passing its
 * "statuscode" to the ResultCallback as the code. The message is "status", except for code "23",
 * where it is "OTCReferenceCode". This object is the listener itself, so each reply goes to
 * whichever callback the latest send set. Requests wait up to 300 s with no retry, and failures go
 * to ErrorLogger with the last request key.
 */
package unnamed;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import android.content.Context;
import android.util.Log;

import java.util.Map;

import org.json.JSONObject;

public class StatusRequest implements Response.Listener<String>,Response.ErrorListener{

	public static final String TAG ="sia";
	public Context context;
	public RequestQueue requestQueue;
	public static StatusRequest instance;
	public static SessionStore sessionHelper;
	public ResultCallback callback;
	public String lastRequestKey="blank";

	public StatusRequest(Context context){
		this.context = context;
		requestQueue = RequestQueueFactory.getInstance(context).getRequestQueue();
	}
	
	/**
	 * Created once; later contexts are ignored and the session store is built only with the first
	 * instance.
	 */
	public static StatusRequest getInstance(Context context){
		if(instance == null){
			instance = new StatusRequest(context);
			sessionHelper = new SessionStore(context);
		}
		return instance;
	}
	
	public void send(ResultCallback callback, String url,Map<String, String> params){

		this.callback = callback;

		Request<String> request =new LoginRequest(url,params,this,this);

		// Logs and records the full parameter map, values included.
		if(AppConstants.enabled)
			Log.e(TAG, url.toString()+ params.toString());
		lastRequestKey = url.toString()+params.toString();
		// 300000 ms timeout and 0 retries.
		request.setRetryPolicy(new DefaultRetryPolicy(300000, 0, 1.0f));
		requestQueue.add(request);

	}


	@Override
	public void onErrorResponse(VolleyError error) {
		try{
			if(error.networkResponse != null && error.networkResponse.data != null){
				int statusCode = 0;
				NetworkResponse networkResponse = error.networkResponse;
				if (networkResponse != null) {
					statusCode = networkResponse.statusCode;
				}
				if (statusCode == 404) {
					//Request url not found.
					this.callback.onResult("ERROR",AppConstants.notFoundMessage);
				}else if(statusCode==500){
					//Server Error
					this.callback.onResult("ERROR",AppConstants.genericErrorMessage);
				}else if(statusCode==503){
					//Maintenance 
					this.callback.onResult("ERROR",AppConstants.maintenanceHtml);
					
				}else if(statusCode==504){
					//Remote Server Down
					this.callback.onResult("ERROR",AppConstants.badGatewayMessage);
				}else{
					//Generic error.
					this.callback.onResult("ERROR",AppConstants.internalServerErrorMessage);
					
				}
				if(AppConstants.enabled)
					Log.e(TAG, "onErrorResponse  :: "+error.getMessage());
			}
		}catch(Exception e){
			e.printStackTrace();
			this.callback.onResult("ERROR",AppConstants.internalServerErrorMessage);
			
		}
		// Runs on every error path, after any callback.
		ErrorLogger.logException(
				new Exception(
						lastRequestKey+" "+error.toString()));
	}



	@Override
	public void onResponse(String response) {
		try{
			JSONObject object= new JSONObject(response);

			if((!response.equals("null"))&&(!response.equals(""))&&(!response.equals("[]"))){
				// A missing "statuscode" or "status" throws and is reported as "ERROR".
				String statusCode = object.getString("statuscode");
				String status =  object.getString("status");

				// For example statuscode "23" with OTCReferenceCode "R1" calls onResult("23",
				// "R1"); statuscode "10" with status "ok" calls onResult("10", "ok").
				if(statusCode.equals("23")){
					String OTCodeRef = object.getString("OTCReferenceCode");
					this.callback.onResult(statusCode,OTCodeRef);

				}else{
					this.callback.onResult(statusCode, status);
				}
			}else{
				this.callback.onResult("ELSE","Server not Responding!");		
			}
		}catch(Exception e){ 
			// The raw reply is logged with the request key for tracing.
			this.callback.onResult("ERROR","Something wrong happening!!");
			ErrorLogger.logException(new Exception(lastRequestKey+" "+response));
			if(AppConstants.enabled)
				Log.e(TAG, e.toString());
		}

		// The reply is logged after the callback, whatever the outcome.
		if(AppConstants.enabled)
			Log.e(TAG, "Response  :: "+response);
	}

}
