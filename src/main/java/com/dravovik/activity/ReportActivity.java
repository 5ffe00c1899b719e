/*
 * Shows today's report in two text blocks. onCreate requests the main wallet report, and onResult
 * fills the main block from AppData.todaysReport. When the session's DMR flag is the string true,
 * it then requests the DMR report, and the next successful answer fills the DMR block. dmrAsked
 * tells the two answers apart.
 */
package com.dravovik.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.dravovik.R;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import cn.pedant.SweetAlert.SweetAlertDialog;
import unnamed.AppConstants;
import unnamed.AppData;
import unnamed.ErrorLogger;
import unnamed.ReportRequest;
import unnamed.ResultCallback;
import unnamed.SessionStore;

/**
 * Today's report, opened from the more tab: the main wallet's totals by status, its opening and
 * closing balance, commission, credit and debit; then the same for the DMR wallet when DMR is on.
 */
public class ReportActivity extends AppCompatActivity implements ResultCallback {
    public SessionStore session;
    public TextView mainText, dmrText;
    /**
     * False until the DMR report is requested, so any SUCCESS before then is taken as the main
     * wallet's report.
     */
    public boolean dmrAsked = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setTitle(R.string.title_report);
        mainText = findViewById(R.id.report_main);
        dmrText = findViewById(R.id.report_dmr);
        session = new SessionStore(this);
        fetch(AppConstants.todaysReportUrl);
    }

    public void fetch(String url) {
        Map<String, String> params = new HashMap<>();
        params.put(AppConstants.apiTokenKey, session.getApiToken());
        params.put(AppConstants.formatKey, AppConstants.jsonKey);
        // Both reports use the same callback, this activity.
        ReportRequest.getInstance(this).request(this, url, params);
    }

    /**
     * Reads thirteen fields by name into the report_text template, with the wallet label first; a
     * missing key makes getString throw, and onResult catches and logs it.
     */
    public String describe(String wallet, JSONObject r) throws Exception {
        return getString(R.string.report_text, wallet, r.getString("totalsuccess"), r.getString("successamount"),
                r.getString("totalpending"), r.getString("pendingamount"), r.getString("totalfailed"),
                r.getString("failedamount"), r.getString("totalrefund"), r.getString("refundamount"), r.getString("opening"),
                r.getString("closing"), r.getString("commission"), r.getString("credit"), r.getString("debit"));
    }

    @Override
    public void onResult(String code, String message) {
        try {
            // A failed answer to either request shows a warning and leaves both blocks as they
            // are.
            if (!code.equals("SUCCESS")) {
                SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
                dialog.setTitleText(getString(R.string.oops));
                dialog.setContentText(message);
                dialog.show();
            } else if (!dmrAsked) {
                mainText.setText(describe(AppConstants.mainWalletLabel, AppData.todaysReport));
                // Compared as a string, so only the exact text true starts the DMR request;
                // otherwise the DMR block is left as laid out.
                if (session.getDmrFlag().equals("true")) {
                    // Set before the request so that its answer takes the else branch below.
                    dmrAsked = true;
                    fetch(AppConstants.todaysReportDmrUrl);
                }
            } else {
                dmrText.setText(describe(AppConstants.dmrWalletLabel, AppData.todaysReport));
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.logException(e);
        }
    }
}
