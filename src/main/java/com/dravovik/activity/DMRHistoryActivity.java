/*
 * Lists money transfer transactions by status. The shared list screen gets a visible status
 * spinner. Loads go through applySelection, which asks the DMR transactions endpoint for one
 * status.
 */
package com.dravovik.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.dravovik.R;

import java.util.HashMap;
import java.util.Map;

import unnamed.AppConstants;
import unnamed.DmrSpinnerListener;

/**
 * Money transfer transactions (more menu code 12), filtered by status.
 */
public class DMRHistoryActivity extends ReportListActivity {
    public static String TAG = "DMRHistoryActivity";
    public Spinner spinner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(AppConstants.dmrTransactionsTitle);
        spinner = (Spinner) findViewById(R.id.filter);
        spinner.setAdapter(ArrayAdapter.createFromResource(this, R.array.history_filters,
                android.R.layout.simple_spinner_dropdown_item));
        spinner.setVisibility(View.VISIBLE);
        spinner.setOnItemSelectedListener(new DmrSpinnerListener(this));
        // Loads the ALL status right away, without waiting for a spinner selection.
        applySelection(this, "ALL");
    }

    /**
     * Gives code outside the class access to an instance's status spinner.
     */
    public static Spinner getSpinner(DMRHistoryActivity activity) {
        return activity.spinner;
    }

    public static void applySelection(DMRHistoryActivity activity, String status) {
        Map<String, String> params = new HashMap<>();
        // The status string goes to the server as given; fetch then adds the token and format.
        params.put(AppConstants.statusKey, status);
        activity.fetch(AppConstants.transactionsDmrUrl, params);
    }
}
