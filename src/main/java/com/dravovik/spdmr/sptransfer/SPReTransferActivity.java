/*
 * Sends money from the session's customer to the beneficiary named in the intent extras. onCreate
 * shows the beneficiary's name, account and IFSC and keeps the remitter and beneficiary ids. A
 * click checks the amount, reads IMPS or NEFT from the radio group, and asks for confirmation in a
 * warning dialog whose confirm button is handled by TransferConfirmListener. The static accessors
 * and retransfer expose the fields and the remit request to code outside the class, and the reply
 * returns to onResult, where both SUCCESS and PENDING count as done.
 */
package com.dravovik.spdmr.sptransfer;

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
import unnamed.ResultCallback;
import unnamed.SessionStore;
import unnamed.StatusRequest;
import unnamed.TransferConfirmListener;

/**
 * SP money transfer from the customer to one beneficiary (extras bencode, acname, acno, ifsc),
 * sent once the confirmation is accepted.
 */
public class SPReTransferActivity extends AppCompatActivity implements View.OnClickListener, ResultCallback {
    public SessionStore session;
    /**
     * transferMode starts as IMPS, and every valid click overwrites it from the radio group.
     */
    public String remitterId, beneficiaryId, transferMode = "IMPS";
    public EditText amountInput;
    public TextView amountError;
    public ProgressDialog progressDialog;

    /**
     * The static getters return the current field values. The session, the ids and amountInput are
     * null until onCreate runs.
     */
    public static SessionStore getSession(SPReTransferActivity activity) {
        return activity.session;
    }

    public static String getRemitterId(SPReTransferActivity activity) {
        return activity.remitterId;
    }

    public static String getBeneficiaryId(SPReTransferActivity activity) {
        return activity.beneficiaryId;
    }

    public static EditText getAmountInput(SPReTransferActivity activity) {
        return activity.amountInput;
    }

    public static String getTransferMode(SPReTransferActivity activity) {
        return activity.transferMode;
    }

    /**
     * The remit parameters come from the arguments, not the fields, so the caller decides what is
     * sent. The remitter id goes under the mobile key and the mode under the IMPS type key.
     */
    public static void retransfer(SPReTransferActivity activity, String token, String remitterId, String beneficiaryId, String amount, String mode) {
        Map<String, String> params = new HashMap<>();
        params.put(AppConstants.apiTokenKey, token);
        params.put(AppConstants.mobileKey, remitterId);
        params.put(AppConstants.beneficiaryCodeKey, beneficiaryId);
        params.put(AppConstants.amountParamKey, amount);
        params.put(AppConstants.impsTypeKey, mode);
        params.put(AppConstants.formatKey, AppConstants.jsonKey);
        // The progress dialog is shown before the request starts, and the activity's onResult
        // dismisses it when the reply arrives.
        activity.progressDialog.show();
        StatusRequest.getInstance(activity).send(activity, AppConstants.dmrRemitUrl, params);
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
        // The remitter is always the session's customer, never an intent extra.
        remitterId = session.getCustomer();
        // This is null if the launching intent has no beneficiary code extra.
        beneficiaryId = getIntent().getStringExtra(AppConstants.beneficiaryCodeKey);
        ((TextView) findViewById(R.id.beneficiary)).setText(getIntent().getStringExtra(AppConstants.accountNameKey) + "\n"
                + AppConstants.bankAccountNumberLabel + getIntent().getStringExtra(AppConstants.accountNumberKey) + "\n"
                + AppConstants.bankIfscLabel + getIntent().getStringExtra(AppConstants.ifscKey));
        amountInput = findViewById(R.id.input_amount);
        amountError = findViewById(R.id.errorinputAmount);
        findViewById(R.id.btn_transfer).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // An amount that is empty or only whitespace shows the error and stops before any dialog.
        if (amountInput.getText().toString().trim().isEmpty()) {
            amountError.setText(getString(R.string.err_msg_amount));
            amountError.setVisibility(View.VISIBLE);
            return;
        }
        amountError.setVisibility(View.GONE);
        // Any checked id other than neft, including -1 when nothing is checked, gives IMPS.
        transferMode = ((RadioGroup) findViewById(R.id.transfer_type)).getCheckedRadioButtonId() == R.id.neft ? "NEFT" : "IMPS";
        // For NEFT and an amount of "500", the text reads "NEFT " followed by the rupee prefix and
        // "500".
        SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE).setTitleText(getString(R.string.are))
                .setContentText(transferMode + " " + AppConstants.rupeePrefix + amountInput.getText().toString().trim());
        dialog.setCancelText(getString(R.string.no));
        dialog.setConfirmText(getString(R.string.yes));
        // Without this call the No button would not appear, even though its text is set above.
        dialog.showCancelButton(true);
        // The transfer is not sent here. Only the confirm button's listener acts, while the No
        // button has no listener of its own.
        dialog.setConfirmClickListener(new TransferConfirmListener(this));
        dialog.show();
    }

    @Override
    public void onResult(String code, String message) {
        progressDialog.dismiss();
        // For example, PENDING gives a success alert titled "PENDING", while FAILED gives an error
        // alert titled oops.
        boolean done = code.equals("SUCCESS") || code.equals("PENDING");
        new SweetAlertDialog(this, done ? SweetAlertDialog.SUCCESS_TYPE : SweetAlertDialog.ERROR_TYPE).setTitleText(done ? code : getString(R.string.oops)).setContentText(message).show();
    }
}
