/*
 * Form for asking for balance with a payment-mode spinner, an amount and a details field. Creating
 * the view fills the spinner from AppData.paymentModeList at once and, while that list is still
 * null, asks PaymentModesRequestSender to fetch it; its MODE result refills the spinner.
 * Submitting validates the fields in order and posts the request through StatusApiClient. Both
 * senders call back into onResult, which closes the progress dialog and then reloads the modes,
 * resets the form or shows the message.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.app.ProgressDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.dravovik.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Tab 0 of PaymentRequestActivity: asks the parent account for balance (payment mode, amount,
 * payment details).
 */
public class PaymentRequestFragment extends Fragment implements View.OnClickListener, ResultCallback {
    public static final String TAG = "PaymentRequestFragment";
    public Context context;
    public SessionStore session;
    public ProgressDialog progressDialog;
    public Spinner modeSpinner;
    public EditText amountInput;
    public EditText infoInput;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_payment_request, container, false);
        context = getActivity();
        session = new SessionStore(context.getApplicationContext());
        progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        modeSpinner = view.findViewById(R.id.select_paymentmode);
        amountInput = view.findViewById(R.id.input_amount);
        infoInput = view.findViewById(R.id.input_info);
        view.findViewById(R.id.btn_request).setOnClickListener(this);
        // The fetch runs only while no list has been loaded; once set, later views reuse it.
        if (AppData.paymentModeList == null) {
            Map<String, String> params = new HashMap<>();
            params.put(AppConstants.apiTokenKey, session.getApiToken());
            params.put(AppConstants.formatKey, AppConstants.jsonKey);
            PaymentModesRequestSender.getInstance(context.getApplicationContext()).sendRequest(this, AppConstants.paymentModesUrl, params);
        }
        // Runs even while the fetch is pending, so the spinner shows only the hint until the MODE
        // result calls it again.
        loadPaymentModes();
        return view;
    }

    /**
     * Position 0 is the hint; position i is AppData.paymentModeList item i-1.
     */
    public final void loadPaymentModes() {
        ArrayList<String> modes = new ArrayList<>();
        modes.add("Payment Mode");
        if (AppData.paymentModeList != null) {
            for (ModeItem item : AppData.paymentModeList) {
                modes.add(item.getName());
            }
        }
        // A new adapter each call puts the selection back at position 0.
        modeSpinner.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, modes));
    }

    @Override
    public void onClick(View v) {
        // Position 0 is the hint, so anything below 1, including -1 for no selection, means no
        // mode chosen.
        int mode = modeSpinner.getSelectedItemPosition();
        if (mode < 1) {
            showMessage(3, getString(R.string.oops), getString(R.string.select_payment));
        } else if (amountInput.getText().toString().trim().isEmpty()) {
            amountInput.setError(getString(R.string.err_msg_amountp));
            amountInput.requestFocus();
        } else if (infoInput.getText().toString().trim().isEmpty()) {
            infoInput.setError(getString(R.string.err_v_msg_info));
            infoInput.requestFocus();
        } else if (NetworkUtils.connectivityChecker.isConnected(context)) {
            progressDialog.setMessage(AppConstants.pleaseWaitMessage);
            progressDialog.show();
            Map<String, String> params = new HashMap<>();
            params.put(AppConstants.apiTokenKey, session.getApiToken());
            // Spinner position maps to list index position-1, so position 2 sends the id of item
            // 1.
            params.put(AppConstants.paymentModeIdKey, AppData.paymentModeList.get(mode - 1).getId());
            params.put(AppConstants.amtKey, amountInput.getText().toString().trim());
            params.put(AppConstants.paymentInfoKey, infoInput.getText().toString().trim());
            params.put(AppConstants.formatKey, AppConstants.jsonKey);
            // The reply comes back to onResult as a code and message.
            StatusApiClient.getInstance(context.getApplicationContext()).sendRequest(this, AppConstants.paymentRequestUrl, params);
        } else {
            showMessage(3, getString(R.string.oops), getString(R.string.network_conn));
        }
    }

    @Override
    public void onResult(String code, String message) {
        // A MODE result can arrive without the dialog having been shown, hence the check.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // MODE comes from the modes fetch, not from a submitted request, so it only reloads the
        // spinner.
        if (code.equals("MODE")) {
            loadPaymentModes();
        } else if (code.equals("SUCCESS")) {
            amountInput.setText("");
            infoInput.setText("");
            // Back on the hint, so the next submit needs a fresh mode choice.
            modeSpinner.setSelection(0);
            showMessage(2, getString(R.string.success), message);
        } else {
            // Any other code, ELSE and ERROR included, shows the message as a warning.
            showMessage(3, getString(R.string.oops), message);
        }
    }

    public final void showMessage(int type, String title, String message) {
        SweetAlertDialog dialog = new SweetAlertDialog(context, type);
        dialog.setTitleText(title);
        dialog.setContentText(message);
        dialog.show();
    }
}
