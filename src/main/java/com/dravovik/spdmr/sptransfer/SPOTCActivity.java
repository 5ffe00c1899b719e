/*
 * Collects the one-time code for a beneficiary change and sends it, with the customer mobile and
 * OTC reference from the launching intent's extras, to the add-beneficiary OTC URL. A click checks
 * the field, builds the parameters and shows a progress dialog that cannot be cancelled. The
 * StatusRequest reply arrives in onResult, which dismisses the dialog and shows a success or error
 * alert. No request goes out while the field is blank.
 */
package com.dravovik.spdmr.sptransfer;

import android.app.ProgressDialog;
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
import unnamed.ResultCallback;
import unnamed.SessionStore;
import unnamed.StatusRequest;

/**
 * Confirms a beneficiary change with the one-time code (OTC) the customer received; extras OTC
 * (the OTC reference), IFSC and CUST (the customer's mobile).
 */
public class SPOTCActivity extends AppCompatActivity implements View.OnClickListener, ResultCallback {
    /**
     * These views and helpers are assigned in onCreate and stay null until then.
     */
    public EditText otcInput;
    public TextView otcError;
    public ProgressDialog progressDialog;
    public SessionStore session;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sp_otc);
        session = new SessionStore(getApplicationContext());
        progressDialog = new ProgressDialog(this);
        // Because the dialog is not cancellable, it stays up until onResult dismisses it.
        progressDialog.setCancelable(false);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.enter_otc));
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.abc_ic_ab_back_mtrl_am_alpha));
        toolbar.setNavigationOnClickListener(new BackClickListener(this));
        otcInput = findViewById(R.id.input_otp);
        otcError = findViewById(R.id.errorinputotp);
        findViewById(R.id.btn_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Input made only of whitespace counts as empty: the error is shown and nothing is sent.
        if (otcInput.getText().toString().trim().isEmpty()) {
            otcError.setText(getString(R.string.err_msg_otp));
            otcError.setVisibility(View.VISIBLE);
            return;
        }
        // This clears an error left over from an earlier empty submit.
        otcError.setVisibility(View.GONE);
        Map<String, String> params = new HashMap<>();
        params.put(AppConstants.apiTokenKey, session.getApiToken());
        // Both values come from the launching intent, and a missing extra puts null into the map.
        params.put(AppConstants.mobileKey, getIntent().getStringExtra(AppConstants.customerExtraKey));
        params.put(AppConstants.otcRefCodeKey, getIntent().getStringExtra(AppConstants.otcExtraKey));
        // The trimmed text is sent, so " 1234 " goes out as "1234".
        params.put(AppConstants.otcKey, otcInput.getText().toString().trim());
        params.put(AppConstants.formatKey, AppConstants.jsonKey);
        progressDialog.show();
        // The shared StatusRequest instance delivers its reply to this activity's onResult.
        StatusRequest.getInstance(this).send(this, AppConstants.dmrAddBeneficiaryOtcUrl, params);
    }

    @Override
    public void onResult(String code, String message) {
        progressDialog.dismiss();
        // Only the exact code "SUCCESS" gives a success alert with the success title. Any other
        // code gives an error alert titled oops, and the server message is the content in both
        // cases.
        new SweetAlertDialog(this, code.equals("SUCCESS") ? SweetAlertDialog.SUCCESS_TYPE : SweetAlertDialog.ERROR_TYPE).setTitleText(getString(code.equals("SUCCESS") ? R.string.success : R.string.oops)).setContentText(message).show();
    }
}
