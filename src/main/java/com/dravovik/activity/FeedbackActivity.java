/*
 * Collects a free-text feedback message and a category picked from a spinner, checks both, and
 * posts them with the session's API token through StatusApiClient, with this activity as the
 * callback. onCreate must run first: it fills context, responseListener, the session store, the
 * progress dialog and the views that every later method reads. A submit click runs validateText
 * and then validateCategory, and it stops at the first check that fails. Only after both pass does
 * sendFeedback show the blocking progress dialog and send the request. The reply arrives in
 * onResult, which dismisses the dialog and shows a success, error or warning alert.
 */
package com.dravovik.activity;

import android.support.v7.app.AppCompatDelegate;
import android.support.v7.app.AppCompatActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.dravovik.R;

import java.util.HashMap;
import java.util.Map;

import unnamed.CategoryItemListener;
import unnamed.SessionStore;
import cn.pedant.SweetAlert.SweetAlertDialog;
import unnamed.ErrorLogger;
import unnamed.AppConstants;
import unnamed.NetworkUtils;
import unnamed.ResultCallback;
import unnamed.StatusApiClient;

/**
 * Both the click interface and the result callback are implemented here, so one instance serves as
 * the button listener and as the receiver of the server reply.
 */
public class FeedbackActivity extends AppCompatActivity implements View.OnClickListener, ResultCallback {
    public static final String TAG = FeedbackActivity.class.getSimpleName();
    public Context context;
    public ResultCallback responseListener;

    public ProgressDialog progressDialog;
    public SessionStore sessionManager;

    public EditText inputText;
    public Spinner categorySpinner;
    /**
     * Holds the spinner's current choice. Nothing in this class writes it, so it is whatever the
     * listener on the spinner stores, and it stays null until that happens.
     */
    public String category;
    public Toolbar toolbar;

    static {AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);}

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The keyboard starts hidden; focusView switches the mode to always visible only when a
        // check fails on the text field.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_feedback);

        context = this;
        // Kept as a field so sendFeedback can hand this activity to StatusApiClient as the object
        // that gets onResult.
        responseListener = this;

        sessionManager = new SessionStore(getApplicationContext());

        progressDialog = new ProgressDialog(this);
        // A non-cancelable dialog cannot be dismissed with back while a request is pending, so
        // hideProgress in onResult is what closes it.
        progressDialog.setCancelable(false);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(AppConstants.shareFeedbackTitle);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        inputText = (EditText) findViewById(R.id.input_text);
        categorySpinner = (Spinner) findViewById(R.id.feedback);
        // The listener receives the activity, which gives it access to the category field that
        // validateCategory reads.
        categorySpinner.setOnItemSelectedListener(new CategoryItemListener(this));
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        findViewById(R.id.btn_submit).setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // Closes this screen directly instead of going through the default back handling.
        finish();
    }

    @Override
    public void onClick(View v) {

        // Only the submit button is handled; clicks from any other view fall through and do
        // nothing.
        if (v.getId() == R.id.btn_submit) {
            try {
                if (!validateText()) {
                    return;
                }
                if (!validateCategory()) {
                    return;
                }
                // The message is trimmed before sending, matching the trimmed length check in
                // validateText.
                // The field is cleared in onResult once the server has taken the message, so an
                // offline or failed send keeps the text for another try.
                sendFeedback(category, inputText.getText().toString().trim());
            } catch (Exception e) {
                ErrorLogger.log(TAG);
                ErrorLogger.logException(e);
                e.printStackTrace();
            }
        }
    }

    public final boolean validateText() {
        try {
            // Whitespace-only input trims to length 0, so "   " is rejected the same way as an
            // empty field.
            if (inputText.getText().toString().trim().length() < 1) {
                Toast toast = Toast.makeText(context, getString(R.string.err_msg_text), Toast.LENGTH_LONG);
                toast.show();
                focusView(inputText);
                return false;
            }
            return true;
        } catch (Exception e) {
            ErrorLogger.log(TAG);
            ErrorLogger.logException(e);
            e.printStackTrace();
            // If reading the field throws, the check counts as passed and the submit goes on to
            // validateCategory.
            return true;
        }
    }

    public final boolean validateCategory() {
        try {
            // The exact, case-sensitive placeholder text of the spinner counts as no choice. A
            // null category throws here and ends in the catch below, which returns false without
            // showing a dialog.
            if (category.equals("Select Feedback Category")) {
                SweetAlertDialog dialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                dialog.setTitleText(context.getResources().getString(R.string.oops));
                dialog.setContentText(context.getResources().getString(R.string.select_feed));
                dialog.show();
                return false;
            }
            return true;
        } catch (Exception e) {
            ErrorLogger.log(TAG);
            ErrorLogger.logException(e);
            e.printStackTrace();
            return false;
        }
    }

    public final void focusView(View view) {
        // requestFocus returns false when the view cannot take focus, and in that case the
        // keyboard mode is left unchanged.
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    public final void sendFeedback(String category, String message) {
        try {
            // When there is no connection, only the alert is shown: no progress dialog appears and
            // no request is made, and the typed text stays in the field.
            if (NetworkUtils.connectivityChecker.isConnected(getApplicationContext())) {
                progressDialog.setMessage(AppConstants.pleaseWaitMessage);
                showProgress();
                Map<String, String> params = new HashMap<>();
                params.put(AppConstants.apiTokenKey, sessionManager.getApiToken());
                params.put(AppConstants.titleKey, category);
                params.put(AppConstants.messageKey, message);
                // The format key is paired with the JSON value so that the reply comes back as
                // JSON.
                params.put(AppConstants.formatKey, AppConstants.jsonKey);
                // The reply is delivered to onResult through responseListener.
                StatusApiClient.getInstance(getApplicationContext()).sendRequest(responseListener, AppConstants.feedbackUrl, params);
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
            // The progress dialog is hidden before any branch runs, so the alert is not left
            // behind it. A null responseType throws on the next line and is caught after the
            // dialog has already been hidden.
            hideProgress();
            if (responseType.equals("SUCCESS")) {
                // Only a SUCCESS reply clears the field. A FAILED, ERROR or unknown reply keeps
                // the message so it can be sent again.
                inputText.setText("");
                SweetAlertDialog dialog = new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE);
                dialog.setTitleText(getString(R.string.success));
                dialog.setContentText(message);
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
        // The isShowing guards make repeated show or hide calls harmless.
        if (!progressDialog.isShowing())
            progressDialog.show();
    }

    public final void hideProgress() {
        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }
}
