/*
 * Collects a sender's mobile number, first name, surname and address, registers the sender and
 * then confirms the registration with an OTP. onCreate builds the form, pre-fills it from
 * SessionStore and leaves only the send-OTP button visible. Pressing that button runs the field
 * checks in order and calls registerRemitter; a TXN reply then reveals the OTP field and the add
 * button and locks the other entries. Pressing add reruns the checks plus the OTP check and calls
 * verifyOtp. Both requests pass this activity as their ResultCallback, so onResult handles each
 * reply and picks its branch only from the response code and the session's verification flag.
 */
package com.dravovik.ipaydmr.activity;

import android.support.v7.app.AppCompatDelegate;
import android.support.v7.app.AppCompatActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravovik.R;

import java.util.HashMap;
import java.util.Map;

import unnamed.AppConstants;
import unnamed.ErrorLogger;
import unnamed.ErrorRetryListener;
import cn.pedant.SweetAlert.SweetAlertDialog;
import unnamed.BackClickListener;
import unnamed.NetworkUtils;
import unnamed.RemitterApiClient;
import unnamed.RemitterValidateApi;
import unnamed.ResultCallback;
import unnamed.SessionStore;
import unnamed.SuccessContinueListener;
import unnamed.SuccessDismissListener;

/**
 * Acts both as the click handler for the two buttons and as the callback for network replies; all
 * form state lives in its fields.
 */
public class IPayCreateSenderActivity extends AppCompatActivity implements View.OnClickListener,ResultCallback {
    public EditText usernameInput, firstNameInput, surnameInput,addressInput,otpInput;
    public TextView usernameError, firstNameError, surnameError,addressError,otpError;
    public String gender = "MALE";
    public CoordinatorLayout coordinatorLayout;
    public Context context;
    /**
     * Set to this in onCreate and handed to both request clients.
     */
    public ResultCallback listener;
    public ProgressDialog progressDialog;
    public Toolbar toolbar;
    public LinearLayout otpLayout;
    /**
     * Supplies the mobile number, API token, remitter id and verification flag, and receives the
     * sender number in registerRemitter.
     */
    public SessionStore session;

    public static final String TAG = "IPayCreateSenderActivity";

    static {
        // Runs once when the class loads, before any instance inflates its layout, so AppCompat
        // can load vector drawables from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Guarded, so a call when no dialog is showing does nothing; onResult calls it on every reply.
     */
    public final void hideProgress() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * The isShowing check keeps a second request from calling show on a dialog that is already up.
     */
    public final void showProgress() {
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        try{
        switch (v.getId()) {
            case R.id.btn_sendotp:
                try {
                    // The && chain stops at the first failing check, so only that field shows its
                    // error and takes focus. The address text is passed as the pincode argument.
                    if (validateUsername() && validateFirstName() && validateSurname()&& validatePincode()) {
                        registerRemitter(firstNameInput.getText().toString().trim(),surnameInput.getText().toString().trim(),addressInput.getText().toString().trim());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case R.id.btn_add:
                try {
                    // Same checks as send-OTP plus the OTP field; the username is not locked after
                    // the OTP step, so it is checked again here.
                    if (validateUsername() && validateFirstName() && validateSurname()&& validatePincode() && validateOtp()) {
                        verifyOtp(otpInput.getText().toString().trim());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }


                break;
        }
        }catch (Exception e){
            e.printStackTrace();
            ErrorLogger.log(e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Starts with the keyboard hidden; focusView switches the mode to always visible when a
        // view accepts focus, and it is called on the toolbar just below.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_ipay_remitter);
        context = this;
        listener=this;
        // Progress dialog
        progressDialog = new ProgressDialog(context);
        // The user cannot dismiss it; only hideProgress closes it.
        progressDialog.setCancelable(false);

        // Toolbar
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        session=new SessionStore(getApplicationContext());
        toolbar.setTitle(getResources().getString(R.string.add_remitter));
        focusView(toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.abc_ic_ab_back_mtrl_am_alpha));
        toolbar.setNavigationOnClickListener(new BackClickListener(this));

        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinator);

        // Input fields
        usernameInput = (EditText) findViewById(R.id.input_username);
        // The username field holds the session's mobile number, and it is set again below when the
        // flag is "0".
        usernameInput.setText(session.getMobile());
        usernameError = (TextView) findViewById(R.id.errorinputUserName);

        firstNameInput = (EditText) findViewById(R.id.input_first);
        firstNameError = (TextView) findViewById(R.id.errorinputFirst);

        surnameInput = (EditText) findViewById(R.id.input_surname);
        surnameError = (TextView) findViewById(R.id.errorinputSurname);

        addressInput = (EditText) findViewById(R.id.input_address);
        addressError = (TextView) findViewById(R.id.errorinputAddress);

        otpLayout = (LinearLayout) findViewById(R.id.otp);
        // The OTP row stays hidden until a TXN reply arrives.
        otpLayout.setVisibility(View.GONE);

        otpInput = (EditText) findViewById(R.id.input_otp);
        otpError = (TextView) findViewById(R.id.errorinputotp);
        // For an unverified session ("0"), first name and address come from the session and the
        // surname starts empty.
        if(session.getIpayIsVerified().equals("0")) {
            usernameInput.setText(session.getMobile());
            firstNameInput.setText(session.getFirstName());
            surnameInput.setText("");
            addressInput.setText(session.getAddress());
        }
        // Send OTP and add buttons
        findViewById(R.id.btn_sendotp).setOnClickListener(this);
        // First stage: only send-OTP is visible, and onResult swaps the two buttons.
        findViewById(R.id.btn_sendotp).setVisibility(View.VISIBLE);
        findViewById(R.id.btn_add).setOnClickListener(this);
        findViewById(R.id.btn_add).setVisibility(View.GONE);

        // Live checks while typing; the OTP field gets no watcher and is checked only when add is
        // pressed.
        usernameInput.addTextChangedListener(new FieldWatcher(usernameInput));
        firstNameInput.addTextChangedListener(new FieldWatcher(firstNameInput));
        surnameInput.addTextChangedListener(new FieldWatcher(surnameInput));
        addressInput.addTextChangedListener(new FieldWatcher(addressInput));

    }

    /**
     * Revalidates one input after each edit, picked by the id of the view it was built with. An
     * empty field only hides its error instead of showing the required-field message, so clearing
     * a field is not flagged until a button is pressed.
     */
    private class FieldWatcher implements TextWatcher {

        public View view;

        public FieldWatcher(View view) {
            this.view = view;
        }

        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        public void afterTextChanged(Editable editable) {
            try {
                switch (view.getId()) {
                    case R.id.input_address:
                        if (!addressInput.getText().toString().trim().isEmpty()) {
                            validatePincode();
                        } else {
                            addressError.setVisibility(View.GONE);
                        }
                        break;
                    case R.id.input_first:
                        if (!firstNameInput.getText().toString().trim().isEmpty()) {
                            validateFirstName();
                        } else {
                            firstNameError.setVisibility(View.GONE);
                        }
                        break;
                    case R.id.input_surname:
                        if (!surnameInput.getText().toString().trim().isEmpty()) {
                            validateSurname();
                        } else {
                            surnameError.setVisibility(View.GONE);
                        }
                        break;
                    case R.id.input_username:
                        if (!usernameInput.getText().toString().trim().isEmpty()) {
                            validateUsername();
                        } else {
                            usernameError.setVisibility(View.GONE);
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                ErrorLogger.log(e);
            }

        }
    }

    /**
     * Checks only that the address field is non-empty after trimming; for example "   " trims to
     * length 0 and shows the pincode error. On any exception it logs and returns false, which
     * blocks the request.
     */
    public final boolean validatePincode() {
    try{
        if (addressInput.getText().toString().trim().length() < 1) {
            addressError.setText(getString(R.string.err_msg_pincode));
            addressError.setVisibility(View.VISIBLE);
            focusView(addressInput);
            return false;
        }
        else {
            addressError.setVisibility(View.GONE);
        }

        return true;
    }catch (Exception e){
        e.printStackTrace();
        ErrorLogger.log(e);
        return false;
    }
    }
    public final boolean validateFirstName() {
    try{
        if (firstNameInput.getText().toString().trim().length() < 1) {
            firstNameError.setText(getString(R.string.err_msg_remitter_name));
            firstNameError.setVisibility(View.VISIBLE);
            focusView(firstNameInput);
            return false;
        }
        else {
            firstNameError.setVisibility(View.GONE);
        }

        return true;
    }catch (Exception e){
        e.printStackTrace();
        ErrorLogger.log(e);
        return false;
    }
    }
    /**
     * Requires at least one non-space character in the OTP field; its error label is cleared only
     * by a later call to this method.
     */
    public final boolean validateOtp() {
        try{
            if (otpInput.getText().toString().trim().length() < 1) {
                otpError.setText(getString(R.string.err_msg_otp));
                otpError.setVisibility(View.VISIBLE);
                focusView(otpInput);
                return false;
            }
            else {
                otpError.setVisibility(View.GONE);
            }

            return true;
        }catch (Exception e){
            e.printStackTrace();
            ErrorLogger.log(e);
            return false;
        }
    }

    /**
     * Same non-empty rule as the first-name and address checks, applied to the surname.
     */
    public final boolean validateSurname() {
    try{
        if (surnameInput.getText().toString().trim().length() < 1) {
            surnameError.setText(getString(R.string.err_msg_remitter_surname));
            surnameError.setVisibility(View.VISIBLE);
            focusView(surnameInput);
            return false;
        }
        else {
            surnameError.setVisibility(View.GONE);
        }

        return true;
    }catch (Exception e){
        e.printStackTrace();
        ErrorLogger.log(e);
        return false;
    }
    }

    /**
     * Needs at least ten characters after trimming. Empty text gives the required-field message,
     * and 1 to 9 characters give the second message: "98765" (length 5) fails, while "9876543210"
     * (length 10) passes and hides the label.
     */
    public final boolean validateUsername() {
    try{
        if (usernameInput.getText().toString().trim().length() < 1) {
            usernameError.setText(getString(R.string.err_msg_usernamep));
            usernameError.setVisibility(View.VISIBLE);
            focusView(usernameInput);
            return false;
        }
        else if (usernameInput.getText().toString().trim().length() <= 9) {
            usernameError.setText(getString(R.string.err_v_msg_usernamep));
            usernameError.setVisibility(View.VISIBLE);
            focusView(usernameInput);
            return false;
        }
        else {
            usernameError.setVisibility(View.GONE);
        }

        return true;
    }catch (Exception e){
        e.printStackTrace();
        ErrorLogger.log(e);
        return false;
    }
    }

    /**
     * Requests focus and, only if the view accepts it, sets the keyboard to always visible; the
     * mode is never switched back.
     */
    public final void focusView(View view) {
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * Sends the registration only when connected. Name and surname come from the trimmed fields
     * and pincode from the address field, while the mobile number sent is the session's rather
     * than the username field's.
     */
    public final void registerRemitter(String name, String surname, String pincode) {
        Map<String, String> dataParams = new HashMap<>();
        try {
            // With no connection only a warning dialog appears and no progress dialog is shown, so
            // nothing needs hiding.
            if (NetworkUtils.connectivityChecker.isConnected(context)) {
                progressDialog.setMessage(AppConstants.pleaseWaitMessage);
                showProgress();

                dataParams.put(AppConstants.apiTokenKey,session.getApiToken());
                // The validated username field becomes the session's sender, which the OTP step and
                // the later screens read.
                session.setIpayCustomer(usernameInput.getText().toString().trim());
                dataParams.put("mobile",session.getMobile());
                dataParams.put("name",name);
                dataParams.put("pincode",pincode);
                dataParams.put("surname",surname);
                dataParams.put(AppConstants.formatKey,AppConstants.jsonKey);

                // This activity is passed as the ResultCallback, and the progress dialog stays up
                // until onResult hides it.
                RemitterApiClient.getInstance(context).sendRequest(listener, AppConstants.remitterResendOtpUrl, dataParams);
            } else {
                SweetAlertDialog dialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                dialog.setTitleText(getString(R.string.oops));
                dialog.setContentText(getString(R.string.network_conn));
                dialog.show();
            }


        } catch (Exception e) {
ErrorLogger.log(TAG);
            ErrorLogger.log(e);
            e.printStackTrace();
        }
    }

    /**
     * Submits the OTP with the session's mobile number and remitter id; the id is read from the
     * session, not from anything this activity stores.
     */
    public final void verifyOtp(String otp) {
        Map<String, String> dataParams = new HashMap<>();
        try {
            if (NetworkUtils.connectivityChecker.isConnected(context)) {
                progressDialog.setMessage(getResources().getString(R.string.please_wait));
                showProgress();

                dataParams.put(AppConstants.apiTokenKey,session.getApiToken());
                dataParams.put("mobile",session.getMobile());
                dataParams.put("remitter_id",session.getIpayId());
                dataParams.put("otp",otp);
                dataParams.put(AppConstants.formatKey,AppConstants.jsonKey);

                // A different client and URL from registration, but the same callback, so this
                // reply goes through the same branches in onResult.
                RemitterValidateApi.getInstance(context).request(listener, AppConstants.remitterValidateUrl, dataParams);
            } else {
                SweetAlertDialog dialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                dialog.setTitleText(getString(R.string.oops));
                dialog.setContentText(getString(R.string.network_conn));
                dialog.show();
            }



        } catch (Exception e) {
            ErrorLogger.log(TAG);
            ErrorLogger.log(e);
            e.printStackTrace();
        }
    }


    @Override
    public void onResult(String responce, String message) {
        try{

            // Closes the progress dialog first on every reply, including the warning branches.
            hideProgress();
            // TXN moves the form to the OTP stage: the OTP row appears, the buttons swap, and
            // name, surname and address become uneditable, while the username stays editable.
            if (responce.equals("TXN")) {
                otpLayout.setVisibility(View.VISIBLE);
                findViewById(R.id.btn_sendotp).setVisibility(View.GONE);
                findViewById(R.id.btn_add).setVisibility(View.VISIBLE);

                // Focus, enabled state, cursor and key listener are all cleared, so the field
                // takes neither focus nor typing.
                firstNameInput.setFocusable(false);
                firstNameInput.setEnabled(false);
                firstNameInput.setCursorVisible(false);
                firstNameInput.setKeyListener(null);

                surnameInput.setFocusable(false);
                surnameInput.setEnabled(false);
                surnameInput.setCursorVisible(false);
                surnameInput.setKeyListener(null);

                addressInput.setFocusable(false);
                addressInput.setEnabled(false);
                addressInput.setCursorVisible(false);
                addressInput.setKeyListener(null);


                final SweetAlertDialog dialog = new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE);
                dialog.setTitleText(context.getResources().getString(R.string.success));
                dialog.setContentText(message);
                dialog.setConfirmText(context.getResources().getString(R.string.ok));
                dialog.setConfirmClickListener(new SuccessDismissListener(IPayCreateSenderActivity.this));
                dialog.show();

            } else if (responce.equals("TXN0") && session.getIpayIsVerified().equals("0")) {
                otpLayout.setVisibility(View.GONE);
                findViewById(R.id.btn_sendotp).setVisibility(View.VISIBLE);
                findViewById(R.id.btn_add).setVisibility(View.GONE);

                firstNameInput.setText("");
                surnameInput.setText("");
                addressInput.setText("");
                otpInput.setText("");
                final SweetAlertDialog dialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                dialog.setTitleText(context.getResources().getString(R.string.oops));
                dialog.setContentText(message);
                dialog.setConfirmText(context.getResources().getString(R.string.ok));
                dialog.setConfirmClickListener(new ErrorRetryListener(IPayCreateSenderActivity.this));
                dialog.show();

            } else if (responce.equals("TXN0") && session.getIpayIsVerified().equals("1")) {
                firstNameInput.setText("");
                surnameInput.setText("");
                addressInput.setText("");
                otpInput.setText("");
                final SweetAlertDialog dialog = new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE);
                dialog.setTitleText(context.getResources().getString(R.string.success));
                dialog.setContentText(message);
                dialog.setConfirmText(context.getResources().getString(R.string.ok));
                dialog.setConfirmClickListener(new SuccessContinueListener(IPayCreateSenderActivity.this));
                dialog.show();
            }else{
                final SweetAlertDialog dialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                dialog.setTitleText(context.getResources().getString(R.string.oops));
                dialog.setContentText(message);
                dialog.show();
            }

        }catch (Exception e){
            e.printStackTrace();
            ErrorLogger.log(e);
        }

    }

}
