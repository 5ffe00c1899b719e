/*
 * Reuses the inherited tabs screen for RBL senders by putting in the RBL endpoints and the RBL
 * transfer screen before the parent creates the screen, and by sending every request with the RBL
 * session's customer. History requests go through DmrRequest, and every other step goes through
 * RblBeneficiaryRequest. The result code "VBR0" is renamed to "TXN0" before the parent handles the
 * result.
 */
package com.dravovik.rbldmr.activity;

import android.os.Bundle;
import android.view.View;

import com.dravovik.R;
import com.dravovik.ipaydmr.activity.IPayTabsActivity;

import java.util.Map;

import unnamed.AppConstants;
import unnamed.DmrRequest;
import unnamed.RblBeneficiaryRequest;

/**
 * The RBL sender's tabs: the iPay tabs screen run against the RBL URLs within the RBL session.
 */
public class RBLTabsActivity extends IPayTabsActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // These are set before super.onCreate, so the RBL values are in place before any of the
        // parent's creation code runs.
        detailsUrl = AppConstants.queryBeneficiaryListUrl;
        historyUrl = AppConstants.getHistoryUrl;
        addUrl = AppConstants.beneficiaryRegistrationUrl;
        verifyUrl = AppConstants.validateBeneficiaryRegistrationUrl;
        transferScreen = RBLTransferActivity.class;
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate, which means the button lookup happens once the parent
        // has finished. The KYC action is not offered to RBL senders.
        findViewById(R.id.btn_kyc).setVisibility(View.GONE);
    }

    @Override
    public String senderText() {
        // Two spaces separate the sender name from the RBL customer number, and the number carries
        // the country code prefix.
        return session.getSenderName() + "  " + AppConstants.countryCodePrefix + session.getRblCustomer();
    }

    @Override
    public void send(String step, String url, Map<String, String> params) {
        // The step is kept on the screen before the request goes out.
        this.step = step;
        // The session values are added to the caller's map itself, so the caller's map is changed.
        params.put(AppConstants.apiTokenKey, session.getApiToken());
        params.put("SessionID", session.getSessionId());
        params.put("mobile", session.getRblCustomer());
        params.put(AppConstants.formatKey, AppConstants.jsonKey);
        progressDialog.show();
        // Only the exact step "history" uses DmrRequest. Every other step uses
        // RblBeneficiaryRequest with the same parameters.
        if (step.equals("history")) {
            DmrRequest.getInstance(this).send(this, url, params);
        } else {
            RblBeneficiaryRequest.getInstance(this).sendRequest(this, url, params);
        }
    }

    @Override
    public void onResult(String code, String message) {
        // A "VBR0" reply reaches the parent as "TXN0" with its message unchanged, and any other
        // code passes through as it is. A null code would throw here.
        super.onResult(code.equals("VBR0") ? "TXN0" : code, message);
    }
}
