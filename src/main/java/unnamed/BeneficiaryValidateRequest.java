/*
 * Reuses StatusRequest as a lazily created singleton. It parses a "101" reply into AccountDetails
 * in AppData before the parent's normal handling runs.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

/**
 * Validates an SP beneficiary account: on "101" the account found is kept in
 * AppData.accountDetails before the callback; other codes pass through as StatusRequest does.
 */
public class BeneficiaryValidateRequest extends StatusRequest {
	public static BeneficiaryValidateRequest instance;

	public BeneficiaryValidateRequest(Context context) {
		super(context);
	}

	/**
	 * The first context given creates the instance, and later calls return that same instance
	 * whatever context they pass.
	 */
	public static BeneficiaryValidateRequest getInstance(Context context) {
		if (instance == null) {
			instance = new BeneficiaryValidateRequest(context);
		}
		return instance;
	}

	@Override
	public void onResponse(String response) {
		try {
			JSONObject object = new JSONObject(response);
			// optString gives "" when statuscode is absent, so such replies skip the parsing.
			if (object.optString("statuscode").equals("101")) {
				AccountDetails details = new AccountDetails();
				// getString throws if any key is missing. The catch then logs the error, and
				// AppData.accountDetails keeps its earlier value because it is assigned last.
				details.accountName = object.getString("accountName");
				details.accountNumber = object.getString("accountNumber");
				details.ifsc = object.getString("ifsc");
				details.bankName = object.getString("bankName");
				details.branch = object.getString("branch");
				details.address = object.getString("address");
				details.state = object.getString("state");
				details.city = object.getString("city");
				details.message = object.getString("message");
				AppData.accountDetails = details;
			}
		} catch (Exception e) {
			ErrorLogger.logException(e);
		}
		// This runs after the try/catch whether or not parsing worked, so the parent always
		// handles the reply.
		super.onResponse(response);
	}
}
