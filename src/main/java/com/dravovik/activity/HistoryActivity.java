/*
 * Lists recharge transactions and lets the user raise a complaint on one. The list loads for the
 * current status filter, or by search text when the search button is pressed. Tapping a row stores
 * its transaction id and asks for confirmation, and confirming posts the complaint. A SUCCESS
 * answer to the complaint shows the message and reloads; every other answer goes to the shared
 * handling.
 */
package com.dravovik.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.dravovik.R;

import java.util.HashMap;
import java.util.Map;

import cn.pedant.SweetAlert.SweetAlertDialog;
import unnamed.AppConstants;
import unnamed.HistoryItemSelectedListener;
import unnamed.StatusApiClient;
import unnamed.TransactionItem;

/**
 * Recharge transactions (more menu code 11): filtered by status, searched by number or
 * transaction id; tapping a row offers a complaint for it.
 */
public class HistoryActivity extends ReportListActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, SweetAlertDialog.OnSweetClickListener {
    public static String TAG = "HistoryActivity";
    public Spinner filterSpinner;
    public EditText searchInput;
    /**
     * The current status sent by load; it starts as ALL and is changed through setSelectedFilter.
     */
    public String filter = "ALL";
    /**
     * Set by onItemClick and read when the confirm button is pressed, so it holds the transaction
     * id of the last row tapped.
     */
    public String complainId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(AppConstants.rechargeTransactionsTitle);
        filterSpinner = (Spinner) findViewById(R.id.filter);
        filterSpinner.setAdapter(ArrayAdapter.createFromResource(this, R.array.history_filters,
                android.R.layout.simple_spinner_dropdown_item));
        filterSpinner.setVisibility(View.VISIBLE);
        filterSpinner.setOnItemSelectedListener(new HistoryItemSelectedListener(this));
        searchInput = (EditText) findViewById(R.id.search_input);
        findViewById(R.id.search_row).setVisibility(View.VISIBLE);
        findViewById(R.id.search_btn).setOnClickListener(this);
        list.setOnItemClickListener(this);
        load();
    }

    public static Spinner getFilterSpinner(HistoryActivity activity) {
        return activity.filterSpinner;
    }

    /**
     * Stores the status and reloads at once, so the list follows the newest filter.
     */
    public static void setSelectedFilter(HistoryActivity activity, String filter) {
        activity.filter = filter;
        activity.load();
    }

    public void load() {
        Map<String, String> params = new HashMap<>();
        params.put(AppConstants.statusKey, filter);
        fetch(AppConstants.transactionsUrl, params);
    }

    @Override
    public void onClick(View v) {
        String input = searchInput.getText().toString().trim();
        // An empty or blank search reloads by the current filter instead of searching.
        if (input.length() == 0) {
            load();
            return;
        }
        Map<String, String> params = new HashMap<>();
        // The search text is sent alone, without the status filter.
        params.put(AppConstants.inputKey, input);
        fetch(AppConstants.tranSearchUrl, params);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast requires the adapter's items to be TransactionItem objects.
        complainId = ((TransactionItem) parent.getItemAtPosition(position)).getTransactionId();
        SweetAlertDialog dialog = new SweetAlertDialog(this, 3);
        dialog.setTitleText(getString(R.string.are));
        dialog.setContentText(getString(R.string.complain_text, complainId));
        dialog.setCancelText(getString(R.string.no));
        dialog.setConfirmText(getString(R.string.yes));
        dialog.showCancelButton(true);
        dialog.setConfirmClickListener(this);
        dialog.show();
    }

    @Override
    public void onClick(SweetAlertDialog dialog) {
        dialog.dismiss();
        Map<String, String> params = new HashMap<>();
        params.put(AppConstants.apiTokenKey, session.getApiToken());
        params.put(AppConstants.tranIdKey, complainId);
        params.put(AppConstants.formatKey, AppConstants.jsonKey);
        // The reply arrives in onResult with its code; the list is not touched until then.
        StatusApiClient.getInstance(getApplicationContext()).sendRequest(this, AppConstants.complaintUrl, params);
    }

    @Override
    public void onResult(String code, String message) {
        if (code.equals("SUCCESS")) {
            SweetAlertDialog dialog = new SweetAlertDialog(this, 2);
            dialog.setTitleText(getString(R.string.success));
            dialog.setContentText(message);
            dialog.show();
            // Reloads by the current filter so the list is fetched again after the complaint.
            load();
        } else {
            super.onResult(code, message);
        }
    }
}
