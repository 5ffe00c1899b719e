/*
 * Runs a postpaid recharge screen. It reads the operator's code, name and icon URL from the
 * launching intent, shows the stored balance and a scrolling notice, and collects a number and an
 * amount. Tapping the recharge button checks the operator, the number and the amount in that
 * order; if all three pass, it opens a confirmation dialog whose Cancel and Continue listeners
 * receive this activity. sendRecharge posts the request behind a progress dialog, and onResponse
 * closes that dialog, stores and shows the returned balance, reports the status and clears the
 * inputs.
 */
package com.dravovik.activity;

import android.support.v7.app.AppCompatActivity;
import android.app.Activity;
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

import unnamed.ActivityHelper;
import unnamed.RechargeApiClient;
import unnamed.AppConstants;
import unnamed.CancelListener;
import unnamed.ConfirmDialogFragment;
import unnamed.ContinueListener;
import unnamed.ImageLoader;
import cn.pedant.SweetAlert.SweetAlertDialog;
import unnamed.NetworkUtils;
import unnamed.RechargeResponse;
import unnamed.ResponseCallback;
import unnamed.SessionStore;
import unnamed.ErrorLogger;

/**
 * The activity is both the button's click listener and the ResponseCallback, so onClick serves the
 * recharge button wired in onCreate and onResponse receives the result of requests made by
 * sendRecharge.
 */
public class PostpaidActivity extends AppCompatActivity implements View.OnClickListener, ResponseCallback {
    public static final String TAG = "PostpaidActivity";
    public Context context;
    public ActivityHelper database;
    public SessionStore session;
    public ProgressDialog progressDialog;
    public CoordinatorLayout coordinatorLayout;
    public EditText numberInput, amountInput;
    public TextView numberError, amountError, marqueeText, balanceText, operatorLabel;
    public ImageView operatorIcon;
    public Button rechargeButton;
    public ResponseCallback responseListener;
    public Toolbar toolbar;
    /**
     * The operator fields start empty and change only through intent extras; with no extras,
     * operatorCode stays "" and validateOperator blocks every recharge.
     */
    public String title = "Recharge", operatorName = "", operatorCode = "", operatorIconUrl = "";

    @Override
    public void onClick(View view) {
        try {
            if (view.getId() == R.id.recharge) {
                try {
                    // The && chain stops at the first failing check, so each tap reports only one
                    // problem: with both number and amount empty, only the number error shows and
                    // the number field gets focus.
                    if (validateOperator() && validateNumber() && validateAmount()) {
                        ConfirmDialogFragment.ConfirmDialogBuilder builder = new ConfirmDialogFragment.ConfirmDialogBuilder(this);
                        // Uses whatever drawable the image loader has put in the operator icon so
                        // far. The title joins the currency prefix to the trimmed amount, so an
                        // entry of " 199 " shows as the prefix followed by 199.
                        builder.setIcon(operatorIcon.getDrawable());
                        builder.setTitle(AppConstants.rupeePrefix + amountInput.getText().toString().trim());
                        builder.setMessage(operatorName);
                        builder.setDescription(numberInput.getText().toString().trim());
                        builder.setNegativeButtonColor(R.color.red);
                        builder.setNegativeButtonText(getResources().getString(R.string.cancel));
                        builder.setNegativeListener(new CancelListener(this));
                        builder.setPositiveButtonText(getResources().getString(R.string.Continue));
                        builder.setPositiveButtonColor(R.color.green);
                        builder.setPositiveListener(new ContinueListener(this));
                        builder.build();
                        builder.show();
                    }
                    // Runs whether or not validation passed, so it also overrides the
                    // always-visible soft input mode that a failed check set through focusView.
                    InputMethodManager inputMethodManager = (InputMethodManager)  getSystemService(Activity.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(amountInput.getWindowToken(), 0);
                    getWindow().setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                } catch (Exception e) {
                    e.printStackTrace();
                    ErrorLogger.log(TAG + "  rechclk()");
                    ErrorLogger.log(e);
                }
            }
        } catch(Exception e){
            e.printStackTrace();
            ErrorLogger.log(TAG + "  onClk");
            ErrorLogger.log(e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the window starts with the keyboard hidden.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_postpaid);
        this.context = PostpaidActivity.this;
        // Kept as a field so sendRecharge hands this activity to RechargeApiClient as the
        // ResponseCallback that onResponse answers.
        this.responseListener = this;
        this.session = new SessionStore(context);
        this.database = new ActivityHelper(context);
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setCancelable(false);
        // Each extra is cast to String. If a cast fails, the exception is caught here; fields
        // assigned before the failure keep their new values and the rest keep their defaults.
        try {
            Bundle intentBundle = getIntent().getExtras();
            if (intentBundle != null) {
                title = (String) intentBundle.get(AppConstants.typeExtraKey);
                operatorCode = (String) intentBundle.get(AppConstants.opCodeKey);
                operatorIconUrl = (String) intentBundle.get(AppConstants.opIconKey);
                operatorName = (String) intentBundle.get(AppConstants.opNameKey);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(TAG);
            ErrorLogger.log(e);
        }
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorprepaid);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(AppConstants.postpaidLabel);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        marqueeText = (TextView) findViewById(R.id.marqueetext);
        marqueeText.setSingleLine(true);
        marqueeText.setText(Html.fromHtml(session.getMarqueeText()));
        marqueeText.setSelected(true);
        balanceText = (TextView) findViewById(R.id.balance);
        // The balance is boxed into a Double, so the text follows Double.toString: a stored
        // balance of 250 shows as the prefix followed by 250.0.
        balanceText.setText(AppConstants.rupeePrefix + (new Double(session.getBalance())).toString());
        operatorIcon = (ImageView) findViewById(R.id.icon);
        ImageLoader.load(operatorIcon, operatorIconUrl, null);
        operatorLabel = (TextView) findViewById(R.id.input_op);
        operatorLabel.setText(operatorName);
        numberInput = (EditText) findViewById(R.id.input_postpaidnumber);
        // Focusing the number field flips the soft input mode to always visible, which the end of onCreate
        // undoes for the first display.
        focusView(numberInput);
        numberError = (TextView) findViewById(R.id.errorpostpaidNumber);
        amountInput = (EditText) findViewById(R.id.input_amount);
        amountError = (TextView) findViewById(R.id.errorinputAmount);
        rechargeButton = (Button) findViewById(R.id.recharge);
        findViewById(R.id.recharge).setOnClickListener(this);
        // One watcher is attached per field, and each watcher tells its field apart by the view
        // id.
        numberInput.addTextChangedListener(new InputTextWatcher(numberInput));
        amountInput.addTextChangedListener(new InputTextWatcher(amountInput));
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Guarded so repeated calls never show a second dialog over the first.
     */
    public final void showProgress() {
        if (!this.progressDialog.isShowing()) this.progressDialog.show();
    }

    /**
     * Guarded so a dialog that is not showing is never dismissed.
     */
    public final void dismissProgress() {
        if (this.progressDialog.isShowing()) this.progressDialog.dismiss();
    }

    /**
     * Checks only that the trimmed amount is non-empty, with no numeric range. On failure it shows
     * the message, focuses the field and returns false; on success it hides the message.
     */
    public final boolean validateAmount() {
        try {
            if (amountInput.getText().toString().trim().length() < 1) {
                amountError.setText(getString(R.string.err_msg_amount));
                amountError.setVisibility(View.VISIBLE);
                focusView(amountInput);
                return false;
            } else {
                amountError.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(TAG + "  validateAmount");
            ErrorLogger.log(e);
        }
        return true;
    }

    /**
     * Follows the same pattern as validateAmount for the number field: any non-blank entry passes,
     * with no length or digit check.
     */
    public final boolean validateNumber() {
        try {
            if (numberInput.getText().toString().trim().length() < 1) {
                numberError.setText(getString(R.string.err_msg_number));
                numberError.setVisibility(View.VISIBLE);
                focusView(numberInput);
                return false;
            } else {
                numberError.setVisibility(View.GONE);
            }
            return true;
        } catch (Exception e){
            e.printStackTrace();
            ErrorLogger.log(TAG + "  validateNumber");
            ErrorLogger.log(e);
        }

        return true;
    }

    /**
     * Fails when operatorCode is null or empty and shows a dialog asking the user to pick the
     * operator again; an exception here also counts as a failure.
     */
    public final boolean validateOperator() {

        try {
            if (operatorCode == null || operatorCode.equals("")) {
                SweetAlertDialog messageDialog = new SweetAlertDialog(context, 3);
                messageDialog.setTitleText(context.getResources().getString(R.string.oops));
                messageDialog.setContentText(context.getResources().getString(R.string.select_op_again));
                messageDialog.show();
                return false;
            }
            return true;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            ErrorLogger.log(TAG + "  validateOP");
            ErrorLogger.log(e);
            return false;
        }

    }

    /**
     * Switches the keyboard mode to always visible only when the view actually took focus; a view
     * that refuses focus leaves the mode unchanged.
     */
    public final void focusView(View view) {
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
            );
        }
    }

    /**
     * When offline, no progress dialog appears and no request is sent; only a warning dialog
     * shows. f1 and f2 go into the request unchanged under the two field keys, and the format key
     * always asks for JSON.
     */
    public final void sendRecharge(String number, String amount, String op, String f1, String f2){
        try{
            if (NetworkUtils.connectivityChecker.isConnected(context)) {
                progressDialog.setMessage(AppConstants.pleaseWaitMessage);
                // The progress dialog was made non-cancelable in onCreate, so it stays up until
                // onResponse dismisses it.
                showProgress();
                Map<String,String> params = new HashMap<>();
                params.put(AppConstants.apiTokenKey, session.getApiToken());
                params.put(AppConstants.mnKey, number);
                params.put(AppConstants.opKey, op);
                params.put(AppConstants.amtKey, amount);
                params.put(AppConstants.field1Key, f1);
                params.put(AppConstants.field2Key, f2);
                params.put(AppConstants.formatKey, AppConstants.jsonKey);
                // Passes responseListener, which is this activity, so the outcome comes back
                // through onResponse.
                RechargeApiClient.getInstance(context).sendRequest(responseListener, AppConstants.rechargeUrl, params);
            }
            else {
                SweetAlertDialog messageDialog = new SweetAlertDialog(context, 3);
                messageDialog.setTitleText(getString(R.string.oops));
                messageDialog.setContentText(getString(R.string.network_conn));
                messageDialog.show();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            ErrorLogger.log(TAG + "  oRC");
            ErrorLogger.log(e);

        }

    }

    @Override
    public void onResponse(String source, String errorMessage, RechargeResponse response) {
        try
        {
            // Dismissed first so the progress dialog closes even if a later step throws and is
            // caught below.
            dismissProgress();
            // A RECHARGE source with a null response is not handled here. It falls to the final
            // else, which shows errorMessage just as the ERROR branch does.
            if(source.equals("RECHARGE") && response != null) {
                // SUCCESS, PENDING and FAILED each store the returned balance, then redisplay it
                // read back from the session. PENDING uses the same dialog type as SUCCESS, and
                // FAILED the same as an unrecognized status.
                if (response.getStatus().equals("SUCCESS")) {
                    session.setBalance(response.getBalance());
                    balanceText.setText(AppConstants.rupeePrefix + (new Double(session.getBalance())).toString());
                    SweetAlertDialog messageDialog = new SweetAlertDialog(context, 2);
                    messageDialog.setTitleText(response.getStatus());
                    messageDialog.setContentText(response.getMessage());
                    messageDialog.show();
                }
                else if(response.getStatus().equals("PENDING")) {
                    session.setBalance(response.getBalance());
                    balanceText.setText(AppConstants.rupeePrefix + (new Double(session.getBalance())).toString());
                    SweetAlertDialog messageDialog = new SweetAlertDialog(context, 2);
                    messageDialog.setTitleText(response.getStatus());
                    messageDialog.setContentText(response.getMessage());
                    messageDialog.show();
                }
                else if (response.getStatus().equals("FAILED")) {
                    session.setBalance(response.getBalance());
                    balanceText.setText(AppConstants.rupeePrefix + (new Double(session.getBalance())).toString());
                    SweetAlertDialog messageDialog = new SweetAlertDialog(context, 1);
                    messageDialog.setTitleText(response.getStatus());
                    messageDialog.setContentText(response.getMessage());
                    messageDialog.show();
                }
                else {
                    // An unrecognized status is shown as received, and the stored balance is left
                    // untouched.
                    SweetAlertDialog messageDialog = new SweetAlertDialog(context, 1);
                    messageDialog.setTitleText(response.getStatus());
                    messageDialog.setContentText(response.getMessage());
                    messageDialog.show();
                }
                // Inputs are cleared only after a recharge response, so after a network or server
                // error the user can retry without retyping. Clearing them also fires the
                // watchers, which hide both error labels.
                numberInput.setText("");
                amountInput.setText("");
            }
            else if(source.equals("ERROR")) {
                SweetAlertDialog messageDialog = new SweetAlertDialog(context, 3);
                messageDialog.setTitleText(getString(R.string.oops));
                messageDialog.setContentText(errorMessage);
                messageDialog.show();
            }
            else {
                SweetAlertDialog messageDialog = new SweetAlertDialog(context, 3);
                messageDialog.setTitleText(getString(R.string.oops));
                messageDialog.setContentText(errorMessage);
                messageDialog.show();
            }
        }
        catch (Exception e){
            e.printStackTrace();
            ErrorLogger.log(TAG + "  oR");
            ErrorLogger.log(e);
        }

    }

    /**
     * Reacts to edits of the number or amount field, chosen by the watched view's id; any other id
     * is ignored.
     */
    private class InputTextWatcher implements TextWatcher {

        public View view;

        public InputTextWatcher(View view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            int id = view.getId();
            if (id != R.id.input_amount) {
                if (id == R.id.input_postpaidnumber) {
                    try {
                        // A non-blank number passes validateNumber, which only hides the error,
                        // and a blank one hides it too. While typing, the number error is
                        // therefore only ever cleared; only a recharge tap shows it again.
                        if (!numberInput.getText().toString().trim().isEmpty())
                            validateNumber();
                        else
                            numberError.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ErrorLogger.log(TAG + "  input_pn");
                        ErrorLogger.log(e);
                    }
                }
            }
            else {
                if (!amountInput.getText().toString().trim().isEmpty()) {
                    validateAmount();
                    // A lone zero is wiped, so typing 0 as the first digit leaves the field empty.
                    // This setText fires onTextChanged again, and the now-empty field hides the
                    // amount error. A value such as 10 is not equal to "0" and is kept.
                    if (amountInput.getText().toString().trim().equals("0")) {
                        amountInput.setText("");
                    }
                } else
                    amountError.setVisibility(View.GONE);
            }
        }

        public void afterTextChanged(Editable paramEditable)
        {
        }
    }
}
