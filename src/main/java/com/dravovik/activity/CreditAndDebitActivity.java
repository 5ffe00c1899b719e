/*
 * Lets the signed-in account add balance to, or reverse balance from, another user account. It
 * collects a username, amount, payment mode and note, checks them, and posts them to an
 * add-balance or reverse-balance URL. onCreate builds the screen from session flags and starts the
 * recipient-list request and, when needed, the payment-mode request. Every reply comes back to
 * onResult as a result code plus a message, and onResult fills the username suggestions, fills the
 * spinner, shows a dialog or refreshes the balances. The click handler, the spinner listener and
 * these callbacks all share the progress dialog and the paymentMode and paymentId fields.
 */
package com.dravovik.activity;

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
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.dravovik.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.UserListRequestHandler;
import unnamed.BalanceUpdateListener;
import unnamed.AppConstants;
import unnamed.AppData;
import unnamed.ActivityHelper;
import unnamed.CreditDebitRequestSender;
import unnamed.DmrTypeListener;
import unnamed.ErrorLogger;
import unnamed.LoginManager;
import cn.pedant.SweetAlert.SweetAlertDialog;
import unnamed.ModeItem;
import unnamed.CreditDebitNavigationClickListener;
import unnamed.NetworkUtils;
import unnamed.PaymentModeSelectListener;
import unnamed.PaymentModesRequestSender;
import unnamed.UserItem;
import unnamed.ResultCallback;
import unnamed.SessionStore;
import unnamed.TransactionTypeListener;

public class CreditAndDebitActivity extends AppCompatActivity implements View.OnClickListener, ResultCallback {
    static {
        // Runs once when the class loads, before any instance exists, so AppCompat can inflate
        // vector drawables from resources for every view this screen creates.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    public RadioGroup typeRadioGroup;
    public TextView mainText;
    public TextView balanceText;
    public LinearLayout dmrLayout;
    public TextView dmrBalanceText;
    public RadioGroup dmrRadioGroup;
    public SessionStore session;
    public Button submitButton;
    // 0 = credit, 1 = debit
    public int transactionMode = 0;
    public AutoCompleteTextView usernameInput;
    public AutoCompleteTextView amountInput;
    public EditText infoInput;
    public TextView usernameError;
    public TextView amountError;
    public TextView infoError;
    public CoordinatorLayout coordinatorLayout;
    public Toolbar toolbar;
    public Context context;
    public ResultCallback callback;
    public ActivityHelper helper;
    public ProgressDialog progressDialog;
    /**
     * Only a default; onCreate always replaces it with one of the AppConstants role values, picked
     * from the session's stored user type.
     */
    public String userType = "Vendor";
    /**
     * Both stay null until assigned from outside the class, through the static setters or the
     * public fields. validatePaymentMode and validatePaymentId refuse to submit while either one
     * is null.
     */
    public String paymentMode = null;
    public String paymentId = null;
    public Spinner paymentModeSpinner;
    /**
     * Always inserted at index 0 of the spinner list. Its text must stay equal to the string that
     * validatePaymentMode rejects.
     */
    public String paymentModeHint = "Payment Mode";
    public ArrayList<String> paymentModes;
    public ArrayList<String> recipientNames;
    public RadioButton debitRadio;
    /**
     * Copied once in onCreate from AppConstants.mainBalanceListener, so a later change to that
     * static is not seen here. It may be null, which onResult checks before use.
     */
    public BalanceUpdateListener balanceListener;
    public String prefilledUsername;
    /**
     * Sent as the type field of every transaction request built in sendTransaction.
     */
    public String sourceScreen = "main";

    /**
     * Suggestions only: the amount field is an autocomplete, so any other value can still be
     * typed.
     */
    public String[] amountOptions = {"10", "50", "100", "200", "500", "1000", "1500", "2000",
            "2500", "3000", "3500", "4000", "4500", "5000", "5500", "10000", "15000", "20000", "25000"};

    /**
     * These static accessors let other classes holding the activity read or assign its fields.
     * Each setter returns the value it has just stored.
     */
    public static int setTransactionMode(CreditAndDebitActivity activity, int mode) {
        activity.transactionMode = mode;
        return mode;
    }

    public static boolean checkUsername(CreditAndDebitActivity activity) {
        return activity.validateUsername();
    }

    public static TextView getUsernameError(CreditAndDebitActivity activity) {
        return activity.usernameError;
    }

    public static AutoCompleteTextView getAmountInput(CreditAndDebitActivity activity) {
        return activity.amountInput;
    }

    public static boolean checkAmount(CreditAndDebitActivity activity) {
        return activity.validateAmount();
    }

    public static TextView getAmountError(CreditAndDebitActivity activity) {
        return activity.amountError;
    }

    public static EditText getInfoInput(CreditAndDebitActivity activity) {
        return activity.infoInput;
    }

    public static boolean checkInfo(CreditAndDebitActivity activity) {
        return activity.validateInfo();
    }

    public static TextView getInfoError(CreditAndDebitActivity activity) {
        return activity.infoError;
    }

    public static String getPaymentMode(CreditAndDebitActivity activity) {
        return activity.paymentMode;
    }

    public static Spinner getPaymentModeSpinner(CreditAndDebitActivity activity) {
        return activity.paymentModeSpinner;
    }

    public static ArrayList getPaymentModes(CreditAndDebitActivity activity) {
        return activity.paymentModes;
    }

    public static ActivityHelper getHelper(CreditAndDebitActivity activity) {
        return activity.helper;
    }

    public static AutoCompleteTextView getUsernameInput(CreditAndDebitActivity activity) {
        return activity.usernameInput;
    }

    public static Button getSubmitButton(CreditAndDebitActivity activity) {
        return activity.submitButton;
    }

    public static String setPaymentMode(CreditAndDebitActivity activity, String mode) {
        activity.paymentMode = mode;
        return mode;
    }

    public static String setPaymentId(CreditAndDebitActivity activity, String id) {
        activity.paymentId = id;
        return id;
    }

    public static String setSourceScreen(CreditAndDebitActivity activity, String screen) {
        activity.sourceScreen = screen;
        return screen;
    }

    @Override
    public void onCreate(Bundle myBundle) {
        super.onCreate(myBundle);
        // Keeps the keyboard hidden when the screen opens. focusView later switches the mode to
        // always visible when a field fails validation.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_credit_debit);
        context = this;
        callback = this;
        balanceListener = AppConstants.mainBalanceListener;
        this.session = new SessionStore(getApplicationContext());
        helper = new ActivityHelper(context);
        progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);

        // Maps the exact stored strings Vendor, Dealer, MDealer and SDealer to role constants. Any
        // other value falls through to the plain user role, which onClick treats as not allowed to
        // submit.
        if (session.getUserType().equals("Vendor")) {
            userType = AppConstants.vendorRole;
        } else if (session.getUserType().equals("Dealer")) {
            userType = AppConstants.dealerRole;
        } else if (session.getUserType().equals("MDealer")) {
            userType = AppConstants.masterDealerRole;
        } else if (session.getUserType().equals("SDealer")) {
            userType = AppConstants.superDealerRole;
        } else {
            userType = AppConstants.userRole;
        }
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getResources().getString(R.string.credit_debit));
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.abc_ic_ab_back_mtrl_am_alpha));
        toolbar.setNavigationOnClickListener(new CreditDebitNavigationClickListener(CreditAndDebitActivity.this));
        coordinatorLayout = findViewById(R.id.coordinator);

        this.usernameInput = findViewById(R.id.input_username);
        this.usernameError = findViewById(R.id.errorinputUserName);
        // usernameInput is assigned just above this call, so loadRecipients has its view when the
        // user-list reply reaches onResult.
        fetchRecipients();
        this.amountInput = findViewById(R.id.input_amount);
        ArrayAdapter amountAdapter = new ArrayAdapter(context, android.R.layout.simple_list_item_1, amountOptions);
        this.amountInput.setAdapter(amountAdapter);
        this.amountError = findViewById(R.id.errorinputAmount);
        this.infoInput = findViewById(R.id.input_info);
        this.infoError = findViewById(R.id.errorinputInfo);
        submitButton = findViewById(R.id.btn_credit_debit);
        mainText = findViewById(R.id.main_text);
        balanceText = findViewById(R.id.bal_current);
        // The balance goes through Double, so a stored balance of 250 is shown as the rupee prefix
        // followed by 250.0.
        balanceText.setText(AppConstants.rupeePrefix + Double.valueOf(session.getBalance()).toString());
        debitRadio = findViewById(R.id.debit);

        // Only the exact string false hides the debit option and retitles the screen as credit.
        // Any other value leaves both choices visible.
        if (session.getDebitFlag().equals("false")) {
            debitRadio.setVisibility(View.GONE);
            toolbar.setTitle(getResources().getString(R.string.credit));
        }
        typeRadioGroup = findViewById(R.id.radiogroup);
        typeRadioGroup.setOnCheckedChangeListener(new TransactionTypeListener(this));
        dmrLayout = findViewById(R.id.dmr_view);
        dmrBalanceText = findViewById(R.id.dmr_current);
        dmrRadioGroup = findViewById(R.id.radiogroupdmr);

        // The second balance block and its radio group appear only when the flag is exactly true.
        // Otherwise the block is hidden and the main heading changes to the account-balance text.
        if (session.getDmrFlag().equals("true")) {
            dmrLayout.setVisibility(View.VISIBLE);
            findViewById(R.id.view).setVisibility(View.VISIBLE);
            findViewById(R.id.dmrtext).setVisibility(View.VISIBLE);
            dmrBalanceText.setVisibility(View.VISIBLE);
            dmrBalanceText.setText(AppConstants.rupeePrefix + Double.valueOf(session.getDmrBalance()).toString());
            dmrRadioGroup.setOnCheckedChangeListener(new DmrTypeListener(this));
        } else {
            dmrLayout.setVisibility(View.GONE);
            mainText.setText(getResources().getString(R.string.acount_balance));
            findViewById(R.id.view).setVisibility(View.GONE);
            findViewById(R.id.dmrtext).setVisibility(View.GONE);
            dmrBalanceText.setVisibility(View.GONE);
        }
        paymentModeSpinner = findViewById(R.id.select_paymentmode);

        // The flag is cleared in onResult when the MODE reply arrives. Later openings of this
        // screen therefore skip the network and build the spinner from the cached
        // AppData.paymentModeList.
        if (AppConstants.paymentModesNeeded) {
            fetchPaymentModes();
        } else {
            loadPaymentModes();
        }
        paymentModeSpinner.setOnItemSelectedListener(new PaymentModeSelectListener(this));

        // The username extra is optional. A missing bundle or a missing key leaves the field
        // empty, and a failed cast is logged without stopping the rest of setup.
        try {
            Bundle bundle = this.getIntent().getExtras();
            if (bundle != null) {
                this.prefilledUsername = (String) bundle.get(AppConstants.usernameKey);
                if (this.prefilledUsername != null) {
                    this.usernameInput.setText(this.prefilledUsername);
                    // Puts the cursor after the prefilled text so typing continues at its end.
                    this.usernameInput.setSelection(usernameInput.getText().length());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(e);
        }
        // Looks up the same button already stored in submitButton; onClick matches clicks by this
        // id.
        findViewById(R.id.btn_credit_debit).setOnClickListener(this);
        // Each field gets its own watcher, which decides by view id which validator to run.
        usernameInput.addTextChangedListener(new ErrorWatcher(usernameInput));
        amountInput.addTextChangedListener(new ErrorWatcher(amountInput));
        infoInput.addTextChangedListener(new ErrorWatcher(infoInput));
    }

    @Override
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.btn_credit_debit:
                    try {
                        // A null role or the role string user sends nothing and shows no message.
                        // Otherwise the checks run left to right and stop at the first failure, so
                        // only one error appears at a time; for example, an empty username stops
                        // the check before the payment-mode dialog is shown.
                        if (userType == null) {
                        } else if (userType.equals("user")) {
                        } else if (validateUsername() && validatePaymentMode() && validatePaymentId() && validateAmount() && validateInfo()) {
                            // paymentId is taken from the field at send time, not from the spinner
                            // text; the chosen mode name itself is not sent.
                            sendTransaction(transactionMode, usernameInput.getText().toString().trim(), amountInput.getText().toString().trim(), infoInput.getText().toString().trim(), this.paymentId);
                            // The fields are cleared as soon as the request is sent, before any
                            // reply comes back. Each setText("") fires ErrorWatcher, which sees
                            // blank text and hides that field's error.
                            usernameInput.setText("");
                            amountInput.setText("");
                            infoInput.setText("");
                            // Rebuilds the spinner adapter so its shown item goes back to the
                            // placeholder at index 0.
                            loadPaymentModes();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(e);
        }
    }

    /**
     * Sends only the API token and format to the users URL. The reply reaches onResult through
     * callback, and this request shows no progress dialog.
     */
    public void fetchRecipients() {
        try {
            if (NetworkUtils.connectivityChecker.isConnected(getApplicationContext())) {
                Map<String, String> stringMap = new HashMap<>();
                stringMap.put(AppConstants.apiTokenKey, this.session.getApiToken());
                stringMap.put(AppConstants.formatKey, AppConstants.jsonKey);
                UserListRequestHandler.getInstance(getApplicationContext()).sendRequest(callback, AppConstants.usersUrl, stringMap);
            } else {
                // When offline, only a warning is shown; no request is kept to retry later.
                SweetAlertDialog messageDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                messageDialog.setTitleText(getString(R.string.oops));
                messageDialog.setContentText(getString(R.string.network_conn));
                messageDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(e);
        }
    }

    /**
     * Shows the progress dialog before sending. onResult calls hideProgress first for every result
     * code, so any reply dismisses it.
     */
    public void fetchPaymentModes() {
        try {
            if (NetworkUtils.connectivityChecker.isConnected(getApplicationContext())) {
                progressDialog.setMessage("Please wait Loading.....");
                showProgress();
                Map<String, String> stringMap = new HashMap<>();
                stringMap.put(AppConstants.apiTokenKey, session.getApiToken());
                stringMap.put(AppConstants.formatKey, AppConstants.jsonKey);
                PaymentModesRequestSender.getInstance(getApplicationContext()).sendRequest(callback, AppConstants.paymentModesUrl, stringMap);
            } else {
                SweetAlertDialog messageDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                messageDialog.setTitleText(getString(R.string.oops));
                messageDialog.setContentText(getString(R.string.network_conn));
                messageDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(e);
        }
    }

    /**
     * The isShowing checks in this method and in showProgress let overlapping requests call show
     * and hide without showing the dialog twice or dismissing one that is not showing.
     */
    public final void hideProgress() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Builds the spinner list as the placeholder followed by the cached mode names in order.
     * Spinner position i therefore matches paymentModeList element i-1; for example, modes A and B
     * give the list placeholder, A, B.
     */
    public final void loadPaymentModes() {
        try {
            if (AppData.paymentModeList != null && AppData.paymentModeList.size() > 0) {
                paymentModes = new ArrayList<>();
                paymentModes.add(0, paymentModeHint);
                for (ModeItem item : AppData.paymentModeList) {
                    // Adding at size() appends, keeping the names in the same order as the cache.
                    paymentModes.add(paymentModes.size(), item.getName());
                }
                ArrayAdapter modeAdapter = new ArrayAdapter(context, android.R.layout.simple_list_item_1, paymentModes);
                modeAdapter.setDropDownViewResource(android.R.layout.simple_list_item_1);
                paymentModeSpinner.setAdapter(modeAdapter);
            } else {
                // With no cached modes, the spinner still gets one item. That item is the
                // placeholder text, so validatePaymentMode rejects the only possible choice.
                String[] modeArray = {"Payment Mode"};
                ArrayAdapter arrayAdapter = new ArrayAdapter(context, android.R.layout.simple_list_item_1, modeArray);
                arrayAdapter.setDropDownViewResource(android.R.layout.simple_list_item_1);
                paymentModeSpinner.setAdapter(arrayAdapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(e);
        }
    }

    public final void loadRecipients() {
        try {
            // Usernames from AppData.userList become autocomplete suggestions. Free text can
            // still be typed.
            if (AppData.userList != null && AppData.userList.size() > 0) {
                recipientNames = new ArrayList<>();
                for (UserItem recipient : AppData.userList) {
                    recipientNames.add(recipient.getUsername());
                }
                ArrayAdapter adapter = new ArrayAdapter(context, android.R.layout.simple_list_item_1, recipientNames);
                usernameInput.setAdapter(adapter);
            } else {
                // A one-item array holding an empty string stands in for the suggestion list when
                // no users are cached.
                String[] emptyArray = {""};
                ArrayAdapter arrayAdapter = new ArrayAdapter(context, android.R.layout.simple_list_item_1, emptyArray);
                usernameInput.setAdapter(arrayAdapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(e);
        }
    }

    public final void showProgress() {
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void onResult(String result, String message) {
        try {
            hideProgress();
            // Redisplays both balances from the session, formatted the same way as in onCreate,
            // and tells the registered balance listener when one exists.
            if (result.equals("SUCCESS")) {
                balanceText.setText(AppConstants.rupeePrefix + Double.valueOf(session.getBalance()).toString());
                dmrBalanceText.setText(AppConstants.rupeePrefix + Double.valueOf(session.getDmrBalance()).toString());
                if (balanceListener != null) {
                    balanceListener.onUpdate(session, null, "1", "2");
                }
            } else if (result.equals("CRDR")) {
                // A finished transfer starts a new login request with the stored credentials so
                // the session's balances can be refreshed. The success dialog with the server's
                // message is shown without waiting for that request.
                requestUserInfo();
                SweetAlertDialog messageDialog = new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE);
                messageDialog.setTitleText(getString(R.string.success));
                messageDialog.setContentText(message);
                messageDialog.show();
            } else if (result.equals("MODE")) {
                // Clearing the static flag makes later screens reuse the cached list instead of
                // fetching it again.
                AppConstants.paymentModesNeeded = false;
                loadPaymentModes();
            } else if (result.equals("USER")) {
                loadRecipients();
            } else if (result.equals("NOUSER")) {
            } else if (result.equals("FAILED")) {
                SweetAlertDialog messageDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                messageDialog.setTitleText(getString(R.string.oops));
                messageDialog.setContentText(message);
                messageDialog.show();
            } else if (result.equals("ERROR")) {
                SweetAlertDialog messageDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                messageDialog.setTitleText(getString(R.string.oops));
                messageDialog.setContentText(message);
                messageDialog.show();
            } else {
                // Any code not handled above shows the generic server message and ignores the
                // message argument.
                SweetAlertDialog messageDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                messageDialog.setTitleText(getString(R.string.oops));
                messageDialog.setContentText(getString(R.string.server));
                messageDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(e);
        }
    }

    /**
     * Raises the keyboard only when the view actually takes focus. Nothing in this class sets the
     * mode back to hidden.
     */
    public final void focusView(View view) {
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * Logs in again with the username, password and device id stored in the session. The reply
     * goes to onResult like every other request.
     */
    public final void requestUserInfo() {
        try {
            if (NetworkUtils.connectivityChecker.isConnected(context)) {
                Map<String, String> stringMap = new HashMap<>();
                stringMap.put(AppConstants.uidKey, session.getUsername());
                stringMap.put(AppConstants.passwordKey, session.getPassword());
                stringMap.put(AppConstants.ipKey, session.getDeviceId());
                stringMap.put(AppConstants.formatKey, AppConstants.jsonKey);
                LoginManager.getInstance(context).requestLogin(callback, session.getUsername(), session.getPassword(), true, AppConstants.loginUrl, stringMap);
            } else {
                SweetAlertDialog messageDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                messageDialog.setTitleText(getString(R.string.oops));
                messageDialog.setContentText(getString(R.string.network_conn));
                messageDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(e);
        }
    }

    /**
     * Checks only that the trimmed text is not empty; any non-blank text passes.
     */
    public final boolean validateAmount() {
        try {
            if (amountInput.getText().toString().trim().length() < 1) {
                amountError.setText(getString(R.string.err_msg_amountp));
                amountError.setVisibility(View.VISIBLE);
                focusView(amountInput);
                return false;
            }
            amountError.setVisibility(View.GONE);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(e);
        }
        return true;
    }

    public final boolean validateInfo() {
        try {
            if (infoInput.getText().toString().trim().length() < 1) {
                infoError.setText(getString(R.string.err_v_msg_info));
                infoError.setVisibility(View.VISIBLE);
                focusView(infoInput);
                return false;
            }
            infoError.setVisibility(View.GONE);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(e);
        }
        return true;
    }

    public final boolean validatePaymentMode() {
        try {
            // The text compared here must stay identical to the placeholder at index 0 of the
            // spinner: paymentModeHint and the one-item fallback array in loadPaymentModes. If
            // either is changed without the other, the placeholder becomes a valid selection. A
            // null paymentMode (nothing selected yet) gets the same message as the placeholder.
            if (this.paymentMode == null || this.paymentMode.equals("Payment Mode")) {
                SweetAlertDialog messageDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                messageDialog.setTitleText(context.getResources().getString(R.string.oops));
                messageDialog.setContentText(context.getResources().getString(R.string.select_payment));
                messageDialog.show();
                return false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(e);
        }
        return false;
    }

    /**
     * Runs after validatePaymentMode succeeds. It catches a mode name that was chosen without an
     * id being stored.
     */
    public final boolean validatePaymentId() {
        try {
            if (this.paymentId == null) {
                SweetAlertDialog messageDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                messageDialog.setTitleText(context.getResources().getString(R.string.oops));
                messageDialog.setContentText(context.getResources().getString(R.string.select_payment_id));
                messageDialog.show();
                return false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(e);
        }
        return false;
    }

    /**
     * Blank text and trimmed text of one to nine characters get two different messages. For
     * example, 987654321 (9 characters) is rejected and 9876543210 (10 characters) is accepted.
     */
    public final boolean validateUsername() {
        try {
            if (usernameInput.getText().toString().trim().length() < 1) {
                usernameError.setText(getString(R.string.err_msg_usernamep));
                usernameError.setVisibility(View.VISIBLE);
                focusView(usernameInput);
                return false;
            } else if (usernameInput.getText().toString().trim().length() <= 9) {
                usernameError.setText(getString(R.string.err_v_msg_usernamep));
                usernameError.setVisibility(View.VISIBLE);
                focusView(usernameInput);
                return false;
            } else {
                usernameError.setVisibility(View.GONE);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(e);
        }
        return false;
    }

    /**
     * Re-checks a field after every edit. Blank text hides that field's error instead of showing
     * it, so clearing a field never flags it. Non-blank text reruns the validator, which can move
     * focus and raise the keyboard.
     */
    private class ErrorWatcher implements TextWatcher {
        public View view;

        public ErrorWatcher(View view) {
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
                // One watcher class serves all three fields, and the id of the watched view
                // chooses the branch. An unknown id does nothing.
                switch (view.getId()) {
                    case R.id.input_amount:
                        if (!amountInput.getText().toString().trim().isEmpty()) {
                            validateAmount();
                            return;
                        } else {
                            amountError.setVisibility(View.GONE);
                            return;
                        }
                    case R.id.input_info:
                        if (!infoInput.getText().toString().trim().isEmpty()) {
                            validateInfo();
                            return;
                        } else {
                            infoError.setVisibility(View.GONE);
                            return;
                        }
                    case R.id.input_username:
                        if (!usernameInput.getText().toString().trim().isEmpty()) {
                            validateUsername();
                            return;
                        } else {
                            usernameError.setVisibility(View.GONE);
                            return;
                        }
                    default:
                        return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                ErrorLogger.log(e);
            }
        }
    }

    /**
     * Sends the token, recipient, amount, payment id, note, source screen and format as form
     * fields. transactionMode picks the add-balance URL for 0 and the reverse-balance URL for 1.
     */
    public final void sendTransaction(int transactionMode, String username, String amount, String info, String paymentId) {
        try {
            if (NetworkUtils.connectivityChecker.isConnected(context)) {
                progressDialog.setMessage(AppConstants.pleaseWaitMessage);
                showProgress();
                Map<String, String> stringMap = new HashMap<>();
                stringMap.put(AppConstants.apiTokenKey, session.getApiToken());
                stringMap.put(AppConstants.uidKey, username);
                stringMap.put(AppConstants.amtKey, amount);
                stringMap.put(AppConstants.paymentModeIdKey, paymentId);
                stringMap.put(AppConstants.paymentInfoKey, info);
                // Carries sourceScreen, which defaults to main and can be changed through
                // setSourceScreen.
                stringMap.put(AppConstants.typeKey, this.sourceScreen);
                stringMap.put(AppConstants.formatKey, AppConstants.jsonKey);

                if (transactionMode == 0) {
                    CreditDebitRequestSender.getInstance(context).send(callback, AppConstants.addBalanceUrl, stringMap);
                } else if (transactionMode == 1) {
                    CreditDebitRequestSender.getInstance(context).send(callback, AppConstants.reverseBalanceUrl, stringMap);
                } else {
                    // Any other mode value sends nothing, so the progress dialog shown just above
                    // is dismissed here before the warning appears.
                    hideProgress();
                    SweetAlertDialog messageDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                    messageDialog.setTitleText(getString(R.string.oops));
                    messageDialog.setContentText(getString(R.string.something));
                    messageDialog.show();
                }
            } else {
                SweetAlertDialog messageDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                messageDialog.setTitleText(getString(R.string.oops));
                messageDialog.setContentText(getString(R.string.network_conn));
                messageDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(e);
        }
    }
}
