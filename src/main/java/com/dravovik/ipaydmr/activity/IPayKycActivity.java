/*
 * Runs the sender's KYC as two requests through one button. The otpSent flag chooses the phase:
 * while it is false, a click checks the Aadhaar field and sends it to the KYC endpoint. Once a
 * TXN0 reply sets the flag, the next click sends the typed OTP to the KYC validation endpoint
 * instead. onResult closes the progress dialog and moves the flag forward only on the first
 * successful reply. A failed reply leaves the flag as it was, so the next click repeats the same
 * phase.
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
import unnamed.KycDialogListener;
import unnamed.RemitterValidateApi;
import unnamed.ResultCallback;
import unnamed.SessionStore;

/**
 * The sender's KYC: the Aadhaar number is sent, and the OTP the sender receives completes it.
 */
public class IPayKycActivity extends AppCompatActivity implements View.OnClickListener, ResultCallback {
    public Context context;
    public EditText aadhaarInput, otpInput;
    public TextView aadhaarError;
    public ProgressDialog progressDialog;
    public SessionStore session;
    /**
     * False until the first TXN0 reply; nothing on this screen sets it back to false.
     */
    public boolean otpSent = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ipay_kyc);
        context = this;
        session = new SessionStore(getApplicationContext());
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.sender_kyc));
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.abc_ic_ab_back_mtrl_am_alpha));
        toolbar.setNavigationOnClickListener(new BackClickListener(this));
        aadhaarInput = findViewById(R.id.input_aadhaar);
        aadhaarError = findViewById(R.id.errorinputAadhaar);
        otpInput = findViewById(R.id.input_otp);
        findViewById(R.id.btn_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Token, mobile and format are shared by both phases.
        Map<String, String> params = new HashMap<>();
        params.put(AppConstants.apiTokenKey, session.getApiToken());
        params.put("mobile", session.getMobile());
        params.put(AppConstants.formatKey, AppConstants.jsonKey);
        if (!otpSent) {
            // An Aadhaar number has 12 digits.
            if (aadhaarInput.getText().toString().trim().length() != 12) {
                // Only the trimmed length is checked, so any 12 characters pass. An entry of 11 or
                // 13 characters shows this error and sends nothing.
                aadhaarError.setText(getString(R.string.err_msg_aadhaar));
                aadhaarError.setVisibility(View.VISIBLE);
                return;
            }
            aadhaarError.setVisibility(View.GONE);
            params.put("aadhaar_number", aadhaarInput.getText().toString().trim());
            progressDialog.show();
            RemitterValidateApi.getInstance(this).request(this, AppConstants.kycRemitterUrl, params);
        } else {
            // In the second phase the Aadhaar number is not sent again; the OTP goes as typed,
            // trimmed.
            params.put("otp", otpInput.getText().toString().trim());
            progressDialog.show();
            RemitterValidateApi.getInstance(this).request(this, AppConstants.kycRemitterValidateUrl, params);
        }
    }

    @Override
    public void onResult(String code, String message) {
        progressDialog.dismiss();
        // The flag is read before it changes. The first TXN0 reveals the OTP section; the second
        // TXN0 reaches the next branch and gets the KycDialogListener confirmation.
        if (code.equals("TXN0") && !otpSent) {
            otpSent = true;
            findViewById(R.id.otp).setVisibility(View.VISIBLE);
            new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE).setTitleText(getString(R.string.success)).setContentText(message).show();
        } else if (code.equals("TXN0")) {
            SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE).setTitleText(getString(R.string.success)).setContentText(message);
            dialog.setConfirmClickListener(new KycDialogListener(this));
            dialog.show();
        } else {
            // Any code other than TXN0, in either phase, shows a warning and keeps the current
            // phase.
            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE).setTitleText(getString(R.string.oops)).setContentText(message).show();
        }
    }
}
