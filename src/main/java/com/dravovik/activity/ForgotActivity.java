/*
 * Asks the server to send a password for a user id typed into a single field. onCreate builds the
 * shared state and views. A click on the forgot button runs validateUsername and, only if it
 * passes, requestPassword, which posts the trimmed id to the forgot URL through StatusApiClient
 * with this activity as the callback. onResult hides the blocking progress dialog and shows either
 * a fixed success message or the server's own message in an error or warning alert.
 */
package com.dravovik.activity;

import android.support.v7.app.AppCompatActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.dravovik.R;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

import unnamed.BackClickListener;
import unnamed.SessionStore;
import cn.pedant.SweetAlert.SweetAlertDialog;
import unnamed.ErrorLogger;
import unnamed.AppConstants;
import unnamed.NetworkUtils;
import unnamed.ResultCallback;
import unnamed.StatusApiClient;

public class ForgotActivity extends AppCompatActivity implements View.OnClickListener, ResultCallback {
    /**
     * This tag prefixes every ErrorLogger entry written from the catch blocks of this activity.
     */
    public static final String TAG = OTPActivity.class.getSimpleName();
    public Context context;
    public ResultCallback responseListener;

    public ProgressDialog progressDialog;
    public SessionStore sessionManager;
    public Timer timer = new Timer();

    public CoordinatorLayout coordinatorLayout;
    public EditText usernameInput;

    public TextInputLayout usernameLayout;
    public Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_forgot);

        context = this;
        responseListener = this;

        sessionManager = new SessionStore(getApplicationContext());

        progressDialog = new ProgressDialog(this);
        // Non-cancelable, so the dialog stays up until onResult calls hideProgress.
        progressDialog.setCancelable(false);

        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinator);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.forgot));
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(
                getResources().getDrawable(R.drawable.abc_ic_ab_back_mtrl_am_alpha));
        // The navigation icon's click goes to a BackClickListener that is given this activity.
        toolbar.setNavigationOnClickListener(new BackClickListener(this));
        usernameLayout = (TextInputLayout) findViewById(R.id.input_layout_username);
        usernameInput = (EditText) findViewById(R.id.input_username);
        findViewById(R.id.btn_forgot).setOnClickListener(this);
        // The toolbar is also routed to onClick, but onClick acts only on btn_forgot, so a toolbar
        // click has no effect.
        findViewById(R.id.toolbar).setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onClick(View v) {

        try {
            // The whole handler sits in one try block, so a failure in validation or sending is
            // logged and the click is dropped.
            if (v.getId() == R.id.btn_forgot) {
                if (!validateUsername()) {
                    return;
                }
                requestPassword();
            }
        } catch (Exception e) {
            ErrorLogger.log(TAG);
            ErrorLogger.logException(e);
            e.printStackTrace();
        }
    }

    public final boolean validateUsername() {
        try {
            // The empty check runs first, so an empty or whitespace-only field shows err_msg_name
            // rather than the too-short message.
            if (usernameInput.getText().toString().trim().length() < 1) {
                usernameLayout.setError(getString(R.string.err_msg_name));
                focusView(usernameInput);
                return false;
            }
            // Trimmed ids of 9 characters or fewer are rejected. For example, "abc12" (5
            // characters) fails here, while a 10-character id passes.
            if (usernameInput.getText().toString().trim().length() <= 9) {
                usernameLayout.setError(getString(R.string.err_v_msg_name));
                focusView(usernameInput);
                return false;
            }
            // Turning the error off clears the text and space left by an earlier failed attempt.
            usernameLayout.setErrorEnabled(false);
            return true;
        } catch (Exception e) {
            ErrorLogger.log(TAG);
            ErrorLogger.logException(e);
            e.printStackTrace();
            // An exception blocks the request, because the caller returns as soon as this method
            // gives false.
            return false;
        }
    }

    public final void focusView(View view) {
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    public final void requestPassword() {
        try {
            // When offline, only a warning is shown and no progress dialog appears.
            if (NetworkUtils.connectivityChecker.isConnected(getApplicationContext())) {
                progressDialog.setMessage(AppConstants.pleaseWaitMessage);
                showProgress();
                Map<String, String> params = new HashMap<>();
                // The id is trimmed here just as it was for the length checks, so the value sent
                // is the one that was validated.
                params.put(AppConstants.uidKey, usernameInput.getText().toString().trim());
                params.put(AppConstants.formatKey, AppConstants.jsonKey);
                StatusApiClient.getInstance(getApplicationContext()).sendRequest(responseListener, AppConstants.forgotUrl, params);
            } else {
                SweetAlertDialog dialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                dialog.setTitleText(getString(R.string.oops));
                dialog.setContentText(getString(R.string.network_conn));
                dialog.show();
            }
        } catch (Exception e) {
            ErrorLogger.log(TAG);
            ErrorLogger.logException(e);
            e.printStackTrace();
        }
    }

    @Override
    public void onResult(String responseType, String message) {
        try {
            // The dialog is dismissed before branching, so a null responseType still leaves it
            // hidden before the catch.
            hideProgress();
            if (responseType.equals("SUCCESS")) {
                SweetAlertDialog dialog = new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE);
                dialog.setTitleText(getString(R.string.success));
                // On success a local string is shown and the server's message is ignored; every
                // other branch shows the server's message.
                dialog.setContentText(getString(R.string.password_send));
                dialog.show();
            } else if (responseType.equals("FAILED")) {
                SweetAlertDialog dialog = new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE);
                dialog.setTitleText(getString(R.string.oops));
                dialog.setContentText(message);
                dialog.show();
            } else if (responseType.equals("ERROR")) {
                SweetAlertDialog dialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                dialog.setTitleText(getString(R.string.oops));
                dialog.setContentText(message);
                dialog.show();
            } else {
                SweetAlertDialog dialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                dialog.setTitleText(getString(R.string.oops));
                dialog.setContentText(message);
                dialog.show();
            }
        } catch (Exception e) {
            ErrorLogger.log(TAG);
            ErrorLogger.logException(e);
            e.printStackTrace();
        }
    }

    public final void showProgress() {
        if (!progressDialog.isShowing())
            progressDialog.show();
    }

    public final void hideProgress() {
        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }
}
