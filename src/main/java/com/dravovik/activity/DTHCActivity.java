/*
 * Runs a screen for requesting a DTH connection for the one operator named in the launching
 * intent. On creation it hides the form sections and, when an operator code is present, requests
 * that operator's set-top box plans; the reply arrives in onResult and fills the spinner. The
 * proceed button runs a fixed chain of validators and, only if every one passes, opens a
 * confirmation dialog whose continue listener is given this activity. sendRecharge posts the
 * request with this activity as the callback, and onResponse updates the stored balance and, on
 * SUCCESS or PENDING, clears the form. One non-cancelable progress dialog is shown before each
 * network call and dismissed at the start of either callback.
 */
package com.dravovik.activity;

import android.support.v7.app.AppCompatActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.dravovik.R;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.AppConstants;
import unnamed.AppData;
import unnamed.ActivityHelper;
import unnamed.RechargeApiClient;
import unnamed.CancelListener;
import unnamed.ConfirmDialogFragment;
import unnamed.DthConnectionContinueListener;
import unnamed.ErrorLogger;
import unnamed.ImageLoader;
import cn.pedant.SweetAlert.SweetAlertDialog;
import unnamed.NetworkUtils;
import unnamed.PlanRequestSender;
import unnamed.PlanSpinnerListener;
import unnamed.RechargeResponse;
import unnamed.ResponseCallback;
import unnamed.ResultCallback;
import unnamed.SessionStore;

/**
 * Implements both callback interfaces itself, so plan and recharge replies are handled by the same
 * instance that owns the views and form state.
 */
public class DTHCActivity extends AppCompatActivity implements View.OnClickListener,ResponseCallback, ResultCallback {


    /**
     * Prefix for ErrorLogger entries; each catch block appends its own short code so log lines
     * from different methods can be told apart.
     */
    public static final String TAG = DTHCActivity.class.getSimpleName();
    public ActivityHelper localStore;
    public SessionStore userSession;
    public ProgressDialog progressDialog;
    public Toolbar toolbar;
    public TextView marqueeView;
    public TextView balanceView;
    public ImageView iconView;
    public TextView inputOpView;
    public LinearLayout dropFieldLayout;
    public Spinner dropFieldSpinner;
    /**
     * Stays null until something assigns it. validateSetTopBox calls equals on it, so while it is
     * null that call throws, the exception is caught there, and the check returns false without
     * showing a dialog.
     */
    public String selectedBox;
    /**
     * Starts empty and is set back to empty after SUCCESS or PENDING. onClick only tests it
     * against null, so an empty value does not stop submission.
     */
    public String selectedField = "";
    public LinearLayout dropFieldDescLayout;
    public TextView boxNameView;
    public TextView boxDescView;
    public TextView packDescView;
    public LinearLayout nameFieldLayout;
    public TextInputLayout nameInputLayout;
    public EditText nameInput;
    public LinearLayout mobileFieldLayout;
    public TextInputLayout mobileInputLayout;
    public EditText mobileInput;
    public LinearLayout pinFieldLayout;
    public TextInputLayout pinInputLayout;
    public EditText pinInput;
    public LinearLayout addressFieldLayout;
    public TextInputLayout addressInputLayout;
    public EditText addressInput;
    public LinearLayout amountLayout;
    public TextInputLayout amountInputLayout;
    public EditText amountInput;
    public LinearLayout proceedLayout;
    public Context context;
    /**
     * These defaults hold only when the intent has no extras bundle. When a bundle exists,
     * Bundle.get returns null for any absent key, so any of these four can become null.
     */
    public String operationType = "Recharge";
    public String operatorId = "";
    public String operatorName = "";
    public String iconUrl = "";
    public String selectedPlan;
    /**
     * Rebuilt on every PLAN reply. Index 0 is always the placeholder string that validateSetTopBox
     * compares the selection against.
     */
    public ArrayList<String> planNames;
    /**
     * Both refer to this activity. fetchPlans and sendRecharge pass them to the request senders as
     * the callback for replies.
     */
    public ResultCallback planListener;
    public ResponseCallback rechargeListener;

    @Override
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.proceed_btn:
                    try{
                    // Validators run in this order and stop at the first failure, so the user sees
                    // one error at a time, and the field validators move focus to the input at
                    // fault. Each validator returns false when it catches its own exception, so an
                    // internal error also blocks the confirmation.
                    if (validateOperator()) {
                        if (validateSetTopBox()) {
                            // Only a null selectedField stops the chain here; an empty string
                            // passes.
                            if (selectedField!=null) {
                                if (validateName()) {
                                    if (validateMobile()) {
                                        if (validatePin()) {
                                            if (validateAddress()) {
                                                if (validateAmount()) {
                                                    // The dialog only confirms; the request itself is
                                                    // sent from DthConnectionContinueListener, and
                                                    // CancelListener handles the other button.
                                                    ConfirmDialogFragment.ConfirmDialogBuilder confirm = new ConfirmDialogFragment.ConfirmDialogBuilder(this);
                                                    confirm.setIcon(iconView.getDrawable());
                                                    confirm.setTitle(boxNameView.getText().toString().trim());
                                                    confirm.setMessage(operatorName);
                                                    // The description is the box text, the pack text, a
                                                    // blank line, then the amount after the currency
                                                    // prefix. For example, an amount of "299" ends the
                                                    // message with rupeePrefix followed by 299.
                                                    confirm.setDescription(boxDescView.getText().toString().trim() + "\n" + packDescView.getText().toString().trim() + "\n\n" + AppConstants.rupeePrefix + amountInput.getText().toString().trim());
                                                    confirm.setNegativeButtonColor(R.color.red);
                                                    confirm.setNegativeButtonText(getResources().getString(R.string.cancel));
                                                    confirm.setPositiveListener(new DthConnectionContinueListener(DTHCActivity.this));
                                                    confirm.setPositiveButtonText(getResources().getString(R.string.Continue));
                                                    confirm.setPositiveButtonColor(R.color.green);
                                                    confirm.setNegativeListener(new CancelListener(DTHCActivity.this));
                                                    confirm.build();
                                                    confirm.show();
                                                }
                                            }
                                        }
                                    }
                                }

                            }
                        }


                    }
                    }catch (Exception e){
                        // The inner catch logs with " ONPRO" for failures while validating or
                        // building the dialog. The outer catch below uses " ONCK" and only sees
                        // exceptions thrown outside this case.
                        e.printStackTrace();
                        ErrorLogger.log(TAG + " ONPRO");
                        ErrorLogger.logException(e);
                    }
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(TAG + " ONCK");
            ErrorLogger.logException(e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the keyboard stays hidden when the screen opens.
        // requestFieldFocus later switches the mode to always visible.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dthcon);
        this.context = this;
        this.planListener = DTHCActivity.this;
        this.rechargeListener = DTHCActivity.this;

        userSession = new SessionStore(context);
        localStore = new ActivityHelper(context);

        progressDialog = new ProgressDialog(this);
        // Not cancelable, so a back press cannot close it while a request is in flight. In this
        // class only dismissProgress closes it.
        progressDialog.setCancelable(false);
        try {
            Bundle bundle = getIntent().getExtras();
            // Extras are read only when a bundle exists. A failed cast is caught and logged, and
            // the defaults or any values already read remain.
            if (bundle != null) {
                operationType = (String) bundle.get(AppConstants.typeExtraKey);
                operatorId = (String) bundle.get(AppConstants.opCodeKey);
                iconUrl = (String) bundle.get(AppConstants.opIconKey);
                operatorName = (String) bundle.get(AppConstants.opNameKey);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(TAG);
            ErrorLogger.logException(e);
        }

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(AppConstants.dthConnectionLabel);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        marqueeView = (TextView) findViewById(R.id.marqueetext);
        // A TextView marquee scrolls only when it is single-line and selected, which is why both
        // calls surround setText.
        marqueeView.setSingleLine(true);
        marqueeView.setText(Html.fromHtml(userSession.getMarqueeText()));
        marqueeView.setSelected(true);

        balanceView = (TextView) findViewById(R.id.balance);
        // Double.valueOf(...).toString() always prints at least one decimal place. For example, a
        // balance of 150 is shown as the prefix followed by 150.0.
        balanceView.setText(AppConstants.rupeePrefix + Double.valueOf(userSession.getBalance()).toString());

        iconView = (ImageView) findViewById(R.id.icon);
        ImageLoader.load(iconView, iconUrl, null);

        inputOpView = (TextView) findViewById(R.id.input_op);
        inputOpView.setText(operatorName);

        dropFieldLayout = (LinearLayout) findViewById(R.id.show_drop_field_box);
        dropFieldSpinner = (Spinner) findViewById(R.id.drop_field_box);
        dropFieldDescLayout = (LinearLayout) findViewById(R.id.show_drop_field_desc);
        boxNameView = (TextView) findViewById(R.id.box_name);
        boxDescView = (TextView) findViewById(R.id.box_desc);
        packDescView = (TextView) findViewById(R.id.pack_desc);
        nameFieldLayout = (LinearLayout) findViewById(R.id.show_text_field_name);
        nameInputLayout = (TextInputLayout) findViewById(R.id.input_layout_field_name);
        nameInput = (EditText) findViewById(R.id.text_field_name);
        mobileFieldLayout = (LinearLayout) findViewById(R.id.show_text_field_mobile);
        mobileInputLayout = (TextInputLayout) findViewById(R.id.input_layout_field_mobile);
        mobileInput = (EditText) findViewById(R.id.text_field_mobile);
        pinFieldLayout = (LinearLayout) findViewById(R.id.show_text_field_pin);
        pinInputLayout = (TextInputLayout) findViewById(R.id.input_layout_field_pin);
        pinInput = (EditText) findViewById(R.id.text_field_pin);
        addressFieldLayout = (LinearLayout) findViewById(R.id.show_text_field_add);
        addressInputLayout = (TextInputLayout) findViewById(R.id.input_layout_field_add);
        addressInput = (EditText) findViewById(R.id.text_field_add);
        amountLayout = (LinearLayout) findViewById(R.id.dth_amt);
        amountInputLayout = (TextInputLayout) findViewById(R.id.input_layout_amount);
        amountInput = (EditText) findViewById(R.id.input_amount);
        proceedLayout = (LinearLayout) findViewById(R.id.proceed);

        // Every optional section starts hidden and every input starts empty. In this class only
        // the PLAN branch of onResult makes a section visible again, and that section is the
        // spinner row.
        dropFieldLayout.setVisibility(View.GONE);
        dropFieldDescLayout.setVisibility(View.GONE);
        boxDescView.setText("");
        packDescView.setText("");
        nameFieldLayout.setVisibility(View.GONE);
        mobileFieldLayout.setVisibility(View.GONE);
        pinFieldLayout.setVisibility(View.GONE);
        addressFieldLayout.setVisibility(View.GONE);
        nameInput.setText("");
        mobileInput.setText("");
        pinInput.setText("");
        addressInput.setText("");
        amountLayout.setVisibility(View.GONE);
        amountInput.setText("");
        proceedLayout.setVisibility(View.GONE);

        // Plans are requested only for a non-null, non-empty operator code. Without one the
        // spinner row stays hidden and validateOperator rejects the proceed click.
        if (operatorId != null && !operatorId.equals("")) {
            fetchPlans(operatorId);
        }
        // Registered after fetchPlans is started. The listener gets this activity so it can reach
        // the fields declared above.
        dropFieldSpinner.setOnItemSelectedListener(new PlanSpinnerListener(this));

        findViewById(R.id.proceed_btn).setOnClickListener(this);

    }


    /**
     * Focuses the view; the keyboard is forced visible only when the view actually takes focus.
     */
    public final void requestFieldFocus(View view) {
        if (view.requestFocus()) {
            // The visible mode stays in effect afterwards; nothing in this class sets it back to
            // hidden.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    @Override
    public void onResult(String type, String message) {

        try {
            //dismiss progress bar
            dismissProgress();

            if(type.equals("PLAN")){
                try{
                    // Reads the shared AppData.dthPlans list, not the message argument. A null or
                    // empty list leaves the spinner row hidden and shows no dialog.
                    if(AppData.dthPlans != null && AppData.dthPlans.size() > 0){
                        dropFieldLayout.setVisibility(View.VISIBLE);
                        planNames = new ArrayList<String>();
                        planNames.add(0,context.getResources().getString(R.string.Select_Set_Top_Box));
                        int loopLength;

                        for(loopLength=0; loopLength < AppData.dthPlans.size(); loopLength++){
                                // Each name is inserted at index 1, pushing earlier names down, so
                                // the spinner lists plans in reverse order. For example, plans A,
                                // B, C give [placeholder, C, B, A].
                                planNames.add(1,AppData.dthPlans.get(loopLength).getName());
                        }
                        // The single-choice item layout is used for both the closed spinner and
                        // its drop-down rows.
                        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_single_choice, planNames);
                        dataAdapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
                        dropFieldSpinner.setAdapter(dataAdapter);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    ErrorLogger.log(TAG + " PLAN");
                    ErrorLogger.logException(e);
                }
            }else if(type.equals("ERROR")){
                SweetAlertDialog messageDialog = new SweetAlertDialog(context,SweetAlertDialog.WARNING_TYPE);
                messageDialog.setTitleText(getString(R.string.oops));
                messageDialog.setContentText(message);
                messageDialog.show();
            }else{
                SweetAlertDialog messageDialog = new SweetAlertDialog(context,SweetAlertDialog.WARNING_TYPE);
                messageDialog.setTitleText(getString(R.string.oops));
                messageDialog.setContentText(message);
                messageDialog.show();
            }
        }catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(TAG + " ONST");
            ErrorLogger.logException(e);
        }

    }

    @Override
    public void onResponse(String type, String message, RechargeResponse response) {

        try {
            //dismiss progress bar
            dismissProgress();

            if (type.equals("RECHARGE") && response != null) {
                // If getStatus() returns null, equals throws and the outer catch logs it with "
                // ONRH"; no dialog is shown.
                if (response.getStatus().equals("SUCCESS")) {
                    // SUCCESS and PENDING take identical paths: they save the returned balance,
                    // refresh the label, show a success-style dialog, and reset every selection,
                    // input and section.
                    userSession.setBalance(response.getBalance());
                    balanceView.setText(AppConstants.rupeePrefix + Double.valueOf(userSession.getBalance()).toString());
                    SweetAlertDialog messageDialog = new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE);
                    messageDialog.setTitleText(response.getStatus());
                    messageDialog.setContentText(response.getMessage());
                    messageDialog.show();
                    // operatorId is cleared as well, and nothing in this class sets it again after
                    // onCreate. A later proceed click therefore fails validateOperator until the
                    // screen is opened anew with an operator extra.
                    operatorId = "";
                    selectedBox = "";
                    selectedPlan = "";
                    selectedField = "";
                    nameInput.setText("");
                    mobileInput.setText("");
                    pinInput.setText("");
                    addressInput.setText("");
                    amountInput.setText("");
                    dropFieldLayout.setVisibility(View.GONE);
                    dropFieldDescLayout.setVisibility(View.GONE);
                    boxDescView.setText("");
                    packDescView.setText("");
                    nameFieldLayout.setVisibility(View.GONE);
                    mobileFieldLayout.setVisibility(View.GONE);
                    pinFieldLayout.setVisibility(View.GONE);
                    addressFieldLayout.setVisibility(View.GONE);
                    amountLayout.setVisibility(View.GONE);
                    proceedLayout.setVisibility(View.GONE);
                } else if (response.getStatus().equals("PENDING")) {
                    userSession.setBalance(response.getBalance());
                    balanceView.setText(AppConstants.rupeePrefix + Double.valueOf(userSession.getBalance()).toString());
                    SweetAlertDialog messageDialog = new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE);
                    messageDialog.setTitleText(response.getStatus());
                    messageDialog.setContentText(response.getMessage());
                    messageDialog.show();
                    operatorId = "";
                    selectedBox = "";
                    selectedPlan = "";
                    selectedField = "";
                    nameInput.setText("");
                    mobileInput.setText("");
                    pinInput.setText("");
                    addressInput.setText("");
                    amountInput.setText("");
                    dropFieldLayout.setVisibility(View.GONE);
                    dropFieldDescLayout.setVisibility(View.GONE);
                    boxDescView.setText("");
                    packDescView.setText("");
                    nameFieldLayout.setVisibility(View.GONE);
                    mobileFieldLayout.setVisibility(View.GONE);
                    pinFieldLayout.setVisibility(View.GONE);
                    addressFieldLayout.setVisibility(View.GONE);
                    amountLayout.setVisibility(View.GONE);
                    proceedLayout.setVisibility(View.GONE);
                } else if (response.getStatus().equals("FAILED")) {
                    // FAILED still saves and shows the returned balance, but leaves every input
                    // and selection as entered.
                    userSession.setBalance(response.getBalance());
                    balanceView.setText(AppConstants.rupeePrefix + Double.valueOf(userSession.getBalance()).toString());
                    SweetAlertDialog messageDialog = new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE);
                    messageDialog.setTitleText(response.getStatus());
                    messageDialog.setContentText(response.getMessage());
                    messageDialog.show();
                } else {
                    // Any other status shows a warning titled with the status itself and leaves
                    // both the balance and the form untouched.
                    SweetAlertDialog messageDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                    messageDialog.setTitleText(response.getStatus());
                    messageDialog.setContentText(response.getMessage());
                    messageDialog.show();
                }
            } else if(type.equals("ERROR")){
                SweetAlertDialog messageDialog = new SweetAlertDialog(context,SweetAlertDialog.WARNING_TYPE);
                messageDialog.setTitleText(getString(R.string.oops));
                messageDialog.setContentText(message);
                messageDialog.show();
            } else{
                SweetAlertDialog messageDialog = new SweetAlertDialog(context,SweetAlertDialog.WARNING_TYPE);
                messageDialog.setTitleText(getString(R.string.oops));
                messageDialog.setContentText(message);
                messageDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(TAG + " ONRH");
            ErrorLogger.logException(e);
        }
    }

    /**
     * Sends the API token, the operator code and the JSON format key to the DTH plans URL.
     * Progress is shown only after the connectivity check passes, so the offline branch leaves no
     * dialog open.
     */
    public final void fetchPlans(String operatorId) {

        try {
            if (NetworkUtils.connectivityChecker.isConnected(context)) {
                progressDialog.setMessage(AppConstants.pleaseWaitMessage);
                showProgress();
                Map<String, String> params = new HashMap<String, String>();
                params.put(AppConstants.apiTokenKey, userSession.getApiToken());
                params.put(AppConstants.opKey,operatorId);
                params.put(AppConstants.formatKey, AppConstants.jsonKey);
                // planListener is this activity, so the reply is handled by onResult's PLAN
                // branch, which reads AppData.dthPlans.
                PlanRequestSender.getInstance(context).send(planListener, AppConstants.dthPlansUrl, params);
            } else {
                SweetAlertDialog messageDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                messageDialog.setTitleText(getString(R.string.oops));
                messageDialog.setContentText(getString(R.string.network_conn));
                messageDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(TAG);
            ErrorLogger.logException(e);
            e.printStackTrace();
        }

    }

    /**
     * Places the five arguments into the request unchanged, alongside the stored API token and the
     * JSON format key, and does no checking of its own. The checks on the user's input are the
     * validators that onClick runs before the confirmation.
     */
    public final void sendRecharge(String mn , String op , String amount, String field1, String field2){

        try {
            if (NetworkUtils.connectivityChecker.isConnected(context)) {
                progressDialog.setMessage(AppConstants.pleaseWaitMessage);
                showProgress();
                Map<String, String> params = new HashMap<String, String>();
                params.put(AppConstants.apiTokenKey, userSession.getApiToken());
                params.put(AppConstants.mnKey, mn);
                params.put(AppConstants.opKey, op);
                params.put(AppConstants.amtKey, amount);
                params.put(AppConstants.field1Key, field1);
                params.put(AppConstants.field2Key, field2);
                params.put(AppConstants.formatKey, AppConstants.jsonKey);
                // rechargeListener is this activity, so the status is handled by onResponse, which
                // also dismisses the progress dialog.
                RechargeApiClient.getInstance(context).sendRequest(rechargeListener,AppConstants.rechargeUrl, params);
            }else {
                SweetAlertDialog messageDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                messageDialog.setTitleText(getString(R.string.oops));
                messageDialog.setContentText(getString(R.string.network_conn));
                messageDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(TAG + " ONEHC");
            ErrorLogger.logException(e);
        }
    }

    /**
     * Returns the UTF-8 form-encoding of value. It returns an empty string for null, for empty
     * input, or when encoding throws. For example, "a b&c" becomes "a+b%26c".
     */
    public final String encodeValue(String value) {

        try {
            if (value != null && value.length() > 0) {
                return URLEncoder.encode(value, "UTF-8");
            } else {
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(TAG);
            ErrorLogger.logException(e);
            return "";
        }
    }

    /**
     * Fails for a null or empty operator code and shows a warning asking the user to choose the
     * operator again. This is the state after onCreate without an operator extra, and after a
     * SUCCESS or PENDING reply.
     */
    public final boolean validateOperator() {
        try {
            if (operatorId == null || operatorId.equals("")) {
                SweetAlertDialog messageDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                messageDialog.setTitleText(context.getResources().getString(R.string.oops));
                messageDialog.setContentText(context.getResources().getString(R.string.select_op_again));
                messageDialog.show();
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
     * Rejects only a selection equal to the placeholder text at index 0 of planNames. Any other
     * non-null string passes, including the empty string set after SUCCESS or PENDING.
     */
    public final boolean validateSetTopBox() {
        try {
            if(selectedBox.equals(context.getResources().getString(R.string.Select_Set_Top_Box))){
                SweetAlertDialog messageDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                messageDialog.setTitleText(context.getResources().getString(R.string.oops));
                messageDialog.setContentText(context.getResources().getString(R.string.Select_Set_Top_Box));
                messageDialog.show();
                return false;
            }else {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(TAG+" VDB");
            ErrorLogger.logException(e);
            return false;
        }
    }

    public final boolean validateName() {
        try {
            // The text is trimmed before the length check, so whitespace-only input counts as
            // empty. On success the error is cleared with setErrorEnabled(false) rather than by
            // setting a null error.
            if (nameInput.getText().toString().trim().length() < 1) {
                nameInputLayout.setError(getString(R.string.err_msg_fullname));
                requestFieldFocus(nameInput);
                return false;
            } else {
                nameInputLayout.setErrorEnabled(false);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(TAG+" VN");
            ErrorLogger.logException(e);
            return false;
        }
    } 
    
    public final boolean validateMobile() {
        try {
            // The empty case gets its own message before the length check, so a blank field is not
            // reported as an invalid number.
            if (mobileInput.getText().toString().trim().length() < 1) {
                mobileInputLayout.setError(getString(R.string.err_msg_mobile));
                requestFieldFocus(mobileInput);
                return false;
            } else if (mobileInput.getText().toString().trim().length() <= 9){
                mobileInputLayout.setError(getString(R.string.err_msg_vmobile));
                requestFieldFocus(mobileInput);
                return false;
            } else {
                mobileInputLayout.setErrorEnabled(false);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(TAG+" VNO");
            ErrorLogger.logException(e);
            return false;
        }
    }

    public final boolean validatePin() {
        try {
            // Only presence is checked here; the length and characters of the pin are not
            // examined.
            if (pinInput.getText().toString().trim().length() < 1) {
                pinInputLayout.setError(getString(R.string.err_msg_pin));
                requestFieldFocus(pinInput);
                return false;
            } else {
                pinInputLayout.setErrorEnabled(false);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(TAG+" VPIN");
            ErrorLogger.logException(e);
            return false;
        }
    }

    public final boolean validateAddress() {
        try {
            // Like the other text checks, this one trims first, shows its error on the
            // TextInputLayout, and moves focus to the input only when it fails.
            if (addressInput.getText().toString().trim().length() < 1) {
                addressInputLayout.setError(getString(R.string.err_msg_dthaddress));
                requestFieldFocus(addressInput);
                return false;
            } else {
                addressInputLayout.setErrorEnabled(false);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(TAG+" VA");
            ErrorLogger.logException(e);
            return false;
        }
    }

    public final boolean validateAmount() {
        try {
            // Only non-blank text is required. The text is never parsed, so any non-blank entry,
            // for example "0", passes and goes unchanged into the dialog description.
            if (amountInput.getText().toString().trim().length() < 1) {
                amountInputLayout.setError(getString(R.string.err_msg_amount));
                requestFieldFocus(amountInput);
                return false;
            } else {
                amountInputLayout.setErrorEnabled(false);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(TAG+" VA");
            ErrorLogger.logException(e);
            return false;
        }
    }

    public final void showProgress() {
        // The isShowing guard keeps a second call from showing the same dialog again while a
        // request is still pending.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public final void dismissProgress() {
        // Checking isShowing first lets both callbacks call this unconditionally, even when no
        // request showed the dialog.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

}
