/*
 * Runs the prepaid mobile recharge screen, which takes a number and an amount and sends them to
 * the recharge endpoint with the operator chosen before this screen opened. onCreate reads the
 * operator from the intent extras and calls loadOperator, which looks the operator up in the
 * stored plan JSON to decide whether the browse-plan and offer buttons show. The number and amount
 * are checked as the user types, and again on the recharge tap before a confirm dialog is built.
 * sendRechargeRequest shows a progress dialog that only onResponse closes; onResponse then reports
 * the result and refreshes the balance. The same instance is the click listener, response callback
 * and amount listener, and it is also published in a shared static field until onDestroy.
 */
package com.dravovik.activity;

import android.support.v7.app.AppCompatActivity;
import android.support.v4.content.ContextCompat;
import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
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
import android.widget.Toast;

import com.dravovik.R;
import com.dravovik.plan.activity.PlanActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.OperatorInfo;
import unnamed.AmountListener;
import unnamed.ContinueListener;
import unnamed.CancelListener;
import unnamed.RechargeApiClient;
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
 * Acts as the click handler for its own buttons, as the ResponseCallback passed to the API client,
 * and as the AmountListener that receives a picked amount. The amount listener is reached through
 * AppConstants.primaryAmountListener while the screen is alive.
 */
public class PrepaidActivity extends AppCompatActivity implements View.OnClickListener, ResponseCallback, AmountListener {

    /**
     * Every ErrorLogger entry in this class is prefixed with this simple class name, followed by a
     * short suffix naming the method or control that failed.
     */
    public static final String logTag = PrepaidActivity.class
            .getSimpleName();
    public Context context;
    public Toolbar toolbar;
    public ResponseCallback callback;
    /**
     * Every string starts non-null so that loadOperator's length checks and the request map work
     * even when no extras arrive. type, operatorCode, iconCode and operatorName are overwritten
     * from the intent extras. planOperatorCode, circle, simpleValue and rofferValue are filled
     * only by a matching entry in loadOperator.
     */
    public String type = "Recharge", operatorCode = "", iconCode = "", operatorName = "",
            typeMobile = "MOBILE", planOperatorCode = "", circle = "", simpleValue = "", rofferValue = "";
    /**
     * Holds the API token, the stored plan operator JSON, the plan circle, the balance and the
     * marquee text that this screen reads.
     */
    public SessionStore prefsStore;
    public ActivityHelper localDataHelper;
    /**
     * Created non-cancelable in onCreate, so once a request is sent it stays up until onResponse
     * hides it.
     */
    public ProgressDialog progressDialog;
    public EditText prepaidNumberInput, amountInput;
    public TextView prepaidNumberError, amountError;
    public CoordinatorLayout coordinatorLayout;
    public Button rechargeButton;
    public TextView marqueeText, balanceText, operator;
    public ImageView icon;
    /**
     * Rebuilt from the stored JSON on each loadOperator call. Entries are kept in the order the
     * JSON array lists them.
     */
    public List<OperatorInfo> operatorList;
    public AmountListener amountListener;

    /**
     * These static accessors hand an instance's views and fields to code that holds only the
     * activity reference; the inner InputTextWatcher reaches the fields through them.
     */
    public static EditText getNumberInput(PrepaidActivity prepaidActivity) {
        return prepaidActivity.prepaidNumberInput;
    }

    public static TextView getAmountError(PrepaidActivity prepaidActivity) {
        return prepaidActivity.amountError;
    }

    public static EditText getAmountInput(PrepaidActivity prepaidActivity) {
        return prepaidActivity.amountInput;
    }

    public static String getOperatorCode(PrepaidActivity prepaidActivity) {
        return prepaidActivity.operatorCode;
    }

    /**
     * Runs the full number validation, so it can show the error text and move focus as a side
     * effect.
     */
    public static boolean checkNumber(PrepaidActivity prepaidActivity) {
        return prepaidActivity.validateNumber();
    }

    public static TextView getNumberError(PrepaidActivity prepaidActivity) {
        return prepaidActivity.prepaidNumberError;
    }

    public static boolean checkAmount(PrepaidActivity prepaidActivity) {
        return prepaidActivity.validateAmount();
    }

    public static Button getRechargeButton(PrepaidActivity prepaidActivity) {
        return prepaidActivity.rechargeButton;
    }

    public static String getTag() {
        return logTag;
    }

    /**
     * Delegates to sendRechargeRequest with the values unchanged. The response comes back through
     * onResponse on the same instance.
     */
    public static void startRecharge(PrepaidActivity prepaidActivity, String prepaidNumber, String amount, String operator, String typeMobile, String rofferValue) {
        prepaidActivity.sendRechargeRequest(prepaidNumber, amount, operator, typeMobile, rofferValue);
    }

    /**
     * Checks only the trimmed length, not whether the characters are digits. Empty text gets the
     * "enter number" message, and 1 to 9 characters get the "invalid number" message. For example,
     * "98765" has 5 characters and is rejected, while any 10 or more characters are accepted. On
     * rejection the field takes focus and the keyboard is forced open.
     */
    public final boolean validateNumber() {
        boolean result;
        try {
            if (prepaidNumberInput.getText().toString().trim().length() < 1) {
                prepaidNumberError.setText(getString(R.string.err_msg_number));
                prepaidNumberError.setVisibility(View.VISIBLE);
                this.focusView(prepaidNumberInput);
                result = false;
            } else if (prepaidNumberInput.getText().toString().trim().length() <= 9) {
                prepaidNumberError.setText(getString(R.string.err_v_msg_number));
                prepaidNumberError.setVisibility(View.VISIBLE);
                this.focusView(prepaidNumberInput);
                result = false;
            } else {
                // The error view is hidden again on success, so an earlier message disappears as
                // soon as the input becomes long enough.
                prepaidNumberError.setVisibility(View.GONE);
                return true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorLogger.log(PrepaidActivity.logTag + "  validateNumber");
            ErrorLogger.logException(ex);
            return true;
        }
        return result;
    }

    /**
     * Only emptiness is checked here. The input watcher separately clears a lone "0", and any
     * other value, such as "00", passes this check.
     */
    public final boolean validateAmount() {
        boolean result;
        try {
            if (amountInput.getText().toString().trim().length() < 1) {
                amountError.setText(getString(R.string.err_msg_amount));
                amountError.setVisibility(View.VISIBLE);
                this.focusView(amountInput);
                result = false;
            } else {
                amountError.setVisibility(View.GONE);
                return true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorLogger.log(PrepaidActivity.logTag + "  validateAmount");
            ErrorLogger.logException(ex);
            return true;
        }
        return result;
    }

    /**
     * A missing operator (null, or empty when no extras arrived) blocks the recharge with an alert
     * asking the user to pick the operator again. This is the first of the three checks the
     * recharge tap runs.
     */
    public final boolean validateOperator() {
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
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorLogger.log(PrepaidActivity.logTag + "  validateOP");
            ErrorLogger.logException(ex);
            return false;
        }
    }

    /**
     * Nothing is sent while offline; an alert is shown instead and the progress dialog is never
     * opened. Online, the progress dialog opens first and then the request goes out, with this
     * activity as the callback. onResponse must later call hideProgress, or the non-cancelable
     * dialog stays on screen.
     */
    public final void sendRechargeRequest(String prepaidNumber, String amount, String operator, String typeMobile, String rofferValue) {
        try {
            if (NetworkUtils.connectivityChecker.isConnected(context)) {
                progressDialog.setMessage(AppConstants.pleaseWaitMessage);
                showProgress();
                // The parameters are the stored API token, the number, the operator code and the
                // amount, with typeMobile in the first extra field, rofferValue in the second, and
                // the format key set to JSON.
                Map<String, String> contains = new HashMap<String, String>();
                contains.put(AppConstants.apiTokenKey, prefsStore.getApiToken());
                contains.put(AppConstants.mnKey, prepaidNumber);
                contains.put(AppConstants.opKey, operator);
                contains.put(AppConstants.amtKey, amount);
                contains.put(AppConstants.field1Key, typeMobile);
                contains.put(AppConstants.field2Key, rofferValue);
                contains.put(AppConstants.formatKey, AppConstants.jsonKey);
                RechargeApiClient.getInstance(context).sendRequest(callback, AppConstants.rechargeUrl, contains);
            } else {
                SweetAlertDialog dialog = new SweetAlertDialog(context, 3);
                dialog.setTitleText(getString(R.string.oops));
                dialog.setContentText(getString(R.string.network_conn));
                dialog.show();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            ErrorLogger.log(PrepaidActivity.logTag + "  oRC");
            ErrorLogger.logException(exception);
        }
    }

    /**
     * Parses the stored plan operator JSON and copies the entry whose code equals s into the plan
     * fields, then shows or hides the two plan buttons. It calls findViewById, so it must run
     * after setContentView, as onCreate does. Each array element must carry operator, code, simple
     * and roffer. A missing key throws, the rest of the method is skipped, and the error is
     * logged.
     */
    public final void loadOperator(String s) {
        try {
            operatorList = new ArrayList<OperatorInfo>();
            // A stored string of length 0 or 1 is not parsed, which leaves the list empty and
            // sends control to the reset branch at the end.
            if (prefsStore.getMplanOp().length() > 1) {
                JSONArray jSONArray = new JSONArray(prefsStore.getMplanOp());
                for (int i = 0; i < jSONArray.length(); i++) {
                    JSONObject jSONObject = jSONArray.getJSONObject(i);
                    OperatorInfo operator = new OperatorInfo();
                    operator.setOperator(jSONObject.getString("operator"));
                    operator.setCode(jSONObject.getString("code"));
                    operator.setSimple(jSONObject.getString("simple"));
                    operator.setRoffer(jSONObject.getString("roffer"));

                    operatorList.add(operator);
                }
            }
            if (operatorList.size() > 0 && operatorList != null) {
                // The loop does not stop at the first match, so if two entries share a code, the
                // last one's values win.
                for (int i = 0; i < operatorList.size(); i++) {
                    if (operatorList.get(i).getCode().equals(s)) {
                        // Circle is never set from the JSON in this loop, so it comes from
                        // the configured plan circle (MPLAN_CIRCLE).
                        this.circle = prefsStore.getMplanCircle();
                        planOperatorCode = operatorList.get(i).getCode();
                        simpleValue = operatorList.get(i).getSimple();
                        rofferValue = operatorList.get(i).getRoffer();
                    }
                }
                // Both buttons need a plan operator code and a circle. After that, each button
                // needs its own value. For example, a matched entry with simple "x" and an empty
                // roffer, with a circle stored, shows browse-plan and hides the offer button.
                if (planOperatorCode.length() > 0 && circle.length() > 0) {
                    if (simpleValue.length() > 0) {
                        findViewById(R.id.mdi_browseplan).setVisibility(View.VISIBLE);
                    } else {
                        findViewById(R.id.mdi_browseplan).setVisibility(View.GONE);
                    }
                    if (rofferValue.length() > 0) {
                        findViewById(R.id.mdi_roffer).setVisibility(View.VISIBLE);
                    } else {
                        findViewById(R.id.mdi_roffer).setVisibility(View.GONE);
                    }
                } else {
                    findViewById(R.id.mdi_browseplan).setVisibility(View.GONE);
                    findViewById(R.id.mdi_roffer).setVisibility(View.GONE);
                }
            } else {
                // With no parsed entries, only the code and circle are reset; the two buttons keep
                // the visibility set in the layout.
                this.planOperatorCode = "";
                this.circle = "";
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            ErrorLogger.log(PrepaidActivity.logTag);
            ErrorLogger.logException(exception);
        }

    }

    /**
     * The isShowing guards let these two methods be called repeatedly without showing the dialog
     * twice or dismissing a dialog that is not shown.
     */
    public final void showProgress() {
        if (!progressDialog.isShowing())
            progressDialog.show();
    }

    public final void hideProgress() {
        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }

    /**
     * The keyboard is forced open only when the view actually takes focus.
     */
    public final void focusView(View view) {
        if (view.requestFocus())
            getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The soft input mode is set before the content view, so the keyboard stays closed when
        // the screen first appears, until focusView opens it at the end of this method.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prepaid);
        // callback and amountListener both point at this instance, and the amount listener is also
        // placed in the shared static field that onDestroy clears.
        this.context = this;
        this.callback = this;
        this.amountListener = this;
        AppConstants.primaryAmountListener = this.amountListener;
        this.prefsStore = new SessionStore(context);

        localDataHelper = new ActivityHelper(context);
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setCancelable(false);
        try {
            // The extras are read, and the operator looked up, before the views below are found.
            // loadOperator only needs setContentView to have run. A missing key gives null, which
            // validateOperator later treats as no operator.
            Bundle bundle = this.getIntent().getExtras();
            if (bundle != null) {
                this.type = (String) bundle.get(AppConstants.typeExtraKey);
                this.operatorCode = (String) bundle.get(AppConstants.opCodeKey);
                this.iconCode = (String) bundle.get(AppConstants.opIconKey);
                this.operatorName = (String) bundle.get(AppConstants.opNameKey);
                this.loadOperator(operatorCode);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorLogger.log(PrepaidActivity.logTag);
            ErrorLogger.logException(ex);
        }
        this.coordinatorLayout = (CoordinatorLayout) this.findViewById(R.id.coordinatorprepaid);
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        this.toolbar.setTitle(AppConstants.prepaidLabel);
        this.setSupportActionBar(this.toolbar);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        this.marqueeText = (TextView) this.findViewById(R.id.marqueetext);
        this.marqueeText.setSingleLine(true);
        this.marqueeText.setText(Html.fromHtml(prefsStore.getMarqueeText()));
        this.marqueeText.setSelected(true);
        this.balanceText = (TextView) this.findViewById(R.id.balance);
        // The balance goes through Double, so a stored balance of 150 is shown as the rupee prefix
        // followed by "150.0".
        this.balanceText.setText(AppConstants.rupeePrefix + Double.valueOf(prefsStore.getBalance()).toString());

        this.icon = (ImageView) findViewById(R.id.icon);
        // The operator icon is loaded here from the icon code in the extras. The confirm dialog
        // later reuses whatever drawable this ImageView holds.
        ImageLoader.load(icon, this.iconCode, null);

        this.operator = (TextView) this.findViewById(R.id.input_op);
        this.operator.setText(this.operatorName);

        this.prepaidNumberInput = (EditText) this.findViewById(R.id.input_prepaidnumber);
        this.prepaidNumberError = (TextView) this.findViewById(R.id.errorprepaidNumber);

        this.amountInput = (EditText) this.findViewById(R.id.input_amount);
        this.amountError = (TextView) this.findViewById(R.id.errorinputAmount);

        this.rechargeButton = (Button) this.findViewById(R.id.recharge);
        // The four tappable views are routed to onClick. The plan and offer buttons are registered
        // even when loadOperator has hidden them.
        this.findViewById(R.id.recharge).setOnClickListener(this);
        this.findViewById(R.id.mdi_clipboard_account).setOnClickListener(this);
        this.findViewById(R.id.mdi_browseplan).setOnClickListener(this);
        this.findViewById(R.id.mdi_roffer).setOnClickListener(this);

        // One watcher class serves both fields, and each instance tells the two apart by the id of
        // the view it was given.
        this.prepaidNumberInput.addTextChangedListener(new InputTextWatcher(this.prepaidNumberInput));
        this.amountInput.addTextChangedListener(new InputTextWatcher(this.amountInput));

        this.focusView(this.prepaidNumberInput);

    }

    @Override
    public void onDestroy() {
        // The shared constant lets go of this screen unless a newer one has taken it.
        if (AppConstants.primaryAmountListener == this.amountListener) {
            AppConstants.primaryAmountListener = null;
        }
        super.onDestroy();
    }

    /**
     * Each branch catches and logs its own failures. The outer catch covers getting the view id
     * itself.
     */
    @Override
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.recharge:
                    try {
                        // The checks short-circuit in the order operator, number, amount, so only
                        // the first failing one shows its error. The confirm dialog shows the
                        // amount with the rupee prefix as its title, the operator name as its
                        // message and the number as its description. Its continue and cancel
                        // actions go to ContinueListener and CancelListener, each given this
                        // activity.
                        if (validateOperator() && validateNumber() && this.validateAmount()) {
                            ConfirmDialogFragment.ConfirmDialogBuilder confirmDialog = new ConfirmDialogFragment.ConfirmDialogBuilder(this);
                            Drawable drawable = this.icon.getDrawable();
                            confirmDialog.setIcon(drawable);
                            confirmDialog.setTitle(AppConstants.rupeePrefix + this.amountInput.getText().toString().trim());
                            confirmDialog.setMessage(this.operatorName);
                            confirmDialog.setDescription(this.prepaidNumberInput.getText().toString().trim());
                            confirmDialog.setNegativeButtonColor(R.color.red);
                            confirmDialog.setNegativeButtonText(this.getResources().getString(R.string.cancel));
                            confirmDialog.setNegativeListener(new CancelListener(this));
                            confirmDialog.setPositiveButtonText(this.getResources().getString(R.string.Continue));
                            confirmDialog.setPositiveButtonColor(R.color.green);
                            confirmDialog.setPositiveListener(new ContinueListener(this));
                            confirmDialog.build();
                            confirmDialog.show();
                        }
                        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.amountInput.getWindowToken(), 0);
                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                        break;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        ErrorLogger.log(PrepaidActivity.logTag + "  rechclk()");
                        ErrorLogger.logException(ex);
                        break;
                    }
                case R.id.mdi_clipboard_account:
                    try {
                        // checkPer only checks the contacts permission and shows a toast; it never
                        // asks for it. Without the permission, no picker opens.
                        if (this.checkPer()) {
                            Intent intent = new Intent(Intent.ACTION_PICK,
                                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                            // Request code 1 is the value onActivityResult checks for before it
                            // reads the picked contact.
                            startActivityForResult(intent,
                                    1);
                            // Both inputs are cleared as the picker opens, so the watcher resets
                            // the amount error and the button label before the new number arrives.
                            this.prepaidNumberInput.setText("");
                            this.amountInput.setText("");
                        }
                        break;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        ErrorLogger.log(PrepaidActivity.logTag + "  mdi_clipboard_account");
                        ErrorLogger.logException(ex);
                        break;
                    }
                case R.id.mdi_browseplan:
                    try {
                        // Browse-plan and offer open the same plan screen and differ only in the
                        // plan type extra. The operator name key carries the circle, not
                        // operatorName. A valid number is required first.
                        if (validateNumber()) {
                            Intent intent = new Intent(context, PlanActivity.class);
                            intent.putExtra(AppConstants.typeExtraKey, AppConstants.mobilePlanType);
                            intent.putExtra(AppConstants.simpleRofferKey, AppConstants.simpleType);
                            intent.putExtra(AppConstants.opCodeKey, this.planOperatorCode);
                            intent.putExtra(AppConstants.opNameKey, this.circle);
                            intent.putExtra(AppConstants.inputNumberKey, this.prepaidNumberInput.getText().toString().trim());
                            ((Activity) context).startActivity(intent);
                            ((Activity) context).overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        }
                        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.amountInput.getWindowToken(), 0);
                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                        break;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        ErrorLogger.log(PrepaidActivity.logTag + "  mdi_clipboard_account");
                        ErrorLogger.logException(ex);
                        break;
                    }
                // The offer branch matches browse-plan except that it sends the offer type, so the
                // same plan code, circle and number must already be set.
                case R.id.mdi_roffer:
                    try {
                        if (validateNumber()) {
                            Intent intent = new Intent(context, PlanActivity.class);
                            intent.putExtra(AppConstants.typeExtraKey, AppConstants.mobilePlanType);
                            intent.putExtra(AppConstants.simpleRofferKey, AppConstants.rofferType);
                            intent.putExtra(AppConstants.opCodeKey, this.planOperatorCode);
                            intent.putExtra(AppConstants.opNameKey, this.circle);
                            intent.putExtra(AppConstants.inputNumberKey, this.prepaidNumberInput.getText().toString().trim());
                            ((Activity) context).startActivity(intent);
                            ((Activity) context).overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        }
                        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.amountInput.getWindowToken(), 0);
                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                        break;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        ErrorLogger.log(PrepaidActivity.logTag + "  mdi_clipboard_account");
                        ErrorLogger.logException(ex);
                        break;
                    }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorLogger.log(PrepaidActivity.logTag + "  onClk");
            ErrorLogger.logException(ex);
        }
    }

    @Override
    public void onResponse(String type, String message, RechargeResponse rechargeResponse) {
        try {
            this.hideProgress();
            if (type.equals("RECHARGE") && rechargeResponse != null) {
                // SUCCESS, PENDING and FAILED each save the balance from the response and
                // redisplay it. Any other status leaves the stored balance unchanged and only
                // shows the response message.
                if (rechargeResponse.getStatus().equals("SUCCESS")) {
                    this.prefsStore.setBalance(rechargeResponse.getBalance());
                    this.balanceText.setText(AppConstants.rupeePrefix + Double.valueOf(this.prefsStore.getBalance()).toString());
                    SweetAlertDialog dialog = new SweetAlertDialog(context, 2);
                    dialog.setTitleText(ResponseMessages.getTitle(context, rechargeResponse.getStatusCode()));
                    dialog.setContentText(rechargeResponse.getMessage());
                    dialog.show();
                } else if (rechargeResponse.getStatus().equals("PENDING")) {
                    this.prefsStore.setBalance(rechargeResponse.getBalance());
                    this.balanceText.setText(AppConstants.rupeePrefix + Double.valueOf(this.prefsStore.getBalance()).toString());
                    SweetAlertDialog dialog = new SweetAlertDialog(context, 2);
                    dialog.setTitleText(getString(R.string.pending));
                    dialog.setContentText(rechargeResponse.getMessage());
                    dialog.show();
                } else if (rechargeResponse.getStatus().equals("FAILED")) {
                    this.prefsStore.setBalance(rechargeResponse.getBalance());
                    this.balanceText.setText(AppConstants.rupeePrefix + Double.valueOf(this.prefsStore.getBalance()).toString());
                    SweetAlertDialog dialog = new SweetAlertDialog(context, 1);
                    dialog.setTitleText(ResponseMessages.getTitle(context, rechargeResponse.getStatusCode()));
                    dialog.setContentText(rechargeResponse.getMessage());
                    dialog.show();
                } else {
                    SweetAlertDialog dialog = new SweetAlertDialog(context, 1);
                    dialog.setTitleText(ResponseMessages.getTitle(context, rechargeResponse.getStatusCode()));
                    dialog.setContentText(rechargeResponse.getMessage());
                    dialog.show();
                }
                // Both inputs are cleared after any recharge response, failed ones included. The
                // watcher then hides the amount error and resets the button label.
                this.prepaidNumberInput.setText("");
                this.amountInput.setText("");
            } else if (type.equals("ERROR")) {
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
        } catch (Exception exception) {
            exception.printStackTrace();
            ErrorLogger.log(PrepaidActivity.logTag + "  oR");
            ErrorLogger.logException(exception);
        }

    }

    @Override
    public void onAmountPicked(String amount, String rupee, String type) {
        try {
            if (amount != null && amount.length() > 0) {
                amountInput.setText(amount);
                amountInput.setSelection(this.amountInput.length());
                this.focusView(this.amountInput);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorLogger.log(PrepaidActivity.logTag);
            ErrorLogger.logException(ex);
        }
    }

    /**
     * Below Android 6.0, permissions are granted at install time, so the check passes without
     * asking. An exception is logged and treated as not permitted.
     */
    public final boolean checkPer() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(context,
                        Manifest.permission.READ_CONTACTS)
                        != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(context, context.getString(R.string.contact), Toast.LENGTH_LONG)
                            .show();
                    return false;
                } else {
                    return true;
                }
            } else {
                return true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorLogger.log(PrepaidActivity.logTag + "  logincheckPer()");
            ErrorLogger.logException(ex);
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            // Only the contact pick started with request code 1 and finished with RESULT_OK is
            // handled here. A cancelled pick leaves the cleared fields empty.
            if (requestCode == 1 && resultCode == RESULT_OK) {
                Uri uri = data.getData();
                Cursor cursor1 = this.context.getContentResolver().query(uri, null,
                        null, null, null);
                // The literal text "null" lets a cursor with no rows be treated the same way as a
                // null number column: neither fills the field.
                String number = "null";
                if (cursor1.moveToFirst()) {
                    number = cursor1.getString(cursor1
                            .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                }
                cursor1.close();
                if (number != null && !number.equals("null")) {
                    // Spaces and dashes are removed before the length check. For example, "+91
                    // 90000-00000" becomes "+919000000000", which is 13 characters.
                    String s = number.replace(" ", "").replace("-",
                            "");
                    // More than 8 characters also guarantees that the 4-character prefix taken
                    // below fits.
                    if (s.length() > 8) {
                        String one = s.substring(0, 1);
                        String two = s.substring(0, 3);
                        String three = s.substring(0, 4);
                        // Strip a leading 0 or the +910 / +91 country prefix
                        if (one.equals("0")) {
                            this.prepaidNumberInput.setText(s.substring(1));
                        } else if (three.equals("+910")) {
                            this.prepaidNumberInput.setText(s.substring(4));
                        } else if (two.equals("+91")) {
                            this.prepaidNumberInput.setText(s.substring(3));
                        } else {
                            this.prepaidNumberInput.setText(s);
                        }
                    } else {
                        // Short numbers are reported with the cleaned digits appended to the
                        // message, and the number field stays empty.
                        Toast.makeText(context, getString(R.string.err_msg_number_contact) + s,Toast.LENGTH_LONG)
                                .show();
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorLogger.log(PrepaidActivity.logTag + "  oAR");
            ErrorLogger.logException(ex);
        }
    }

    /**
     * Re-validates a field on every keystroke and, for the amount, keeps the recharge button label
     * in step with the typed value.
     */
    private class InputTextWatcher implements TextWatcher {

        public View view;

        public InputTextWatcher(View view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            switch (this.view.getId()) {
                case R.id.input_prepaidnumber:
                    try {
                        // Validation runs only while the field has text. Because 1 to 9 characters
                        // show the invalid-number error, the message stays up until the tenth
                        // character is typed. An emptied field just hides the error.
                        if (!PrepaidActivity.getNumberInput(PrepaidActivity.this).getText().toString().trim().isEmpty()) {
                            PrepaidActivity.checkNumber(PrepaidActivity.this);
                        } else {
                            PrepaidActivity.getNumberError(PrepaidActivity.this).setVisibility(View.GONE);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        ErrorLogger.log(PrepaidActivity.getTag() + "  input_pn");
                        ErrorLogger.logException(ex);
                    }

                    break;
                case R.id.input_amount:
                    if (!PrepaidActivity.getAmountInput(PrepaidActivity.this).getText().toString().trim().isEmpty()) {
                        PrepaidActivity.checkAmount(PrepaidActivity.this);
                        // Only an amount that is exactly "0" after trimming is cleared. Clearing
                        // it fires this watcher again with empty text, which takes the else branch
                        // and resets the label. Any other value, for example 500, puts the amount
                        // with the rupee prefix after the recharge text on the button.
                        if (PrepaidActivity.getAmountInput(PrepaidActivity.this).getText().toString().trim().equals("0")) {
                            PrepaidActivity.getAmountInput(PrepaidActivity.this).setText("");
                        } else {
                            PrepaidActivity.getRechargeButton(PrepaidActivity.this).setText(PrepaidActivity.this.getString(R.string.recharges)+ "  " + AppConstants.rupeePrefix + PrepaidActivity.getAmountInput(PrepaidActivity.this).getText().toString().trim());
                        }
                    } else {
                        // An empty amount hides its error rather than showing it, so the "enter
                        // amount" message appears only from the recharge tap.
                        PrepaidActivity.getAmountError(PrepaidActivity.this).setVisibility(View.GONE);
                        PrepaidActivity.getRechargeButton(PrepaidActivity.this).setText(PrepaidActivity.this.getString(R.string.recharges));
                    }
                    break;
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
