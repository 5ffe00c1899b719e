/*
 * Runs a screen that books a phone for a mobile number. An OTP step must pass before a recharge
 * request for the booking amount can be sent. The UI enforces the order: onCreate hides the
 * recharge button, the get-OTP click calls requestOtp, the validate click calls verifyOtp, and
 * only an "S" result in onResult shows the recharge button and locks the OTP field. A recharge
 * click runs the validators and opens a confirmation dialog, while the request itself goes out
 * through submitRecharge and its reply lands in onResponse. Network calls and WebView page loads
 * share one progress dialog, and static accessors let other classes holding an instance reach the
 * inputs, session, encoder and submit step.
 */
package com.dravovik.activity;

import android.support.v7.app.AppCompatActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravovik.R;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import unnamed.RechargeApiClient;
import unnamed.ActivityHelper;
import unnamed.AppConstants;
import unnamed.ConfirmDialogFragment;
import unnamed.ErrorLogger;
import cn.pedant.SweetAlert.SweetAlertDialog;
import unnamed.NetworkUtils;
import unnamed.StatusApiClient;
import unnamed.OtpValidateClient;
import unnamed.BookingCancelListener;
import unnamed.BookingConfirmListener;
import unnamed.RechargeFailedListener;
import unnamed.RechargeOtherStatusListener;
import unnamed.RechargePendingListener;
import unnamed.RechargeResponse;
import unnamed.RechargeSuccessListener;
import unnamed.ResponseCallback;
import unnamed.ResultCallback;
import unnamed.SessionStore;

/**
 * Acts as its own click listener and as both network callbacks: ResponseCallback delivers recharge
 * replies to onResponse, and ResultCallback delivers OTP replies to onResult.
 */
public class JioBookingActivity extends AppCompatActivity implements View.OnClickListener, ResponseCallback, ResultCallback {

    public static final String TAG = JioBookingActivity.class.getSimpleName();
    /**
     * Set to this activity in onCreate and used as the Context for session, helper, API clients
     * and dialogs.
     */
    public Context context;
    public Toolbar toolbar;
    public ActivityHelper appUtils;

    /**
     * Session store created in onCreate. It supplies the marquee text, balance, default booking
     * amount, operator code and API token, and onResponse writes the new balance back to it.
     */
    public SessionStore userSession;

    public TextView marqueeText,
            balanceText;

    /**
     * Shows the terms page loaded in onCreate. Every link clicked inside it stays in this view,
     * via PageClient.
     */
    public WebView contentWebView;

    /**
     * One non-cancelable dialog shared by OTP requests, recharge requests and WebView page loads.
     * Only hideProgress closes it, and that runs from onResult, onResponse and onPageFinished.
     */
    public ProgressDialog progressDialog;
    /**
     * Passed to RechargeApiClient, so recharge replies arrive in onResponse.
     */
    public ResponseCallback rechargeCallback;
    /**
     * Passed to both OTP clients, so replies to requestOtp and verifyOtp both arrive in onResult
     * and are told apart only by their result string.
     */
    public ResultCallback otpCallback;
    public CoordinatorLayout coordinatorLayout;

    public ImageView icon;
    public Button rechargeButton;
    /**
     * Form inputs for number, OTP, name, address, pincode and amount. Each is paired with the
     * error label declared below, which its validator shows or hides.
     */
    public EditText inputNumber,
            inputOtp,
            inputName,
            inputAddress,
            inputPincode,
            inputAmount;
    /**
     * Error labels, one per input. They stay GONE until the matching validate method fails, and
     * they are hidden again when the field passes or is cleared.
     */
    public TextView errorNumber,
            errorOtp,
            errorName,
            errorAddress,
            errorPincode,
            errorAmount;

    /**
     * Builds the screen and wires every field, button and callback. Nothing is sent to the server
     * until the user clicks.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps the keyboard closed when the screen opens. It is set again at the end of onCreate
        // because focusView can switch it to visible in between.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jiobooking);

        context = JioBookingActivity.this;
        // Both callback fields point at this activity, so onResponse and onResult run on this
        // instance.
        rechargeCallback = JioBookingActivity.this;
        otpCallback = JioBookingActivity.this;

        userSession = new SessionStore(context);
        appUtils = new ActivityHelper(context);

        progressDialog = new ProgressDialog(this);
        // The user cannot dismiss the progress dialog by tapping outside or pressing back; it only
        // closes through hideProgress.
        progressDialog.setCancelable(false);

        coordinatorLayout = findViewById(R.id.coordinatorjiobooking);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(AppConstants.jioPhoneBookingLabel);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        marqueeText = findViewById(R.id.marqueetext);
        marqueeText.setSingleLine(true);
        // The session marquee text may contain HTML markup, which Html.fromHtml renders as styled
        // text.
        marqueeText.setText(Html.fromHtml(userSession.getMarqueeText()));
        // A single-line TextView only runs its marquee while it is selected, so this call is what
        // starts the scroll.
        marqueeText.setSelected(true);

        balanceText = findViewById(R.id.balance);
        // The balance is shown through Double.valueOf(...).toString(), so a balance of 100
        // displays as the rupee prefix followed by "100.0".
        balanceText.setText(AppConstants.rupeePrefix + Double.valueOf(userSession.getBalance()).toString());

        icon = findViewById(R.id.icon);
        inputNumber = findViewById(R.id.input_number);
        focusView(inputNumber);
        errorNumber = findViewById(R.id.errorNumber);

        inputOtp = findViewById(R.id.input_otp);
        errorOtp = findViewById(R.id.errorotp);

        inputName = findViewById(R.id.input_name);
        errorName = findViewById(R.id.errorname);

        inputAddress = findViewById(R.id.input_address);
        errorAddress = findViewById(R.id.erroraddress);

        inputPincode = findViewById(R.id.input_pincode);
        errorPincode = findViewById(R.id.errorpincode);

        inputAmount = findViewById(R.id.input_amount);
        // The amount is prefilled from the session, so the amount validator passes unless the user
        // clears the field.
        inputAmount.setText(userSession.getJioBookingAmount());
        errorAmount = findViewById(R.id.errorinputAmount);

        rechargeButton = findViewById(R.id.recharge);

        findViewById(R.id.getotp).setOnClickListener(this);
        findViewById(R.id.validateotp).setOnClickListener(this);
        findViewById(R.id.recharge).setOnClickListener(this);

        // The recharge button starts hidden. onResult shows it only after the OTP check returns
        // "S", so a booking cannot be started before the OTP step succeeds.
        findViewById(R.id.recharge).setVisibility(View.GONE);

        // Attaches one watcher per field, which re-runs that field's validator as the user types.
        inputNumber.addTextChangedListener(new InputWatcher(inputNumber));
        inputOtp.addTextChangedListener(new InputWatcher(inputOtp));
        inputName.addTextChangedListener(new InputWatcher(inputName));
        inputAddress.addTextChangedListener(new InputWatcher(inputAddress));
        inputPincode.addTextChangedListener(new InputWatcher(inputPincode));
        inputAmount.addTextChangedListener(new InputWatcher(inputAmount));
        // Overrides the visible keyboard mode that focusView(inputNumber) may have set above, so
        // the screen opens with the keyboard hidden.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        contentWebView = findViewById(R.id.content);
        // Keeps link navigation inside this WebView and ties page loading to the shared progress
        // dialog.
        contentWebView.setWebViewClient(new PageClient());
        contentWebView.getSettings().setLoadsImagesAutomatically(true);
        contentWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        contentWebView.loadUrl(AppConstants.websiteUrl + "/jiophoneterms");
    }

    /**
     * Dispatches the three button clicks. Each case validates first, and the request or dialog
     * starts only when the validators pass. In every case the keyboard is hidden afterwards,
     * whether or not validation passed.
     */
    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.getotp:
                    try {
                        {
                            // validateNumber shows its own error and moves focus when the number
                            // is empty or shorter than 10 characters, so no OTP request is sent in
                            // that case.
                            if (validateNumber()) {
                                requestOtp(inputNumber.getText().toString().trim());
                            }
                            // Hides the keyboard through the amount field's window token, which is
                            // the window shared by all the inputs. Resetting the mode to hidden
                            // also undoes focusView's visible mode after a failed validation.
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(inputAmount.getWindowToken(), 0);
                            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ErrorLogger.log(TAG + "  mdi_clipboard_account");
                        ErrorLogger.logException(e);
                    }
                    break;

                case R.id.validateotp:
                    try {
                        // Only the OTP field is checked here; the number passed with it is the
                        // current, trimmed text of the number field.
                        if (validateOtp()) {
                            verifyOtp(inputNumber.getText().toString().trim(),
                                    inputOtp.getText().toString().trim());
                        }
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(inputAmount.getWindowToken(), 0);
                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ErrorLogger.log(TAG + "  mdi_clipboard_account");
                        ErrorLogger.logException(e);
                    }
                    break;

                case R.id.recharge:
                    try {
                        {
                            // The validators short-circuit left to right, so only the first
                            // failing one shows an error. For example, with name and pincode both
                            // empty, only the name error appears. An operator missing from the
                            // session is checked first and reported in a dialog instead of a field
                            // error.
                            if (validateOperator() && validateNumber() && validateOtp() && validateName() && validateAddress() && validatePincode() && validateAmount()) {
                                // The confirmation dialog shows the amount as its title, the phone
                                // label as its message and the number as its description. This
                                // click sends nothing itself; the request goes out only through
                                // submitRecharge.
                                ConfirmDialogFragment.ConfirmDialogBuilder builder1 = new ConfirmDialogFragment.ConfirmDialogBuilder(JioBookingActivity.this);
                                builder1.setIcon(icon.getDrawable());
                                builder1.setTitle(AppConstants.rupeePrefix + inputAmount.getText().toString().trim());
                                builder1.setMessage(AppConstants.jioPhoneLabel);
                                builder1.setDescription(inputNumber.getText().toString().trim());
                                builder1.setNegativeButtonColor(R.color.red);
                                builder1.setNegativeButtonText(getResources().getString(R.string.cancel));
                                builder1.setNegativeListener(new BookingCancelListener(JioBookingActivity.this));
                                builder1.setPositiveButtonText(getResources().getString(R.string.Continue));
                                builder1.setPositiveButtonColor(R.color.green);
                                // Cancel and Continue are handled by listener objects that receive
                                // this activity.
                                builder1.setPositiveListener(new BookingConfirmListener(JioBookingActivity.this));
                                builder1.build();
                                builder1.show();
                            }
                            // Runs after the dialog is shown as well, so the keyboard is closed
                            // either way.
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(inputAmount.getWindowToken(), 0);
                            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ErrorLogger.log(TAG + "  rechclk()");
                        ErrorLogger.logException(e);
                    }
                    break;

                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(TAG + "  onClk");
            ErrorLogger.logException(e);
        }
    }

    /**
     * Passes only when the session holds a non-empty Jio booking operator code. Otherwise it shows
     * an alert dialog asking the user to select the operator again, because there is no input
     * field for the operator.
     */
    public final boolean validateOperator() {
        boolean status = true;
        try {
            if (userSession.getJioBookingOp() == null || userSession.getJioBookingOp().length() < 1) {
                status = false;
                SweetAlertDialog mDialog = new SweetAlertDialog(context, 3);
                mDialog.setTitleText(context.getResources().getString(R.string.oops));
                mDialog.setContentText(context.getResources().getString(R.string.select_op_again));
                mDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(TAG + "  validateOP");
            ErrorLogger.logException(e);
            status = false;
        }
        return status;
    }

    /**
     * Requires at least one non-blank character. Surrounding whitespace is trimmed, so "   "
     * fails, shows the full-name error and moves focus to the field.
     */
    public final boolean validateName() {
        boolean status = true;
        try {
            if (inputName.getText().toString().trim().length() < 1) {
                status = false;
                errorName.setText(getString(R.string.err_msg_fullname));
                errorName.setVisibility(View.VISIBLE);
                focusView(inputName);
            } else
                errorName.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(TAG);
            ErrorLogger.logException(e);
            status = true;
        }
        return status;
    }

    /**
     * Same non-blank rule as validateName, applied to the address field and its error label.
     */
    public final boolean validateAddress() {
        boolean status = true;
        try {
            if (inputAddress.getText().toString().trim().length() < 1) {
                status = false;
                errorAddress.setText(getString(R.string.err_msg_address));
                errorAddress.setVisibility(View.VISIBLE);
                focusView(inputAddress);
            } else
                errorAddress.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(TAG);
            ErrorLogger.logException(e);
            status = true;
        }
        return status;
    }

    /**
     * Checks only that the pincode is non-blank after trimming; length and digits are not checked
     * here.
     */
    public final boolean validatePincode() {
        boolean status = true;
        try {
            if (inputPincode.getText().toString().trim().length() < 1) {
                status = false;
                errorPincode.setText(getString(R.string.err_msg_pincode));
                errorPincode.setVisibility(View.VISIBLE);
                focusView(inputPincode);
            } else
                errorPincode.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(TAG);
            ErrorLogger.logException(e);
            status = true;
        }
        return status;
    }

    /**
     * Checks only that the amount is non-blank after trimming; its numeric value is not checked
     * here.
     */
    public final boolean validateAmount() {
        boolean status = true;
        try {
            if (inputAmount.getText().toString().trim().length() < 1) {
                status = false;
                errorAmount.setText(getString(R.string.err_msg_amount));
                errorAmount.setVisibility(View.VISIBLE);
                focusView(inputAmount);
            } else
                errorAmount.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(TAG + "  validateAmount");
            ErrorLogger.logException(e);
            status = true;
        }
        return status;
    }

    /**
     * Two separate failures with different messages: an empty field gives the mobile-required
     * error, and 1 to 9 characters give the valid-mobile error. For example, "98765" has 5
     * characters and gets the valid-mobile error, while ten digits pass and hide the label.
     */
    public final boolean validateNumber() {
        boolean status = true;
        try {
            if (inputNumber.getText().toString().trim().length() < 1) {
                status = false;
                errorNumber.setText(getString(R.string.err_msg_mobile));
                errorNumber.setVisibility(View.VISIBLE);
                focusView(inputNumber);
            } else if (inputNumber.getText().toString().trim().length() <= 9) {
                status = false;
                errorNumber.setText(getString(R.string.err_msg_vmobile));
                errorNumber.setVisibility(View.VISIBLE);
                focusView(inputNumber);
            } else
                errorNumber.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(TAG);
            ErrorLogger.logException(e);
            status = true;
        }
        return status;
    }

    /**
     * Checks only that the OTP is non-blank. Whether the OTP is correct is decided by the server
     * reply handled in onResult.
     */
    public final boolean validateOtp() {
        boolean status = true;
        try {
            if (inputOtp.getText().toString().trim().length() < 1) {
                status = false;
                errorOtp.setText(getString(R.string.err_msg_otp));
                errorOtp.setVisibility(View.VISIBLE);
                focusView(inputOtp);
            } else
                errorOtp.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(TAG);
            ErrorLogger.logException(e);
            status = true;
        }
        return status;
    }

    /**
     * Gives live feedback per field, keyed on the view passed in. The same watcher class serves
     * all six inputs.
     */
    private class InputWatcher implements TextWatcher {

        public View view;

        public InputWatcher(View view) {
            this.view = view;
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        /**
         * Runs on every keystroke. A field cleared to blank just hides its error rather than
         * showing the "required" message, so errors for empty fields appear only on button clicks.
         */
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            switch (this.view.getId()) {
                case R.id.input_number:
                    try {
                        // While typing a number, the valid-mobile error shows for the first nine
                        // characters and disappears at the tenth.
                        if (!inputNumber.getText().toString().trim().isEmpty()) {
                            validateNumber();
                        } else
                            errorNumber.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ErrorLogger.log(TAG);
                        ErrorLogger.logException(e);
                    }
                    break;
                case R.id.input_otp:
                    try {
                        if (!inputOtp.getText().toString().trim().isEmpty()) {
                            validateOtp();
                        } else
                            errorOtp.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ErrorLogger.log(TAG);
                        ErrorLogger.logException(e);
                    }
                    break;

                case R.id.input_name:
                    try {
                        if (!inputName.getText().toString().trim().isEmpty()) {
                            validateName();
                        } else
                            errorName.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ErrorLogger.log(TAG);
                        ErrorLogger.logException(e);
                    }
                    break;

                case R.id.input_address:
                    try {
                        if (!inputAddress.getText().toString().trim().isEmpty()) {
                            validateAddress();
                        } else
                            errorAddress.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ErrorLogger.log(TAG);
                        ErrorLogger.logException(e);
                    }
                    break;

                case R.id.input_pincode:
                    try {
                        if (!inputPincode.getText().toString().trim().isEmpty()) {
                            validatePincode();
                        } else
                            errorPincode.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ErrorLogger.log(TAG);
                        ErrorLogger.logException(e);
                    }
                    break;

                // Because the validators call focusView, a failing check while typing keeps focus
                // on that field and asks for the keyboard to stay visible.
                case R.id.input_amount:
                    if (!inputAmount.getText().toString().trim().isEmpty()) {
                        validateAmount();
                    } else
                        errorAmount.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }

        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * The keyboard mode changes only if the view actually took focus. Button handlers reset the
     * mode to hidden afterwards.
     */
    public final void focusView(View viewFocus) {
        if (viewFocus.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * Sends the number with the session API token and a JSON format flag to the OTP-request URL.
     * The reply comes back asynchronously in onResult, which hides the progress dialog. With no
     * connection, an alert is shown and no request or progress dialog starts.
     */
    public final void requestOtp(String number) {
        try {
            if (NetworkUtils.connectivityChecker.isConnected(getApplicationContext())) {
                progressDialog.setMessage(AppConstants.pleaseWaitMessage);
                showProgress();
                Map<String, String> params = new HashMap<String, String>();
                params.put(AppConstants.apiTokenKey, userSession.getApiToken());
                params.put(AppConstants.mnKey, number);
                params.put(AppConstants.formatKey, AppConstants.jsonKey);
                StatusApiClient manager = StatusApiClient.getInstance(context);
                // StatusApiClient is fetched through getInstance with the context, and the reply
                // goes to otpCallback, which is this activity.
                manager.sendRequest(otpCallback, AppConstants.jioPhoneRequestOtpUrl, params);
            } else {
                SweetAlertDialog mDialog = new SweetAlertDialog(context, 3);
                mDialog.setTitleText(getString(R.string.oops));
                mDialog.setContentText(getString(R.string.network_conn));
                mDialog.show();
            }
        } catch (Exception e) {
            ErrorLogger.log(TAG);
            ErrorLogger.logException(e);
            e.printStackTrace();
        }
    }

    /**
     * Sends the number, the typed OTP, the session API token and the JSON flag to the OTP-validate
     * URL. The reply goes to onResult like requestOtp's, which hides the progress dialog.
     */
    public final void verifyOtp(String number, String otp) {
        try {
            if (NetworkUtils.connectivityChecker.isConnected(getApplicationContext())) {
                progressDialog.setMessage(AppConstants.pleaseWaitMessage);
                showProgress();
                Map<String, String> params = new HashMap<String, String>();
                params.put(AppConstants.apiTokenKey, userSession.getApiToken());
                params.put(AppConstants.mnKey, number);
                params.put(AppConstants.otpKey, otp);
                params.put(AppConstants.formatKey, AppConstants.jsonKey);
                OtpValidateClient manager = OtpValidateClient.getInstance(context);
                manager.sendRequest(otpCallback, AppConstants.jioPhoneValidateOtpUrl, params);
            } else {
                SweetAlertDialog mDialog = new SweetAlertDialog(context, 3);
                mDialog.setTitleText(getString(R.string.oops));
                mDialog.setContentText(getString(R.string.network_conn));
                mDialog.show();
            }
        } catch (Exception e) {
            ErrorLogger.log(TAG);
            ErrorLogger.logException(e);
            e.printStackTrace();
        }
    }

    /**
     * Handles replies for both OTP requests. Any reply first closes the progress dialog, then the
     * result string picks the outcome. Every branch shows the server message in a dialog, but only
     * "S" and "F" change which button is visible.
     */
    @Override
    public void onResult(String result, String message) {
        try {
            hideProgress();
            // The plain success branch only shows a dialog; it does not reveal the recharge
            // button.
            if (result.equals("SUCCESS")) {
                SweetAlertDialog mDialog = new SweetAlertDialog(context, 2);
                mDialog.setTitleText(getString(R.string.success));
                mDialog.setContentText(message);
                mDialog.show();
            } else if (result.equals("S")) {
                // OTP accepted: lock the OTP field and switch to the recharge button
                findViewById(R.id.validateotp).setVisibility(View.GONE);
                findViewById(R.id.recharge).setVisibility(View.VISIBLE);
                inputOtp.setSelection(inputOtp.length());
                inputOtp.setFocusable(false);
                inputOtp.setEnabled(false);
                inputOtp.setCursorVisible(false);
                inputOtp.setKeyListener(null);
                inputOtp.setBackgroundColor(Color.TRANSPARENT);
                SweetAlertDialog mDialog = new SweetAlertDialog(context, 2);
                mDialog.setTitleText(getString(R.string.success));
                mDialog.setContentText(message);
                mDialog.show();
            } else if (result.equals("F")) {
                // On "F" the validate button is shown again and recharge stays hidden, so the user
                // can edit the OTP and retry.
                findViewById(R.id.validateotp).setVisibility(View.VISIBLE);
                findViewById(R.id.recharge).setVisibility(View.GONE);
                SweetAlertDialog mDialog = new SweetAlertDialog(context, 1);
                mDialog.setTitleText(getString(R.string.oops));
                mDialog.setContentText(message);
                mDialog.show();
            } else if (result.equals("FAILED")) {
                SweetAlertDialog mDialog = new SweetAlertDialog(context, 1);
                mDialog.setTitleText(getString(R.string.oops));
                mDialog.setContentText(message);
                mDialog.show();
            } else if (result.equals("ERROR")) {
                SweetAlertDialog mDialog = new SweetAlertDialog(context, 3);
                mDialog.setTitleText(getString(R.string.oops));
                mDialog.setContentText(message);
                mDialog.show();
            } else {
                SweetAlertDialog mDialog = new SweetAlertDialog(context, 3);
                mDialog.setTitleText(getString(R.string.oops));
                mDialog.setContentText(message);
                mDialog.show();
            }
        } catch (Exception e) {
            findViewById(R.id.card_view).setVisibility(View.GONE);
            ErrorLogger.log(TAG);
            ErrorLogger.logException(e);
            e.printStackTrace();
        }
    }

    /**
     * Builds the recharge request from the API token, number, amount, two extra fields and the
     * JSON flag, and posts it to the recharge URL. The reply arrives in onResponse, which hides
     * the progress dialog. Without a connection, only the network alert is shown.
     */
    public final void submitRecharge(String number, String amount, String operator, String field1, String field2) {
        try {
            if (NetworkUtils.connectivityChecker.isConnected(context)) {
                progressDialog.setMessage(AppConstants.pleaseWaitMessage);
                showProgress();
                Map<String, String> params = new HashMap<String, String>();
                params.put(AppConstants.apiTokenKey, userSession.getApiToken());
                params.put(AppConstants.mnKey, number);
                // The operator code sent is read from the session at call time, the same value
                // validateOperator checked.
                params.put(AppConstants.opKey, userSession.getJioBookingOp());
                params.put(AppConstants.amtKey, amount);
                params.put(AppConstants.field1Key, field1);
                params.put(AppConstants.field2Key, field2);
                params.put(AppConstants.formatKey, AppConstants.jsonKey);
                RechargeApiClient apiManager = RechargeApiClient.getInstance(context);
                // RechargeApiClient is fetched through getInstance with the context, and its reply
                // goes to rechargeCallback, which is this activity.
                apiManager.sendRequest(rechargeCallback, AppConstants.rechargeUrl, params);
            } else {
                SweetAlertDialog mDialog = new SweetAlertDialog(context, 3);
                mDialog.setTitleText(getString(R.string.oops));
                mDialog.setContentText(getString(R.string.network_conn));
                mDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(TAG + "  oRC");
            ErrorLogger.logException(e);
        }
    }

    /**
     * Handles the recharge reply. It always hides the progress dialog first, then shows a
     * non-cancelable result dialog, or an alert when the reply is not a recharge result.
     */
    @Override
    public void onResponse(String result, String message, RechargeResponse rechargeResponse) {
        try {
            hideProgress();
            // Both conditions are required: a "RECHARGE" result with a null response object falls
            // through to the final else and shows the generic server message.
            if (result.equals("RECHARGE") && rechargeResponse != null) {
                if (rechargeResponse.getStatus().equals("SUCCESS")) {
                    // SUCCESS, PENDING and FAILED all copy the returned balance into the session
                    // and refresh the balance label, formatted as in onCreate.
                    userSession.setBalance(rechargeResponse.getBalance());
                    balanceText.setText(AppConstants.rupeePrefix + Double.valueOf(userSession.getBalance()).toString());
                    ConfirmDialogFragment.ConfirmDialogBuilder builder2 = new ConfirmDialogFragment.ConfirmDialogBuilder(JioBookingActivity.this);
                    builder2.setIcon(icon.getDrawable());
                    builder2.setCancelable(false);
                    // The dialog title is the status text itself. The message repeats the phone
                    // label, number and amount on three lines, taken from the fields as they are
                    // now.
                    builder2.setTitle(rechargeResponse.getStatus());
                    builder2.setTitleColor(R.color.green);
                    builder2.setMessage(AppConstants.jioPhoneLabel + "\n" + inputNumber.getText().toString().trim() + "\n" + AppConstants.rupeePrefix + inputAmount.getText().toString().trim());
                    builder2.setMessageColor(R.color.black);
                    builder2.setDescription(rechargeResponse.getMessage());
                    builder2.setDescriptionColor(R.color.black);
                    builder2.setNegativeButtonColor(R.color.transparent);
                    builder2.setNegativeButtonText(null);
                    builder2.setPositiveButtonText(getResources().getString(R.string.ok));
                    builder2.setPositiveButtonColor(R.color.green);
                    builder2.setPositiveListener(new RechargeSuccessListener(JioBookingActivity.this));
                    builder2.build();
                    builder2.show();
                } else if (rechargeResponse.getStatus().equals("PENDING")) {
                    userSession.setBalance(rechargeResponse.getBalance());
                    balanceText.setText(AppConstants.rupeePrefix + Double.valueOf(userSession.getBalance()).toString());
                    ConfirmDialogFragment.ConfirmDialogBuilder builder2 = new ConfirmDialogFragment.ConfirmDialogBuilder(JioBookingActivity.this);
                    builder2.setIcon(icon.getDrawable());
                    builder2.setCancelable(false);
                    builder2.setTitle(rechargeResponse.getStatus());
                    builder2.setTitleColor(R.color.green);
                    builder2.setMessage(AppConstants.jioPhoneLabel + "\n" + inputNumber.getText().toString().trim() + "\n" + AppConstants.rupeePrefix + inputAmount.getText().toString().trim());
                    builder2.setMessageColor(R.color.black);
                    builder2.setDescription(rechargeResponse.getMessage());
                    builder2.setDescriptionColor(R.color.black);
                    builder2.setNegativeButtonColor(R.color.transparent);
                    builder2.setNegativeButtonText(null);
                    builder2.setPositiveButtonText(getResources().getString(R.string.ok));
                    builder2.setPositiveButtonColor(R.color.green);
                    builder2.setPositiveListener(new RechargePendingListener(JioBookingActivity.this));
                    builder2.build();
                    builder2.show();
                } else if (rechargeResponse.getStatus().equals("FAILED")) {
                    userSession.setBalance(rechargeResponse.getBalance());
                    balanceText.setText(AppConstants.rupeePrefix + Double.valueOf(userSession.getBalance()).toString());
                    ConfirmDialogFragment.ConfirmDialogBuilder builder2 = new ConfirmDialogFragment.ConfirmDialogBuilder(JioBookingActivity.this);
                    builder2.setIcon(icon.getDrawable());
                    builder2.setCancelable(false);
                    builder2.setTitle(rechargeResponse.getStatus());
                    builder2.setTitleColor(R.color.c_error_red);
                    builder2.setMessage(AppConstants.jioPhoneLabel + "\n" + inputNumber.getText().toString().trim() + "\n" + AppConstants.rupeePrefix + inputAmount.getText().toString().trim());
                    builder2.setMessageColor(R.color.black);
                    builder2.setDescription(rechargeResponse.getMessage());
                    builder2.setDescriptionColor(R.color.black);
                    builder2.setNegativeButtonColor(R.color.transparent);
                    builder2.setNegativeButtonText(null);
                    builder2.setPositiveButtonText(getResources().getString(R.string.ok));
                    builder2.setPositiveButtonColor(R.color.c_error_red);
                    builder2.setPositiveListener(new RechargeFailedListener(JioBookingActivity.this));
                    builder2.build();
                    builder2.show();
                } else {
                    ConfirmDialogFragment.ConfirmDialogBuilder builder2 = new ConfirmDialogFragment.ConfirmDialogBuilder(JioBookingActivity.this);
                    builder2.setIcon(icon.getDrawable());
                    builder2.setCancelable(false);
                    builder2.setTitle(rechargeResponse.getStatus());
                    builder2.setTitleColor(R.color.c_error_red);
                    builder2.setMessage(AppConstants.jioPhoneLabel + "\n" + inputNumber.getText().toString().trim() + "\n" + AppConstants.rupeePrefix + inputAmount.getText().toString().trim());
                    builder2.setMessageColor(R.color.black);
                    builder2.setDescription(rechargeResponse.getMessage());
                    builder2.setDescriptionColor(R.color.black);
                    builder2.setNegativeButtonColor(R.color.transparent);
                    builder2.setNegativeButtonText(null);
                    builder2.setPositiveButtonText(getResources().getString(R.string.ok));
                    builder2.setPositiveButtonColor(R.color.c_error_red);
                    builder2.setPositiveListener(new RechargeOtherStatusListener(JioBookingActivity.this));
                    builder2.build();
                    builder2.show();
                }
            } else if (result.equals("ERROR")) {
                SweetAlertDialog mDialog = new SweetAlertDialog(context, 3);
                mDialog.setTitleText(getString(R.string.oops));
                mDialog.setContentText(message);
                mDialog.show();
            } else {
                SweetAlertDialog mDialog = new SweetAlertDialog(context, 3);
                mDialog.setTitleText(getString(R.string.oops));
                mDialog.setContentText(getString(R.string.server));
                mDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(TAG + "  oR");
            ErrorLogger.logException(e);
        }
    }

    /**
     * Checks isShowing first, so nested or repeated calls from requests and page loads do not show
     * the dialog twice.
     */
    public final void showProgress() {
        if (!progressDialog.isShowing()) progressDialog.show();
    }


    /**
     * Dismisses only if the dialog is showing, so extra calls, such as a page finishing after a
     * request reply, do nothing.
     */
    public final void hideProgress() {
        if (progressDialog.isShowing()) progressDialog.dismiss();
    }

    /**
     * Encodes the value as UTF-8 form-URL text, where a space becomes "+" and "&" becomes "%26".
     * It returns an empty string for null or empty input, or if encoding throws.
     */
    public final String encodeUrl(String url) {
        try {
            String encodedString = "";
            if (url != null && url.length() > 0) {
                encodedString = URLEncoder.encode(url, "UTF-8");
                return encodedString;
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(TAG);
            ErrorLogger.logException(e);
        }
        return "";
    }

    /**
     * Ties WebView loading to the shared progress dialog: it shows while a page loads and closes
     * when loading finishes.
     */
    private class PageClient extends WebViewClient {

        public PageClient() {
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            progressDialog.setMessage(AppConstants.pleaseWaitMessage);
            showProgress();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            hideProgress();
        }
    }

    /**
     * These static accessors return the activity's current field objects, so code holding an
     * instance, such as the dialog listeners given this activity, can read the form.
     */
    public static EditText getInputNumber(JioBookingActivity activity) {
        return activity.inputNumber;
    }

    public static EditText getInputName(JioBookingActivity activity) {
        return activity.inputName;
    }

    public static EditText getInputAddress(JioBookingActivity activity) {
        return activity.inputAddress;
    }

    public static EditText getInputPincode(JioBookingActivity activity) {
        return activity.inputPincode;
    }

    public static EditText getInputAmount(JioBookingActivity activity) {
        return activity.inputAmount;
    }

    public static SessionStore getUserSession(JioBookingActivity activity) {
        return activity.userSession;
    }

    /**
     * Delegates to the instance's encodeUrl, with the same empty-string results.
     */
    public static String encodeUrlFor(JioBookingActivity activity, String value) {
        return activity.encodeUrl(value);
    }

    /**
     * Delegates to submitRecharge on the given instance, so the connectivity check, progress
     * dialog and onResponse handling all apply.
     */
    public static void submitRechargeFor(JioBookingActivity activity, String number, String amount, String operator, String field1, String field2) {
        activity.submitRecharge(number, amount, operator, field1, field2);
    }

}
