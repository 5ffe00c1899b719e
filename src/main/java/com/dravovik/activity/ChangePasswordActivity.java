/*
 * Lets a signed-in user change their password using three fields: old, new and confirm. The fields
 * are checked as the user types and again on submit. A passing submit posts the old and new
 * passwords, with the session's API token, through StatusApiClient. The activity registers itself
 * as the ResultCallback, so the server outcome comes back into onResult, which hides the progress
 * dialog first. On SUCCESS it records a logout state in SessionStore, opens LoginActivity and
 * finishes both this screen and the activity held in AppConstants.appContext; any other result
 * shows a warning dialog.
 */
package com.dravovik.activity;

import android.support.v7.app.AppCompatDelegate;
import android.support.v7.app.AppCompatActivity;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.dravovik.R;

import java.util.HashMap;
import java.util.Map;

import unnamed.AppConstants;
import unnamed.ErrorLogger;
import unnamed.StatusApiClient;
import cn.pedant.SweetAlert.SweetAlertDialog;
import unnamed.BackClickListener;
import unnamed.NetworkUtils;
import unnamed.ResultCallback;
import unnamed.SessionStore;

/**
 * Acts as its own click listener for the submit control and the two eye toggles, and as its own
 * ResultCallback; the callback field is simply this, assigned in onCreate.
 */
public class ChangePasswordActivity extends AppCompatActivity implements View.OnClickListener, ResultCallback {

    public EditText inputOld, inputNew, inputConf;
    /**
     * Toggle flags where true means the field is masked and its label reads Show, so the next
     * click unmasks it; both start true, the masked state.
     */
    public boolean oldVisible = true, newVisible = true;
    public TextView showHideOld, eyeOld, showHideNew, eyeNew, errorNew, errorConf, errorOld, marqueeText;
    /**
     * Label texts swapped into showHideOld and showHideNew whenever a toggle flips.
     */
    public String hideText = "Hide", showText = "Show";
    public CoordinatorLayout coordinatorLayout;
    public SessionStore session;
    public ProgressDialog progressDialog;
    public Context context;
    public ResultCallback callback;
    public Toolbar toolbar;

    static {
        // Runs once when the class loads and lets AppCompat load vector drawables referenced from
        // resources on older API levels.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The keyboard starts hidden, but focusView(inputOld) further down switches the mode to
        // always visible once focus is granted, so that later call wins.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        setContentView(R.layout.activity_changepassword);

        context = ChangePasswordActivity.this;
        callback = this;
        session = new SessionStore(context);

        // Not cancelable, so the user cannot dismiss it while a request is pending; only
        // hideProgress, reached from onResult, closes it.
        progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(AppConstants.changePasswordTitle);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.abc_ic_ab_back_mtrl_am_alpha));
        toolbar.setNavigationOnClickListener(new BackClickListener(this));

        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorchange);

        errorOld = (TextView) findViewById(R.id.errorinputOld);
        inputOld = (EditText) findViewById(R.id.input_old);

        errorNew = (TextView) findViewById(R.id.errorinputNew);
        inputNew = (EditText) findViewById(R.id.input_new);

        errorConf = (TextView) findViewById(R.id.errorinputConf);
        inputConf = (EditText) findViewById(R.id.input_conf);
        focusView(inputOld);

        showHideOld = (TextView) findViewById(R.id.show_hide);
        eyeOld = (TextView) findViewById(R.id.eye);

        showHideNew = (TextView) findViewById(R.id.show_hide_new);
        eyeNew = (TextView) findViewById(R.id.eye_new);

        marqueeText = (TextView) findViewById(R.id.marqueetext);
        // The text comes from SessionStore as HTML; marquee scrolling only runs on a single-line
        // view that is selected, hence the two calls after it.
        marqueeText.setText(Html.fromHtml(session.getMarqueeText()));
        marqueeText.setSingleLine(true);
        marqueeText.setSelected(true);

        // These three ids are the ones matched in onClick; any other view id falls through the
        // switch untouched.
        findViewById(R.id.recharge).setOnClickListener(this);
        findViewById(R.id.show_hide_pw).setOnClickListener(this);
        findViewById(R.id.show_hide_pw_new).setOnClickListener(this);

        // Each watcher keeps its own field, so afterTextChanged can tell which input changed and
        // run only that field's check.
        inputOld.addTextChangedListener(new FieldWatcher(inputOld));
        inputNew.addTextChangedListener(new FieldWatcher(inputNew));
        inputConf.addTextChangedListener(new FieldWatcher(inputConf));
    }

    @Override
    public void onClick(View view) {
        try {
            // Exceptions from any branch are printed and sent to ErrorLogger, so a failing click
            // has no visible effect.
            switch (view.getId()) {
                case R.id.show_hide_pw:
                    // While oldVisible is true the field is masked: this branch unmasks it, flips
                    // the flag and turns the label and eye black, and the else branch does the
                    // reverse with the dimmer colour.
                    if (oldVisible) {
                        // The show branch sets the text class plus the visible-password variation,
                        // and the hide branch the class plus password variation. Changing the input
                        // type resets the typeface and the cursor position, so both are set again
                        // right after.
                        inputOld.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        inputOld.setTypeface(null, Typeface.BOLD);
                        inputOld.setSelection(inputOld.getText().length());
                        oldVisible = false;
                        showHideOld.setText(hideText);
                        showHideOld.setTextColor(Color.BLACK);
                        eyeOld.setTextColor(Color.BLACK);
                    } else {
                        inputOld.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        inputOld.setTypeface(null, Typeface.BOLD);
                        inputOld.setSelection(inputOld.getText().length());
                        oldVisible = true;
                        showHideOld.setText(showText);
                        showHideOld.setTextColor(Color.parseColor("#40000000"));
                        eyeOld.setTextColor(Color.parseColor("#40000000"));
                    }
                    break;
                case R.id.show_hide_pw_new:
                    // Same toggle logic for the new-password field; the confirm field has no
                    // toggle and stays as the layout sets it.
                    if (newVisible) {
                        inputNew.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        inputNew.setTypeface(null, Typeface.BOLD);
                        inputNew.setSelection(inputNew.getText().length());
                        newVisible = false;
                        showHideNew.setText(hideText);
                        showHideNew.setTextColor(Color.BLACK);
                        eyeNew.setTextColor(Color.BLACK);
                    } else {
                        inputNew.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        inputNew.setTypeface(null, Typeface.BOLD);
                        inputNew.setSelection(inputNew.getText().length());
                        newVisible = true;
                        showHideNew.setText(showText);
                        showHideNew.setTextColor(Color.parseColor("#40000000"));
                        eyeNew.setTextColor(Color.parseColor("#40000000"));
                    }
                    break;
                case R.id.recharge:
                    // Submit runs the same checks as typing: a non-empty old password, a new one
                    // of at least five characters, and confirm equal to new. The confirm value is
                    // sent as the new password, which is the same text once they match.
                    if (checkOld() && checkNew() && checkConfirmMatch())
                        submitChange(inputOld.getText().toString().trim(), inputConf.getText().toString().trim());
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(e);
        }
    }

    public final void focusView(View view) {
        // Raises the soft keyboard only if the view actually took focus; every failed check calls
        // this, so an error also moves focus to the field at fault.
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * The isShowing guards let both helpers be called repeatedly without showing twice or
     * dismissing a dialog that is not up.
     */
    public final void showProgress() {
        if (!progressDialog.isShowing())
            progressDialog.show();
    }

    public final void hideProgress() {
        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }

    public final boolean checkOld() {
        try {
            // Only emptiness after trimming is tested, so spaces-only input counts as empty; on
            // success the error line is set to GONE, so it takes no space.
            if (inputOld.getText().toString().trim().length() < 1) {
                errorOld.setText(getString(R.string.err_msg_old));
                errorOld.setVisibility(View.VISIBLE);
                focusView(inputOld);
                return false;
            } else {
                errorOld.setVisibility(View.GONE);
            }

            return true;

        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(e);
        }

        // Reached only when an exception was caught, which counts as a failed check and blocks
        // submission.
        return false;
    }

    public final boolean checkNew() {

        try {

            // Two tiers of error: empty text gives err_msg_new, and one to four trimmed characters
            // give err_msg_new_v; for example, "abc" (3) fails the second test and "abcde" (5)
            // passes.
            if (inputNew.getText().toString().trim().length() < 1) {
                errorNew.setText(getString(R.string.err_msg_new));
                errorNew.setVisibility(View.VISIBLE);
                focusView(inputNew);
                return false;
            } else if (inputNew.getText().toString().trim().length() < 5) {
                errorNew.setText(getString(R.string.err_msg_new_v));
                errorNew.setVisibility(View.VISIBLE);
                focusView(inputNew);
                return false;
            } else {
                errorNew.setVisibility(View.GONE);
                // A valid new password clears the check icon on the confirm field, so editing the
                // new field drops a stale match mark until checkConfirmMatch runs again.
                inputConf.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }


            return true;

        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(e);
        }

        return false;
    }

    public final boolean checkConfirmMatch() {
        try {
            // Compares trimmed texts, so trailing spaces never cause a mismatch, and an empty
            // confirm against a valid new password fails here; a match puts ic_checked at the
            // right end of the confirm field.
            if (!inputNew.getText().toString().trim().equals(inputConf.getText().toString().trim())) {
                inputConf.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                errorConf.setText(getString(R.string.err_msg_conf));
                errorConf.setVisibility(View.VISIBLE);
                focusView(inputConf);
                return false;
            } else {
                inputConf.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_checked, 0);
                errorConf.setVisibility(View.GONE);
            }

            return true;

        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(e);
        }

        return false;
    }

    @Override
    public void onBackPressed() {
        // Back simply finishes, with no confirmation and nothing saved from the fields.
        finish();
    }

    /**
     * Only afterTextChanged does work; the other two TextWatcher callbacks are required by the
     * interface and left empty.
     */
    private class FieldWatcher implements TextWatcher {
        public View view;

        public FieldWatcher(View view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            try {
                switch (view.getId()) {
                    case R.id.input_old:

                        // An emptied field hides its error instead of showing the required
                        // message, which appears only on submit; non-empty text reruns the full
                        // check, which can also pull focus back to this field.
                        if (!inputOld.getText().toString().trim().isEmpty())
                            checkOld();
                        else
                            errorOld.setVisibility(View.GONE);

                        break;
                    case R.id.input_new:

                        if (!inputNew.getText().toString().trim().isEmpty())
                            checkNew();
                        else
                            errorNew.setVisibility(View.GONE);

                        break;
                    case R.id.input_conf:

                        // Confirm is compared only when its own text changes; editing the new
                        // field afterwards runs checkNew, which removes the check icon but does
                        // not recompare.
                        if (!inputConf.getText().toString().trim().isEmpty())
                            checkConfirmMatch();
                        else
                            errorConf.setVisibility(View.GONE);

                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                ErrorLogger.log(e);
            }
        }
    }

    public final void submitChange(String oldPass, String newPass) {
        try {

            // Without a connection nothing is sent and no progress dialog appears, only a warning
            // dialog.
            if (NetworkUtils.connectivityChecker.isConnected(context)) {

                progressDialog.setMessage(AppConstants.pleaseWaitMessage);
                showProgress();

                // Request body: API token, old password, new password, and a format entry set to
                // AppConstants.jsonKey, all keyed by names from AppConstants.
                Map<String, String> dataMap = new HashMap<>();
                dataMap.put(AppConstants.apiTokenKey, session.getApiToken());
                dataMap.put(AppConstants.oldPasswordKey, oldPass);
                dataMap.put(AppConstants.newPasswordKey, newPass);
                dataMap.put(AppConstants.formatKey, AppConstants.jsonKey);

                // The progress dialog stays up until onResult calls hideProgress, since it cannot
                // be cancelled.
                StatusApiClient.getInstance(context).sendRequest(callback, AppConstants.changePasswordUrl, dataMap);
            } else {
                SweetAlertDialog dialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                dialog.setTitleText(getString(R.string.oops));
                dialog.setContentText(getString(R.string.network_conn));
                dialog.show();
            }

        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(e);
        }
    }

    @Override
    public void onResult(String result, String message) {
        try {
            // Hidden before any branch runs, so every outcome closes the dialog, including a null
            // result, which throws at the first equals call and is only logged.
            hideProgress();

            if (result.equals("SUCCESS")) {
                // The stored session is set to the logout action with zeroPadding values before
                // LoginActivity opens; finishing the activity held in AppConstants.appContext as
                // well as this one takes both off the back stack.
                session.saveLoginOtpSession(AppConstants.logoutAction, AppConstants.zeroPadding, AppConstants.zeroPadding);
                startActivity(new Intent(ChangePasswordActivity.this, LoginActivity.class));
                ((Activity) AppConstants.appContext).finish();
                finish();
            } else if (result.equals("FAILED")) {
                SweetAlertDialog dialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                dialog.setTitleText(getString(R.string.oops));
                dialog.setContentText(message);
                dialog.show();
            } else if (result.equals("ERROR")) {
                SweetAlertDialog dialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                dialog.setTitleText(getString(R.string.oops));
                dialog.setContentText(message);
                dialog.show();
            } else {
                SweetAlertDialog dialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                dialog.setTitleText(getString(R.string.oops));
                dialog.setContentText(getString(R.string.server));
                dialog.show();
            }

        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(e);
        }
    }

}
