/*
 * Lets the user name a payee either by typing a number or by scanning a QR code, then looks the
 * payee up on the server and opens the payment screen. Typing runs through InputWatcher, which
 * validates the field and calls requestUserLookup at exactly ten characters; scanning starts
 * QrCodeActivity with request code 101 once checkPermissions passes, and onActivityResult decodes
 * the scan with the session key and extracts a username. Both paths skip the lookup when the value
 * equals the user's own username. requestUserLookup shows the progress dialog and sends the
 * request with this activity as the callback, and onResult hides it and either opens
 * QRScannerActivity with the payee data or shows a dialog.
 */
package com.dravovik.activity;

import android.support.v7.app.AppCompatActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.app.ActivityCompat;
import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dravovik.R;
import com.dravovik.qrcodescanner.QrCodeActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.AnimationType;
import unnamed.AppConstants;
import unnamed.ActivityHelper;
import unnamed.StatusRequest;
import unnamed.ConfirmDialog;
import unnamed.DialogNegativeListener;
import unnamed.ErrorLogger;
import unnamed.IconVisibility;
import cn.pedant.SweetAlert.SweetAlertDialog;
import unnamed.NetworkUtils;
import unnamed.PayloadBuilder;
import unnamed.ResultCallback;
import unnamed.SessionStore;

public class ScanPayActivity extends AppCompatActivity implements View.OnClickListener, ResultCallback {

    /**
     * Tag written to the error log alongside failures from this screen.
     */
    public final String logTag = "QRCScanner-MainActivity";
    /**
     * Extra names read from the scanner's result intent: one holds the decoded text, the other is
     * present when decoding failed.
     */
    public final String resultExtraKey = "got_qr_scan_relult";
    public final String errorExtraKey = "error_decoding_image";
    public SessionStore sessionManager;
    public Context context;
    public EditText inputField;
    public TextView errorText;
    public ResultCallback resultListener;
    public ProgressDialog progressDialog;
    public ActivityHelper helper;
    public Toolbar toolbar;


    public static EditText getInputField(ScanPayActivity activity) {
        return activity.inputField;
    }


    public static SessionStore getSessionManager(ScanPayActivity activity) {
        return activity.sessionManager;
    }


    /**
     * Returns true when scanning may start. On Android M and later it checks storage and then
     * camera; if either is missing, it shows a toast, asks for both with request code 1 and
     * returns false, so the user has to tap scan again after granting. Earlier versions return
     * true, and an exception returns false.
     */
    public final boolean checkPermissions() {

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int result = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
                if (result != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(context, getString(R.string.sd), Toast.LENGTH_LONG).show();
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);
                    return false;
                } else {
                    int resultCam = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
                    if (resultCam != PackageManager.PERMISSION_GRANTED) {
                        Toast.makeText(context, getString(R.string.sd), Toast.LENGTH_LONG).show();
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);
                        return false;
                    } else {
                        return true;
                    }
                }
            } else {
                return true;//DEFAULT is true
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorLogger.log(ex);
        }
        return false;
    }


    /**
     * The isShowing check avoids dismissing a dialog that is not shown.
     */
    public final void hideProgress() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Only a non-OK result that carries the error extra produces a dialog; a cancelled scan with
     * no extra, or a null intent, does nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK) {
            if (data != null) {
                if (data.getStringExtra(errorExtraKey) != null) {
                    ConfirmDialog.Builder buider = new ConfirmDialog.Builder(context);

                    buider.setHeaderColor(Color.parseColor(AppConstants.colorAmber));
                    buider.setTitle(getString(R.string.oops));
                    buider.setMessage(getString(R.string.qc_code_error));
                    buider.setNegativeText(getResources().getString(R.string.cancel));
                    buider.setNegativeColor(Color.parseColor(AppConstants.colorGrey));
                    buider.setPositiveText(getResources().getString(R.string.ok));
                    buider.setPositiveColor(Color.parseColor(AppConstants.colorAmber));
                    buider.setAnimation(AnimationType.POP);
                    buider.setCancelable(false);

                    buider.setIcon(ContextCompat.getDrawable(context, R.drawable.ic_warning_black_24dp), IconVisibility.Visible);

                    // Both buttons are given the same listener type.
                    buider.setNegativeListener(new DialogNegativeListener(this));
                    buider.setPositiveListener(new DialogNegativeListener(this));
                    buider.show();


                }
            }
        } else {

            // 101 is the request code used when the scan button starts QrCodeActivity; other codes
            // are ignored.
            switch (requestCode) {
                case 101: {

                    if (data == null) {
                        return;
                    }

                    //Getting the passed result
                    String result = data.getStringExtra(resultExtraKey);

                    try {


                        if (result != null) {

                            // The scanned text is turned into JSON using the session key; when
                            // that gives null, the raw scan text is shown as a toast instead.
                            String resultJson = PayloadBuilder.build(sessionManager.getKey(), result);

                            if (resultJson != null) {

                                JSONObject object = new JSONObject(resultJson);

                                // Stays "0" when the payload has no username field, and that value
                                // still goes to the lookup unless it equals the user's own
                                // username.
                                String opCode = "0";

                                if (object.has("username")) {
                                    opCode = object.getString("username");
                                }

                                // Scanning one's own code starts no lookup; the raw scan text is
                                // shown instead.
                                if (!opCode.equals(sessionManager.getUsername())) {
                                    requestUserLookup(opCode);
                                } else {
                                    Toast.makeText(context, result, Toast.LENGTH_LONG).show();
                                }

                            } else {
                                Toast.makeText(context, result, Toast.LENGTH_LONG).show();
                            }

                        } else {
                            Toast.makeText(context, context.getResources().getString(R.string.something), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception ex) {
                        // JSON parse errors and other failures here end in a generic toast and are
                        // not logged.
                        Toast.makeText(context, context.getResources().getString(R.string.something), Toast.LENGTH_LONG).show();
                    }

                    break;
                }

            }
        }
    }

    /**
     * Returns false and shows an error when the trimmed input is empty or has at most nine
     * characters; ten or more passes and hides the error. For example, "98765" has five characters
     * and fails with err_v_msg_number. An exception is logged and then treated as valid.
     */
    public final boolean validateNumber() {


        try {
            if (inputField.getText().toString().trim().length() < 1) {
                errorText.setText(getString(R.string.err_msg_number));
                errorText.setVisibility(View.VISIBLE);
                focusAndShowKeyboard(inputField);
                return false;
            } else {
                if (inputField.getText().toString().trim().length() <= 9) {
                    errorText.setText(getString(R.string.err_v_msg_number));
                    errorText.setVisibility(View.VISIBLE);
                    focusAndShowKeyboard(inputField);
                    return false;
                } else {
                    errorText.setVisibility(View.GONE);
                    return true;
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorLogger.log(logTag);
            ErrorLogger.log(ex);
        }

        return true;
    }


    @Override
    public void onClick(View v) {

        try {

            switch (v.getId()) {


                // Scanning only starts once checkPermissions returns true; with permissions
                // missing, the tap only triggers the permission request.
                case R.id.QRCODE_IMG: {


                    try {

                        if (checkPermissions()) {
                            Intent i = new Intent(ScanPayActivity.this, QrCodeActivity.class);
                            startActivityForResult(i, 101);
                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                        ErrorLogger.log(logTag);
                        ErrorLogger.log(ex);
                    }

                    break;
                }

                case R.id.my_QRCode: {
                    try {
                        // context is this activity, so the cast used for the custom transition is
                        // valid.
                        startActivity(new Intent(context, QRCodeActivity.class));
                        ((Activity) context).overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        ErrorLogger.log(ex);
                    }

                    break;
                }

            }

        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorLogger.log(logTag);
            ErrorLogger.log(ex);
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_scan);


        context = this;

        resultListener = this;


        sessionManager = new SessionStore(context);

        helper = new ActivityHelper(context);


        progressDialog = new ProgressDialog(this);

        progressDialog.setCancelable(false);

        toolbar = findViewById(R.id.toolbar);

        toolbar.setTitle(context.getResources().getString(R.string.pay));

        setSupportActionBar(toolbar);


        // Shows the up arrow in the toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        inputField = findViewById(R.id.input_number);

        // Requests focus and a visible keyboard, but the ALWAYS_HIDDEN mode set at the end of
        // onCreate replaces that mode, so the keyboard starts closed.
        focusAndShowKeyboard(inputField);

        errorText = findViewById(R.id.errorNumber);

        findViewById(R.id.QRCODE_IMG).setOnClickListener(this);
        findViewById(R.id.my_QRCode).setOnClickListener(this);

        // Validation and lookup run on every edit of the number field through InputWatcher.
        inputField.addTextChangedListener(new InputWatcher(inputField));

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 1 matches the request made in checkPermissions; no other code is handled.
        switch (requestCode) {
            case 1: {

                try {


                    Map<String, Integer> perms = new HashMap<>();
                    perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                    perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
                    for (int i = 0; i < permissions.length; i++) {
                        perms.put(permissions[i], grantResults[i]);
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                    ErrorLogger.log(ex);
                }
            }
        }
    }

    /**
     * The isShowing check keeps the dialog from being shown a second time while a lookup is
     * already pending.
     */
    public final void showProgress() {
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * Sends the API token, the uid and the JSON format flag to the get-name-by-username URL, with
     * this activity as the callback, after showing the progress dialog; onResult hides it again.
     * When offline, only a warning dialog is shown and nothing is sent.
     */
    public final void requestUserLookup(final String uid) {

        try {

            if (NetworkUtils.connectivityChecker.isConnected(context)) {

                progressDialog.setMessage(getResources().getString(R.string.please_wait));

                showProgress();

                Map<String, String> postVar = new HashMap<>();
                postVar.put(AppConstants.apiTokenKey, sessionManager.getApiToken());
                postVar.put(AppConstants.uidKey, uid);
                postVar.put(AppConstants.formatKey, AppConstants.jsonKey);

                StatusRequest.getInstance(context).send(resultListener, AppConstants.getNameByUsernameUrl, postVar);

            } else {
                SweetAlertDialog messageDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                messageDialog.setTitleText(getString(R.string.oops));
                messageDialog.setContentText(getString(R.string.network_conn));
                messageDialog.show();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorLogger.log(ex);
        }
    }


    /**
     * Handles the lookup reply; hideProgress runs first for every status.
     */
    @Override
    public void onResult(String status, final String message) {

        try {


            hideProgress();

            // "200" carries the payee data in message and moves on to the scanner screen. "FAILED"
            // uses the error dialog, and every other status the warning dialog.
            if (status.equals("200")) {

                // message is passed on unchanged as the op-code extra, with the type extra set to
                // the string "false"; context is this activity, so the transition cast holds.
                Intent intent = new Intent(context, QRScannerActivity.class);
                intent.putExtra(AppConstants.opCodeKey, message);
                intent.putExtra(AppConstants.typeKey, "false");
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);

            } else {
                // "201", "ERROR" and any unrecognised status all end in the same warning dialog
                // showing message.
                if (status.equals("201")) {
                    SweetAlertDialog messageDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                    messageDialog.setTitleText(getString(R.string.oops));
                    messageDialog.setContentText(message);
                    messageDialog.show();
                } else if (status.equals("FAILED")) {

                    SweetAlertDialog messageDialog = new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE);
                    messageDialog.setTitleText(getString(R.string.oops));
                    messageDialog.setContentText(message);
                    messageDialog.show();

                } else if (status.equals("ERROR")) {
                    SweetAlertDialog messageDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                    messageDialog.setTitleText(getString(R.string.oops));
                    messageDialog.setContentText(message);
                    messageDialog.show();
                } else {
                    SweetAlertDialog messageDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                    messageDialog.setTitleText(getString(R.string.oops));
                    messageDialog.setContentText(message);
                    messageDialog.show();
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorLogger.log(ex);
        }
    }


    /**
     * Switches the window to an always-visible keyboard only when the view actually takes focus;
     * otherwise the soft input mode is left as it was.
     */
    public final void focusAndShowKeyboard(View v) {
        if (v.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }


    /**
     * Keeps the view it was created for and acts only when that view is input_number.
     */
    private class InputWatcher implements TextWatcher {

        private View v;

        private InputWatcher(View view) {
            v = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {


            switch (v.getId()) {


                case R.id.input_number: {
                    try {

                        // An emptied field just hides the error, without validating.
                        if (!inputField.getText().toString().trim().isEmpty()) {

                            // Shows or hides the error text to match the current length.
                            validateNumber();

                            // Exactly ten characters trigger a lookup, and any later edit that
                            // again leaves ten characters sends another one; other lengths only
                            // keep focus on the field. For example, typing an eleventh character
                            // passes validateNumber but sends no lookup.
                            if (inputField.getText().toString().trim().length() == 10) {
                                // A number equal to the user's own username gets a generic toast
                                // instead of a lookup.
                                if (!inputField.getText().toString().trim().equals(sessionManager.getUsername())) {
                                    requestUserLookup(inputField.getText().toString().trim());
                                } else {
                                    Toast.makeText(context, context.getResources().getString(R.string.something), Toast.LENGTH_LONG).show();
                                }
                            } else {
                                focusAndShowKeyboard(inputField);
                            }

                        } else {
                            errorText.setVisibility(View.GONE);
                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                        ErrorLogger.log(logTag);
                        ErrorLogger.log(ex);
                    }
                    break;
                }

            }

        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

}
