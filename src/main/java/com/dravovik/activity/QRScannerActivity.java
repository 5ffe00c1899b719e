/*
 * Payment screen for a payee whose details arrive as a JSON string in the starting intent's
 * extras. It shows the payee's name, username and outlet and the session balance, and collects an
 * amount and payment info. The pay button checks the payee username, the amount and the info in
 * that order, then builds a ConfirmDialog whose positive and negative listeners are bound to this
 * activity. sendTransfer and requestAccountInfo both report back through resultCallback, which is
 * this activity. onResult picks the dialog, balance refresh or follow-up request from the result
 * string.
 */
package com.dravovik.activity;

import android.support.v7.app.AppCompatActivity;
import android.support.v4.content.ContextCompat;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dravovik.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.LoginManager;
import unnamed.AnimationType;
import unnamed.BackClickListener;
import unnamed.DialogNegativeListener;
import unnamed.DialogPositiveListener;
import unnamed.ConfirmDialog;
import unnamed.IconVisibility;
import unnamed.SessionStore;
import cn.pedant.SweetAlert.SweetAlertDialog;
import unnamed.StatusRequest;
import unnamed.BalanceUpdateListener;
import unnamed.ErrorLogger;
import unnamed.AppConstants;
import unnamed.NetworkUtils;
import unnamed.ResultCallback;

public class QRScannerActivity extends AppCompatActivity implements ResultCallback, View.OnClickListener {

    /**
     * Set to this activity in onCreate and used for resources, dialogs and request singletons.
     */
    public Context context;
    public ProgressDialog progressDialog;
    public Toolbar toolbar;
    public SessionStore session;
    public EditText infoInput, amountInput;
    public ImageView imageView;
    public Button payButton;
    /**
     * Set to this in onCreate. It is the callback handed to both StatusRequest and LoginManager,
     * so every network result arrives in onResult.
     */
    public ResultCallback resultCallback;
    /**
     * jsonData is the payee JSON read from the extras under opCodeKey. extraValue holds the
     * typeKey extra.
     */
    public String jsonData, extraValue;
    /**
     * Taken from the static AppConstants.mainBalanceListener, so it may be null; onResult checks
     * before using it.
     */
    public BalanceUpdateListener balanceListener;
    public TextView nameView, outletView, userIdView, amountError, balanceView, infoError;

    /**
     * Dismisses only when the dialog is showing, so calling it after a result that was not
     * preceded by showProgress does nothing.
     */
    public final void hideProgress() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Skips show when the dialog is already up, so repeated calls do not stack it.
     */
    public final void showProgress() {
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.btn_pay:
                    try {
                        // The checks short-circuit left to right: a too-short payee username stops
                        // there with a toast, and only the first failing input field gets its
                        // error and focus.
                        if (validateUsername() && validateAmount() && validateInfo()) {
                            ConfirmDialog.Builder builder = new ConfirmDialog.Builder(QRScannerActivity.this);
                            builder.setHeaderColor(Color.parseColor(AppConstants.colorWhite));
                            // The dialog title has three lines: payee name, payee username, and
                            // rupeePrefix followed by the trimmed amount.
                            builder.setTitle(nameView.getText().toString().trim() + "\n" +
                                    userIdView.getText().toString().trim() + "\n" +
                                    AppConstants.rupeePrefix
                                    + amountInput.getText().toString().trim());
                            builder.setMessage(getResources().getString(R.string.pay_confirm));
                            builder.setNegativeText(getResources().getString(R.string.cancel));
                            builder.setNegativeColor(Color.parseColor(AppConstants.colorGrey));
                            builder.setPositiveText(getResources().getString(R.string.Send));
                            builder.setPositiveColor(Color.parseColor(AppConstants.colorLightGreen));
                            builder.setAnimation(AnimationType.POP);
                            builder.setCancelable(false);
                            builder.setIcon(ContextCompat.getDrawable(context, R.drawable.invoice), IconVisibility.Visible);
                            builder.setPositiveListener(new DialogPositiveListener(QRScannerActivity.this));
                            builder.setNegativeListener(new DialogNegativeListener(QRScannerActivity.this));
                            builder.build();
                        }
                        // Runs whether or not validation passed. The soft-input mode set here
                        // replaces the always-visible mode that focusField may just have set.
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(amountInput.getWindowToken(), 0);
                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.logException(e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrscanner);
        context = QRScannerActivity.this;
        resultCallback = this;
        // Read once at creation, so a listener assigned to AppConstants later is not seen by this
        // screen.
        balanceListener = AppConstants.mainBalanceListener;
        session = new SessionStore(context);
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(context.getResources().getString(R.string.pay));
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.abc_ic_ab_back_mtrl_am_alpha));
        toolbar.setNavigationOnClickListener(new BackClickListener(this));

        balanceView = findViewById(R.id.balance);
        // The balance goes through Double before printing, so a stored balance of 150 shows as
        // rupeePrefix followed by 150.0.
        balanceView.setText(AppConstants.rupeePrefix + Double.valueOf(session.getBalance()).toString());

        imageView = findViewById(R.id.image);
        outletView = findViewById(R.id.outlet);
        nameView = findViewById(R.id.name);
        userIdView = findViewById(R.id.userid);

        payButton = findViewById(R.id.btn_pay);
        amountInput = findViewById(R.id.input_amount);
        amountError = findViewById(R.id.errorinputAmount);

        infoInput = findViewById(R.id.input_info);
        infoError = findViewById(R.id.errorinputInfo);

        try {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                jsonData = (String) bundle.get(AppConstants.opCodeKey);
                extraValue = (String) bundle.get(AppConstants.typeKey);
                // If the JSON cannot be parsed, the catch below logs it and the payee views keep
                // their layout text. An empty username then fails validateUsername.
                if (jsonData != null) {
                    JSONObject object = new JSONObject(jsonData);
                    String firstName = "", lastName = "", userId = "", outletName = "";
                    // Each field is optional and defaults to an empty string, so a payload without
                    // first and last names shows a name made of a single space.
                    if (object.has("firstname")) {
                        firstName = object.getString("firstname");
                    }
                    if (object.has("lastname")) {
                        lastName = object.getString("lastname");
                    }
                    if (object.has("username")) {
                        userId = object.getString("username");
                    }
                    if (object.has("outletname")) {
                        outletName = object.getString("outletname");
                    }
                    String name = firstName + " " + lastName;
                    outletView.setText(outletName);
                    nameView.setText(name);
                    userIdView.setText(userId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.logException(e);
        }
        // Only the pay button is routed to onClick.
        findViewById(R.id.btn_pay).setOnClickListener(this);
        // The watcher is attached after all views are bound, because it updates amountError and
        // payButton.
        amountInput.addTextChangedListener(new AmountWatcher(amountInput));
    }

    /**
     * Sends a login request with the stored username, password, device id, location and
     * registration id, asking for JSON. Its result also arrives in onResult through
     * resultCallback. No progress dialog is shown for this request.
     */
    public final void requestAccountInfo() {
        try {
            boolean isConnected = NetworkUtils.connectivityChecker.isConnected(context);
            if (isConnected) {
                Map<String, String> params = new HashMap<>();
                params.put(AppConstants.uidKey, session.getUsername());
                params.put(AppConstants.passwordKey, session.getPassword());
                params.put(AppConstants.ipKey, session.getDeviceId());
                params.put(AppConstants.locationKey, session.getLocation());
                params.put(AppConstants.regIdKey, session.getRegId());
                params.put(AppConstants.formatKey, AppConstants.jsonKey);
                LoginManager.getInstance(context).requestLogin(resultCallback, session.getUsername(), session.getPassword(), true, AppConstants.loginUrl, params);

            } else {
                // The warning type is the same dialog type used for the error results in onResult.
                SweetAlertDialog messageDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                messageDialog.setTitleText(getString(R.string.oops));
                messageDialog.setContentText(getString(R.string.network_conn));
                messageDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.logException(e);
        }


    }

    /**
     * Keeps the pay button label in step with the amount field. The view passed in selects the
     * branch by its id, and only input_amount is handled.
     */
    private class AmountWatcher implements TextWatcher {
        public View view;

        public AmountWatcher(View view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            try {
                switch (view.getId()) {


                    case R.id.input_amount:
                        // Example: typing 25 sets the label to the pay text, two spaces,
                        // rupeePrefix and 25. Clearing the field hides the amount error and
                        // restores the plain pay label.
                        if (!amountInput.getText().toString().trim().isEmpty()) {
                            if (validateAmount()) {
                                // A lone 0 is wiped. The setText call fires this watcher again
                                // with empty text, which resets the label. 00 is not equal to 0
                                // and stays.
                                if (amountInput.getText().toString().trim().equals("0")) {
                                    amountInput.setText("");
                                } else {
                                    payButton.setText(getString(R.string.pay) + "  " + AppConstants.rupeePrefix + amountInput.getText().toString().trim());
                                }
                            }
                        } else {
                            amountError.setVisibility(View.GONE);
                            payButton.setText(getString(R.string.pay));
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                ErrorLogger.logException(e);
            }
        }
    }

    /**
     * Fails only when the trimmed amount is empty; it then shows the error and focuses the field.
     * Any text, even non-numeric, passes. An exception falls through to true.
     */
    public final boolean validateAmount() {
        try {
            if (amountInput.getText().toString().trim().length() < 1) {
                amountError.setText(getString(R.string.err_msg_amount));
                amountError.setVisibility(View.VISIBLE);
                focusField(amountInput);
                return false;
            } else {
                amountError.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.logException(e);
        }
        return true;
    }

    /**
     * Same rule as validateAmount, applied to the payment info field with its own error text. An
     * exception also falls through to true.
     */
    public final boolean validateInfo() {
        try {
            if (infoInput.getText().toString().trim().length() < 1) {
                infoError.setText(getString(R.string.err_v_msg_info));
                infoError.setVisibility(View.VISIBLE);
                focusField(infoInput);
                return false;
            } else {
                infoError.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.logException(e);

        }
        return true;
    }

    /**
     * The payee username must be longer than 9 characters after trimming: a 9-character id shows a
     * toast and fails, a 10-character id passes. Unlike the other checks, an exception here
     * returns false.
     */
    public final boolean validateUsername() {
        try {
            if (userIdView.getText().toString().trim().length() <= 9) {
                Toast.makeText(context, getString(R.string.err_v_msg_usernamep), Toast.LENGTH_SHORT).show();
                return false;
            } else {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.logException(e);

        }
        return false;
    }

    /**
     * Shows the progress dialog and posts the token, payee id, amount and payment info to
     * addBalanceQrCodeUrl. The dialog stays up until onResult hides it. When offline, a warning
     * dialog appears and no request is made.
     */
    public final void sendTransfer(String uid, String amt, String paymentInfo) {
        try {
            boolean isConnected = NetworkUtils.connectivityChecker.isConnected(context);
            if (isConnected) {
                progressDialog.setMessage(getResources().getString(R.string.please_wait));
                showProgress();
                Map<String, String> params = new HashMap<>();
                params.put(AppConstants.apiTokenKey, session.getApiToken());
                params.put(AppConstants.uidKey, uid);
                params.put(AppConstants.amtKey, amt);
                params.put(AppConstants.paymentInfoKey, paymentInfo);
                params.put(AppConstants.formatKey, AppConstants.jsonKey);
                StatusRequest.getInstance(context).send(resultCallback, AppConstants.addBalanceQrCodeUrl, params);
            } else {
                SweetAlertDialog messageDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                messageDialog.setTitleText(getString(R.string.oops));
                messageDialog.setContentText(getString(R.string.network_conn));
                messageDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.logException(e);
        }
    }

    /**
     * The keyboard is forced visible only when the view actually took focus.
     */
    public final void focusField(View view) {
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    @Override
    public void onResult(String result, String message) {
        try {
            // Called first, so the progress dialog from sendTransfer is dismissed whatever the
            // result.
            hideProgress();
            if (result.equals("SUCCESS")) {
                // The balance is read again from SessionStore, and the shared listener is told to
                // update from that session.
                balanceView.setText(AppConstants.rupeePrefix + Double.valueOf(session.getBalance()).toString());
                if (balanceListener != null) {
                    balanceListener.onUpdate(session, null, "1", "2");
                }
            } else if (result.equals("W2W")) {
                // W2W starts a follow-up account request, shows the server message as a success,
                // and clears both inputs. Clearing the amount fires AmountWatcher, which resets
                // the pay button label.
                requestAccountInfo();
                SweetAlertDialog messageDialog = new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE);
                messageDialog.setTitleText(getString(R.string.success));
                messageDialog.setContentText(message);
                messageDialog.show();
                amountInput.setText("");
                infoInput.setText("");
            } else if (result.equals("FAILED")) {
                // FAILED gets the error dialog type. ERROR and any other result get the warning
                // type with the server message.
                SweetAlertDialog messageDialog = new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE);
                messageDialog.setTitleText(getString(R.string.oops));
                messageDialog.setContentText(message);
                messageDialog.show();
            } else if (result.equals("ERROR")) {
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
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.logException(e);
        }
    }
}
