/*
 * Sends form parameters as a LoginRequest on the Volley queue from RequestQueueFactory, parses the
 * reply as a JSON array of transactions, and reports the outcome to a ResultCallback as a code and
 * message pair. Success gives "HISTORY" and "Load" after storing the list in
 * AppData.transactionList, an empty reply gives "ELSE", and failures give "ERROR" with a message.
 * Each request waits up to 300 s with no retry, and every failure is passed to ErrorLogger with
 * the last request key.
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class DmrRequest implements Response.Listener<String>,Response.ErrorListener{

	public static final String TAG ="sha";
	public Context context;
	public RequestQueue requestQueue;
	/**
	 * Created once by getInstance; later calls return it and ignore their context.
	 */
	public static DmrRequest instance;
	public static SessionStore sessionHelper;
	public ResultCallback callback;
	public String lastRequestKey="blank";
	public List<TransactionItem> transactions;
	
	public DmrRequest(Context context){
		this.context = context;
		requestQueue = RequestQueueFactory.getInstance(context).getRequestQueue();
	}
	
	public static DmrRequest getInstance(Context context){
		if(instance == null){
			instance = new DmrRequest(context);
			// The session store is created only alongside the first instance.
			sessionHelper = new SessionStore(context);
		}
		return instance;
	}
	
	/**
	 * Only one callback is held; each response sets back the callback its request was sent with.
	 */
	public void send(ResultCallback callback, String url,Map<String, String> params){

		this.callback = callback;

		Request<String> request =new LoginRequest(url,params,reply -> { this.callback = callback; onResponse(reply); },error -> { this.callback = callback; onErrorResponse(error); });

		// Logs the URL with parameter names only, never their values.
		if(AppConstants.enabled)
			Log.e(TAG, url.toString()+ params.keySet().toString());
		// Kept so the error logger can tie a failure to the URL and parameter names that caused it.
		lastRequestKey = url.toString()+params.keySet().toString();
		// 300000 ms initial timeout, 0 retries, so the backoff multiplier never applies.
		request.setRetryPolicy(new DefaultRetryPolicy(300000, 0, 1.0f));
		requestQueue.add(request);

	}


	@Override
	public void onErrorResponse(VolleyError error) {
		try{
			// Errors without a response body (a timeout, no connection) report an internal error.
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
			}else{
				this.callback.onResult("ERROR",AppConstants.internalServerErrorMessage);
			}
		}catch(Exception e){
			// Any exception while mapping or dispatching falls back to the internal error message.
			e.printStackTrace();
			this.callback.onResult("ERROR",AppConstants.internalServerErrorMessage);
			
		}
		// Runs on every error path, after the callback has been told.
		ErrorLogger.logException(
				new Exception(
						lastRequestKey+" "+error.toString()));
	}



	@Override
	public void onResponse(String response) {
		try{
			// Each response starts a new list, so results never mix with an earlier reply.
			transactions = new ArrayList<>();

			// Only the exact strings "null", "" and "[]" count as empty; "[ ]" is parsed, yields
			// an empty list and still reports "HISTORY".
			if((!response.equals("null"))&&(!response.equals(""))&&(!response.equals("[]"))){

				String json=response;


				//parsing the transaction list
				JSONArray reader = new JSONArray(json);
				for (int i = 0; i < reader.length(); i++){
					JSONObject object = reader.getJSONObject(i);

					TransactionItem transaction = new TransactionItem();
					// getString throws when a key is absent, sending the whole reply to the
					// "ERROR" branch; AppData is not updated because the assignment comes after
					// the loop.
					transaction.setSummary(object.getString("summary"));
					transaction.setAmount(object.getString("deduction"));
					transaction.setBalance(object.getString("balance"));
					transaction.setStatus(object.getString("status"));
					transaction.setTimestamp(object.getString("timestamp"));
					transaction.setIsRefundRequest(object.getString("isrefundrequest"));
					transaction.setIsRefundProcessed(object.getString("isrefundprocessed"));
					transaction.setTranId(object.getString("tranid"));
					transactions.add(transaction);
				}
				// Published before the callback so the callback can read the list at once.
				AppData.transactionList = transactions;
				this.callback.onResult("HISTORY","Load");
			}else{
				this.callback.onResult("ELSE","Server not Responding!");		
			}
		}catch(Exception e){ 
			this.callback.onResult("ERROR","Something wrong happening!!");
			if(AppConstants.enabled)
				Log.e(TAG, e.toString());
			// Logs the raw reply with the request key so a parse failure can be traced.
			ErrorLogger.logException(new Exception(lastRequestKey+" "+response));

		}
		// Logged after the callback has run, on both the success and failure paths.
		if(AppConstants.enabled)
			Log.e(TAG, "Response  :: "+response);
	}

}
