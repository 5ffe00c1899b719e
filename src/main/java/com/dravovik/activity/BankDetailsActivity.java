/*
 * Lists the company's bank accounts. onCreate asks the bank-list endpoint for them using the
 * session's API token. The answer comes back to onResult, which turns the banks in
 * AppData.bankList into two-line rows or shows the server's message in a warning.
 */
package com.dravovik.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dravovik.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.pedant.SweetAlert.SweetAlertDialog;
import unnamed.AppConstants;
import unnamed.AppData;
import unnamed.BackClickListener;
import unnamed.BankDetailsItemClickListener;
import unnamed.BankInfo;
import unnamed.BankListApiClient;
import unnamed.ResultCallback;
import unnamed.SessionStore;

/**
 * The company's bank accounts (more menu code 15): bank name and IFSC of each.
 */
public class BankDetailsActivity extends AppCompatActivity implements ResultCallback {
    /**
     * Has no adapter until a BANK answer reaches onResult.
     */
    public ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transactions);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(AppConstants.bankDetailsTitle);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
        toolbar.setNavigationOnClickListener(new BackClickListener(this));
        list = (ListView) findViewById(R.id.list);
        // Item clicks are wired before any rows exist, so they apply to whatever adapter onResult
        // sets later.
        list.setOnItemClickListener(new BankDetailsItemClickListener(this));
        Map<String, String> params = new HashMap<>();
        params.put(AppConstants.apiTokenKey, new SessionStore(this).getApiToken());
        params.put(AppConstants.formatKey, AppConstants.jsonKey);
        // This activity is passed as the callback, so the answer comes back through its onResult.
        BankListApiClient.getInstance(getApplicationContext()).requestBankList(this, AppConstants.banksUrl, params);
    }

    @Override
    public void onResult(String code, String message) {
        // BANK is the only code that fills the list; any other code shows its message as a
        // warning.
        if (code.equals("BANK")) {
            List<String> rows = new ArrayList<>();
            for (BankInfo bank : AppData.bankList) {
                // Each row is the bank name label and name, a line break, then the IFSC label and
                // code.
                rows.add(AppConstants.bankNameLabel + bank.getBankName() + "\n" + AppConstants.bankIfscLabel + bank.getIfsc());
            }
            list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        } else {
            SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
            dialog.setTitleText(getString(R.string.oops));
            dialog.setContentText(message);
            dialog.show();
        }
    }
}
