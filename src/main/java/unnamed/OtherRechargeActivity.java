/*
 * Screen for paying a bill to an operator chosen earlier, with the heading, operator code, icon
 * and name arriving as intent extras. The recharge button runs the operator, number and amount
 * checks in that order, then opens a confirmation dialog showing amount, operator name and number.
 * Only the dialog's Continue button calls submitRecharge, which checks connectivity, shows a
 * non-cancelable progress dialog and posts the request. RechargeApiClient answers through
 * onResponse, which closes the progress dialog, stores and shows the returned balance and reports
 * the outcome.
 */
package unnamed;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dravovik.R;

import java.util.HashMap;
import java.util.Map;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Bill payment for the services without a screen of their own (the "Water Bill" heading): the
 * operator picked in OperatorsActivity, a consumer number and an amount, confirmed in a dialog and
 * sent as a recharge.
 */
public class OtherRechargeActivity extends AppCompatActivity implements View.OnClickListener, ResponseCallback {
    public static final String TAG = OtherRechargeActivity.class.getSimpleName();
    public Context context;
    public SessionStore prefs;
    public ProgressDialog progressDialog;
    /**
     * Defaults for a start with no extras; opCode then stays empty, so validateOperator blocks
     * every recharge.
     */
    public String rechargeType = "Recharge", opCode = "", icon = "", opName = "";
    public TextView balance, inputOp, errorNumber, errorAmount;
    public EditText inputNumber, inputAmount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_recharge);
        context = this;
        prefs = new SessionStore(getApplicationContext());
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        // When extras exist, every field is overwritten even for an absent key, which gives null;
        // a null opCode is then caught by validateOperator.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            rechargeType = (String) b.get(AppConstants.typeExtraKey);
            opCode = (String) b.get(AppConstants.opCodeKey);
            icon = (String) b.get(AppConstants.opIconKey);
            opName = (String) b.get(AppConstants.opNameKey);
        }
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(rechargeType);
        setSupportActionBar(toolbar);
        balance = findViewById(R.id.balance);
        // The session balance passes through Double.toString, so a stored balance of 150 is shown
        // as the prefix followed by 150.0.
        balance.setText(AppConstants.rupeePrefix + Double.valueOf(prefs.getBalance()).toString());
        inputOp = findViewById(R.id.input_op);
        inputOp.setText(opName);
        inputNumber = findViewById(R.id.input_number);
        errorNumber = findViewById(R.id.errorNumber);
        inputAmount = findViewById(R.id.input_amount);
        errorAmount = findViewById(R.id.errorinputAmount);
        Button recharge = findViewById(R.id.recharge);
        recharge.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The && chain short-circuits: the first failing check shows its own error and the later
        // ones do not run, so with an empty number the amount error is left as it was.
        if (v.getId() == R.id.recharge && validateOperator() && validateNumber() && validateAmount()) {
            ConfirmDialogFragment.ConfirmDialogBuilder builder = new ConfirmDialogFragment.ConfirmDialogBuilder(this);
            builder.setTitle(AppConstants.rupeePrefix + inputAmount.getText().toString().trim());
            builder.setMessage(opName);
            builder.setDescription(inputNumber.getText().toString().trim());
            builder.setNegativeButtonColor(R.color.red);
            builder.setNegativeButtonText(getResources().getString(R.string.cancel));
            builder.setNegativeListener(new CancelListener(this));
            builder.setPositiveButtonText(getResources().getString(R.string.Continue));
            builder.setPositiveButtonColor(R.color.green);
            builder.setPositiveListener(new ConfirmDialogFragment.PositiveClickListener() {
                @Override
                public void onClick(View view, Dialog dialog) {
                    dialog.dismiss();
                    // Number and amount are read and trimmed again here, so the request carries
                    // the same trimmed text the dialog showed unless the fields changed in
                    // between.
                    submitRecharge(inputNumber.getText().toString().trim(), inputAmount.getText().toString().trim(), opCode);
                }
            });
            builder.build();
            builder.show();
        }
    }

    public final boolean validateOperator() {
        // Both null and empty codes are rejected; dialog type 3 is the one every warning in this
        // screen uses.
        if (opCode == null || opCode.equals("")) {
            SweetAlertDialog dialog = new SweetAlertDialog(context, 3);
            dialog.setTitleText(getString(R.string.oops));
            dialog.setContentText(getString(R.string.select_op_again));
            dialog.show();
            return false;
        }
        return true;
    }

    public final boolean validateNumber() {
        // Only emptiness after trimming is checked; any non-blank text passes and is sent as the
        // number.
        if (inputNumber.getText().toString().trim().length() < 1) {
            errorNumber.setText(getString(R.string.err_msg_number));
            errorNumber.setVisibility(View.VISIBLE);
            inputNumber.requestFocus();
            return false;
        }
        errorNumber.setVisibility(View.GONE);
        return true;
    }

    public final boolean validateAmount() {
        // Likewise any non-blank text passes as the amount, so its format and range are left to
        // the server.
        if (inputAmount.getText().toString().trim().length() < 1) {
            errorAmount.setText(getString(R.string.err_msg_amount));
            errorAmount.setVisibility(View.VISIBLE);
            inputAmount.requestFocus();
            return false;
        }
        errorAmount.setVisibility(View.GONE);
        return true;
    }

    public final void submitRecharge(String number, String amount, String op) {
        // On this path the progress dialog is never shown, so nothing needs dismissing.
        if (!NetworkUtils.connectivityChecker.isConnected(context)) {
            SweetAlertDialog dialog = new SweetAlertDialog(context, 3);
            dialog.setTitleText(getString(R.string.oops));
            dialog.setContentText(getString(R.string.network_conn));
            dialog.show();
            return;
        }
        progressDialog.setMessage(AppConstants.pleaseWaitMessage);
        progressDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put(AppConstants.apiTokenKey, prefs.getApiToken());
        params.put(AppConstants.mnKey, number);
        params.put(AppConstants.opKey, op);
        params.put(AppConstants.amtKey, amount);
        // The two extra fields go out as empty strings; this screen has no inputs for them.
        params.put(AppConstants.field1Key, "");
        params.put(AppConstants.field2Key, "");
        params.put(AppConstants.formatKey, AppConstants.jsonKey);
        // The call returns at once; the progress dialog stays up until onResponse dismisses it.
        RechargeApiClient.getInstance(context).sendRequest(this, AppConstants.rechargeUrl, params);
    }

    @Override
    public void onResponse(String type, String message, RechargeResponse data) {
        // Done first so every response, success or error, releases the non-cancelable dialog.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Only a RECHARGE type with data counts as a result; anything else, RECHARGE with null
        // data included, goes to the warning branch.
        if (type.equals("RECHARGE") && data != null) {
            prefs.setBalance(data.getBalance());
            balance.setText(AppConstants.rupeePrefix + Double.valueOf(prefs.getBalance()).toString());
            // Status FAILED picks dialog type 1 and any other status type 2; the status text is
            // the title either way.
            SweetAlertDialog dialog = new SweetAlertDialog(context, data.getStatus().equals("FAILED") ? 1 : 2);
            dialog.setTitleText(data.getStatus());
            dialog.setContentText(data.getRemark());
            dialog.show();
            // The inputs are cleared after every RECHARGE result, failed or not.
            inputNumber.setText("");
            inputAmount.setText("");
        } else {
            SweetAlertDialog dialog = new SweetAlertDialog(context, 3);
            dialog.setTitleText(getString(R.string.oops));
            // ERROR shows the message passed in; any other type shows the generic server text.
            dialog.setContentText(type.equals("ERROR") ? message : getString(R.string.server));
            dialog.show();
        }
    }
}
