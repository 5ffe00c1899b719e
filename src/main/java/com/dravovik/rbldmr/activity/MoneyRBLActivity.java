/*
 * Starts an RBL transfer with two chained requests that share one callback. A click checks that
 * the mobile number has 10 characters, saves it as the RBL customer in the session and sends a
 * login request. A reply code of "0" then triggers the registration query with the session ID and
 * the saved number. onResult tells the two replies apart only by code: "0" continues the chain,
 * VBR0 opens the tabs, VBR1 opens RBLOTPActivity to register the sender, and anything else shows a
 * warning.
 */
package com.dravovik.rbldmr.activity;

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
import unnamed.BackButtonListener;
import unnamed.LoginRequestHandler;
import unnamed.RblBeneficiaryRequest;
import unnamed.ResultCallback;
import unnamed.SessionStore;

/**
 * RBL money transfer entry: opens an RBL session, then looks the sender up by mobile number and
 * opens the sender's tabs, or the registration of a new sender.
 */
public class MoneyRBLActivity extends AppCompatActivity implements View.OnClickListener, ResultCallback {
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
        toolbar.setNavigationOnClickListener(new BackButtonListener(this));
        mobileInput = findViewById(R.id.input_mobile);
        mobileError = findViewById(R.id.errorinputMobile);
        findViewById(R.id.btn_search).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String mobile = mobileInput.getText().toString().trim();
        if (mobile.length() != 10) {
            // An empty field gets the missing-number message; any other length except 10 gets the
            // invalid one.
            mobileError.setText(getString(mobile.isEmpty() ? R.string.err_msg_sender_mobile : R.string.err_v_msg_sender_mobile));
            mobileError.setVisibility(View.VISIBLE);
            return;
        }
        mobileError.setVisibility(View.GONE);
        // Saved before login, because the registration query that follows reads the number back
        // from the session.
        session.setRblCustomer(mobile);
        Map<String, String> params = new HashMap<>();
        params.put(AppConstants.apiTokenKey, session.getApiToken());
        // The login request carries only the token and format; the mobile is not sent until the
        // second step.
        params.put(AppConstants.formatKey, AppConstants.jsonKey);
        progressDialog.show();
        LoginRequestHandler.getInstance(this).sendRequest(this, AppConstants.loginApiUrl, params);
    }

    @Override
    public void onResult(String code, String message) {
        // Dismissed before the chain continues, then shown again just below for the second
        // request.
        progressDialog.dismiss();
        if (code.equals("0")) {
            // The session is open: look the sender up.
            Map<String, String> params = new HashMap<>();
            params.put(AppConstants.apiTokenKey, session.getApiToken());
            // The session ID is read from the session at the moment the login reply arrives.
            params.put("SessionID", session.getSessionId());
            params.put("mobile", session.getRblCustomer());
            params.put(AppConstants.formatKey, AppConstants.jsonKey);
            progressDialog.show();
            RblBeneficiaryRequest.getInstance(this).sendRequest(this, AppConstants.queryRegistrationUrl, params);
        } else if (code.equals("VBR0")) {
            startActivity(new Intent(this, RBLTabsActivity.class));
        } else if (code.equals("VBR1")) {
            // VBR1 leads to registering a new sender under the saved number.
            startActivity(new Intent(this, RBLOTPActivity.class));
        } else {
            // Failures of either request end up here with the server's message.
            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE).setTitleText(getString(R.string.oops)).setContentText(message).show();
        }
    }
}
