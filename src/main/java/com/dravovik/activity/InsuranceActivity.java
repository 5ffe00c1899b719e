/*
 * Runs the screen for paying an insurance premium: it takes the operator code, name and icon from
 * the launching intent, then collects a policy number, a date and an amount. Pressing the button
 * checks each input in turn and opens a confirm dialog, and its continue listener leads to
 * confirmRecharge, then submitRecharge, then RechargeApiClient. The reply comes back through
 * onResponse, which dismisses the progress dialog, stores and shows any new balance, and opens a
 * result dialog for each status. The day, month and year fields are shared by showDatePicker and
 * setDate, so the picker reopens on the last date chosen.
 */
package com.dravovik.activity;

import android.support.v7.app.AppCompatActivity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravovik.R;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import unnamed.AppConstants;
import unnamed.RechargeApiClient;
import unnamed.ConfirmDialogFragment;
import unnamed.InsuranceContinueListener;
import unnamed.ActivityHelper;
import unnamed.CancelListener;
import unnamed.DateSetListener;
import unnamed.ErrorLogger;
import unnamed.FailedDialogListener;
import unnamed.ImageLoader;
import cn.pedant.SweetAlert.SweetAlertDialog;
import unnamed.NetworkUtils;
import unnamed.PendingDialogListener;
import unnamed.RechargeResponse;
import unnamed.ResponseCallback;
import unnamed.SessionStore;
import unnamed.SuccessDialogListener;
import unnamed.UnknownDialogListener;

/**
 * Handles clicks on the date field and the pay button itself, and receives request results as the
 * ResponseCallback.
 */
public class InsuranceActivity extends AppCompatActivity implements View.OnClickListener, ResponseCallback {

    private static final String TAG = InsuranceActivity.class.getSimpleName();
    /**
     * These defaults stay only when the intent has no extras; if a key is missing from the extras,
     * Bundle.get returns null and the field becomes null, which validateOperator handles for
     * operatorCode.
     */
    private String operatorCode = "", operatorName = "", iconUrl = "", operationType = "Recharge";
    private TextView marqueeText, operatorText, errorNumber, errorAmount, balanceText, errorDate;
    private EditText numberInput, amountInput, dateInput;
    private DatePickerDialog datePicker;
    private ImageView iconView;
    private android.support.v7.widget.Toolbar toolbar;
    private Context context;
    private ProgressDialog progressDialog;
    private SessionStore userSession;
    private ResponseCallback responseListener;
    private CoordinatorLayout coordinatorLayout;
    private Calendar calendar;
    private Button rechargeButton;
    /**
     * The month is zero-based, like Calendar.MONTH. onCreate replaces these starting values with
     * today's date.
     */
    private int day = 1, month = 1, year = 2018;
    private ActivityHelper preferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance);
        context = this;
        // Kept as a field so the same callback instance is passed to RechargeApiClient for every request.
        responseListener = this;

        userSession = new SessionStore(context);
        preferences = new ActivityHelper(context);
        progressDialog = new ProgressDialog(this);
        // The dialog cannot be cancelled, so it stays up during a request until onResponse calls
        // dismissProgress.
        progressDialog.setCancelable(false);

        // Any failure here, such as a value that is not a String, is logged, and fields not yet
        // assigned keep their defaults.
        try {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                operationType = (String) extras.get(AppConstants.typeExtraKey);
                operatorCode = (String) extras.get(AppConstants.opCodeKey);
                iconUrl = (String) extras.get(AppConstants.opIconKey);
                operatorName = (String) extras.get(AppConstants.opNameKey);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(TAG);
            ErrorLogger.logException(e);
        }

        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorprepaid);
        toolbar = (android.support.v7.widget.Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(AppConstants.premiumPaymentsLabel);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        marqueeText = (TextView) findViewById(R.id.marqueetext);
        marqueeText.setSingleLine(true);
        marqueeText.setText(Html.fromHtml(userSession.getMarqueeText()));
        marqueeText.setSelected(true);
        balanceText = (TextView) findViewById(R.id.balance);
        // Double.valueOf then toString always prints a decimal part: a balance of 100 shows as the
        // prefix followed by "100.0".
        balanceText.setText(AppConstants.rupeePrefix + Double.valueOf((userSession.getBalance())).toString());
        iconView = (ImageView) findViewById(R.id.icon);
        ImageLoader.load(iconView, iconUrl, null);
        operatorText = (TextView) findViewById(R.id.input_op);
        operatorText.setText(operatorName);
        numberInput = (EditText) findViewById(R.id.input_number);
        // If the number field takes focus, focusView switches the keyboard mode to always visible.
        focusView(numberInput);
        errorNumber = (TextView) findViewById(R.id.errorNumber);
        dateInput = (EditText) findViewById(R.id.input_date);
        errorDate = (TextView) findViewById(R.id.errorDate);
        // The picker first opens on today's date until the user picks another.
        calendar = Calendar.getInstance();
        day = calendar.get(Calendar.DAY_OF_MONTH);
        month = calendar.get(Calendar.MONTH);
        year = calendar.get(Calendar.YEAR);
        amountInput = (EditText) findViewById(R.id.input_amount);
        errorAmount = (TextView) findViewById(R.id.errorinputAmount);
        rechargeButton = (Button) findViewById(R.id.recharge);
        findViewById(R.id.input_date).setOnClickListener(this);
        findViewById(R.id.recharge).setOnClickListener(this);
        // One watcher per field clears its error line while the user types.
        numberInput.addTextChangedListener(new InputWatcher(numberInput));
        amountInput.addTextChangedListener(new InputWatcher(amountInput));
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.recharge:
                    try {
                        // The && chain stops at the first failing check, so only that field's
                        // error appears; with both number and amount empty, only the number error
                        // is shown.
                        if (validateOperator() && validateNumber() && validateDate() && validateAmount()) {
                            // The dialog only asks for confirmation, with the amount as title and
                            // the policy number as description; nothing is sent unless its
                            // continue button is pressed.
                            new ConfirmDialogFragment.ConfirmDialogBuilder(InsuranceActivity.this)
                                    .setIcon(iconView.getDrawable())
                                    .setTitle(AppConstants.rupeePrefix + amountInput.getText().toString().trim())
                                    .setMessage(operatorName)
                                    .setDescription(numberInput.getText().toString().trim())
                                    .setNegativeButtonColor(R.color.red)
                                    .setNegativeButtonText(getResources().getString(R.string.cancel))
                                    .setNegativeListener(new CancelListener(this))
                                    .setPositiveButtonText(getResources().getString(R.string.Continue)).setPositiveButtonColor(R.color.green)
                                    .setPositiveListener(new InsuranceContinueListener(this))
                                    .build().show();
                        }
                        // The keyboard is hidden after every press, whether or not validation
                        // passed.
                        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.hideSoftInputFromWindow(amountInput.getWindowToken(), 0);
                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ErrorLogger.log(TAG + "  rechclk()");
                        ErrorLogger.logException(e);
                    }
                    break;
                case R.id.input_date:
                    showDatePicker();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(TAG + "  onClk");
            ErrorLogger.logException(e);
        }
    }

    /**
     * Only when requestFocus succeeds is the window switched to show the keyboard.
     */
    private void focusView(View focusView) {
        if (focusView.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * An empty or null operator code means the screen was opened without an operator, so the user
     * sees an alert instead of an inline error.
     */
    private boolean validateOperator() {
        try {
            if (operatorCode == null || operatorCode.equals("")) {
                SweetAlertDialog dialog = new SweetAlertDialog(context, 3);
                dialog.setTitleText(context.getResources().getString(R.string.oops));
                dialog.setContentText(context.getResources().getString(R.string.select_op_again));
                dialog.show();
                return false;
            } else {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(TAG + "  validateOP");
            ErrorLogger.logException(e);
            return false;
        }
    }

    /**
     * Only emptiness after trimming is checked; an exception during the check counts as valid and
     * does not block the chain in onClick.
     */
    private boolean validateNumber() {
        try {
            if (numberInput.getText().toString().trim().length() < 1) {
                errorNumber.setText(getString(R.string.err_msg_policy));
                errorNumber.setVisibility(View.VISIBLE);
                focusView(numberInput);
                return false;
            } else {
                errorNumber.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(TAG + "  validateNumber");
            ErrorLogger.logException(e);
            return true;
        }
        return true;
    }

    /**
     * Like validateNumber, this checks only for an empty field, and an exception counts as valid.
     */
    private boolean validateAmount() {
        try {
            if (amountInput.getText().toString().trim().length() < 1) {
                errorAmount.setText(getString(R.string.err_msg_amount));
                errorAmount.setVisibility(View.VISIBLE);
                focusView(amountInput);
                return false;
            } else {
                errorAmount.setVisibility(View.GONE);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(TAG + "  validateAmount");
            ErrorLogger.logException(e);
            return true;
        }
    }

    /**
     * At least 8 characters are needed after trimming; setDate always writes 10 (dd-MM-yyyy).
     * Unlike the other checks, this one does not move focus.
     */
    private boolean validateDate() {
        try {
            if (dateInput.getText().toString().trim().length() < 8) {
                errorDate.setText(getString(R.string.hint_date));
                errorDate.setVisibility(View.VISIBLE);
                return false;
            } else {
                errorDate.setVisibility(View.GONE);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(TAG);
            ErrorLogger.logException(e);
            return true;
        }
    }

    /**
     * The isShowing guards make showProgress and dismissProgress safe to call twice in a row.
     */
    private void showProgress() {
        if (!progressDialog.isShowing())
            progressDialog.show();
    }

    private void dismissProgress() {
        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }

    /**
     * field1 and field2 are extra request values; confirmRecharge passes the date text as field1
     * and an empty string as field2. When offline, only an alert is shown and no progress dialog
     * appears.
     */
    private void submitRecharge(String number, String amount, String opCode, String field1, String field2) {
        try {
            if (NetworkUtils.connectivityChecker.isConnected(context)) {
                progressDialog.setMessage(AppConstants.pleaseWaitMessage);
                showProgress();
                Map<String, String> params = new HashMap<>();
                params.put(AppConstants.apiTokenKey, userSession.getApiToken());
                params.put(AppConstants.mnKey, number);
                params.put(AppConstants.opKey, opCode);
                params.put(AppConstants.amtKey, amount);
                params.put(AppConstants.field1Key, field1);
                params.put(AppConstants.field2Key, field2);
                // The format parameter asks for a JSON reply, which RechargeApiClient hands back to
                // onResponse as a RechargeResponse.
                params.put(AppConstants.formatKey, AppConstants.jsonKey);
                // The reply reaches onResponse through the responseListener field, which holds
                // this activity.
                RechargeApiClient.getInstance(context).sendRequest(responseListener, AppConstants.rechargeUrl, params);
            } else {
                SweetAlertDialog dialog = new SweetAlertDialog(context, 3);
                dialog.setTitleText(getString(R.string.oops));
                dialog.setContentText(getString(R.string.network_conn));
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(TAG + "  oRC");
            ErrorLogger.logException(e);
        }
    }

    /**
     * The progress dialog is dismissed first on every path. A "RECHARGE" type with a response is
     * branched on its status, "ERROR" shows the given message, and any other type shows a generic
     * server alert.
     */
    @Override
    public void onResponse(String type, String message, RechargeResponse rechargeResponse) {
        try {
            dismissProgress();
            // A null type throws at equals and is caught at the end; the progress dialog has
            // already been dismissed by then.
            if (type.equals("RECHARGE") && rechargeResponse != null) {
                // SUCCESS, PENDING and FAILED all store the returned balance and refresh the label
                // before showing a dialog.
                if (rechargeResponse.getStatus().equals("SUCCESS")) {
                    userSession.setBalance(rechargeResponse.getBalance());
                    balanceText.setText(AppConstants.rupeePrefix + Double.valueOf((userSession.getBalance())).toString());
                    // The result dialog cannot be cancelled and has only an OK button; the
                    // negative button is hidden by null text and a transparent colour. The
                    // listener class differs for each status.
                    new ConfirmDialogFragment.ConfirmDialogBuilder(InsuranceActivity.this)
                            .setIcon(iconView.getDrawable())
                            .setCancelable(false)
                            .setTitle(rechargeResponse.getStatus())
                            .setTitleColor(R.color.green)
                            .setMessage(operatorName + "\n" + numberInput.getText().toString().trim() + "\n" + AppConstants.rupeePrefix + amountInput.getText().toString().trim())
                            .setMessageColor(R.color.black)
                            .setDescription(rechargeResponse.getRemark())
                            .setDescriptionColor(R.color.black)
                            .setNegativeButtonColor(R.color.transparent)
                            .setNegativeButtonText(null)
                            .setPositiveButtonText(getResources().getString(R.string.ok)).setPositiveButtonColor(R.color.green)
                            .setPositiveListener(new SuccessDialogListener(this))
                            .build().show();
                } else if (rechargeResponse.getStatus().equals("PENDING")) {
                    // Pending builds the same green dialog as success but with
                    // PendingDialogListener.
                    userSession.setBalance(rechargeResponse.getBalance());
                    balanceText.setText(AppConstants.rupeePrefix + Double.valueOf((userSession.getBalance())).toString());
                    new ConfirmDialogFragment.ConfirmDialogBuilder(InsuranceActivity.this)
                            .setIcon(iconView.getDrawable())
                            .setCancelable(false)
                            .setTitle(rechargeResponse.getStatus())
                            .setTitleColor(R.color.green)
                            .setMessage(operatorName + "\n" + numberInput.getText().toString().trim() + "\n" + AppConstants.rupeePrefix + amountInput.getText().toString().trim())
                            .setMessageColor(R.color.black)
                            .setDescription(rechargeResponse.getRemark())
                            .setDescriptionColor(R.color.black)
                            .setNegativeButtonColor(R.color.transparent)
                            .setNegativeButtonText(null)
                            .setPositiveButtonText(getResources().getString(R.string.ok)).setPositiveButtonColor(R.color.green)
                            .setPositiveListener(new PendingDialogListener(this))
                            .build().show();
                } else if (rechargeResponse.getStatus().equals("FAILED")) {
                    // Failed still stores the returned balance, then shows the dialog in the error
                    // colour.
                    userSession.setBalance(rechargeResponse.getBalance());
                    balanceText.setText(AppConstants.rupeePrefix + Double.valueOf((userSession.getBalance())).toString());
                    new ConfirmDialogFragment.ConfirmDialogBuilder(InsuranceActivity.this)
                            .setIcon(iconView.getDrawable())
                            .setCancelable(false)
                            .setTitle(rechargeResponse.getStatus())
                            .setTitleColor(R.color.c_error_red)
                            .setMessage(operatorName + "\n" + numberInput.getText().toString().trim() + "\n" + AppConstants.rupeePrefix + amountInput.getText().toString().trim())
                            .setMessageColor(R.color.black)
                            .setDescription(rechargeResponse.getRemark())
                            .setDescriptionColor(R.color.black)
                            .setNegativeButtonColor(R.color.transparent)
                            .setNegativeButtonText(null)
                            .setPositiveButtonText(getResources().getString(R.string.ok)).setPositiveButtonColor(R.color.c_error_red)
                            .setPositiveListener(new FailedDialogListener(this))
                            .build().show();
                } else {
                    // Any other status leaves the stored balance and the label unchanged and uses
                    // UnknownDialogListener.
                    new ConfirmDialogFragment.ConfirmDialogBuilder(InsuranceActivity.this)
                            .setIcon(iconView.getDrawable())
                            .setCancelable(false)
                            .setTitle(rechargeResponse.getStatus())
                            .setTitleColor(R.color.c_error_red)
                            .setMessage(operatorName + "\n" + numberInput.getText().toString().trim() + "\n" + AppConstants.rupeePrefix + amountInput.getText().toString().trim())
                            .setMessageColor(R.color.black)
                            .setDescription(rechargeResponse.getRemark())
                            .setDescriptionColor(R.color.black)
                            .setNegativeButtonColor(R.color.transparent)
                            .setNegativeButtonText(null)
                            .setPositiveButtonText(getResources().getString(R.string.ok)).setPositiveButtonColor(R.color.c_error_red)
                            .setPositiveListener(new UnknownDialogListener(this))
                            .build().show();
                }
            } else if (type.equals("ERROR")) {
                // The message text comes straight from the callback.
                SweetAlertDialog dialog = new SweetAlertDialog(context, 3);
                dialog.setTitleText(getString(R.string.oops));
                dialog.setContentText(message);
                dialog.show();
            } else {
                SweetAlertDialog dialog = new SweetAlertDialog(context, 3);
                dialog.setTitleText(getString(R.string.oops));
                dialog.setContentText(getString(R.string.server));
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(TAG + "  oR");
            ErrorLogger.logException(e);
        }
    }

    /**
     * For InsuranceContinueListener: sends the payment with the policy number, amount and date on the
     * screen.
     */
    public static void confirmRecharge(InsuranceActivity activity) {
        // Inputs are read again at confirm time, so edits made while the confirm dialog was open
        // are what get sent.
        activity.submitRecharge(activity.numberInput.getText().toString().trim(), activity.amountInput.getText().toString().trim(),
                activity.operatorCode, activity.dateInput.getText().toString().trim(), "");
    }

    /**
     * For DateSetListener: shows the picked date (dd-MM-yyyy) and keeps it for the next picker.
     */
    public static void setDate(InsuranceActivity activity, int year, int month, int day) {
        // Storing the values makes the next showDatePicker open on this date.
        activity.year = year;
        activity.month = month;
        activity.day = day;
        // The month is kept zero-based but shown plus one: day 5, month 0 and year Y are displayed
        // as "05-01-" followed by Y as four digits.
        activity.dateInput.setText(String.format(java.util.Locale.US, "%02d-%02d-%04d", day, month + 1, year));
        // The error line is hidden directly here; validateDate is not called.
        activity.errorDate.setVisibility(View.GONE);
    }

    private void showDatePicker() {
        try {
            // Each tap builds a new dialog that starts on the stored day, month and year.
            datePicker = new DatePickerDialog(this, new DateSetListener(this), year, month, day);
            datePicker.show();
        } catch (Exception e) {
            ErrorLogger.log(TAG);
            ErrorLogger.logException(e);
            e.printStackTrace();

        }
    }

    /**
     * class to perform operations after entering amount or number
     * performs operations like for removing error on correction of input in edittext
     */
    private class InputWatcher implements TextWatcher {
        /**
         * The watched view's id chooses which field's rules apply in onTextChanged.
         */
        View watchedView;

        private InputWatcher(View view) {
            watchedView = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Ids other than the two fields fall through with no action.
            switch (watchedView.getId()) {
                case R.id.input_number:
                    try {
                        // While text is present, validateNumber hides the error. An emptied field
                        // hides it too, so the number error appears only from a button press.
                        if (!numberInput.getText().toString().trim().isEmpty()) {
                            validateNumber();
                        } else {
                            errorNumber.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ErrorLogger.log(TAG + "  input_pn");
                        ErrorLogger.logException(e);
                    }
                    break;

                case R.id.input_amount:
                    // A non-empty amount passes validateAmount, so the error line is cleared.
                    if (!amountInput.getText().toString().trim().isEmpty()) {
                        validateAmount();

                        // A lone "0" is wiped, so the amount cannot be zero; setText here fires
                        // this watcher again with empty text, which takes the else branch. Input
                        // such as "05" is not equal to "0" and stays as typed.
                        if (amountInput.getText().toString().trim().equals("0")) {
                            amountInput.setText("");
                        }
                    } else {
                        errorAmount.setVisibility(View.GONE);
                    }
                    break;

            }
        }

        /**
         * Nothing needs doing after the text changes, because onTextChanged already covers both
         * fields.
         */
        @Override
        public void afterTextChanged(Editable s) {

        }
    }

}
