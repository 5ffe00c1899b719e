/*
 * A confirm builds the recharge parameters from the session and sends them to rechargeUrl with
 * this object as callback: the token, the username as the number, the PAN operator and amount, and
 * JSON format. onResponse closes progress and shows a dialog with the outcome.
 */
package unnamed;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.dravovik.R;
import com.dravovik.activity.PancardActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * "PURCHASE" of the PAN token notice: buys one token as a recharge of the PAN operator for the
 * user's own number, then shows how it went.
 */
public class PurchaseConfirmListener implements SweetAlertDialog.OnSweetClickListener, ResponseCallback {
    public final PancardActivity activity;

    public PurchaseConfirmListener(PancardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(SweetAlertDialog dialog) {
        // The notice is closed before the request, so it is gone while the call runs.
        dialog.dismiss();
        SessionStore session = activity.sessionManager;
        Map<String, String> params = new HashMap<>();
        params.put(AppConstants.apiTokenKey, session.getApiToken());
        params.put(AppConstants.mnKey, session.getUsername());
        params.put(AppConstants.opKey, session.getPanCardOp());
        params.put(AppConstants.amtKey, session.getPanCardAmount());
        params.put(AppConstants.formatKey, AppConstants.jsonKey);
        activity.progressDialog.setMessage(AppConstants.pleaseWaitMessage);
        activity.progressDialog.show();
        RechargeApiClient.getInstance(activity).sendRequest(this, AppConstants.rechargeUrl, params);
    }

    @Override
    public void onResponse(String result, String message, RechargeResponse response) {
        activity.progressDialog.dismiss();
        // A null response or status FAILED counts as not bought; any other status, such as
        // PENDING, counts as bought and becomes the title.
        boolean bought = response != null && !response.getStatus().equals("FAILED");
        // In SweetAlertDialog, type 2 is the success style and type 1 the error style.
        SweetAlertDialog dialog = new SweetAlertDialog(activity, bought ? 2 : 1);
        dialog.setTitleText(bought ? response.getStatus() : activity.getString(R.string.oops));
        // The server's message is shown in both cases.
        dialog.setContentText(message);
        dialog.show();
    }
}
