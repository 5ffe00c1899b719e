/*
 * Runs a DTH recharge screen: the launching intent supplies the operator code, name and icon, and
 * the session's cached operator list decides whether the plan and customer-info buttons appear. A
 * watcher checks the customer ID and amount as they are typed, and the recharge button opens a
 * confirmation dialog once the operator, number and amount checks pass. The customer-info button
 * sends a lookup whose reply reaches onResult and fills a details card. Recharge replies reach
 * onResponse, which stores the new balance and clears the form. opCode, planCode, planName and
 * customerInfo are set in onCreate and read later by the click handlers.
 */
package com.dravovik.activity;

import android.support.v7.app.AppCompatActivity;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravovik.R;
import com.dravovik.plan.activity.PlanActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AmountListener;
import unnamed.AppConstants;
import unnamed.ActivityHelper;
import unnamed.RechargeApiClient;
import unnamed.CancelListener;
import unnamed.ConfirmDialogFragment;
import unnamed.ContinueClickListener;
import unnamed.ErrorLogger;
import unnamed.ImageLoader;
import cn.pedant.SweetAlert.SweetAlertDialog;
import unnamed.NetworkUtils;
import unnamed.PlanLookupSender;
import unnamed.RechargeResponse;
import unnamed.ResponseCallback;
import unnamed.ResponseMessages;
import unnamed.ResultCallback;
import unnamed.SavedOperator;
import unnamed.SessionStore;

/**
 * The activity is its own click listener, lookup callback (ResultCallback), recharge callback
 * (ResponseCallback) and amount listener, so the listener fields below all point back to this
 * instance.
 */
public class DthActivity extends AppCompatActivity
        implements View.OnClickListener, ResponseCallback, ResultCallback, AmountListener {
    /**
     * Prefix for every ErrorLogger entry, joined with a short tag for the failing step, such as
     * TAG + "  validateNumber".
     */
    public static final String TAG = DthActivity.class.getSimpleName();
    public TextView operatorText;
    /**
     * Operator list parsed from the session's cached DTH operator JSON; loadOperators and
     * lookupCustomerInfo each replace it with a fresh list every time they run.
     */
    public List<SavedOperator> operators;
    public Context context;
    public CoordinatorLayout coordinatorLayout;
    /**
     * Overwritten from the intent's type extra in onCreate; the toolbar title is taken from
     * AppConstants.dthLabel.
     */
    public String title = "Recharge";
    public Toolbar toolbar;
    public TextView marqueeText;
    public TextView balanceText;
    /**
     * Created non-cancellable in onCreate, so the user cannot dismiss it while a lookup or
     * recharge request is pending; showProgress and dismissProgress check its state before acting.
     */
    public ProgressDialog progressDialog;
    public ResponseCallback rechargeResultListener;
    public EditText numberInput;
    public EditText amountInput;
    /**
     * operatorName, opCode and iconUrl come from the launching intent. opCode drives the operator
     * lookups and validateOperator, and operatorName is shown in the operator field and in the
     * confirm dialog.
     */
    public String operatorName = "";
    public String opCode = "";
    public String iconUrl = "";
    public String serviceType = "DTH";
    public TextView numberErrorText;
    public TextView amountErrorText;

    /**
     * Set by loadOperators from the cached operator entry whose code matches opCode, and passed to
     * PlanActivity; both stay empty when no entry matches, and the plan button is then hidden.
     */
    public String planCode = "";
    public String planName = "";

    /**
     * Customer-info value of the matching operator, set by lookupCustomerInfo and substituted into
     * the lookup URL's operator placeholder; while it is empty the customer-info button stays
     * invisible.
     */
    public String customerInfo = "";
    public SessionStore session;
    public ImageView operatorIcon;
    public ActivityHelper database;
    public ResultCallback responseListener;
    public AmountListener amountListener;

    /**
     * The amount watcher rewrites its label to the recharge text, two spaces, the rupee prefix and
     * the trimmed amount, and resets it when the amount is cleared.
     */
    public Button rechargeButton;

    // Customer Info
    public TextView planNameText;
    /**
     * These text views are filled by onResult from each record of a successful customer-info
     * lookup.
     */
    public TextView planBalanceText;
    public TextView planStatusText;
    public TextView monthlyRechargeText;
    public TextView nextRechargeDateText;

    public TextView customerNameText;

    @Override
    public void onClick(View v) {
        // The view ID is read inside its own try, so a failure is logged and the click is ignored
        // instead of reaching the switch.
        int id;
        try {
            id = v.getId();
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(TAG + "  onClk");
            ErrorLogger.logException(e);
            return;
        }
        // Only the three buttons registered in onCreate reach a case; any other ID returns without
        // action.
        switch (id) {
            default:
                return;

            case R.id.recharge:
                try {
                    // The checks run in order and stop at the first failure, so at most one
                    // problem is flagged per click. The operator is checked first (warning
                    // dialog), then the customer ID, then the amount (each shows its error text
                    // and refocuses its field).
                    if (validateOperator()) {
                        if (validateNumber()) {
                            if (validateAmount()) {
                                // The confirmation shows the operator icon, the amount with the
                                // rupee prefix as the title, the operator name and the customer
                                // ID; what happens on confirm is left to the ContinueClickListener
                                // given to the positive button.
                                ConfirmDialogFragment.ConfirmDialogBuilder builder =
                                        new ConfirmDialogFragment.ConfirmDialogBuilder(this);
                                builder.setIcon(this.operatorIcon.getDrawable());
                                builder.setTitle(AppConstants.rupeePrefix + this.amountInput.getText().toString().trim());
                                builder.setMessage(this.operatorName);
                                builder.setDescription(this.numberInput.getText().toString().trim());
                                builder.setNegativeButtonColor(R.color.red);
                                builder.setNegativeButtonText(getResources().getString(R.string.cancel));
                                builder.setNegativeListener(new CancelListener(this));
                                builder.setPositiveButtonText(getResources().getString(R.string.Continue));
                                builder.setPositiveButtonColor(R.color.green);
                                builder.setPositiveListener(new ContinueClickListener(this));
                                builder.build();
                                builder.show();
                            }
                        }
                    }

                    ((InputMethodManager) getSystemService("input_method"))
                            .hideSoftInputFromWindow(this.amountInput.getWindowToken(), 0);
                    getWindow().setSoftInputMode(3);
                } catch (Exception e) {
                    e.printStackTrace();
                    ErrorLogger.log(TAG + "  rechclk()");
                    ErrorLogger.logException(e);
                    return;
                }
                break;

            case R.id.mdi_customerinfo:
                try {
                    if (validateNumber()) {
                        // The session's DTH info URL template has its token, number and operator
                        // placeholders replaced by replaceAll, so the placeholders are read as
                        // regular expressions. Every remaining space is then encoded as %20, so a
                        // customer ID typed as "12 34" is sent as "12%2034". Only the number is
                        // validated here, so an empty customerInfo is substituted as an empty
                        // string.
                        String url = AppConstants.websiteBaseUrl +
                                session.getUrlDthInfo().replaceAll(AppConstants.mplanTokenPlaceholder, session.getApiToken())
                                        .replaceAll(AppConstants.mplanNoPlaceholder,
                                                this.numberInput.getText().toString().trim())
                                        .replaceAll(AppConstants.mplanOpPlaceholder, customerInfo)
                                        .replaceAll(" ", "%20");
                        // The reply arrives later through onResult, via responseListener.
                        sendRequest(url);
                    }
                    ((InputMethodManager) getSystemService("input_method"))
                            .hideSoftInputFromWindow(this.amountInput.getWindowToken(), 0);
                    getWindow().setSoftInputMode(3);
                } catch (Exception e) {
                    e.printStackTrace();
                    ErrorLogger.log(TAG + "  mdi_clipboard_account");
                    ErrorLogger.logException(e);
                    return;
                }
                break;

            case R.id.mdi_dthplan:
                try {
                    if (validateNumber()) {
                        // PlanActivity receives the DTH plan type, the matched planCode and
                        // planName, and the trimmed customer ID. The plan button is visible only
                        // when loadOperators found both plan values.
                        Intent plan = new Intent(context, PlanActivity.class);
                        plan.putExtra(AppConstants.typeExtraKey, AppConstants.dthPlanType);
                        plan.putExtra(AppConstants.opCodeKey, planCode);
                        plan.putExtra(AppConstants.opNameKey, planName);
                        plan.putExtra(AppConstants.inputNumberKey, numberInput.getText().toString().trim());
                        ((Activity) context).startActivity(plan);
                        ((Activity) context).overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                    }
                    ((InputMethodManager) getSystemService("input_method"))
                            .hideSoftInputFromWindow(this.amountInput.getWindowToken(), 0);
                    getWindow().setSoftInputMode(3);
                } catch (Exception e) {
                    e.printStackTrace();
                    ErrorLogger.log(TAG + "  mdi_clipboard_account");
                    ErrorLogger.logException(e);
                    return;
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Mode 3 is SOFT_INPUT_STATE_ALWAYS_HIDDEN, so the keyboard stays closed on entry until
        // focusView at the end of onCreate switches to mode 5 if the number field takes focus.
        getWindow().setSoftInputMode(3);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dth);
        this.context = this;
        // The request helpers are given these typed fields rather than this, and each field refers
        // to this activity.
        this.rechargeResultListener = this;
        this.responseListener = this;
        this.amountListener = this;
        // The amount listener is stored in a shared constant so another screen can push a chosen
        // plan amount back into this activity through onAmountPicked.
        AppConstants.secondaryAmountListener = this.amountListener;
        this.session = new SessionStore(this.context);
        this.database = new ActivityHelper(this.context);
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setCancelable(false);

        // Extras are read before the views are looked up, but loadOperators and lookupCustomerInfo
        // call findViewById, which works because setContentView already ran. A missing key yields
        // null, and a null opCode later fails validateOperator. Without any extras the fields keep
        // their empty defaults and both helper buttons keep their layout visibility.
        try {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                this.title = (String) bundle.get(AppConstants.typeExtraKey);
                this.opCode = (String) bundle.get(AppConstants.opCodeKey);
                this.iconUrl = (String) bundle.get(AppConstants.opIconKey);
                this.operatorName = (String) bundle.get(AppConstants.opNameKey);
                loadOperators(this.opCode);
                lookupCustomerInfo(this.opCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(TAG);
            ErrorLogger.logException(e);
        }
        this.coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorprepaid);
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);

        toolbar.setTitle(AppConstants.dthLabel);
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.marqueeText = (TextView) findViewById(R.id.marqueetext);
        this.marqueeText.setSingleLine(true);
        this.marqueeText.setText(Html.fromHtml(this.session.getMarqueeText()));
        this.marqueeText.setSelected(true);
        this.balanceText = (TextView) findViewById(R.id.balance);
        // The balance passes through Double, so a stored balance of 150 shows as 150.0 after the
        // rupee prefix.
        this.balanceText.setText(AppConstants.rupeePrefix + Double.valueOf(this.session.getBalance()).toString());

        this.operatorIcon = (ImageView) findViewById(R.id.icon);
        // iconUrl here holds the extra's value, or the empty default when there were no extras.
        ImageLoader.load(this.operatorIcon, this.iconUrl, null);

        this.operatorText = (TextView) findViewById(R.id.input_op);
        this.operatorText.setText(this.operatorName);

        this.numberInput = (EditText) findViewById(R.id.input_number);
        this.numberErrorText = (TextView) findViewById(R.id.errorNumber);
        this.amountInput = (EditText) findViewById(R.id.input_amount);
        this.amountErrorText = (TextView) findViewById(R.id.errorinputAmount);

        this.rechargeButton = (Button) findViewById(R.id.recharge);
        findViewById(R.id.recharge).setOnClickListener(this);
        findViewById(R.id.mdi_customerinfo).setOnClickListener(this);
        findViewById(R.id.mdi_dthplan).setOnClickListener(this);
        // One watcher class serves both fields and decides what to check from the watched view's
        // ID.
        this.numberInput.addTextChangedListener(new InputWatcher(this.numberInput));
        this.amountInput.addTextChangedListener(new InputWatcher(this.amountInput));

        // Dth Customer Info
        customerNameText = (TextView) findViewById(R.id.CustomerName);
        planStatusText = (TextView) findViewById(R.id.planstatus);
        planNameText = (TextView) findViewById(R.id.planname);
        planBalanceText = (TextView) findViewById(R.id.planbal);
        monthlyRechargeText = (TextView) findViewById(R.id.planmonthlyrecharge);
        nextRechargeDateText = (TextView) findViewById(R.id.nextrechargedate);

        // Focusing the number field last puts the cursor there and, when focus is granted, asks
        // for the keyboard.
        focusView(this.numberInput);
    }

    @Override
    public void onDestroy() {
        // The shared constant lets go of this screen unless a newer one has taken it.
        if (AppConstants.secondaryAmountListener == this.amountListener) {
            AppConstants.secondaryAmountListener = null;
        }
        super.onDestroy();
    }

    @Override
    public void onAmountPicked(String amount, String rupee, String type) {        // fills the amount field with the chosen plan amount
        try {
            // A null or empty amount leaves the field unchanged, and rupee and type are ignored.
            // Setting the text fires the amount watcher, which validates it and relabels the
            // recharge button. The cursor is then moved to the end of the text.
            if (amount != null) {
                if (amount.length() > 0) {
                    this.amountInput.setText(amount);
                    this.amountInput.setSelection(this.amountInput.length());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(TAG);
            ErrorLogger.logException(e);
        }
    }

    /**
     * Gives live feedback for the field it was attached to and runs on every change to that
     * field's text.
     */
    private class InputWatcher implements TextWatcher {
        public View view;

        public InputWatcher(View view2) {
            this.view = view2;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int pcount) {
            // All the checking happens in onTextChanged; beforeTextChanged and afterTextChanged do
            // nothing.
            int id = this.view.getId();
            switch (id) {
                case R.id.input_amount:
                    // For a non-empty amount, validateAmount hides the error. A trimmed value of
                    // exactly "0" is then erased, which re-enters this watcher with empty text and
                    // resets the label. "00" or "0.5" are not erased and go into the label like
                    // any other value; "250", for example, gives the recharge text, two spaces,
                    // the rupee prefix and "250".
                    if (!DthActivity.this.amountInput.getText().toString().trim().isEmpty()) {
                        DthActivity.this.validateAmount();

                        if (amountInput.getText().toString().trim().equals("0")) {
                            amountInput.setText("");
                        } else {
                            DthActivity.this.rechargeButton.setText(DthActivity.this.getString(R.string.recharges) + "  "
                                    + AppConstants.rupeePrefix + DthActivity.this.amountInput.getText().toString().trim());
                        }
                        return;
                    }
                    // 8 is View.GONE, so clearing the amount removes its error text and strips the
                    // amount from the button label.
                    DthActivity.this.amountErrorText.setVisibility(8);
                    DthActivity.this.rechargeButton.setText(DthActivity.this.getString(R.string.recharges));
                    return;

                case R.id.input_number:
                    try {
                        // A non-empty customer ID runs validateNumber, which hides the error, and
                        // an empty one just hides it. The customer-ID error therefore only appears
                        // from a click-time check.
                        if (!DthActivity.this.numberInput.getText().toString().trim().isEmpty()) {
                            DthActivity.this.validateNumber();
                        } else {
                            DthActivity.this.numberErrorText.setVisibility(8);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ErrorLogger.log(TAG + "  input_pn");
                        ErrorLogger.logException(e);
                    }
                    return;

                default:
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    }

    /**
     * Mode 5 is SOFT_INPUT_STATE_ALWAYS_VISIBLE, and it is applied only when the view actually
     * takes focus.
     */
    public final void focusView(View view) {
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(5);
        }
    }

    /**
     * Returns false and shows a warning dialog when the intent delivered no operator code (null or
     * empty). An exception while building the dialog is logged and also yields false.
     */
    public final boolean validateOperator() {
        try {
            if (this.opCode == null || this.opCode.equals("")) {
                SweetAlertDialog messageDialog = new SweetAlertDialog(this.context, SweetAlertDialog.WARNING_TYPE);
                messageDialog.setTitleText(this.context.getResources().getString(R.string.oops));
                messageDialog.setContentText(this.context.getResources().getString(R.string.select_op_again));
                messageDialog.show();
                return false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(TAG + "  validateOP");
            ErrorLogger.logException(e);
        }
        return false;
    }

    /**
     * Only checks that the trimmed customer ID has at least one character, with no length or digit
     * rule. On failure it shows the error (0 is View.VISIBLE) and refocuses the field; otherwise
     * it hides the error (8 is View.GONE). If an exception is thrown, it is logged and the method
     * returns true.
     */
    public final boolean validateNumber() {
        boolean valid = true;
        try {
            if (this.numberInput.getText().toString().trim().length() < 1) {
                this.numberErrorText.setText(getString(R.string.err_msg_customerid));
                this.numberErrorText.setVisibility(0);
                focusView(this.numberInput);
                valid = false;
            } else {
                this.numberErrorText.setVisibility(8);
            }
            return valid;
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(TAG + "  validateNumber");
            ErrorLogger.logException(e);
        }
        return true;
    }

    /**
     * Same rule for the amount: any non-blank text passes, with no numeric check here. An
     * exception is logged and the method returns true.
     */
    public final boolean validateAmount() {
        boolean valid = true;
        try {
            if (this.amountInput.getText().toString().trim().length() < 1) {
                this.amountErrorText.setText(getString(R.string.err_msg_amount));
                this.amountErrorText.setVisibility(0);
                focusView(this.amountInput);
                valid = false;
            } else {
                this.amountErrorText.setVisibility(8);
            }
            return valid;
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(TAG + "  validateAmount");
            ErrorLogger.logException(e);
        }

        return true;
    }

    /**
     * Each array entry must have operator, code, custinfo and plan keys. getString throws on a
     * missing key, and the catch then abandons the whole method, leaving planCode, planName and
     * the button as they were. A cached string of length 0 or 1 is not parsed and gives an empty
     * list.
     */
    public final void loadOperators(String opcode) {
        try {
            this.operators = new ArrayList<>();
            if (this.session.getMplanDthOp().length() > 1) {
                JSONArray operatorArray = new JSONArray(this.session.getMplanDthOp());
                for (int i = 0; i < operatorArray.length(); i++) {
                    JSONObject jsonObject = operatorArray.getJSONObject(i);
                    SavedOperator operator = new SavedOperator();
                    operator.setName(jsonObject.getString("operator"));
                    operator.setCode(jsonObject.getString("code"));
                    operator.setCustomerInfo(jsonObject.getString("custinfo"));
                    operator.setPlan(jsonObject.getString("plan"));
                    this.operators.add(operator);
                }
            }
            // An empty list clears both plan fields and returns before touching the plan button,
            // which keeps its layout visibility.
            if (this.operators.size() <= 0 || this.operators == null) {
                this.planName = "";
                this.planCode = "";
                return;
            }
            // There is no break, so when several entries share the code the last one wins;
            // planCode becomes that entry's code, which equals opcode.
            for (int i2 = 0; i2 < this.operators.size(); i2++) {
                if (this.operators.get(i2).getCode().equals(opcode)) {
                    this.planName = this.operators.get(i2).getPlanName();
                    this.planCode = this.operators.get(i2).getCode();
                }
            }
            // 4 is View.INVISIBLE, so the plan button keeps its space in the layout; it is shown
            // (0, View.VISIBLE) only when both plan code and plan name are non-empty.
            if (this.planCode.length() <= 0 || this.planName.length() <= 0) {
                findViewById(R.id.mdi_dthplan).setVisibility(4);
            } else {
                findViewById(R.id.mdi_dthplan).setVisibility(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(TAG);
            ErrorLogger.logException(e);
        }
    }

    /**
     * When connected, shows the progress dialog and passes the URL with an empty parameter map to
     * PlanLookupSender. When offline, it only shows a connection warning and sends nothing.
     */
    public final void sendRequest(String url) {
        try {
            if (NetworkUtils.connectivityChecker.isConnected(this.context)) {
this.progressDialog.setMessage(AppConstants.pleaseWaitMessage);
                showProgress();
                PlanLookupSender.getInstance(this.context).request(this.responseListener, url, new HashMap<>());
                return;
            }
            SweetAlertDialog messageDialog = new SweetAlertDialog(this.context, SweetAlertDialog.WARNING_TYPE);
            messageDialog.setTitleText(getString(R.string.oops));
            messageDialog.setContentText(getString(R.string.network_conn));
            messageDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(TAG + "  oRC");
            ErrorLogger.logException(e);
        }
    }

    @Override
    public void onResult(String responseType, String dataResponse) {
        try {
            dismissProgress();
            // Only "SUCCESS" reveals the card. The body must then be a JSON object; an invalid
            // body lands in the catch, which hides the card again.
            if (responseType.equals("SUCCESS")) {
                findViewById(R.id.card_view).setVisibility(View.VISIBLE);

                JSONObject jObj_Info = new JSONObject(dataResponse);

                String mobileNo;
                String operatorName;
                String records;
                String Status;

                mobileNo = "";
                operatorName = "";
                records = "";
                Status = "0";

                if (jObj_Info.has("tel")) {           // Mobile Number
                    mobileNo = jObj_Info.getString("tel");
                }
                if (jObj_Info.has("operator")) {   // Operator
                    operatorName = jObj_Info.getString("operator");
                }
                if (jObj_Info.has("status")) {           // Status
                    Status = jObj_Info.getString("status");
                }
                // The lookup status defaults to "0", so a reply without a status key hides the
                // card. With status "1" but no records key, the card stays visible with whatever
                // text it held before.
                if (Status.equals("1")) {

                    // records is read as text and parsed again, so it may be a nested JSON array
                    // or a string that holds one.
                    if (jObj_Info.has("records")) {   // Plans
                        records = jObj_Info.getString("records");

                        JSONArray array = new JSONArray(records);
                        // Every record overwrites the same six text views, so with two records
                        // only the second is displayed. A missing key shows empty text, except the
                        // next recharge date, which shows "N/A".
                        for (int i = 0; i < array.length(); i++) {

                            JSONObject jObj_Info2 = array.getJSONObject(i);
                            String MonthlyRecharge = "";                                     //Monthly Recharge
                            String Balance = "";                                            //Balance
                            String NextRechargeDate = "N/A";                                //Next Recharge Date
                            String planStatus = "";                                         //Plan Status
                            String planName = "";                                           //Plan Name
                            String customerName = "";                                       //customerName

                            if (jObj_Info2.has("MonthlyRecharge")) {
                                MonthlyRecharge = jObj_Info2.getString("MonthlyRecharge");
                            }
                            if (jObj_Info2.has("Balance")) {
                                Balance = jObj_Info2.getString("Balance");
                            }

                            if (jObj_Info2.has("customerName")) {
                                customerName = jObj_Info2.getString("customerName");
                            }

                            if (jObj_Info2.has("status")) {
                                planStatus = jObj_Info2.getString("status");
                            }

                            if (jObj_Info2.has("NextRechargeDate")) {
                                NextRechargeDate = jObj_Info2.getString("NextRechargeDate");
                            }

                            if (jObj_Info2.has("planname")) {
                                planName = jObj_Info2.getString("planname");
                            }

                            customerNameText.setText("Name : " + customerName);
                            planStatusText.setText("=> Status : " + planStatus);          //Plan Status
                            planNameText.setText("=> Plan Name : " + planName);
                            planBalanceText.setText("=> Balance (\u20B9) : " + Balance);  //Balance
                            monthlyRechargeText.setText("=> MonthlyRecharge (\u20B9) : " + MonthlyRecharge);
                            nextRechargeDateText.setText("=> NextRechargeDate : " + NextRechargeDate);
                        }
                    }
                } else {
                    findViewById(R.id.card_view).setVisibility(View.GONE);
                }

            } else if (responseType.equals("FAILED")) {
                // FAILED gets an error-style dialog, while ERROR and any other type get a warning;
                // all three show the server's text and hide the card.
                SweetAlertDialog messageDialog = new SweetAlertDialog(this.context, SweetAlertDialog.ERROR_TYPE);
                messageDialog.setTitleText(getString(R.string.oops));
                messageDialog.setContentText(dataResponse);
                messageDialog.show();
                findViewById(R.id.card_view).setVisibility(View.GONE);
            } else if (responseType.equals("ERROR")) {
                SweetAlertDialog messageDialog = new SweetAlertDialog(this.context, SweetAlertDialog.WARNING_TYPE);
                messageDialog.setTitleText(getString(R.string.oops));
                messageDialog.setContentText(dataResponse);
                messageDialog.show();
                findViewById(R.id.card_view).setVisibility(View.GONE);
            } else {
                SweetAlertDialog messageDialog = new SweetAlertDialog(this.context, SweetAlertDialog.WARNING_TYPE);
                messageDialog.setTitleText(getString(R.string.oops));
                messageDialog.setContentText(dataResponse);
                messageDialog.show();
                findViewById(R.id.card_view).setVisibility(View.GONE);
            }
        } catch (Exception exception) {
            // Any parse or view failure hides the card, so partial details are not left on screen,
            // and the exception is logged.
            findViewById(R.id.card_view).setVisibility(View.GONE);
            ErrorLogger.log(TAG);
            ErrorLogger.logException(exception);
            exception.printStackTrace();
        }

    }

    /**
     * When connected, builds the recharge parameters and posts them to the recharge URL, and the
     * reply is delivered to onResponse. The parameters are the API token, number, operator code
     * and amount, categoryId and opType in the two extra fields, and the JSON format flag. When
     * offline it shows a warning and sends nothing.
     */
    public final void postRecharge(String number, String amount, String opCode2, String categoryId, String opType) {
        try {
            if (NetworkUtils.connectivityChecker.isConnected(this.context)) {
                this.progressDialog.setMessage(AppConstants.pleaseWaitMessage);
                showProgress();
                Map<String, String> param = new HashMap<>();
                param.put(AppConstants.apiTokenKey, this.session.getApiToken());
                param.put(AppConstants.mnKey, number);
                param.put(AppConstants.opKey, opCode2);
                param.put(AppConstants.amtKey, amount);
                param.put(AppConstants.field1Key, categoryId);
                param.put(AppConstants.field2Key, opType);
                param.put(AppConstants.formatKey, AppConstants.jsonKey);
                RechargeApiClient.getInstance(this.context).sendRequest(this.rechargeResultListener, AppConstants.rechargeUrl, param);
                return;
            }
            SweetAlertDialog messageDialog = new SweetAlertDialog(this.context, SweetAlertDialog.WARNING_TYPE);
            messageDialog.setTitleText(getString(R.string.oops));
            messageDialog.setContentText(getString(R.string.network_conn));
            messageDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(TAG + "  oRC");
            ErrorLogger.logException(e);
        }
    }

    @Override
    public void onResponse(String type, String message, RechargeResponse response) {
        try {
            dismissProgress();
            // A RECHARGE reply with a response object always ends in a dialog and a cleared form,
            // whatever its status.
            if (type.equals("RECHARGE") && response != null) {
                if (response.getStatus().equals("SUCCESS")) {
                    // SUCCESS, PENDING and FAILED all store the server's new balance and redraw
                    // it; an unrecognised status shows an error dialog and leaves the balance
                    // untouched.
                    this.session.setBalance(response.getBalance());
                    this.balanceText.setText(AppConstants.rupeePrefix + Double.valueOf(this.session.getBalance()).toString());
                    SweetAlertDialog messageDialog = new SweetAlertDialog(this.context, SweetAlertDialog.SUCCESS_TYPE);
                    // The title comes from ResponseMessages, keyed by the status code; only the
                    // PENDING branch uses a fixed string.
                    messageDialog.setTitleText(ResponseMessages.getTitle(this.context, response.getStatusCode()));
                    messageDialog.setContentText(response.getMessage());
                    messageDialog.show();
                } else if (response.getStatus().equals("PENDING")) {
                    this.session.setBalance(response.getBalance());
                    this.balanceText.setText(AppConstants.rupeePrefix + Double.valueOf(this.session.getBalance()).toString());
                    SweetAlertDialog messageDialog2 = new SweetAlertDialog(this.context, SweetAlertDialog.SUCCESS_TYPE);
                    messageDialog2.setTitleText(getString(R.string.pending));
                    messageDialog2.setContentText(response.getMessage());
                    messageDialog2.show();
                } else if (response.getStatus().equals("FAILED")) {
                    this.session.setBalance(response.getBalance());
                    this.balanceText.setText(AppConstants.rupeePrefix + Double.valueOf(this.session.getBalance()).toString());
                    SweetAlertDialog messageDialog3 = new SweetAlertDialog(this.context, SweetAlertDialog.ERROR_TYPE);
                    messageDialog3.setTitleText(ResponseMessages.getTitle(this.context, response.getStatusCode()));
                    messageDialog3.setContentText(response.getMessage());
                    messageDialog3.show();
                } else {
                    SweetAlertDialog messageDialog4 = new SweetAlertDialog(this.context, SweetAlertDialog.ERROR_TYPE);
                    messageDialog4.setTitleText(ResponseMessages.getTitle(this.context, response.getStatusCode()));
                    messageDialog4.setContentText(response.getMessage());
                    messageDialog4.show();
                }
                // Clearing both fields fires the watcher, which hides both error texts and resets
                // the button label to the plain recharge text.
                this.numberInput.setText("");
                this.amountInput.setText("");
            } else if (type.equals("ERROR")) {
                SweetAlertDialog messageDialog5 = new SweetAlertDialog(this.context, SweetAlertDialog.WARNING_TYPE);
                messageDialog5.setTitleText(getString(R.string.oops));
                messageDialog5.setContentText(message);
                messageDialog5.show();
            } else {
                SweetAlertDialog messageDialog6 = new SweetAlertDialog(this.context, SweetAlertDialog.WARNING_TYPE);
                messageDialog6.setTitleText(getString(R.string.oops));
                messageDialog6.setContentText(getString(R.string.server));
                messageDialog6.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(TAG + "  oR");
            ErrorLogger.logException(e);
        }
    }

    /**
     * The isShowing checks keep repeated calls from showing or dismissing the single dialog twice.
     */
    public final void showProgress() {
        if (!this.progressDialog.isShowing()) {
            this.progressDialog.show();
        }
    }

    public final void dismissProgress() {
        if (this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }

    /**
     * Parses the operator list the same way loadOperators does, then takes customerInfo from the
     * last entry whose code matches and whose custinfo is non-empty. The customer-info button
     * becomes visible (0) when a value was found and invisible (4) otherwise; with an empty list
     * customerInfo is cleared and the button is left alone. Returns the chosen value, or "" after
     * an exception.
     */
    public final String lookupCustomerInfo(String opcode) {
        try {
            this.operators = new ArrayList<>();
            if (this.session.getMplanDthOp().length() > 1) {
                JSONArray operatorArray = new JSONArray(this.session.getMplanDthOp());
                for (int i = 0; i < operatorArray.length(); i++) {
                    JSONObject jsonObject = operatorArray.getJSONObject(i);
                    SavedOperator operator = new SavedOperator();
                    operator.setName(jsonObject.getString("operator"));
                    operator.setCode(jsonObject.getString("code"));
                    operator.setCustomerInfo(jsonObject.getString("custinfo"));
                    operator.setPlan(jsonObject.getString("plan"));
                    this.operators.add(operator);
                }
            }
            if (this.operators.size() <= 0 || this.operators == null) {
                customerInfo = "";
            } else {
                for (int i2 = 0; i2 < this.operators.size(); i2++) {
                    // customerInfo is not reset before this loop, so if nothing matches it keeps
                    // its earlier value, which is the empty default on the single call from
                    // onCreate.
                    if (this.operators.get(i2).getCode().equals(opcode) && this.operators.get(i2).getCustomerInfo().length() > 0) {
                        customerInfo = this.operators.get(i2).getCustomerInfo();
                    }
                }
                if (customerInfo.length() > 0) {
                    findViewById(R.id.mdi_customerinfo).setVisibility(0);
                } else {
                    findViewById(R.id.mdi_customerinfo).setVisibility(4);
                }
            }
            return customerInfo;
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(TAG);
            ErrorLogger.logException(e);
        }
        return "";
    }
}
