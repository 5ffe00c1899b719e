/*
 * Registers an RBL sender by name under the mobile that MoneyRBLActivity saved. A click requires a
 * non-blank name, stores it in the session with a second value of "0", and sends the registration
 * with the session ID, mobile, name and the session's gender. onResult closes the progress dialog.
 * On VBR0 it shows a success dialog whose confirm click goes to OtpDialogActionListener; any other
 * code shows a warning, and the user can try again.
 */
package com.dravovik.rbldmr.activity;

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
import unnamed.OtpDialogActionListener;
import unnamed.ResultCallback;
import unnamed.SessionStore;
import unnamed.VbrApiClient;

/**
 * Registers a new RBL sender under the mobile number entered on the entry screen; on success the
 * dialog leads to the sender's tabs.
 */
public class RBLOTPActivity extends AppCompatActivity implements View.OnClickListener, ResultCallback {
    public Context context;
    public EditText nameInput;
    public TextView nameError;
    public ProgressDialog progressDialog;
    public SessionStore session;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rbl_sender);
        context = this;
        session = new SessionStore(getApplicationContext());
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.add_remitter));
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.abc_ic_ab_back_mtrl_am_alpha));
        toolbar.setNavigationOnClickListener(new BackClickListener(this));
        ((TextView) findViewById(R.id.sender)).setText(AppConstants.countryCodePrefix + session.getRblCustomer());
        nameInput = findViewById(R.id.input_name);
        nameError = findViewById(R.id.errorinputName);
        findViewById(R.id.btn_add).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only a blank name is refused; its length and characters are not checked.
        if (nameInput.getText().toString().trim().isEmpty()) {
            nameError.setText(getString(R.string.err_msg_remitter_name));
            nameError.setVisibility(View.VISIBLE);
            return;
        }
        nameError.setVisibility(View.GONE);
        // Saved before the request, so the session holds the name even if registration fails.
        session.setSender(nameInput.getText().toString().trim(), "0");
        Map<String, String> params = new HashMap<>();
        params.put(AppConstants.apiTokenKey, session.getApiToken());
        params.put("SessionID", session.getSessionId());
        params.put("mobile", session.getRblCustomer());
        params.put("name", nameInput.getText().toString().trim());
        // Gender comes from the session, not from this form.
        params.put("gender", session.getGender());
        params.put(AppConstants.formatKey, AppConstants.jsonKey);
        progressDialog.show();
        // The session ID is read from the session; this screen does not open a session itself.
        VbrApiClient.getInstance(this).sendRequest(this, AppConstants.senderRegistrationUrl, params);
    }

    @Override
    public void onResult(String code, String message) {
        progressDialog.dismiss();
        // Only VBR0 counts as success.
        if (code.equals("VBR0")) {
            SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE).setTitleText(getString(R.string.success)).setContentText(message);
            dialog.setConfirmClickListener(new OtpDialogActionListener(this));
            dialog.show();
        } else {
            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE).setTitleText(getString(R.string.oops)).setContentText(message).show();
        }
    }
}
