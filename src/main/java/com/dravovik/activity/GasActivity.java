/*
 * Sends a recharge for one operator whose code, name and icon arrive as intent extras, after the
 * user enters a number and an amount and confirms. onCreate reads the extras, shows the stored
 * balance and a scrolling notice, and attaches a TextFieldWatcher to each input for live checks
 * and a button label that follows the amount. A recharge click runs validateOperator,
 * validateNumber and validateAmount in that order, then opens ConfirmDialogFragment with Cancel
 * and Continue listeners that hold this activity. sendRecharge posts the fields and the session
 * token through RechargeApiClient, and onResponse dismisses the progress dialog, stores the
 * returned balance, shows the outcome and clears the inputs.
 */
package com.dravovik.activity;

import android.support.v7.app.AppCompatActivity;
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

import java.util.HashMap;
import java.util.Map;

import unnamed.RechargeApiClient;
import unnamed.CancelListener;
import unnamed.ContinueClickListener;
import unnamed.RechargeResponse;
import unnamed.SessionStore;
import unnamed.ImageLoader;
import cn.pedant.SweetAlert.SweetAlertDialog;
import unnamed.ErrorLogger;
import unnamed.AppConstants;
import unnamed.ResponseCallback;
import unnamed.ActivityHelper;
import unnamed.ResponseMessages;
import unnamed.ConfirmDialogFragment;
import unnamed.NetworkUtils;

/**
 * ResponseCallback is implemented so that this instance, stored as responseListener, receives the
 * reply that carries a RechargeResponse.
 */
public class GasActivity extends AppCompatActivity implements View.OnClickListener, ResponseCallback {
    public static final String TAG = GasActivity.class.getSimpleName();
    public Context context;
    public ResponseCallback responseListener;

    public ActivityHelper rechargeHelper;

    public CoordinatorLayout coordinatorLayout;
    public TextView marqueeText;
    public TextView balanceText;
    public TextView operatorLabel;
    public ImageView operatorIcon;
    public EditText numberInput;
    public EditText amountInput;
    public TextView numberError;
    public TextView amountError;
    public Button rechargeButton;
    public ProgressDialog progressDialog;
    public SessionStore sessionManager;
    public Toolbar toolbar;

    /**
     * These defaults apply only when the intent has no extras bundle. Otherwise they are
     * overwritten, possibly with null, because Bundle.get returns null for a missing key.
     */
    public String rechargeType = "Recharge";
    public String operatorName = "";
    public String operatorCode = "";
    public String iconUrl = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gas);

        context = this;
        responseListener = this;
        sessionManager = new SessionStore(context);
        rechargeHelper = new ActivityHelper(context);

        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);

        try {
            Bundle b = getIntent().getExtras();
            if (b != null) {
                // If a value is not a String, the cast throws, and the remaining fields keep their
                // earlier values. A null or empty operatorCode is caught later by
                // validateOperator.
                rechargeType = (String) b.get(AppConstants.typeExtraKey);
                operatorCode = (String) b.get(AppConstants.opCodeKey);
                iconUrl = (String) b.get(AppConstants.opIconKey);
                operatorName = (String) b.get(AppConstants.opNameKey);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(TAG);
            ErrorLogger.logException(e);
        }

        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorprepaid);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(AppConstants.gasLabel);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        marqueeText = (TextView) findViewById(R.id.marqueetext);
        marqueeText.setSingleLine(true);
        // Html.fromHtml renders markup held in the stored notice text. A single line together with
        // the selected state is what lets a TextView scroll as a marquee.
        marqueeText.setText(Html.fromHtml(sessionManager.getMarqueeText()));
        marqueeText.setSelected(true);

        balanceText = (TextView) findViewById(R.id.balance);
        // Boxing through Double gives a decimal form. For example, a stored balance of 150 is
        // shown as the rupee prefix followed by "150.0".
        balanceText.setText(AppConstants.rupeePrefix + Double.valueOf(sessionManager.getBalance()).toString());

        operatorIcon = (ImageView) findViewById(R.id.icon);
        ImageLoader.load(operatorIcon, iconUrl, null);

        operatorLabel = (TextView) findViewById(R.id.input_op);
        operatorLabel.setText(operatorName);

        numberInput = (EditText) findViewById(R.id.input_number);
        numberError = (TextView) findViewById(R.id.errorNumber);

        amountInput = (EditText) findViewById(R.id.input_amount);
        amountError = (TextView) findViewById(R.id.errorinputAmount);

        rechargeButton = (Button) findViewById(R.id.recharge);

        findViewById(R.id.recharge).setOnClickListener(this);

        // Each watcher keeps its own field so that onTextChanged can switch on that view's id.
        numberInput.addTextChangedListener(new TextFieldWatcher(numberInput));
        amountInput.addTextChangedListener(new TextFieldWatcher(amountInput));
    }

    @Override
    public void onClick(View v) {
        try {
            if (v.getId() == R.id.recharge) {
                try {
                    // The && chain stops at the first check that fails, so only that check's
                    // message or dialog appears. Operator, then number, then amount is the order
                    // in which problems are reported.
                    if (validateOperator() && validateNumber() && validateAmount()) {
                        ConfirmDialogFragment.ConfirmDialogBuilder builder = new ConfirmDialogFragment.ConfirmDialogBuilder(this);
                        // The dialog reuses the drawable already loaded into operatorIcon. The
                        // title is the rupee prefix followed by the trimmed amount, for example
                        // the prefix and "100".
                        builder.setIcon(operatorIcon.getDrawable());
                        builder.setTitle(AppConstants.rupeePrefix + amountInput.getText().toString().trim());
                        builder.setMessage(operatorName);
                        builder.setDescription(numberInput.getText().toString().trim());
                        builder.setNegativeButtonColor(R.color.red);
                        builder.setNegativeButtonText(getResources().getString(R.string.cancel));
                        builder.setNegativeListener(new CancelListener(this));
                        builder.setPositiveButtonText(getResources().getString(R.string.Continue));
                        builder.setPositiveButtonColor(R.color.green);
                        builder.setPositiveListener(new ContinueClickListener(this));
                        builder.build();
                        builder.show();
                    }

                    // The keyboard is hidden after every recharge click, whether or not the checks
                    // passed, and the mode set to always hidden replaces the visible mode that
                    // focusView may just have set.
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(amountInput.getWindowToken(), 0);
                    getWindow().setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                } catch (Exception e) {
                    e.printStackTrace();
                    ErrorLogger.log(TAG + "  rechclk()");
                    ErrorLogger.logException(e);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(TAG + "  onClk");
            ErrorLogger.logException(e);
        }
    }

    public final void focusView(View view) {
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * Sends one recharge request; field1 and field2 go in the two extra form fields, and the API
     * token is always included.
     */
    public final void sendRecharge(String mn, String am, String op, String field1, String field2) {
        try {
            // When offline, only a warning appears: no request is sent and the inputs are kept.
            if (NetworkUtils.connectivityChecker.isConnected(context)) {
                progressDialog.setMessage(AppConstants.pleaseWaitMessage);
                showProgress();
                Map<String, String> params = new HashMap<>();
                params.put(AppConstants.apiTokenKey, sessionManager.getApiToken());
                params.put(AppConstants.mnKey, mn);
                params.put(AppConstants.opKey, op);
                params.put(AppConstants.amtKey, am);
                // field1 and field2 are placed in the form exactly as the caller passes them.
                params.put(AppConstants.field1Key, field1);
                params.put(AppConstants.field2Key, field2);
                params.put(AppConstants.formatKey, AppConstants.jsonKey);
                // The reply is delivered to onResponse through responseListener.
                RechargeApiClient.getInstance(context).sendRequest(responseListener, AppConstants.rechargeUrl, params);
            } else {
                SweetAlertDialog dialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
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

    @Override
    public void onResponse(String responseType, String message, RechargeResponse rechargeResponse) {
        try {
            // The progress dialog is dismissed first, so every branch, and the catch as well,
            // leaves it hidden.
            hideProgress();
            // A RECHARGE reply with a null body does not enter this branch. It falls through to
            // the last else and shows the generic server message.
            if (responseType.equals("RECHARGE") && rechargeResponse != null) {
                if (rechargeResponse.getStatus().equals("SUCCESS")) {
                    // The returned balance is stored and shown for SUCCESS, PENDING and FAILED.
                    // The else branch for any other status leaves the balance unchanged.
                    sessionManager.setBalance(rechargeResponse.getBalance());
                    balanceText.setText(AppConstants.rupeePrefix + Double.valueOf(sessionManager.getBalance()).toString());
                    SweetAlertDialog dialog = new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE);
                    dialog.setTitleText(ResponseMessages.getTitle(context, rechargeResponse.getStatusCode()));
                    dialog.setContentText(rechargeResponse.getMessage());
                    dialog.show();
                } else if (rechargeResponse.getStatus().equals("PENDING")) {
                    sessionManager.setBalance(rechargeResponse.getBalance());
                    balanceText.setText(AppConstants.rupeePrefix + Double.valueOf(sessionManager.getBalance()).toString());
                    SweetAlertDialog dialog = new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE);
                    // PENDING uses the success-style dialog but a local pending title instead of a
                    // title looked up by status code.
                    dialog.setTitleText(getString(R.string.pending));
                    dialog.setContentText(rechargeResponse.getMessage());
                    dialog.show();
                } else if (rechargeResponse.getStatus().equals("FAILED")) {
                    sessionManager.setBalance(rechargeResponse.getBalance());
                    balanceText.setText(AppConstants.rupeePrefix + Double.valueOf(sessionManager.getBalance()).toString());
                    SweetAlertDialog dialog = new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE);
                    dialog.setTitleText(ResponseMessages.getTitle(context, rechargeResponse.getStatusCode()));
                    dialog.setContentText(rechargeResponse.getMessage());
                    dialog.show();
                } else {
                    SweetAlertDialog dialog = new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE);
                    dialog.setTitleText(ResponseMessages.getTitle(context, rechargeResponse.getStatusCode()));
                    dialog.setContentText(rechargeResponse.getMessage());
                    dialog.show();
                }
                // The inputs are cleared for every recharge body, whatever its status. Clearing
                // fires the watchers, which hide the errors and reset the button label.
                numberInput.setText("");
                amountInput.setText("");
            } else if (responseType.equals("ERROR")) {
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
            ErrorLogger.log(TAG + "  oR");
            ErrorLogger.logException(e);
        }
    }

    public final boolean validateNumber() {
        try {
            // An empty or whitespace-only number shows the inline error below the field and moves
            // focus to the field.
            if (numberInput.getText().toString().trim().length() < 1) {
                numberError.setText(getString(R.string.err_msg_customerid));
                numberError.setVisibility(View.VISIBLE);
                focusView(numberInput);
                return false;
            }

            numberError.setVisibility(View.GONE);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(TAG + "  validateNumber");
            ErrorLogger.logException(e);
            // If this check throws, it counts as passed, so validation moves on to the amount.
            return true;
        }
    }

    public final boolean validateAmount() {
        try {
            if (amountInput.getText().toString().trim().length() < 1) {
                amountError.setText(getString(R.string.err_msg_amount));
                amountError.setVisibility(View.VISIBLE);
                focusView(amountInput);
                return false;
            }

            amountError.setVisibility(View.GONE);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(TAG + "  validateAmount");
            ErrorLogger.logException(e);
            return true;
        }
    }

    public final boolean validateOperator() {
        try {
            // Catches an operator that arrived empty or null from the extras, and tells the user
            // to pick the operator again.
            if (operatorCode == null || operatorCode.equals("")) {
                SweetAlertDialog dialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                dialog.setTitleText(context.getResources().getString(R.string.oops));
                dialog.setContentText(context.getResources().getString(R.string.select_op_again));
                dialog.show();
                return false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(TAG + "  validateOP");
            ErrorLogger.logException(e);
            return false;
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

    /**
     * An inner class, so it can read the activity's inputs and call its validate methods directly.
     */
    private class TextFieldWatcher implements TextWatcher {

        public View view;

        public TextFieldWatcher(View view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // The id of the watched view decides whether the number rules or the amount rules
            // apply.
            switch (view.getId()) {
                case R.id.input_number:
                    try {
                        // While the number is being typed, a non-empty value always passes
                        // validateNumber and hides its error, and an empty value also hides it.
                        // The missing-number error therefore appears only from a click.
                        if (!numberInput.getText().toString().trim().isEmpty())
                            validateNumber();
                        else
                            numberError.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ErrorLogger.log(TAG + "  input_pn");
                        ErrorLogger.logException(e);
                    }
                    break;
                case R.id.input_amount:
                    // Typing a lone "0" clears the field. That re-fires this watcher with empty
                    // text, which runs the else branch and resets the label. "05" is not equal to
                    // "0", so it stays and is shown on the button.
                    if (!amountInput.getText().toString().trim().isEmpty()) {
                        validateAmount();
                        if (amountInput.getText().toString().trim().equals("0"))
                            amountInput.setText("");
                        else
                            rechargeButton.setText(getString(R.string.recharges) + "  " + AppConstants.rupeePrefix + amountInput.getText().toString().trim());
                    } else {
                        // When the amount is empty, its error is hidden and the button returns to
                        // its plain label without an amount.
                        amountError.setVisibility(View.GONE);
                        rechargeButton.setText(getString(R.string.recharges));
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
