/*
 * Shared base for the list screens. Subclasses call fetch with their endpoint and filters, and
 * DmrRequest answers through onResult. show then renders the rows with a count and a total.
 * Subclasses may override onResult for their own codes and pass the rest here.
 */
package com.dravovik.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;
import android.widget.TextView;

import com.dravovik.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cn.pedant.SweetAlert.SweetAlertDialog;
import unnamed.AppConstants;
import unnamed.AppData;
import unnamed.BackClickListener;
import unnamed.DmrRequest;
import unnamed.ErrorLogger;
import unnamed.ResultCallback;
import unnamed.SessionStore;
import unnamed.TransactionItem;
import unnamed.TransactionRowAdapter;

/**
 * The part the report screens share: a list of transactions from one of the transaction-list
 * endpoints (read by DmrRequest into AppData.transactionList), with the number of rows and the
 * sum of their deductions above it.
 */
public abstract class ReportListActivity extends AppCompatActivity implements ResultCallback {
    public SessionStore session;
    public ListView list;
    public TextView total;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transactions);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
        toolbar.setNavigationOnClickListener(new BackClickListener(this));
        list = findViewById(R.id.list);
        total = findViewById(R.id.total);
        session = new SessionStore(this);
    }

    public void fetch(String url, Map<String, String> params) {
        // The caller's map is changed in place, and these two keys overwrite any existing keys of
        // the same name, so each call should get a fresh map.
        params.put(AppConstants.apiTokenKey, session.getApiToken());
        params.put(AppConstants.formatKey, AppConstants.jsonKey);
        DmrRequest.getInstance(getApplicationContext()).send(this, url, params);
    }

    @Override
    public void onResult(String code, String message) {
        try {
            if (code.equals("HISTORY")) {
                show(AppData.transactionList);
            } else if (code.equals("ELSE")) {
                // ELSE is rendered as an empty list, showing zero rows and a zero total.
                show(new ArrayList<TransactionItem>());
            } else {
                // Any other code shows the message and keeps the current list.
                SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
                dialog.setTitleText(getString(R.string.oops));
                dialog.setContentText(message);
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.logException(e);
        }
    }

    public void show(List<TransactionItem> items) {
        double sum = 0;
        for (TransactionItem item : items) {
            // Each amount is subtracted, so rows of 10 and 25.5 give -35.5. A non-numeric amount
            // throws here, before the total or the list changes, and onResult logs it.
            sum -= Double.parseDouble(item.getAmount());
        }
        total.setText(getString(R.string.rows_total, items.size(), sum));
        // A new adapter on each call replaces the previous rows.
        list.setAdapter(new TransactionRowAdapter(this, items));
    }
}
