/*
 * Checks each reply for three optional parts, each independently, so one reply may update any mix
 * of them. A parse error stops at that point and keeps the updates already made. super.onResponse
 * still reports the reply.
 */
package unnamed;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * RBL sender and beneficiary requests: keeps a reply's sender in the session, its beneficiary list
 * in AppData.beneficiaries and a new beneficiary's id in AppData.beneficiaryId, then reports as
 * VbrApiClient does.
 */
public class RblBeneficiaryRequest extends VbrApiClient {
    public static RblBeneficiaryRequest instance;

    public RblBeneficiaryRequest(Context context) {
        super(context);
    }

    /**
     * The first call sets both the instance and the shared session from its context; later calls
     * ignore their context.
     */
    public static RblBeneficiaryRequest getInstance(Context context) {
        if (instance == null) {
            instance = new RblBeneficiaryRequest(context);
            session = new SessionStore(context);
        }
        return instance;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            if (json.has("Beneficiaries")) {
                JSONArray list = json.getJSONArray("Beneficiaries");
                // A new list is assigned rather than the old one cleared, so code still holding
                // the old list keeps its entries.
                AppData.beneficiaries = new ArrayList<>();
                for (int i = 0; i < list.length(); i++) {
                    JSONObject b = list.getJSONObject(i);
                    AppData.beneficiaries.add(new BeneficiaryItem(b.getString("BeneficiaryId"), b.getString("BankName"), b.getString("BeneficiaryName"),
                            b.getString("AccountNumber"), b.getString("IFSC"), "IMPS"));
                }
            }
            if (json.has("SenderName")) {
                session.setSender(json.getString("SenderName"), json.getString("SenderLimit"));
            }
            if (json.has("BeneficiaryId")) {
                AppData.beneficiaryId = json.getString("BeneficiaryId");
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
        // Runs outside the try, so the reply is reported even when parsing failed.
        super.onResponse(response);
    }
}
