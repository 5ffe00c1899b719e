/*
 * Handles self-registration. The register button checks the first name, then the mobile number's
 * length, then the network, in that order, and then posts all five fields. A progress dialog stays
 * up until onResult, which shows the server's message as a success or an error dialog.
 */
package com.dravovik.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import com.dravovik.R;

import java.util.HashMap;
import java.util.Map;

import cn.pedant.SweetAlert.SweetAlertDialog;
import unnamed.AppConstants;
import unnamed.NetworkUtils;
import unnamed.RegisterBackClickListener;
import unnamed.ResultCallback;
import unnamed.StatusApiClient;

/**
 * The sign-up screen: name, mobile number, email and address are sent to the server, which
 * answers with SUCCESS or FAILED and its message.
 */
public class RegisterActivity extends AppCompatActivity implements View.OnClickListener, ResultCallback
{
    /**
     * Read on each click; nothing here clears them after a registration.
     */
    public EditText firstNameInput, lastNameInput, mobileInput, emailInput, addressInput;
    public ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new RegisterBackClickListener(this));
        firstNameInput = findViewById(R.id.input_first);
        lastNameInput = findViewById(R.id.input_last);
        mobileInput = findViewById(R.id.input_mobile);
        emailInput = findViewById(R.id.input_email);
        addressInput = findViewById(R.id.input_address);
        progressDialog = new ProgressDialog(this);
        // Not cancelable, so it stays up until onResult dismisses it.
        progressDialog.setCancelable(false);
        findViewById(R.id.btn_register).setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        // Only the first failing check acts, and a failing check sends nothing; last name, email
        // and address are never checked.
        if (firstNameInput.getText().toString().trim().length() < 1) {
            firstNameInput.setError(getString(R.string.err_msg_firsttname));
        } else if (mobileInput.getText().toString().trim().length() != 10) {
            mobileInput.setError(getString(R.string.err_msg_vmobile));
        } else if (!NetworkUtils.connectivityChecker.isConnected(this)) {
            showMessage(SweetAlertDialog.WARNING_TYPE, getString(R.string.network_conn));
        } else {
            Map<String, String> params = new HashMap<>();
            params.put(AppConstants.firstNameKey, firstNameInput.getText().toString().trim());
            params.put(AppConstants.lastNameKey, lastNameInput.getText().toString().trim());
            params.put(AppConstants.mobileParamKey, mobileInput.getText().toString().trim());
            params.put(AppConstants.emailKey, emailInput.getText().toString().trim());
            params.put(AppConstants.addressKey, addressInput.getText().toString().trim());
            params.put(AppConstants.formatKey, AppConstants.jsonKey);
            // Shown only when the request is actually sent, so onResult has a dialog to dismiss.
            progressDialog.setMessage(AppConstants.pleaseWaitMessage);
            progressDialog.show();
            StatusApiClient.getInstance(getApplicationContext()).sendRequest(this, AppConstants.registerUrl, params);
        }
    }

    @Override
    public void onResult(String code, String message)
    {
        progressDialog.dismiss();
        // Any code other than SUCCESS, such as FAILED, is shown as an error with the server's
        // message.
        showMessage(code.equals("SUCCESS") ? SweetAlertDialog.SUCCESS_TYPE : SweetAlertDialog.ERROR_TYPE, message);
    }

    public final void showMessage(int type, String message)
    {
        SweetAlertDialog dialog = new SweetAlertDialog(this, type);
        // The title follows the type: SUCCESS_TYPE gets the success title, and any other type,
        // including the no-network warning, gets oops.
        dialog.setTitleText(getString(type == SweetAlertDialog.SUCCESS_TYPE ? R.string.success : R.string.oops));
        dialog.setContentText(message);
        dialog.show();
    }
}
