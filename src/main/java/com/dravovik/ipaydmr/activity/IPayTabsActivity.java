/*
 * The sender's hub, with three tabs on one screen: a beneficiary list, a form for adding a
 * beneficiary that is confirmed by OTP, and the transfer history. Every request goes through send,
 * which stores the step name in the step field, adds the token, mobile and format, shows the
 * blocking progress dialog and picks the history client or the remitter client. onResult reads the
 * reply code together with step to decide what to redraw, so step only ever describes the latest
 * request. Sender details and the beneficiary list are fetched again on every resume and after
 * each verified beneficiary. Both the list and the item taps read AppData.beneficiaries.
 */
package com.dravovik.ipaydmr.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dravovik.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.pedant.SweetAlert.SweetAlertDialog;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import unnamed.AppConstants;
import unnamed.AppData;
import unnamed.BackClickListener;
import unnamed.BeneficiaryItem;
import unnamed.DmrListAdapter;
import unnamed.DmrRequest;
import unnamed.RemitterValidateApi;
import unnamed.ResultCallback;
import unnamed.SessionStore;

/**
 * The sender's tabs: beneficiaries (a tap opens the transfer), adding a beneficiary with the OTP
 * sent to the sender, and the transfer history.
 */
public class IPayTabsActivity extends AppCompatActivity implements View.OnClickListener, ResultCallback, TabLayout.OnTabSelectedListener, AdapterView.OnItemClickListener {
    public SessionStore session;
    public ProgressDialog progressDialog;
    public EditText nameInput, accountInput, ifscInput, otpInput;
    /**
     * Name of the last request sent: "details", "history", "add" or "verify". It stays empty until
     * onResume sends the first request.
     */
    public String step = "";
    /**
     * The endpoints are kept in instance fields, so send uses whatever these hold when each
     * request is made.
     */
    public String detailsUrl = AppConstants.remitterDetailsUrl, historyUrl = AppConstants.ipayHistoryUrl,
            addUrl = AppConstants.ipayBeneficiaryRegisterUrl, verifyUrl = AppConstants.ipayBeneficiaryRegisterValidateUrl;
    /**
     * The screen that opens when a beneficiary row is tapped.
     */
    public Class<?> transferScreen = IPayTransferActivity.class;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dmr_tabs);
        session = new SessionStore(getApplicationContext());
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.money_transfer));
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.abc_ic_ab_back_mtrl_am_alpha));
        toolbar.setNavigationOnClickListener(new BackClickListener(this));
        TabLayout tabs = findViewById(R.id.tabs);
        tabs.addTab(tabs.newTab().setText(R.string.beneficiaries));
        tabs.addTab(tabs.newTab().setText(R.string.add_beneficiary));
        tabs.addTab(tabs.newTab().setText(R.string.history));
        tabs.addOnTabSelectedListener(this);
        nameInput = findViewById(R.id.input_name);
        accountInput = findViewById(R.id.input_account);
        ifscInput = findViewById(R.id.input_ifsc);
        otpInput = findViewById(R.id.input_otp);
        ((ListView) findViewById(R.id.ben_list)).setOnItemClickListener(this);
        findViewById(R.id.btn_add_ben).setOnClickListener(this);
        findViewById(R.id.btn_verify_ben).setOnClickListener(this);
        findViewById(R.id.btn_kyc).setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on first show and on every return to this screen, such as after a transfer or KYC,
        // so the sender header and list are redrawn from fresh data.
        send("details", detailsUrl, new HashMap<String, String>());
    }

    /**
     * Callers pass a fresh map. The common keys are added here, so any token, mobile or format
     * entry from the caller would be replaced.
     */
    public void send(String step, String url, Map<String, String> params) {
        this.step = step;
        params.put(AppConstants.apiTokenKey, session.getApiToken());
        params.put("mobile", session.getMobile());
        params.put(AppConstants.formatKey, AppConstants.jsonKey);
        progressDialog.show();
        // Only history goes to DmrRequest; details, add and verify go to RemitterValidateApi.
        if (step.equals("history")) {
            DmrRequest.getInstance(this).send(this, url, params);
        } else {
            RemitterValidateApi.getInstance(this).request(this, url, params);
        }
    }

    public String senderText() {
        // Name, two spaces, then the prefixed mobile, all on one line.
        return session.getIpayName() + "  " + AppConstants.countryCodePrefix + session.getMobile();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Exactly one of the three panels is visible: position 0 shows the list, 1 the add form
        // and 2 the history.
        findViewById(R.id.ben_list).setVisibility(tab.getPosition() == 0 ? View.VISIBLE : View.GONE);
        findViewById(R.id.tab_add).setVisibility(tab.getPosition() == 1 ? View.VISIBLE : View.GONE);
        findViewById(R.id.history_list).setVisibility(tab.getPosition() == 2 ? View.VISIBLE : View.GONE);
        // History is fetched each time its tab is selected. Reselecting the tab does nothing,
        // because onTabReselected is empty.
        if (tab.getPosition() == 2) {
            send("history", historyUrl, new HashMap<String, String>());
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onClick(View v) {
        // Only the add and verify branches fill this map; the KYC branch ignores it.
        Map<String, String> params = new HashMap<>();
        if (v.getId() == R.id.btn_kyc) {
            startActivity(new Intent(this, IPayKycActivity.class));
        } else if (v.getId() == R.id.btn_add_ben) {
            // Every field is needed, and an IFSC has 11 characters.
            if (nameInput.getText().toString().trim().isEmpty() || accountInput.getText().toString().trim().isEmpty()
                    || ifscInput.getText().toString().trim().length() != 11) {
                // A blank name or account, or an IFSC of any length other than 11, shows this
                // warning and sends nothing. For example, a 10-character IFSC stops here.
                new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE).setTitleText(getString(R.string.oops)).setContentText(getString(R.string.err_msg_beneficiary)).show();
                return;
            }
            params.put("name", nameInput.getText().toString().trim());
            params.put("account", accountInput.getText().toString().trim());
            params.put(AppConstants.ifscKey, ifscInput.getText().toString().trim());
            send("add", addUrl, params);
        } else {
            // The else branch is the verify button, the only other view wired here besides KYC and
            // add. The beneficiary code comes from AppData.beneficiaryId, not from the form.
            params.put(AppConstants.ipayBeneficiaryCodeKey, AppData.beneficiaryId);
            params.put("otp", otpInput.getText().toString().trim());
            send("verify", verifyUrl, params);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row positions match list indexes, because onResult builds the rows from this same list
        // in the same order.
        BeneficiaryItem item = AppData.beneficiaries.get(position);
        // The extras set below carry the beneficiary code, and the name, account and IFSC that the
        // transfer screen shows.
        Intent intent = new Intent(this, transferScreen);
        intent.putExtra(AppConstants.beneficiaryCodeKey, item.getCode());
        intent.putExtra(AppConstants.accountNameKey, item.getNickname());
        intent.putExtra(AppConstants.accountNumberKey, item.getAccountNumber());
        intent.putExtra(AppConstants.ifscKey, item.getIfsc());
        startActivity(intent);
    }

    @Override
    public void onResult(String code, String message) {
        progressDialog.dismiss();
        // Both step and code are checked, so a TXN0 reply is handled by the branch of the request
        // that was actually sent.
        if (step.equals("details") && code.equals("TXN0")) {
            ((TextView) findViewById(R.id.sender)).setText(senderText());
            List<String> rows = new ArrayList<>();
            for (BeneficiaryItem item : AppData.beneficiaries) {
                // Each row is the nickname, then on a second line the bank, "A/C" with the account
                // number, and the IFSC, separated by two spaces.
                rows.add(item.getNickname() + "\n" + item.getBank() + "  A/C " + item.getAccountNumber() + "  " + item.getIfsc());
            }
            ((ListView) findViewById(R.id.ben_list)).setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        } else if (step.equals("history") && code.equals("HISTORY")) {
            ((StickyListHeadersListView) findViewById(R.id.history_list)).setAdapter(new DmrListAdapter(this, AppData.transactionList, null, "", "", "", ""));
        } else if (step.equals("add") && code.equals("TXN0")) {
            // A successful add reveals the OTP field, so the next verify click can confirm the
            // beneficiary.
            findViewById(R.id.otp).setVisibility(View.VISIBLE);
            new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE).setTitleText(getString(R.string.success)).setContentText(message).show();
        } else if (step.equals("verify") && code.equals("TXN0")) {
            // After verification the OTP field is hidden and the form is cleared, so the next
            // beneficiary starts from empty fields.
            findViewById(R.id.otp).setVisibility(View.GONE);
            nameInput.setText("");
            accountInput.setText("");
            ifscInput.setText("");
            otpInput.setText("");
            new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE).setTitleText(getString(R.string.success)).setContentText(message).show();
            // Fetching the details again sets step back to "details", so the list shows the new
            // beneficiary once that reply arrives.
            send("details", detailsUrl, new HashMap<String, String>());
        } else if (!code.equals("ELSE")) {
            // An ELSE code shows nothing. Any other unmatched pair, including a success code for a
            // different step, shows a warning with the server's message.
            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE).setTitleText(getString(R.string.oops)).setContentText(message).show();
        }
    }
}
