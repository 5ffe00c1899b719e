/*
 * Sends money to one beneficiary. onCreate reads the beneficiary code, name, account and IFSC from
 * the intent extras that IPayTabsActivity adds when a row is tapped, and reads the sender mobile
 * from the session. The transfer type starts as IMPS and is changed through setTransferType; the
 * radio group's listener is given this activity. A click checks only that an amount was entered,
 * then sends the transfer through RechargeApiClient. onResponse styles the result dialog by the
 * returned status.
 */
package com.dravovik.ipaydmr.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dravovik.R;

import java.util.HashMap;
import java.util.Map;

import cn.pedant.SweetAlert.SweetAlertDialog;
import unnamed.AppConstants;
import unnamed.BackClickListener;
import unnamed.RechargeApiClient;
import unnamed.RechargeResponse;
import unnamed.ResponseCallback;
import unnamed.SessionStore;
import unnamed.TransferTypeListener;

/**
 * Sends money from the sender to the chosen beneficiary by IMPS or NEFT.
 */
public class IPayTransferActivity extends AppCompatActivity implements View.OnClickListener, ResponseCallback {
    /**
     * Sent as the second field; it stays IMPS unless the radio group changes it.
     */
    public String transferType = "IMPS";
    public String beneficiaryCode, senderMobile;
    /**
     * The endpoint is an instance field, which onClick reads at send time.
     */
    public String url = AppConstants.ipayRechargeIpayUrl;
    public EditText amountInput;
    public TextView amountError;
    public ProgressDialog progressDialog;
    public SessionStore session;

    /**
     * Static and takes the activity as an argument, so code holding a reference to the activity
     * can set the type from outside.
     */
    public static void setTransferType(IPayTransferActivity activity, String type) {
        activity.transferType = type;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dmr_transfer);
        session = new SessionStore(getApplicationContext());
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.money_transfer));
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.abc_ic_ab_back_mtrl_am_alpha));
        toolbar.setNavigationOnClickListener(new BackClickListener(this));
        // Read once here; a later change to the session does not affect this screen.
        senderMobile = session.getMobile();
        beneficiaryCode = getIntent().getStringExtra(AppConstants.beneficiaryCodeKey);
        ((TextView) findViewById(R.id.beneficiary)).setText(getIntent().getStringExtra(AppConstants.accountNameKey) + "\n"
                + AppConstants.bankAccountNumberLabel + getIntent().getStringExtra(AppConstants.accountNumberKey) + "\n"
                + AppConstants.bankIfscLabel + getIntent().getStringExtra(AppConstants.ifscKey));
        ((RadioGroup) findViewById(R.id.transfer_type)).setOnCheckedChangeListener(new TransferTypeListener(this));
        amountInput = findViewById(R.id.input_amount);
        amountError = findViewById(R.id.errorinputAmount);
        findViewById(R.id.btn_transfer).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only emptiness is checked. The amount is sent as typed, trimmed, with no range or number
        // check.
        if (amountInput.getText().toString().trim().isEmpty()) {
            amountError.setText(getString(R.string.err_msg_amount));
            amountError.setVisibility(View.VISIBLE);
            return;
        }
        amountError.setVisibility(View.GONE);
        Map<String, String> params = new HashMap<>();
        params.put(AppConstants.apiTokenKey, session.getApiToken());
        // The sender mobile, beneficiary code, type and amount are sent under the key names held
        // in AppConstants.mnKey, field1Key, field2Key and amtKey.
        params.put(AppConstants.mnKey, senderMobile);
        params.put(AppConstants.field1Key, beneficiaryCode);
        params.put(AppConstants.field2Key, transferType);
        params.put(AppConstants.amtKey, amountInput.getText().toString().trim());
        params.put(AppConstants.formatKey, AppConstants.jsonKey);
        progressDialog.show();
        RechargeApiClient.getInstance(this).sendRequest(this, url, params);
    }

    @Override
    public void onResponse(String code, String message, RechargeResponse response) {
        progressDialog.dismiss();
        // Any status other than "FAILED" counts as done. For example, "SUCCESS" or a pending
        // status gets the success style, while "FAILED" or a null response gets the warning style.
        boolean done = response != null && !response.getStatus().equals("FAILED");
        // The title is the server's status when a response came back, otherwise the oops text. The
        // message is shown either way.
        new SweetAlertDialog(this, done ? SweetAlertDialog.SUCCESS_TYPE : SweetAlertDialog.WARNING_TYPE).setTitleText(response != null ? response.getStatus() : getString(R.string.oops)).setContentText(message).show();
    }
}
