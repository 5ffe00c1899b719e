/*
 * Recharge screen for a landline-style number. onCreate reads the operator code, name, icon and
 * type from the intent, fills the toolbar, marquee and rupee balance from SessionStore, and wires
 * up the inputs. Pressing recharge checks operator, number and amount in that order and, if all
 * pass, shows a confirmation dialog with cancel and continue listeners. submitRecharge sends the
 * request through RechargeApiClient with this activity as the callback; onResponse hides the
 * progress dialog, stores the returned balance and shows the outcome. Static helpers at the end
 * give other classes access to fields and checks.
 */
package unnamed;

import android.support.v7.app.AppCompatActivity;
import cn.pedant.SweetAlert.SweetAlertDialog;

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

public class RechargeActivity extends AppCompatActivity implements View.OnClickListener ,ResponseCallback {

    /**
     * Prefix for every ErrorLogger message below; each message adds a short tag naming the method
     * that failed.
     */
    public static final String TAG = "mZ";
    public Toolbar toolbar;
    public CoordinatorLayout coordinatorLayout;
    public ResponseCallback rechargeListener;
    /**
     * These defaults hold only when the intent has no extras. If extras are present, each missing
     * key reads back as null and replaces its default; validateOperator catches this for opCode.
     */
    public String rechargeType = "Recharge", opName = "", opCode = "", icon = "";
    public ProgressDialog progressDialog;
    public TextView balance, marquee, errorPostpaidNumber, errorAmount, inputOp;
    public Context context;
    public EditText inputPostpaidNumber, inputAccountNumber, inputAmount;
    public Button recharge;
    public ImageView opIconImage;
    public SessionStore prefs;
    public ActivityHelper activityHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_landline);
        context=this;
        // Kept as a field so submitRecharge can hand this activity to RechargeApiClient as the callback
        // for the result.
        rechargeListener=this;
        prefs = new SessionStore(context);
        activityHelper= new ActivityHelper(context);
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        try {
            // Each extra is cast to String. A non-String value throws and the catch logs it;
            // fields set before the failing key keep their new values and later ones keep their
            // defaults.
            Bundle b = getIntent().getExtras();
            if (b != null) {
                rechargeType = (String) b.get(AppConstants.typeExtraKey);
                opCode = (String) b.get(AppConstants.opCodeKey);
                icon = (String) b.get(AppConstants.opIconKey);
                opName = (String) b.get(AppConstants.opNameKey);
            }
        }catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(TAG);
            ErrorLogger.log(e);
        }
        coordinatorLayout = findViewById(R.id.coordinatorprepaid);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(AppConstants.landlineLabel);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        marquee = findViewById(R.id.marqueetext);
        marquee.setSingleLine(true);
        // The marquee text is stored as HTML. The selected state is what lets a marquee-ellipsized
        // TextView scroll.
        marquee.setText(Html.fromHtml(prefs.getMarqueeText()));
        marquee.setSelected(true);
        balance = findViewById(R.id.balance);
        // The balance shows as the rupee prefix plus Double.toString, so a stored 150 appears as
        // 150.0.
        balance.setText(AppConstants.rupeePrefix +Double.valueOf(prefs.getBalance()).toString());
        opIconImage = findViewById(R.id.icon);
        ImageLoader.load(opIconImage, icon, null);
        inputOp = findViewById(R.id.input_op);
        inputOp.setText(opName);
        inputPostpaidNumber = findViewById(R.id.input_postpaidnumber);
        focusView(inputPostpaidNumber);
        errorPostpaidNumber = findViewById(R.id.errorpostpaidNumber);
        inputAccountNumber = findViewById(R.id.input_ac_number);
        inputAmount = findViewById(R.id.input_amount);
        errorAmount = findViewById(R.id.errorinputAmount);
        recharge = findViewById(R.id.recharge);
        recharge.setOnClickListener(this);
        // One watcher class serves both fields and branches on the id of the view it was built
        // with; the account number field gets no watcher and no check here.
        inputPostpaidNumber.addTextChangedListener(new AmountFieldWatcher(inputPostpaidNumber));
        inputAmount.addTextChangedListener(new AmountFieldWatcher(inputAmount));
        // Runs after focusView, which may have asked for a visible keyboard; this call sets it
        // back, so the screen opens with the keyboard hidden.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    public void onClick(View v) {
        try {
            // Only the recharge button is handled; any other id leaves the switch with no action.
            switch (v.getId()) {
                case R.id.recharge:
                    try {
                        // Short-circuit order means only the first failing check shows its
                        // message: an empty number stops before the amount is checked, so the
                        // amount error stays hidden.
                        if (validateOperator() && validateNumber() && validateAmount()) {
                            ConfirmDialogFragment.ConfirmDialogBuilder builder = new ConfirmDialogFragment.ConfirmDialogBuilder(this);
                            builder.setIcon(opIconImage.getDrawable());
                            // The dialog title is the rupee prefix plus the trimmed amount, the
                            // message is the operator name and the description is the trimmed
                            // number.
                            builder.setTitle(AppConstants.rupeePrefix+inputAmount.getText().toString().trim());
                            builder.setMessage(opName);
                            builder.setDescription(inputPostpaidNumber.getText().toString().trim());
                            builder.setNegativeButtonColor(R.color.red);
                            builder.setNegativeButtonText(getResources().getString(R.string.cancel));
                            builder.setNegativeListener(new CancelListener(this));
                            builder.setPositiveButtonText(getResources().getString(R.string.Continue));
                            builder.setPositiveButtonColor(R.color.green);
                            builder.setPositiveListener(new RechargeContinueListener(RechargeActivity.this));
                            builder.build();
                            builder.show();
                        }
                        // The keyboard is hidden after every press, whether or not the dialog was
                        // shown.
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(inputAmount.getWindowToken(), 0);
                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                        break;
                    } catch (Exception e) {
                        e.printStackTrace();
                        ErrorLogger.log(TAG + "  rechclk()");
                        ErrorLogger.log(e);
                    }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(TAG + "  onClk");
            ErrorLogger.log(e);
        }
    }

    /**
     * A null or empty opCode, e.g. from an intent whose extras lacked the operator code key, shows
     * a dialog asking to select the operator again and returns false. If building that dialog
     * throws, the error is logged and false is still returned.
     */
    public final boolean validateOperator() {
        try {
            if (opCode == null || opCode.equals("")) {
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
            ErrorLogger.log(e);
        }
        return false;
    }

    public final boolean validateNumber() {
        try {

            // Trimming makes whitespace-only input such as "   " count as empty: the error is
            // shown, focus returns to the field and false is returned. Any non-empty text passes
            // and hides the error. If anything throws, the method logs it and returns true.
            if (inputPostpaidNumber.getText().toString().trim().length() < 1) {
                errorPostpaidNumber.setText(getString(R.string.err_msg_number));
                errorPostpaidNumber.setVisibility(View.VISIBLE);
                focusView(inputPostpaidNumber);
                return false;
            } else {
                errorPostpaidNumber.setVisibility(View.GONE);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(TAG + "  validateNumber");
            ErrorLogger.log(e);
        }
        return true;
    }

      /**
       * Text watcher for both the number and the amount field. It keeps the view it was attached
       * to so onTextChanged can tell the two apart.
       */
      private class AmountFieldWatcher implements TextWatcher {
        private View view;

        private AmountFieldWatcher(View view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            switch (view.getId()) {
                case R.id.input_postpaidnumber:
                    try {
                        // Editing the number reruns validateNumber, which with non-empty text only
                        // hides the error; clearing the field hides it too. So an error shown by
                        // the button lasts only until the next edit.
                        if (!inputPostpaidNumber.getText().toString().trim().isEmpty()) {
                            RechargeActivity.runNumberValidation(RechargeActivity.this);
                        } else {
                            errorPostpaidNumber.setVisibility(View.GONE);
                        }
                    }  catch (Exception e) {
                        e.printStackTrace();
                        ErrorLogger.log(RechargeActivity.getTag() + "  input_pn");
                        ErrorLogger.log(e);
                    }
                    break;
                case R.id.input_amount:
                    if (!inputAmount.getText().toString().trim().isEmpty()) {
                        runAmountValidation(RechargeActivity.this);
                        // An amount of exactly "0" after trimming is wiped. setText("") fires
                        // onTextChanged again, which now sees empty text and hides the error; "00"
                        // or "10" are left as they are.
                        if(inputAmount.getText().toString().trim().equals("0"))
                        {
                            inputAmount.setText("");
                        }
                    } else {
                        errorAmount.setVisibility(View.GONE);
                    }
                    break;
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    }

    public final boolean validateAmount() {
        try {
            // Same rule as validateNumber, applied to the amount: only emptiness is checked, so
            // any non-empty text passes.
            if (inputAmount.getText().toString().trim().length() < 1) {
                errorAmount.setText(getString(R.string.err_msg_amount));
                errorAmount.setVisibility(View.VISIBLE);
                focusView(inputAmount);
                return false;
            } else {
                errorAmount.setVisibility(View.GONE);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(TAG + "  validateAmount");
            ErrorLogger.log(e);
        }
        return true;
    }

    public final void focusView(View view) {
        // The keyboard is forced visible only when requestFocus succeeds; a view that cannot take
        // focus leaves the mode unchanged.
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    public final void showProgress() {
        // The isShowing guards let showProgress and hideProgress be called more than once without
        // showing or dismissing twice.
        if (!progressDialog.isShowing())
            progressDialog.show();
    }

    public final void hideProgress() {
        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }

    /**
     * Offline, this shows only a network dialog and no progress. Online, it shows the progress
     * dialog, which stays up until onResponse hides it. It then sends the API token, number,
     * operator code, amount, the two extra fields and a JSON format marker.
     */
    public final void submitRecharge(String number,String amount,String operatorCode,String field1,String field2)
    {
        try {
            if (NetworkUtils.connectivityChecker.isConnected(context)) {
                progressDialog.setMessage(AppConstants.pleaseWaitMessage);
                showProgress();
                Map<String, String> params = new HashMap<String, String>();
                params.put(AppConstants.apiTokenKey,prefs.getApiToken());
                params.put(AppConstants.mnKey, number);
                params.put(AppConstants.opKey, operatorCode);
                params.put(AppConstants.amtKey,amount);
                params.put(AppConstants.field1Key, field1);
                params.put(AppConstants.field2Key, field2);
                params.put(AppConstants.formatKey, AppConstants.jsonKey);
                // rechargeListener is this activity, so the result comes back through onResponse.
                RechargeApiClient.getInstance(context).sendRequest(rechargeListener,AppConstants.rechargeUrl,params);
            } else {
                SweetAlertDialog dialog = new SweetAlertDialog(context, 3);
                dialog.setTitleText(getString(R.string.oops));
                dialog.setContentText(getString(R.string.network_conn));
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(TAG + "  oRC");
            ErrorLogger.log(e);
        }
    }

    /**
     * Every call first hides the progress dialog that submitRecharge opened. For type RECHARGE
     * with data, SUCCESS and PENDING store the returned balance, refresh the label and show dialog
     * type 2; FAILED does the same with type 1; any other status shows type 3 and leaves the
     * balance alone. All four cases clear both inputs. RECHARGE with null data falls through to
     * the last branch and its generic server message.
     */
    @Override
    public void onResponse(String type,String subtype,RechargeResponse data) {
        try {
            hideProgress();
            if (type.equals("RECHARGE") && data != null) {
                if (data.getStatus().equals("SUCCESS")) {
                     prefs.setBalance(data.getBalance());
                    balance.setText( AppConstants.rupeePrefix +Double.valueOf(prefs.getBalance()).toString());
                    SweetAlertDialog dialog = new SweetAlertDialog(context, 2);
                    dialog.setTitleText(data.getStatus());
                    dialog.setContentText(data.getMessage());
                    dialog.show();
                } else if (data.getStatus().equals("PENDING")) {
                    prefs.setBalance(data.getBalance());
                    balance.setText( AppConstants.rupeePrefix +Double.valueOf(prefs.getBalance()).toString());
                    SweetAlertDialog dialog = new SweetAlertDialog(context, 2);
                    dialog.setTitleText(data.getStatus());
                    dialog.setContentText(data.getMessage());
                    dialog.show();
                } else if (data.getStatus().equals("FAILED")) {
                    prefs.setBalance(data.getBalance());
                    balance.setText( AppConstants.rupeePrefix +Double.valueOf(prefs.getBalance()).toString());
                    SweetAlertDialog dialog = new SweetAlertDialog(context, 1);
                    dialog.setTitleText(data.getStatus());
                    dialog.setContentText(data.getMessage());
                    dialog.show();
                }  else {
                    SweetAlertDialog dialog = new SweetAlertDialog(context, 3);
                    dialog.setTitleText(data.getStatus());
                    dialog.setContentText(data.getMessage());
                    dialog.show();
                }
                inputPostpaidNumber.setText("");
                inputAmount.setText("");
            } else if (type.equals("ERROR")) {
                SweetAlertDialog dialog = new SweetAlertDialog(context, 1);
                dialog.setTitleText(data.getStatus());
                dialog.setContentText(data.getMessage());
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
            ErrorLogger.log(e);
        }
    }
    /**
     * Static pass-throughs to the checks, submission and fields for classes that hold a
     * RechargeActivity reference; AmountFieldWatcher calls the two checks through them.
     */
    public static boolean runNumberValidation(RechargeActivity rechargeActivity) {
        return rechargeActivity.validateNumber();
    }

    public static boolean runAmountValidation(RechargeActivity rechargeActivity) {
        return rechargeActivity.validateAmount();
    }

    public static EditText getNumberField(RechargeActivity rechargeActivity) { return rechargeActivity.inputPostpaidNumber; }

    public static TextView getAmountErrorView(RechargeActivity rechargeActivity) { return rechargeActivity.errorAmount; }

    public static EditText getAmountField(RechargeActivity rechargeActivity) { return rechargeActivity.inputAmount; }

    public static TextView getNumberErrorView(RechargeActivity rechargeActivity) { return rechargeActivity.errorPostpaidNumber; }

    public static String getTag() { return TAG; }

    public static void submitRechargeFor(RechargeActivity rechargeActivity,String number,String amount,String operatorCode,String field1,String field2) { rechargeActivity.submitRecharge(number,amount,operatorCode,field1,field2); }

    public static String getOperatorCode(RechargeActivity rechargeActivity) { return rechargeActivity.opCode; }

    public static EditText getAccountField(RechargeActivity rechargeActivity) { return rechargeActivity.inputAccountNumber; }
}
