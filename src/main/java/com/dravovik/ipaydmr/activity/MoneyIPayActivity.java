/*
 * Looks up an iPay sender by mobile number and opens the next screen. A click checks for exactly
 * 10 characters, stores the number in the session and queries the remitter details endpoint.
 * onResult then opens the tabs for a verified sender, the OTP screen for an unverified one, or the
 * new sender form when no sender is found. This activity does not finish when it starts the next
 * screen, so pressing back returns here.
 */
package com.dravovik.ipaydmr.activity;

import android.app.ProgressDialog;
import android.content.Intent;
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
import unnamed.RemitterValidateApi;
import unnamed.ResultCallback;
import unnamed.SessionStore;

/**
 * iPay money transfer entry: finds the sender by mobile number, then opens the sender's tabs, the
 * OTP verification of an unverified sender, or the new sender form.
 */
public class MoneyIPayActivity extends AppCompatActivity implements View.OnClickListener, ResultCallback {
    public EditText mobileInput;
    public TextView mobileError;
    public ProgressDialog progressDialog;
    public SessionStore session;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_transfer);
        session = new SessionStore(getApplicationContext());
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.money_transfer));
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.abc_ic_ab_back_mtrl_am_alpha));
        toolbar.setNavigationOnClickListener(new BackClickListener(this));
        mobileInput = findViewById(R.id.input_mobile);
        mobileError = findViewById(R.id.errorinputMobile);
        findViewById(R.id.btn_search).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String mobile = mobileInput.getText().toString().trim();
        // A sender mobile number has exactly 10 digits.
        if (mobile.length() != 10) {
            // An empty field gets the missing-number message; any other wrong length, such as 9 or
            // 11 characters, gets the invalid-number message.
            mobileError.setText(getString(mobile.isEmpty() ? R.string.err_msg_sender_mobile : R.string.err_v_msg_sender_mobile));
            mobileError.setVisibility(View.VISIBLE);
            return;
        }
        mobileError.setVisibility(View.GONE);
        // Stored in the session before the request is sent.
        session.setIpayCustomer(mobile);
        Map<String, String> params = new HashMap<>();
        params.put(AppConstants.apiTokenKey, session.getApiToken());
        params.put("mobile", mobile);
        params.put(AppConstants.formatKey, AppConstants.jsonKey);
        // Unlike the other screens, the progress dialog here shows a wait message.
        progressDialog.setMessage(AppConstants.pleaseWaitMessage);
        progressDialog.show();
        RemitterValidateApi.getInstance(this).request(this, AppConstants.remitterDetailsUrl, params);
    }

    @Override
    public void onResult(String code, String message) {
        progressDialog.dismiss();
        // TXN0 means the sender exists. The session's verified flag, as it stands when the reply
        // arrives, picks the screen: "1" opens the tabs, and any other value opens the OTP
        // verification.
        if (code.equals("TXN0")) {
            startActivity(new Intent(this, session.getIpayIsVerified().equals("1") ? IPayTabsActivity.class : IPayCreateSenderIsVerifiedActivity.class));
        } else if (code.equals("RNF")) {
            // RNF opens the new sender form.
            startActivity(new Intent(this, IPayCreateSenderActivity.class));
        } else {
            // Any other code shows a warning with the server's message, and the user stays on this
            // screen.
            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE).setTitleText(getString(R.string.oops)).setContentText(message).show();
        }
    }
}
