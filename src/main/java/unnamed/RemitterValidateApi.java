package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The iPay client: a "TXN" reply is reported as "TXN0" after the remitter it carries (id, name,
 * limits, verified flag) is kept in the session and its beneficiaries in AppData.beneficiaries, and
 * a new beneficiary's id in AppData.beneficiaryId; other codes pass through as StatusRequest does.
 */
public class RemitterValidateApi extends StatusRequest {
	public static RemitterValidateApi instance;

	public RemitterValidateApi(Context context) {
		super(context);
	}

	/**
	 * The first caller's context is kept, and sessionHelper is created only with the first
	 * instance.
	 */
	public static RemitterValidateApi getInstance(Context context) {
		if (instance == null) {
			instance = new RemitterValidateApi(context);
			sessionHelper = new SessionStore(context);
		}
		return instance;
	}

	public void request(ResultCallback callback, String url, Map<String, String> params) {
		send(callback, url, params);
	}

	@Override
	public void onResponse(String response) {
		try {
			JSONObject object = new JSONObject(response);
			// Any code other than TXN, and a body with no statuscode, which throws, goes to
			// StatusRequest unchanged.
			if (!object.getString("statuscode").equals("TXN")) {
				super.onResponse(response);
				return;
			}
			JSONObject data = object.optJSONObject("data");
			// data and remitter are optional; a TXN reply without them skips the stores and still
			// reports TXN0.
			JSONObject remitter = data == null ? null : data.optJSONObject("remitter");
			if (remitter != null) {
				sessionHelper.setIpayDetails(remitter.getString("id"), remitter.getString("name"), remitter.getString("mobile"), "",
						remitter.getString("pincode"), "", "", remitter.getString("kycstatus"), "",
						remitter.getString("consumedlimit"), remitter.getString("remaininglimit"), remitter.getString("is_verified"));
				sessionHelper.setIpayIsVerified(remitter.getString("is_verified"));
				// A remitter reply must also carry a beneficiary array; without it the catch hands
				// the reply to StatusRequest after the session was already updated.
				JSONArray list = data.getJSONArray("beneficiary");
				// Replaced, not appended to; a missing key in an entry leaves a partial list.
				AppData.beneficiaries = new ArrayList<>();
				for (int i = 0; i < list.length(); i++) {
					JSONObject b = list.getJSONObject(i);
					AppData.beneficiaries.add(new BeneficiaryItem(b.getString("bencode"), b.getString("bank"), b.getString("acname"),
							b.getString("acno"), b.getString("ifsc"), "IMPS"));
				}
			} else if (data != null && data.optJSONObject("beneficiary") != null) {
				AppData.beneficiaryId = data.getJSONObject("beneficiary").getString("id");
			}
			callback.onResult("TXN0", object.getString("status"));
		} catch (Exception e) {
			// A parse failure, or an exception from the callback, sends the reply to
			// StatusRequest's handling.
			super.onResponse(response);
		}
	}
}
