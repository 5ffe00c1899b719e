/*
 * Runs a bill-payment screen for one operator. The operator's code, name and icon arrive as intent
 * extras. The operator's entry in AppData.operatorList decides which of two extra input fields
 * appear, and whether each one is a dropdown or a text box. The view-bill button sends a lookup
 * through ViewBillApiClient; onResult then fills the bill card from the first entry of
 * AppData.billList and pre-fills the amount. The pay button sends a payment through
 * RechargeApiClient; onResponse then stores the new balance and resets the form. resetForm must
 * run after the views are bound, because it hides every section and then calls applyOperatorConfig
 * to show again the parts this operator needs.
 */
package com.dravovik.activity;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dravovik.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.ViewBillApiClient;
import unnamed.RechargeApiClient;
import unnamed.ActivityHelper;
import unnamed.AppConstants;
import unnamed.AppData;
import unnamed.FieldOneCancelListener;
import unnamed.FieldOneItemClickListener;
import unnamed.FieldOneSearchWatcher;
import unnamed.FieldOneSelectListener;
import unnamed.FieldTwoCancelListener;
import unnamed.FieldTwoItemClickListener;
import unnamed.FieldTwoSearchWatcher;
import unnamed.FieldTwoSelectListener;
import unnamed.ImageLoader;
import unnamed.NetworkUtils;
import unnamed.ResponseCallback;
import unnamed.ResponseMessages;
import unnamed.RechargeResponse;
import unnamed.ResultCallback;
import unnamed.SessionStore;
import cn.pedant.SweetAlert.SweetAlertDialog;
import unnamed.ErrorLogger;

/**
 * The activity is its own ResponseCallback and ResultCallback, so both API clients report back to
 * this instance. It also handles every button click through onClick.
 */
public  class ElectricityActivity extends AppCompatActivity implements View.OnClickListener,ResponseCallback,ResultCallback {

    /**
     * Prefix for ErrorLogger entries. Each catch block adds its own short code after it, so a
     * logged failure can be traced to the method that raised it.
     */
    public static final String TAG = ElectricityActivity.class.getSimpleName();

    public Toolbar toolbar;
    public ProgressDialog progressDialog;
    public Context context;
    public ActivityHelper database;
    /**
     * Both callbacks are set to this activity in onCreate. They are the objects handed to
     * RechargeApiClient and ViewBillApiClient respectively.
     */
    public ResponseCallback rechargeCallback;
    public ResultCallback billCallback;
    public TextView balanceView, inputOpView, marqueeText, custNameView, billNumberView, billAmountView, billDateView, billPeriodView, billStatusView, billDueView, billMaxView, payView, partPaymentView, caLabel;
    public ImageView iconView;
    public LinearLayout accountNumberLayout, buttonLayout, billDetailsLayout, payLayout,mobileFieldLayout;
    public SessionStore session;
    public TextInputLayout accountNumberInputLayout, amountInputLayout;
    public EditText accountNumberField, amountField;
    public ListView bankList;
    /**
     * Names offered by the two pickers. Each time a picker opens, the list is rebuilt from the
     * matching AppData list filtered by operatorCode. It is null until the first load.
     */
    public ArrayList<String> fieldOneOptions, fieldTwoOptions;
    /**
     * These picker fields belong to whichever picker dialog was opened last. Each
     * showFieldOnePicker or showFieldTwoPicker call replaces all of them, and the static accessors
     * at the end expose them.
     */
    public EditText searchField;
    public TextView ifscSelectText;
    public ArrayAdapter<String> listAdapter;
    public AlertDialog.Builder dialogBuilder;
    /**
     * Dropdown hints copied from the operator config. Each one is also the warning text shown when
     * its dropdown is left empty. It stays "no" if the operator entry never sets it.
     */
    public String fieldOneHint = "no";
    public String fieldTwoHint = "no";
    public LinearLayout dropFieldOneLayout, textFieldOneLayout, dropFieldTwoLayout, textFieldTwoLayout;
    public TextInputLayout inputLayoutFieldOne;
    public EditText dropFieldOne;
    public EditText textFieldOne;
    public EditText dropFieldTwo;
    public EditText textFieldTwo;
    public TextInputLayout inputLayoutFieldTwo;
    /**
     * Set to true by applyOperatorConfig and cleared by resetForm. onClick chooses which values to
     * validate and send from these flags: enabled says whether a field takes part, and dropdown or
     * textbox says where its value comes from.
     */
    public boolean fieldOneEnabled ,fieldOneDropdown ,fieldOneTextbox,fieldTwoEnabled,fieldTwoDropdown ,fieldTwoTextbox;
    public String accountLabel = "";
    /**
     * The values sent for dropdown fields. They are written only through setFieldOneValue and
     * setFieldTwoValue. They are null until a choice is made, and resetForm does not clear them.
     */
    public String selectedOne;
    public String selectedTwo;
    public String operationType = "Recharge";
    public String opLabel = "";
    /**
     * Read from the intent extras. If it is null or empty, validateOperator rejects every submit
     * and resetForm skips the operator setup, so no input fields appear.
     */
    public String operatorCode = "";
    public String iconUrl = "";
    public CardView billCard;
    public EditText mobileField;
    public TextInputLayout inputLayoutMobile;

    /**
     * Binds every view, reads the extras and the session, then runs resetForm so that only the
     * fields the operator needs are visible. Finally it attaches the click handlers and the two
     * typing watchers.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // Setting this before super.onCreate keeps the keyboard closed when the screen first
        // opens, even though the layout contains text fields.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electricity);
        // context and both callbacks must be set before resetForm runs. applyOperatorConfig can
        // open a picker that needs context, and later requests pass these callbacks.
        context = this;
        billCallback=this;
        rechargeCallback=this;
        session = new SessionStore(context);
        database = new ActivityHelper(context);
        progressDialog = new ProgressDialog(this);
        // The dialog cannot be cancelled, so during a request it closes only through
        // dismissProgress. Both onResult and onResponse call dismissProgress first.
        progressDialog.setCancelable(false);

        try {
            // Bundle.get returns null for any missing key, so a missing opCodeKey leaves
            // operatorCode null and blocks submits later. A failed cast is caught here; any fields
            // not yet assigned keep their defaults.
            Bundle b = this.getIntent().getExtras();
            if (b != null) {
                operationType = (String) b.get(AppConstants.typeExtraKey);
                operatorCode = (String) b.get(AppConstants.opCodeKey);
                iconUrl = (String) b.get(AppConstants.opIconKey);
                opLabel = (String) b.get(AppConstants.opNameKey);
            }
        } catch (final Exception e) {
            e.printStackTrace();
            ErrorLogger.log(TAG);
            ErrorLogger.log(e);
        }
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(AppConstants.electricityLabel);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because setSupportActionBar has just been given a
        // toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        balanceView = (TextView) findViewById(R.id.balance);
        // The balance is shown as the rupee prefix followed by the session balance as a Double.
        // For example, a stored 250 displays as the prefix plus "250.0".
        balanceView.setText(AppConstants.rupeePrefix+Double.valueOf(session.getBalance()).toString());
        marqueeText = (TextView) findViewById(R.id.marqueetext);
        // A marquee scrolls only on a single-line TextView that is selected, so both calls are
        // needed for the text to move.
        marqueeText.setSingleLine(true);
        marqueeText.setText(Html.fromHtml(session.getMarqueeText()));
        marqueeText.setSelected(true);
        iconView = (ImageView) findViewById(R.id.icon);
        ImageLoader.load(iconView,iconUrl,null);
        inputOpView = (TextView) findViewById(R.id.input_op);
        inputOpView.setText(opLabel);
        accountNumberLayout = (LinearLayout) findViewById(R.id.accountnumber);
        accountNumberInputLayout = (TextInputLayout) findViewById(R.id.input_layout_accountnumber);
        accountNumberField = (EditText) findViewById(R.id.input_accountnumber);
        buttonLayout = (LinearLayout) findViewById(R.id.button);
        dropFieldOneLayout = (LinearLayout) findViewById(R.id.show_drop_field_one);
        dropFieldOne = (EditText) findViewById(R.id.drop_field_one);
        textFieldOneLayout = (LinearLayout) findViewById(R.id.show_text_field_one);
        inputLayoutFieldOne = (TextInputLayout) findViewById(R.id.input_layout_field_one);
        textFieldOne = (EditText) findViewById(R.id.text_field_one);
        dropFieldTwoLayout = (LinearLayout) findViewById(R.id.show_drop_field_two);
        dropFieldTwo = (EditText) findViewById(R.id.drop_field_two);
        textFieldTwoLayout = (LinearLayout) findViewById(R.id.show_text_field_two);
        inputLayoutFieldTwo = (TextInputLayout) findViewById(R.id.input_layout_field_two);
        textFieldTwo = (EditText) findViewById(R.id.text_field_two);
        amountInputLayout = (TextInputLayout) findViewById(R.id.input_layout_amount);
        this.amountField = (EditText) findViewById(R.id.input_amount);
        billCard= (CardView) findViewById(R.id.txt);
        billDetailsLayout= (LinearLayout) findViewById(R.id.ec);
        payLayout= (LinearLayout) findViewById(R.id.pay);
        caLabel=(TextView)findViewById(R.id.ca_text);
        custNameView = (TextView) findViewById(R.id.bill_cust_name);
        billNumberView = (TextView) findViewById(R.id.bill_number);
        billAmountView = (TextView) findViewById(R.id.b_amt);
        billDateView = (TextView) findViewById(R.id.billdate);
        billPeriodView = (TextView) findViewById(R.id.billperiod);
        billStatusView = (TextView) findViewById(R.id.b_status);
        billDueView = (TextView) findViewById(R.id.b_due);
        billMaxView = (TextView) findViewById(R.id.b_max);
        payView = (TextView) findViewById(R.id.ac_pay);
        partPaymentView = (TextView) findViewById(R.id.ac_part_ment);
        mobileFieldLayout=(LinearLayout)findViewById(R.id.show_text_field_mobile);
        inputLayoutMobile=(TextInputLayout)findViewById(R.id.input_layout_field_mobile);
        mobileField=(EditText)findViewById(R.id.text_field_mobile);
        // The mobile row is made visible only when the session flag is the exact string "true".
        // Any other value leaves it at its layout default. validateCustomerNumber checks the same
        // flag.
        if (session.getMobileFieldEnabled().equals("true"))
        {
            mobileFieldLayout.setVisibility(View.VISIBLE);
        }
        // This must come after every findViewById above, because it touches all the layouts and
        // may call applyOperatorConfig.
        resetForm();
        // Five click targets, all routed through onClick by view id.
        findViewById(R.id.search).setOnClickListener(this);
        findViewById(R.id.search_two).setOnClickListener(this);
        findViewById(R.id.cancel).setOnClickListener(this);
        findViewById(R.id.view_bill).setOnClickListener(this);
        findViewById(R.id.pay_btn).setOnClickListener(this);
        // Both watchers validate while the user types, so errors appear before any submit.
        mobileField.addTextChangedListener(new InputWatcher(mobileField));
        amountField.addTextChangedListener(new InputWatcher(amountField));
    }

    /**
     * Routes each button to its action. The outer catch only logs, so a failure in any branch
     * leaves the screen as it was.
     */
    @Override
    public void onClick(final View v) {
        try {
            switch (v.getId()) {

                // The picker opens only if the global field-one list has entries for any operator.
                // If none of them match operatorCode, the picker opens with an empty list.
                case R.id.search:
                    try {
                        if (AppData.fieldOneList!=null && AppData.fieldOneList.size()>0) {
                            showFieldOnePicker(context);
                        }
                    }catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    break;
                // Same rule for field two, based on AppData.fieldTwoList.
                case R.id.search_two:
                    try {
                        if (AppData.fieldTwoList!=null && AppData.fieldTwoList.size()>0) {
                            showFieldTwoPicker(context);
                        }
                    }catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    break;
                case R.id.view_bill:

                    // For each enabled extra field, the value sent is the dropdown choice
                    // (selectedOne/selectedTwo) or the trimmed text, and a disabled field is sent
                    // as "". The checks are chained with &&, so only the first failure shows its
                    // error. For example, with an operator code set and both fields as dropdowns
                    // but field one unpicked, only field one's hint dialog appears.
                    try {
                        if (fieldOneEnabled && fieldTwoEnabled) {
                            // If an enabled field has neither subtype flag, none of these four
                            // branches matches and nothing is sent.
                            if (fieldOneDropdown && fieldTwoDropdown) {
                                if (validateOperator() && validateFieldOneSelected() && validateFieldTwoSelected() && validateAccountNumber()) {
                                    requestBillDetails(accountNumberField.getText().toString().trim(), operatorCode, selectedOne, selectedTwo);
                                }
                            } else if (fieldOneDropdown && fieldTwoTextbox) {
                                if (validateOperator() && validateFieldOneSelected() && validateFieldTwoText() && validateAccountNumber()) {
                                    requestBillDetails(accountNumberField.getText().toString().trim(), operatorCode, selectedOne, textFieldTwo.getText().toString().trim());
                                }

                            } else if (fieldOneTextbox && fieldTwoDropdown) {
                                if (validateOperator() && validateFieldOneText() && validateFieldTwoSelected() && validateAccountNumber()) {
                                    requestBillDetails(accountNumberField.getText().toString().trim(), operatorCode, textFieldOne.getText().toString().trim(), selectedTwo);
                                }

                            } else if (fieldOneTextbox && fieldTwoTextbox) {
                                if (validateOperator() && validateFieldOneText() && validateFieldTwoText() && validateAccountNumber()) {
                                    requestBillDetails(accountNumberField.getText().toString().trim(), operatorCode, textFieldOne.getText().toString().trim(), textFieldTwo.getText().toString().trim());
                                }

                            }
                        }else if (fieldOneEnabled)
                        {
                            // Only field one is enabled, so field two is sent as "".
                            if (fieldOneDropdown) {
                                if (validateOperator() && validateFieldOneSelected() && validateAccountNumber()) {
                                    requestBillDetails(accountNumberField.getText().toString().trim(), operatorCode, selectedOne,"");
                                }
                            }else if (fieldOneTextbox)
                            {
                                if (validateOperator() && validateFieldOneText() && validateAccountNumber()) {
                                    requestBillDetails(accountNumberField.getText().toString().trim(), operatorCode, textFieldOne.getText().toString().trim(), "");
                                }
                            }
                        }else if (fieldTwoEnabled)
                        {
                            // Only field two is enabled, so field one is sent as "".
                            if (fieldTwoDropdown) {
                                if (validateOperator() && validateFieldTwoSelected() && validateAccountNumber()) {
                                    requestBillDetails(accountNumberField.getText().toString().trim(), operatorCode, "", selectedTwo);
                                }
                            }else if (fieldTwoTextbox)
                            {
                                if (validateOperator() && validateFieldTwoText() && validateAccountNumber()) {
                                    requestBillDetails(accountNumberField.getText().toString().trim(), operatorCode, "", textFieldTwo.getText().toString().trim());
                                }
                            }
                        }
                        else
                        {
                            // No extra fields: only the operator and the account number are
                            // checked.
                            if (validateOperator() && validateAccountNumber())
                            {
                                requestBillDetails(accountNumberField.getText().toString().trim(), operatorCode, "","");
                            }
                        }
                        // The keyboard is hidden after every view-bill click, pass or fail. This
                        // overrides the ALWAYS_VISIBLE mode that focusView sets when a validation
                        // fails.
                        InputMethodManager ima = (InputMethodManager) getSystemService( Context.INPUT_METHOD_SERVICE);
                        ima.hideSoftInputFromWindow(accountNumberField.getWindowToken(), 0);
                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    break;

                case R.id.pay_btn:
                    // Uses the same branch structure as view_bill, with validateCustomerNumber and
                    // validateAmount added at the end of each chain. If the mobile row is
                    // disabled, validateCustomerNumber clears the mobile field, so account 1234567
                    // is sent as "1234567|".
                    try {
                        // the account number is sent together with the customer mobile number, separated by "|"
                        if (fieldOneEnabled && fieldTwoEnabled) {
                            if (fieldOneDropdown && fieldTwoDropdown) {
                                if (validateOperator() && validateFieldOneSelected() && validateFieldTwoSelected() && validateAccountNumber()  && validateCustomerNumber() && validateAmount()) {
                                    requestRecharge(accountNumberField.getText().toString().trim()+"|"+mobileField.getText().toString().trim(), amountField.getText().toString().trim(), operatorCode, selectedOne, selectedTwo);
                                }
                            } else if (fieldOneDropdown && fieldTwoTextbox) {
                                if (validateOperator() && validateFieldOneSelected() && validateFieldTwoText() && validateAccountNumber()  && validateCustomerNumber() && validateAmount()) {
                                    requestRecharge(accountNumberField.getText().toString().trim()+"|"+mobileField.getText().toString().trim(), amountField.getText().toString().trim(), operatorCode, selectedOne, textFieldTwo.getText().toString().trim());
                                }

                            } else if (fieldOneTextbox && fieldTwoDropdown) {
                                if (validateOperator() && validateFieldOneText() && validateFieldTwoSelected() && validateAccountNumber()  && validateCustomerNumber() && validateAmount()) {
                                    requestRecharge(accountNumberField.getText().toString().trim()+"|"+mobileField.getText().toString().trim(), amountField.getText().toString().trim(), operatorCode, textFieldOne.getText().toString().trim(), selectedTwo);
                                }

                            } else if (fieldOneTextbox && fieldTwoTextbox) {
                                if (validateOperator() && validateFieldOneText() && validateFieldTwoText() && validateAccountNumber()  && validateCustomerNumber() && validateAmount()) {
                                    requestRecharge(accountNumberField.getText().toString().trim()+"|"+mobileField.getText().toString().trim(), amountField.getText().toString().trim(), operatorCode, textFieldOne.getText().toString().trim(), textFieldTwo.getText().toString().trim());
                                }

                            }
                        }else if (fieldOneEnabled)
                        {
                            if (fieldOneDropdown) {
                                if (validateOperator() && validateFieldOneSelected() && validateAccountNumber()  && validateCustomerNumber() && validateAmount()) {
                                    requestRecharge(accountNumberField.getText().toString().trim()+"|"+mobileField.getText().toString().trim(), amountField.getText().toString().trim(), operatorCode, selectedOne, "");
                                }
                            }else if (fieldOneTextbox)
                            {
                                if (validateOperator() && validateFieldOneText() && validateAccountNumber()  && validateCustomerNumber() && validateAmount()) {
                                    requestRecharge(accountNumberField.getText().toString().trim()+"|"+mobileField.getText().toString().trim(), amountField.getText().toString().trim(), operatorCode, textFieldOne.getText().toString().trim(), "");
                                }
                            }
                        }else if (fieldTwoEnabled)
                        {
                            if (fieldTwoDropdown) {
                                if (validateOperator() && validateFieldTwoSelected() && validateAccountNumber()  && validateCustomerNumber() && validateAmount()) {
                                    requestRecharge(accountNumberField.getText().toString().trim()+"|"+mobileField.getText().toString().trim(), amountField.getText().toString().trim(), operatorCode, "", selectedTwo);
                                }
                            }else if (fieldTwoTextbox)
                            {
                                if (validateOperator() && validateFieldTwoText() && validateAccountNumber()  && validateCustomerNumber() && validateAmount()) {
                                    requestRecharge(accountNumberField.getText().toString().trim()+"|"+mobileField.getText().toString().trim(), amountField.getText().toString().trim(), operatorCode, "", textFieldTwo.getText().toString().trim());
                                }
                            }
                        }
                        else
                        {
                            // No extra fields: operator, account, customer number and amount are
                            // the only checks.
                            if (validateOperator() && validateAccountNumber()  && validateCustomerNumber() && validateAmount())
                            {
                                requestRecharge(accountNumberField.getText().toString().trim()+"|"+mobileField.getText().toString().trim(), amountField.getText().toString().trim(), operatorCode, "","");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case R.id.cancel:
                    // Cancel also clears the amount, which resetForm itself leaves alone.
                    // resetForm then rebuilds the operator fields.
                    accountNumberField.setText("");
                    amountField.setText("");
                    mobileField.setText("");
                    resetForm();

                    break;

            }
        }catch (Exception e){
            e.printStackTrace();
            ErrorLogger.log(TAG+" ONCK");
            ErrorLogger.log(e);
        }

    }
    /**
     * Sends the bill lookup. Each extra field is sent even when it is "", so the parameter set is
     * always the same. With no network connection it shows a message, and no request or progress
     * dialog is started. The result comes back through onResult.
     */
    public final void requestBillDetails(String account,String op, String field1, String field2) {
        try {
            if (NetworkUtils.connectivityChecker.isConnected(context)) {
                progressDialog.setMessage("Please wait...");
                showProgress();
                // Every key is always filled. The trimmed account goes under AppConstants.mnKey,
                // and the two extra values go under field1Key and field2Key in that order.
                Map<String, String> params = new HashMap<>();
                params.put(AppConstants.apiTokenKey, session.getApiToken());
                params.put(AppConstants.mnKey,account);
                params.put(AppConstants.opKey,op);
                params.put(AppConstants.field1Key,field1);
                params.put(AppConstants.field2Key,field2);
                params.put(AppConstants.formatKey, AppConstants.jsonKey);
                // The progress dialog stays up until a callback reaches onResult, which dismisses
                // it before anything else.
                ViewBillApiClient.getInstance(context).request(billCallback, AppConstants.viewBillUrl, params);
            } else {
                SweetAlertDialog messageDialog=new SweetAlertDialog(context,SweetAlertDialog.WARNING_TYPE);
                messageDialog.setTitleText(getString(R.string.oops));
                messageDialog.setContentText(getString(R.string.network_conn));
                messageDialog.show();
            }

        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(TAG+" GETALOP");
            ErrorLogger.log(e);
        }
    }
    /**
     * Handles the bill-lookup outcome. inputTag selects the case and status holds either
     * "true"/"false" or, for "ERROR", the message text.
     */
    @Override
    public void onResult(String inputTag, String status) {
        try {
            dismissProgress();
            if (inputTag.equals("BILL")) {
                try {
                    if (status.equals("true")) {
                        // With status "true" but no bill entries, nothing is shown and no message
                        // appears; the progress dialog is already gone.
                        if (AppData.billList!=null && AppData.billList.size()>0) {
                            billDetailsLayout.setVisibility(View.VISIBLE);
                            payLayout.setVisibility(View.VISIBLE);
                            billCard.setVisibility(View.VISIBLE);
                            // Only the first bill entry is used. Each text field falls back to
                            // "N/A" when its value is null or empty.
                            if (AppData.billList.get(0).getCustomerName()!=null && AppData.billList.get(0).getCustomerName().length() > 0){
                                custNameView.setText(AppData.billList.get(0).getCustomerName());

                            }else {
                                custNameView.setText("N/A");

                            }
                            if (AppData.billList.get(0).getBillNumber()!=null && AppData.billList.get(0).getBillNumber().length() > 0) {

                                billNumberView.setText("Bill Number : " + AppData.billList.get(0).getBillNumber());
                            }else {
                                billNumberView.setText("Bill Number : N/A");

                            }

                            // A non-empty bill amount is also copied into amountField, so pressing
                            // pay sends it unless the user edits it. An empty amount clears the
                            // field, which makes validateAmount block payment.
                            if (AppData.billList.get(0).getAmount()!=null && AppData.billList.get(0).getAmount().length() > 0){
                                billAmountView.setText("\u20b9 " + AppData.billList.get(0).getAmount() );
                                amountField.setText(AppData.billList.get(0).getAmount());
                            }else {
                                billAmountView.setText("N/A");
                                amountField.setText("");

                            }
                            if (AppData.billList.get(0).getBillDate()!=null && AppData.billList.get(0).getBillDate().length() > 0){
                                billDateView.setText("Bill Date : " + AppData.billList.get(0).getBillDate());

                            }else {
                                billDateView.setText("Bill Date : N/A");

                            }
                            if (AppData.billList.get(0).getBillPeriod()!=null && AppData.billList.get(0).getBillPeriod().length() > 0){
                                billPeriodView.setText("Bill Period : " + AppData.billList.get(0).getBillPeriod());

                            }else {
                                billPeriodView.setText("Bill Period : N/A");

                            }
                            // The status line is always hidden here, whatever the bill contains.
                            billStatusView.setVisibility(View.GONE);
                            // A due date of "NA" is treated the same as a missing one. For
                            // example, "NA" hides the row, while "15-05" shows "Bill Due Date :
                            // 15-05".
                            if (AppData.billList.get(0).getDueDate()!=null && !AppData.billList.get(0).getDueDate().equals("NA") && AppData.billList.get(0).getDueDate().length() > 0){
                                billDueView.setText("Bill Due Date : "+AppData.billList.get(0).getDueDate());
                                billDueView.setVisibility(View.VISIBLE);

                            }else {
                                billDueView.setText("");
                                billDueView.setVisibility(View.GONE);
                            }

                            // The maximum-amount row is shown only when the value is non-empty;
                            // otherwise it is emptied and hidden.
                            if (AppData.billList.get(0).getMaxAmount()!=null && AppData.billList.get(0).getMaxAmount().length() > 0){
                                billMaxView.setText("Max Bill Amt : " + AppData.billList.get(0).getMaxAmount() +"");
                                billMaxView.setVisibility(View.VISIBLE);

                            }else {
                                billMaxView.setText("");
                                billMaxView.setVisibility(View.GONE);
                            }

                            // Both payment-option labels are hidden for every successful lookup.
                            payView.setVisibility(View.GONE);

                            partPaymentView.setVisibility(View.GONE);

                        }

                    } else if (status.equals("false")) {
                        SweetAlertDialog messageDialog=new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                        messageDialog.setTitleText(getString(R.string.oops));
                        messageDialog.setContentText(AppData.billList.get(0).getErrorMessage());
                        messageDialog.show();
                    }else {
                        SweetAlertDialog messageDialog=new SweetAlertDialog(context,SweetAlertDialog.WARNING_TYPE);
                        messageDialog.setTitleText(getString(R.string.oops));
                        messageDialog.setContentText(getString(R.string.something_try));
                        messageDialog.show();
                    }

                }catch (final Exception e)
                {
                    SweetAlertDialog messageDialog=new SweetAlertDialog(context,SweetAlertDialog.WARNING_TYPE);
                    messageDialog.setTitleText(getString(R.string.oops));
                    messageDialog.setContentText(getString(R.string.something_try));
                    messageDialog.show();
                    e.printStackTrace();
                    ErrorLogger.log(TAG+" BILL ST");
                    ErrorLogger.log(e);

                }


            }
            else if (inputTag.equals("ERROR")) {
                SweetAlertDialog messageDialog=new SweetAlertDialog(context,SweetAlertDialog.WARNING_TYPE);
                messageDialog.setTitleText(getString(R.string.oops));
                messageDialog.setContentText(status);
                messageDialog.show();
            }else {
                SweetAlertDialog messageDialog=new SweetAlertDialog(context,SweetAlertDialog.WARNING_TYPE);
                messageDialog.setTitleText(getString(R.string.oops));
                messageDialog.setContentText(getString(R.string.server));
                messageDialog.show();
            }
        } catch (final Exception e) {
            e.printStackTrace();
            ErrorLogger.log(TAG+" ONST");
            ErrorLogger.log(e);
        }

    }
    /**
     * Sends the payment request through RechargeApiClient, with the result coming back through
     * onResponse. The amount is sent as typed, after trimming. With no network connection it shows
     * a message and sends nothing.
     */
    public final void requestRecharge(String account,String amount,String op, String field1, String field2) {
        try {
            if (NetworkUtils.connectivityChecker.isConnected(context)) {
                progressDialog.setMessage("Please wait...");
                showProgress();
                // Same token and format keys as the bill lookup, plus the amount under amtKey. The
                // account string already includes "|" and the mobile number.
                Map<String, String> params = new HashMap<>();
                params.put(AppConstants.apiTokenKey, session.getApiToken());
                params.put(AppConstants.mnKey, account);
                params.put(AppConstants.opKey,op);
                params.put(AppConstants.amtKey,amount);
                params.put(AppConstants.field1Key,field1);
                params.put(AppConstants.field2Key,field2);
                params.put(AppConstants.formatKey, AppConstants.jsonKey);
                // onResponse dismisses the progress dialog when the result arrives.
                RechargeApiClient.getInstance(context).sendRequest(rechargeCallback, AppConstants.rechargeUrl, params);
            } else {
                SweetAlertDialog messageDialog=new SweetAlertDialog(context,SweetAlertDialog.WARNING_TYPE);
                messageDialog.setTitleText(getString(R.string.oops));
                messageDialog.setContentText(getString(R.string.network_conn));
                messageDialog.show();
            }

        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(TAG+" ONRC");
            ErrorLogger.log(e);
        }
    }

    /**
     * Handles the payment outcome. message is used only for the "ERROR" tag; otherwise the
     * RechargeResponse holds the status, balance and texts.
     */
    @Override
    public void onResponse(String inputTag, String message, RechargeResponse rechargeResponse) {

        try {
            dismissProgress();
            // A "RECHARGE" tag with a null response fails this test and ends up in the final else,
            // which shows the server message.
            if (inputTag.equals("RECHARGE") && rechargeResponse!=null ) {
                // Statuses are matched exactly. A null status throws here; the outer catch only
                // logs it, and the progress dialog has already been dismissed.
                if (rechargeResponse.getStatus().equals("SUCCESS"))
                {
                    session.setBalance(rechargeResponse.getBalance());
                    balanceView.setText(AppConstants.rupeePrefix + Double.valueOf(session.getBalance()).toString());
                    SweetAlertDialog messageDialog=new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE);
                    messageDialog.setTitleText(ResponseMessages.getMessage(context,rechargeResponse.getMessage()));
                    messageDialog.setContentText(rechargeResponse.getDescription());
                    messageDialog.show();
                }else if (rechargeResponse.getStatus().equals("PENDING"))
                {
                    session.setBalance(rechargeResponse.getBalance());
                    balanceView.setText(AppConstants.rupeePrefix + Double.valueOf(session.getBalance()).toString());
                    SweetAlertDialog messageDialog=new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE);
                    messageDialog.setTitleText(ResponseMessages.getMessage(context,rechargeResponse.getMessage()));
                    messageDialog.setContentText(rechargeResponse.getDescription());
                    messageDialog.show();
                } else if (rechargeResponse.getStatus().equals("FAILED"))
                {

                    session.setBalance(rechargeResponse.getBalance());
                    balanceView.setText(AppConstants.rupeePrefix + Double.valueOf(session.getBalance()).toString());
                    SweetAlertDialog messageDialog=new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE);
                    messageDialog.setTitleText(ResponseMessages.getMessage(context,rechargeResponse.getMessage()));
                    messageDialog.setContentText(rechargeResponse.getDescription());
                    messageDialog.show();
                }else {
                    // For any other status, the balance is not updated.
                    SweetAlertDialog messageDialog=new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE);
                    messageDialog.setTitleText(ResponseMessages.getMessage(context,rechargeResponse.getMessage()));
                    messageDialog.setContentText(rechargeResponse.getDescription());
                    messageDialog.show();
                }

                // The form is cleared after every response with the "RECHARGE" tag, whatever its
                // status, so the user re-enters details for the next payment.
                accountNumberField.setText("");
                amountField.setText("");
                mobileField.setText("");
                resetForm();

            } else if (inputTag.equals("ERROR")) {
                SweetAlertDialog messageDialog=new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                messageDialog.setTitleText(getString(R.string.oops));
                messageDialog.setContentText(message);
                messageDialog.show();
            }else {
                SweetAlertDialog messageDialog=new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                messageDialog.setTitleText(getString(R.string.oops));
                messageDialog.setContentText(getString(R.string.server));
                messageDialog.show();
            }
        } catch (final Exception e) {
            e.printStackTrace();
            ErrorLogger.log(TAG+" ONR");
            ErrorLogger.log(e);
        }
    }

    /**
     * Looks up opCode in AppData.operatorList and turns on the fields, hints and sections that
     * entry asks for. It only ever sets flags to true and makes views visible, so resetForm must
     * clear them first or settings would build up across calls.
     */
    public final void applyOperatorConfig(String opCode) {

        try {
            if (!opCode.equals("") && opCode != null) {
                if (AppData.operatorList != null && AppData.operatorList.size() > 0) {
                    // The loop has no break, so every entry with a matching code is applied in
                    // turn, and the later entries' hints win.
                    for (int i = 0; i < AppData.operatorList.size(); i++) {
                        if (AppData.operatorList.get(i).getCode().equals(opCode)) {
                            if (AppData.operatorList.get(i).isFieldOneEnabled().equals("true")) {
                                fieldOneEnabled = true;
                                // The type strings are compared exactly. A type other than
                                // "dropdown" or "textbox" leaves fieldOneEnabled true with no
                                // subtype, and onClick then sends nothing.
                                if (AppData.operatorList.get(i).getFieldOneType().equals("dropdown")) {
                                    fieldOneDropdown = true;
                                    dropFieldOneLayout.setVisibility(View.VISIBLE);
                                    fieldOneHint = AppData.operatorList.get(i).getFieldOneHint();
                                    dropFieldOne.setHint(fieldOneHint);
                                    // For field one, the options are loaded but no dialog is
                                    // opened.
                                    loadFieldOneOptions();
                                } else if (AppData.operatorList.get(i).getFieldOneType().equals("textbox")) {
                                    fieldOneTextbox = true;
                                    textFieldOneLayout.setVisibility(View.VISIBLE);
                                    inputLayoutFieldOne.setHint(AppData.operatorList.get(i).getFieldOneHint());
                                }

                            }
                            if (AppData.operatorList.get(i).isFieldTwoEnabled().equals("true")) {
                                fieldTwoEnabled = true;
                                if (AppData.operatorList.get(i).getFieldTwoType().equals("dropdown")) {
                                    fieldTwoDropdown = true;
                                    dropFieldTwoLayout.setVisibility(View.VISIBLE);
                                    fieldTwoHint = AppData.operatorList.get(i).getFieldTwoHint();
                                    dropFieldTwo.setHint(fieldTwoHint);
                                    // For a field-two dropdown, the picker dialog opens right away
                                    // during setup. showFieldTwoPicker loads the options itself.
                                    showFieldTwoPicker(context);
                                } else if (AppData.operatorList.get(i).getFieldTwoType().equals("textbox")) {
                                    fieldTwoTextbox = true;
                                    textFieldTwoLayout.setVisibility(View.VISIBLE);
                                    inputLayoutFieldTwo.setHint(AppData.operatorList.get(i).getFieldTwoHint());
                                }

                            }
                            // The account row and buttons are shown only when an entry matches. If
                            // there is no match, both stay hidden and nothing can be submitted.
                            accountNumberLayout.setVisibility(View.VISIBLE);
                            accountNumberInputLayout.setHint(AppData.operatorList.get(i).getAccountHint());
                            // The account hint is shown on the input layout and also kept in
                            // accountLabel.
                            accountLabel = AppData.operatorList.get(i).getAccountHint();
                            buttonLayout.setVisibility(View.VISIBLE);

                        }
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(TAG+" LOPT");
            ErrorLogger.log(e);
        }
    }


    // display progress
    public final void showProgress() {
        // The isShowing check keeps a second request from calling show again on a dialog that is
        // already open.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    // dismiss progress
    public final void dismissProgress() {
        // Both callbacks call this, so it must be harmless when no dialog is showing.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
    // focus on view
    public final void focusView(View view) {
        // The keyboard mode is changed only if the view actually accepts focus.
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }
    /**
     * Validates the mobile and amount fields on every keystroke. One instance is attached to each
     * field, and the field's id chooses the case.
     */
    private class InputWatcher implements TextWatcher {
        /**
         * The field this watcher was attached to; its id chooses the branch in onTextChanged.
         */
        public View view;

        public InputWatcher(View view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

        }

        /**
         * Runs the check for the field that changed. Other ids fall through the switch without
         * effect.
         */
        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            switch (view.getId()) {
                case R.id.text_field_mobile:
                    try {
                        // Any non-empty change runs the full mobile check, so the length error
                        // stays visible until at least 10 characters are typed.
                        if (!getMobileField(ElectricityActivity.this).getText().toString().trim().isEmpty()) {
                            checkCustomerNumber(ElectricityActivity.this);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ErrorLogger.log(TAG + "  input_pn");
                        ErrorLogger.log(e);
                    }
                    break;
                case R.id.input_amount:
                    if (!getAmountField(ElectricityActivity.this).getText().toString().trim().isEmpty()) {
                        checkAmount(ElectricityActivity.this);
                        // Only exactly "0" is cleared; "00" or "0.5" are kept. The setText call
                        // fires this watcher again, which sees empty text and does nothing.
                        if (getAmountField(ElectricityActivity.this).getText().toString().trim().equals("0"))
                        {
                            getAmountField(ElectricityActivity.this).setText("");
                        }
                    }
                    break;

            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }
    /**
     * Only emptiness is checked here. For example, " 5 " trims to "5" and passes. On failure it
     * sets the layout error and focuses the field.
     */
    public final boolean validateAmount() {

        try {
            if (amountField.getText().toString().trim().length() < 1) {
                amountInputLayout.setError(getString(R.string.err_msg_amount));
                focusView(amountField);
                return false;
            } else {
                amountInputLayout.setErrorEnabled(false);
                return true;
            }

        } catch (final Exception e) {
            e.printStackTrace();
            ErrorLogger.log(ElectricityActivity.TAG + " VA");
            ErrorLogger.log(e);
            return false;
        }
    }
    /**
     * When the session flag is "true", the trimmed mobile number must be at least 10 characters.
     * "98765" gets the short-number error, while "9876543210" passes.
     */
    public final boolean validateCustomerNumber() {

        try {
            if (session.getMobileFieldEnabled().equals("true")) {
                if (mobileField.getText().toString().trim().length() < 1) {
                    inputLayoutMobile.setError(getString(R.string.err_msg_cust_number));
                    focusView(mobileField);
                    return false;
                }else if (mobileField.getText().toString().trim().length() <= 9) {
                    inputLayoutMobile.setError(getString(R.string.err_msg_cust_numberp));
                    focusView(mobileField);
                    return false;
                }else {
                    inputLayoutMobile.setErrorEnabled(false);
                    return true;
                }
            }else {
                // When the mobile row is off, the field is cleared and the check passes, so
                // nothing stale is joined onto the account.
                mobileField.setText("");
                return true;
            }

        } catch (final Exception e) {
            e.printStackTrace();
            ErrorLogger.log(ElectricityActivity.TAG + " VN");
            ErrorLogger.log(e);
            return false;
        }
    }
    // Validating account number
    public final boolean validateAccountNumber() {

        try {
            // Any non-empty trimmed account passes; otherwise it sets an error and focuses the
            // field.
            if (accountNumberField.getText().toString().trim().length() < 1) {
                accountNumberInputLayout.setError(getString(R.string.please));
                focusView(accountNumberField);
                return false;
            } else {
                accountNumberInputLayout.setErrorEnabled(false);
                return true;
            }


        } catch (final Exception e) {
            e.printStackTrace();
            ErrorLogger.log(ElectricityActivity.TAG + " VNO");
            ErrorLogger.log(e);
            return false;
        }
    }
    /**
     * Shows a dialog rather than a field error, because the operator cannot be chosen on this
     * screen.
     */
    public final boolean validateOperator() {

        try {
            if (operatorCode == null || operatorCode.equals("")) {
                SweetAlertDialog messageDialog=new SweetAlertDialog(context,SweetAlertDialog.WARNING_TYPE);
                messageDialog.setTitleText(context.getResources().getString(R.string.oops));
                messageDialog.setContentText(context.getResources().getString(R.string.select_op_again));
                messageDialog.show();
                return false;
            } else {
                return true;
            }


        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(TAG+"  validateOP");
            ErrorLogger.log(e);
            return false;
        }
    }
    // validate Text Field One
    public final boolean validateFieldOneText() {

        try {
            // Fails only on empty or whitespace-only text.
            if (textFieldOne.getText().toString().trim().length() < 1) {
                inputLayoutFieldOne.setError(getString(R.string.please));
                focusView(textFieldOne);
                return false;
            } else {
                inputLayoutFieldOne.setErrorEnabled(false);
                return true;
            }

        } catch (final Exception e) {
            e.printStackTrace();
            ErrorLogger.log(ElectricityActivity.TAG + " VTO");
            ErrorLogger.log(e);
            return false;
        }
    }
    // validate Text Field Two
    public final boolean validateFieldTwoText() {

        try {
            if (textFieldTwo.getText().toString().trim().length() < 1) {
                inputLayoutFieldTwo.setError(getString(R.string.please));
                focusView(textFieldTwo);
                return false;
            } else {
                inputLayoutFieldTwo.setErrorEnabled(false);
                return true;
            }

        } catch (final Exception e) {
            e.printStackTrace();
            ErrorLogger.log(ElectricityActivity.TAG + " VDT");
            ErrorLogger.log(e);
            return false;
        }
    }
    // Validating Field One Drop Down
    public final boolean validateFieldOneSelected() {

        try {
            // This checks the visible text of dropFieldOne, while onClick sends selectedOne. The
            // two stay in step only if the picker listeners set both of them.
            if (dropFieldOne.getText().toString().trim().length() < 1) {
                SweetAlertDialog messageDialog=new SweetAlertDialog(context,SweetAlertDialog.WARNING_TYPE);
                messageDialog.setTitleText(context.getResources().getString(R.string.oops));
                messageDialog.setContentText(fieldOneHint);
                messageDialog.show();
                return false;
            } else {
                return true;
            }


        } catch (final Exception e) {
            e.printStackTrace();
            ErrorLogger.log(ElectricityActivity.TAG + " VDO");
            ErrorLogger.log(e);
            return false;
        }
    }
    // Validating Field Two Drop Down
    public final boolean validateFieldTwoSelected() {

        try {
            // Same rule for field two: dropFieldTwo's text is checked, but selectedTwo is sent.
            if (dropFieldTwo.getText().toString().trim().length() < 1) {
                SweetAlertDialog messageDialog=new SweetAlertDialog(context,SweetAlertDialog.WARNING_TYPE);
                messageDialog.setTitleText(context.getResources().getString(R.string.oops));
                messageDialog.setContentText(fieldTwoHint);
                messageDialog.show();
                return false;
            } else {
                return true;
            }


        } catch (final Exception e) {
            e.printStackTrace();
            ErrorLogger.log(ElectricityActivity.TAG + " VDT");
            ErrorLogger.log(e);
            return false;
        }
    }
    /**
     * Returns the screen to the state for the current operator: it clears the typed fields, hides
     * every section, drops all field flags, and then reapplies the operator config.
     */
    public final void resetForm() {

        try {
            // The amount field, the dropdown texts and selectedOne/selectedTwo are not cleared
            // here. Callers that need them empty clear amountField themselves.
            accountNumberField.setText("");
            textFieldOne.setText("");
            textFieldTwo.setText("");
            mobileField.setText("");
            accountNumberLayout.setVisibility(View.GONE);
            buttonLayout.setVisibility(View.GONE);
            billDetailsLayout.setVisibility(View.GONE);
            payLayout.setVisibility(View.GONE);
            billCard.setVisibility(View.GONE);
            dropFieldOneLayout.setVisibility(View.GONE);
            textFieldOneLayout.setVisibility(View.GONE);
            dropFieldTwoLayout.setVisibility(View.GONE);
            textFieldTwoLayout.setVisibility(View.GONE);
            fieldOneEnabled=false;
            fieldOneDropdown =false;
            fieldOneTextbox=false;
            fieldTwoEnabled=false;
            fieldTwoDropdown =false;
            fieldTwoTextbox=false;
            // The operator config is reapplied only for a non-empty code. With no operator,
            // everything stays hidden.
            if (operatorCode!=null&& !operatorCode.equals("")){
                applyOperatorConfig(operatorCode);
            }

        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(TAG+" SELITEMLIS");
            ErrorLogger.log(e);
        }
    }

    /**
     * Builds a fresh list on every call, keeping field-one names whose operator code equals
     * operatorCode, in list order. k always equals the list size, so each add appends. For
     * example, entries with codes A, B, A give two names for operator A. A null or empty source
     * gives an empty list, not null.
     */
    public final void loadFieldOneOptions() {
        fieldOneOptions=new ArrayList<>();
        if (AppData.fieldOneList != null && AppData.fieldOneList.size() > 0) {
            int k=0;
            for (int i = 0; i < AppData.fieldOneList.size(); i++) {
                if (AppData.fieldOneList.get(i).getOperatorCode().equals(operatorCode)) {
                    fieldOneOptions.add(k,AppData.fieldOneList.get(i).getName());
                    k++;
                }
            }

        }
    }

    /**
     * Same filtering for field two, based on AppData.fieldTwoList.
     */
    public final void loadFieldTwoOptions() {
        fieldTwoOptions=new ArrayList<>();
        if (AppData.fieldTwoList != null && AppData.fieldTwoList.size() > 0) {
            int k=0;
            for (int i = 0; i < AppData.fieldTwoList.size(); i++) {
                if (AppData.fieldTwoList.get(i).getOperatorCode().equals(operatorCode)) {
                    fieldTwoOptions.add(k,AppData.fieldTwoList.get(i).getName());
                    k++;
                }
            }

        }
    }
    /**
     * Opens a picker dialog for field one. The options are reloaded first, so the list always
     * reflects the current operatorCode.
     */
    public void showFieldOnePicker(Context context) {

        try {
            // A new view is inflated each time, and the shared picker fields are pointed at it.
            // Any earlier dialog's views are no longer reachable through the accessors.
            View vdView = View.inflate(context, R.layout.abc_unit, null);
            loadFieldOneOptions();
            ifscSelectText = (TextView) vdView.findViewById(R.id.ifsc_select);
            bankList = (ListView) vdView.findViewById(R.id.banklist);
            // The adapter is built on the list that loadFieldOneOptions just created.
            listAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1,fieldOneOptions );
            searchField = (EditText)vdView.findViewById(R.id.search_field);
            searchField.setHint(fieldOneHint);
            // Each opening adds a watcher to its own new search field, so watchers do not pile up
            // on one view.
            searchField.addTextChangedListener(new FieldOneSearchWatcher(this));
            bankList.setAdapter(listAdapter);

            bankList.setOnItemClickListener(new FieldOneItemClickListener(this));
            dialogBuilder = new AlertDialog.Builder(context);
            dialogBuilder.setView(vdView);

            // The listeners are given this activity and can reach the picker's views through the
            // static accessors below.
            dialogBuilder.setPositiveButton("Select", new FieldOneSelectListener(this));
            dialogBuilder.setNegativeButton("Cancel", new FieldOneCancelListener(this));
            dialogBuilder.create().show();

        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(TAG);
            ErrorLogger.log(e);
        }


    }
    /**
     * The field-two version: same steps, using fieldTwoOptions, fieldTwoHint and the field-two
     * listener classes.
     */
    public void showFieldTwoPicker(Context context) {

        try {
            View vdView = View.inflate(context, R.layout.abc_unit, null);
            loadFieldTwoOptions();
            ifscSelectText = (TextView) vdView.findViewById(R.id.ifsc_select);
            bankList = (ListView) vdView.findViewById(R.id.banklist);
            listAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1,fieldTwoOptions );
            searchField = (EditText)vdView.findViewById(R.id.search_field);
            searchField.setHint(fieldTwoHint);
            searchField.addTextChangedListener(new FieldTwoSearchWatcher(this));
            bankList.setAdapter(listAdapter);

            bankList.setOnItemClickListener(new FieldTwoItemClickListener(this));
            dialogBuilder = new AlertDialog.Builder(context);
            dialogBuilder.setView(vdView);

            dialogBuilder.setPositiveButton("Select", new FieldTwoSelectListener(this));
            dialogBuilder.setNegativeButton("Cancel", new FieldTwoCancelListener(this));
            dialogBuilder.create().show();

        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(TAG);
            ErrorLogger.log(e);
        }


    }
    /**
     * Static accessors take the activity instance as a parameter and expose its fields to the
     * picker and search listener classes.
     */
    public static EditText getMobileField(ElectricityActivity electricityActivity) {
        return electricityActivity.mobileField;
    }

    /**
     * Returns whichever adapter the most recently opened picker created; it is null before any
     * picker opens.
     */
    public static ArrayAdapter getListAdapter(ElectricityActivity electricityActivity) {
        return electricityActivity.listAdapter;
    }
    /**
     * Stores the chosen field-one value that onClick sends, and returns the same string.
     */
    public static String setFieldOneValue(ElectricityActivity electricityActivity, String item) {
        electricityActivity.selectedOne = item;
        return item;
    }
    /**
     * Stores the field-two value that onClick sends, and returns the same string.
     */
    public static String setFieldTwoValue(ElectricityActivity electricityActivity, String item) {
        electricityActivity.selectedTwo = item;
        return item;
    }
    public static EditText getDropFieldOne(ElectricityActivity electricityActivity) {
        return electricityActivity.dropFieldOne;
    }
    /**
     * Belongs to the last picker opened, like the other picker fields.
     */
    public static TextView getIfscSelectText(ElectricityActivity electricityActivity) {
        return electricityActivity.ifscSelectText;
    }
    /**
     * Rebuilds fieldOneOptions from AppData for the current operatorCode, replacing the list
     * object.
     */
    public static void reloadFieldOne(ElectricityActivity electricityActivity) {
        electricityActivity.loadFieldOneOptions();
    }
    public static void reloadFieldTwo(ElectricityActivity electricityActivity) {
        electricityActivity.loadFieldTwoOptions();
    }
    public static ArrayList<String> getFieldOneOptions(ElectricityActivity electricityActivity) {
        return electricityActivity.fieldOneOptions;
    }
    public static ArrayList<String> getFieldTwoOptions(ElectricityActivity electricityActivity) {
        return electricityActivity.fieldTwoOptions;
    }
    /**
     * Replaces only the field reference. listAdapter is not rebound, so it keeps the list it was
     * built with.
     */
    public static ArrayList setFieldOneOptions(ElectricityActivity electricityActivity,ArrayList opOptions) {

        electricityActivity.fieldOneOptions=opOptions;
        return opOptions;
    }
    /**
     * Same as setFieldOneOptions, for field two.
     */
    public static ArrayList setFieldTwoOptions(ElectricityActivity electricityActivity,ArrayList opOptions) {
        electricityActivity.fieldTwoOptions=opOptions;
        return opOptions;
    }
    public static EditText getDropFieldTwo(ElectricityActivity electricityActivity) {
        return electricityActivity.dropFieldTwo;
    }
    /**
     * Runs the same check as pay_btn and sets the amount layout's error.
     */
    public static boolean checkAmount(ElectricityActivity electricityActivity) {
        return electricityActivity.validateAmount();
    }
    public static EditText getAmountField(ElectricityActivity electricityActivity) {
        return electricityActivity.amountField;
    }
    /**
     * Runs the mobile length check, which may clear the field when the mobile row is off.
     */
    public static boolean checkCustomerNumber(ElectricityActivity electricityActivity) {
        return electricityActivity.validateCustomerNumber();
    }
    /**
     * Returns the context stored in onCreate, which is this activity.
     */
    public static Context getActivityContext(ElectricityActivity electricityActivity) {
        return electricityActivity.context;
    }
    /**
     * Exposes the log prefix to the helper classes.
     */
    public static String getTag()
    {
        return TAG;
    }

    /**
     * Returns the list view of the last picker opened, or null before any picker opens.
     */
    public static ListView getBankList(ElectricityActivity electricityActivity) {
        return electricityActivity.bankList;
    }
}
