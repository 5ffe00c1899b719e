/*
 * Asks the server to resend the OTP to the sender whose name and mobile the session holds, then
 * validates the OTP the user types in. Both buttons go through onClick, which builds one shared
 * parameter map and sends either the resend request or the validation request. Each reply comes
 * back through onResult, which closes the blocking progress dialog and picks the dialog style from
 * the reply code and the session's verified flag. The session is the only source of sender data
 * here, so the screen shows and sends whatever the previous screen left in it.
 */
package com.dravovik.ipaydmr.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dravovik.R;

import java.util.HashMap;
import java.util.Map;

import cn.pedant.SweetAlert.SweetAlertDialog;
import unnamed.AppConstants;
import unnamed.BackClickListener;
import unnamed.RemitterApiClient;
import unnamed.RemitterValidateApi;
import unnamed.ResultCallback;
import unnamed.SenderVerifiedDialogListener;
import unnamed.SessionStore;

/**
 * A sender registered but not yet verified: sends the OTP to the sender's mobile and checks it.
 */
public class IPayCreateSenderIsVerifiedActivity extends AppCompatActivity implements View.OnClickListener, ResultCallback {
    public Context context;
    public EditText otpInput;
    public TextView otpError;
    public ProgressDialog progressDialog;
    public SessionStore session;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ipay_sender_verify);
        context = this;
        session = new SessionStore(getApplicationContext());
        progressDialog = new ProgressDialog(this);
        // The dialog is not cancelable, so the user cannot tap away while a request is pending.
        // Only onResult dismisses it, so each request needs a callback before the screen can be
        // used again.
        progressDialog.setCancelable(false);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.verify_sender));
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.abc_ic_ab_back_mtrl_am_alpha));
        toolbar.setNavigationOnClickListener(new BackClickListener(this));
        ((TextView) findViewById(R.id.sender)).setText(session.getIpayName() + "\n" + AppConstants.countryCodePrefix + session.getMobile());
        otpInput = findViewById(R.id.input_otp);
        otpError = findViewById(R.id.errorinputotp);
        findViewById(R.id.btn_sendotp).setOnClickListener(this);
        findViewById(R.id.btn_verify).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Token, mobile and format go into every request from this screen; each branch then adds
        // its own fields.
        Map<String, String> params = new HashMap<>();
        params.put(AppConstants.apiTokenKey, session.getApiToken());
        params.put("mobile", session.getMobile());
        params.put(AppConstants.formatKey, AppConstants.jsonKey);
        if (v.getId() == R.id.btn_sendotp) {
            params.put("name", session.getIpayName());
            // Surname is always sent as an empty string; the name and pincode come from the
            // session.
            params.put("surname", "");
            params.put("pincode", session.getIpayPincode());
            progressDialog.show();
            RemitterApiClient.getInstance(this).sendRequest(this, AppConstants.remitterResendOtpUrl, params);
        } else if (otpInput.getText().toString().trim().isEmpty()) {
            otpError.setText(getString(R.string.err_msg_otp));
            otpError.setVisibility(View.VISIBLE);
        } else {
            otpError.setVisibility(View.GONE);
            // Validation identifies the sender by the remitter id from the session as well as by
            // mobile.
            params.put("remitter_id", session.getIpayId());
            params.put("otp", otpInput.getText().toString().trim());
            progressDialog.show();
            RemitterValidateApi.getInstance(this).request(this, AppConstants.remitterValidateUrl, params);
        }
    }

    @Override
    public void onResult(String code, String message) {
        progressDialog.dismiss();
        // The confirmation with the follow-up listener needs both a TXN0 code and a session flag
        // that reads "1" when the reply arrives.
        if (code.equals("TXN0") && session.getIpayIsVerified().equals("1")) {
            SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE).setTitleText(getString(R.string.success)).setContentText(message);
            dialog.setConfirmClickListener(new SenderVerifiedDialogListener(this));
            dialog.show();
        } else {
            // Every other reply shows a plain dialog. Only the exact code TXN gets the success
            // style, so a TXN0 reply while the flag is not "1" shows as a warning titled oops.
            new SweetAlertDialog(this, code.equals("TXN") ? SweetAlertDialog.SUCCESS_TYPE : SweetAlertDialog.WARNING_TYPE).setTitleText(getString(code.equals("TXN") ? R.string.success : R.string.oops)).setContentText(message).show();
        }
    }
}
