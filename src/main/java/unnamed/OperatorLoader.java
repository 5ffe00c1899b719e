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

/**
 * Loads the operator list by POST, parses it into operators and field options, and publishes them
 * to AppData and the session store. The outcome is reported to the callback of each request.
 */
public class OperatorLoader implements Response.Listener<String>, Response.ErrorListener {

	public static final String logTag = "kha";

	public static OperatorLoader instance;
	public Context context;
	public RequestQueue requestQueue;
	public ResultCallback callback;
	public static SessionStore sessionStore;
	public List<OpItem> operators;
	public List<Field1Option> field1Options;
	public List<Field2Option> field2Options;
	public String lastRequest = "blank";

	public OperatorLoader(Context context) {

		this.context = context;
		requestQueue = RequestQueueFactory.getInstance(context).getRequestQueue();
	}

	/**
	 * This is a lazy singleton and the context is captured only on the first call. The session
	 * store is static and is created together with the instance, so onResponse relies on
	 * getInstance having run.
	 */
	public static OperatorLoader getInstance(Context context) {

		if (instance == null) {
			instance = new OperatorLoader(context);
			sessionStore = new SessionStore(context);
		}
		return instance;
	}

	public void requestOperators(ResultCallback callback, String url, Map<String, String> params) {

		// A later request replaces the stored callback, and each reply sets back the callback its
		// request was sent with, so a response still in flight reaches its own caller.
		this.callback = callback;
		Request<String> loginRequest = new LoginRequest(url, params, reply -> { this.callback = callback; onResponse(reply); }, error -> { this.callback = callback; onErrorResponse(error); });

		if (AppConstants.enabled)
			Log.e(logTag, url.toString()+params.keySet().toString());

		// This is kept so that error reports can show which URL and param names failed.
		lastRequest = url.toString()+params.keySet().toString();

		// The timeout is 300000 ms (5 minutes) with 0 retries, so the request is sent exactly
		// once.
		loginRequest.setRetryPolicy(new DefaultRetryPolicy(300000, 0, 1.0F));
		requestQueue.add(loginRequest);
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		try {

			// When there is no network response body, as after a timeout or a lost connection, the
			// caller gets an internal error.
			if(error.networkResponse != null && error.networkResponse.data != null){

				int stateCode = 0;
				if (error.networkResponse != null) {

					stateCode = error.networkResponse.statusCode;
				}

				if(stateCode == 404)
					callback.onResult("ERROR", AppConstants.notFoundMessage);
				else if(stateCode == 500)
					callback.onResult("ERROR", AppConstants.genericErrorMessage);
				else if(stateCode == 503)
					callback.onResult("ERROR", AppConstants.maintenanceHtml);
				else if(stateCode == 504)
					callback.onResult("ERROR", AppConstants.badGatewayMessage);
				else
					callback.onResult("ERROR", AppConstants.internalServerErrorMessage);

				if (AppConstants.enabled)
					Log.e(logTag, "onErrorResponse  :: " + error.getMessage());
			} else
				callback.onResult("ERROR", AppConstants.internalServerErrorMessage);
		} catch (Exception ex) {
			ex.printStackTrace();
			callback.onResult("ERROR", AppConstants.internalServerErrorMessage);
		}
		// The error is reported on every path.
		ErrorLogger.log(new Exception(lastRequest +" "+error.toString()));
	}

	@Override
	public void onResponse(String response) {

		try {

			// The literal texts "null", "" and "[]" count as no data and take the ELSE result
			// instead of clearing the lists.
			if (!response.equals("null") && !response.equals("") && !response.equals("[]")) {

				JSONObject obj = null;

				// The lists are new on each load, so the lists already handed to AppData are not
				// changed in place.
				operators = new ArrayList<OpItem>();
				field1Options = new ArrayList<Field1Option>();
				field2Options = new ArrayList<Field2Option>();

				JSONArray jsonArray = new JSONArray(response);

				for (int i = 0; i < jsonArray.length(); i++) {

					obj = jsonArray.getJSONObject(i);

					OpItem opItem = new OpItem();
					// Every key is read with getString, so one missing field in any element
					// throws. The whole load then ends as ERROR, and no partial list is published.
					opItem.setProviderCode(obj.getString("providercode"));
					opItem.setProviderName(obj.getString("providername"));
					// The logo URL is built from the website URL, the session image base, the
					// provider name and the png extension.
					opItem.setLogoUrl(AppConstants.websiteUrl + sessionStore.getImageFolder() + obj.getString("providername") + AppConstants.pngExtension);
					opItem.setSmsCode(obj.getString("providersmscode"));
					opItem.setEnabled(obj.getString("isenabled"));
					opItem.setProviderType(obj.getString("providertype"));
					opItem.setMnLabel(obj.getString("mnlabel"));

					//field1 provider details
					opItem.setShowField1(obj.getString("showfield1"));
					opItem.setField1Label(obj.getString("field1label"));
					opItem.setField1Type(obj.getString("field1type"));
					String field1ContentStr = obj.getString("field1content");
					// An empty content string means the provider has no options. Otherwise the
					// string holds a nested JSON array of name/value pairs.
					if(!field1ContentStr.equalsIgnoreCase("") && field1ContentStr != null) {
						JSONArray field1ContentAr = new JSONArray(field1ContentStr);
						for (int ctr1 = 0; ctr1 < field1ContentAr.length(); ctr1++) {
							JSONObject field1Object = field1ContentAr.getJSONObject(ctr1);
							Field1Option field1Option = new Field1Option();
							// Each option is tagged with its provider code, because all providers'
							// options share one flat list.
							field1Option.setProviderCode(obj.getString("providercode"));
							field1Option.setName(field1Object.getString("name"));
							field1Option.setValue(field1Object.getString("value"));
							field1Options.add(field1Option);
						}
					}

					//field2 provider details
					opItem.setShowField2(obj.getString("showfield2"));
					opItem.setField2Label(obj.getString("field2label"));
					opItem.setField2Type(obj.getString("field2type"));
					String field2ContentStr = obj.getString("field2content");
					if(!field2ContentStr.equalsIgnoreCase("") && field2ContentStr != null) {
						JSONArray field2ContentAr = new JSONArray(field2ContentStr);
						for (int ctr1 = 0; ctr1 < field2ContentAr.length(); ctr1++) {
							JSONObject field2Object = field2ContentAr.getJSONObject(ctr1);
							Field2Option field2Option = new Field2Option();
							field2Option.setProviderCode(obj.getString("providercode"));
							field2Option.setName(field2Object.getString("name"));
							field2Option.setValue(field2Object.getString("value"));
							field2Options.add(field2Option);
						}
					}

					operators.add(opItem);
				}

				// These caches are only replaced after the whole array has parsed.
				AppData.providers = AppData.operatorList = operators;
				AppData.fieldOneList = field1Options;
				AppData.fieldTwoList = field2Options;

				sessionStore.setOpList(operators);

				callback.onResult("OP", "Operator Load");

			} else {
				callback.onResult("ELSE", "Server not Responding!");
			}
		} catch (Exception ex) {

			callback.onResult("ERROR", "Something wrong happening!!");

			ErrorLogger.log(new Exception(lastRequest +" "+response));

			if (AppConstants.enabled)
				Log.e(logTag, ex.toString());
		}

		if (AppConstants.enabled)
			Log.e(logTag, "Response  :: " + response.toString());

	}
}
