/*
 * Shows the DMR wallet's statement: after the shared list screen is set up, it sets the title and
 * loads the DMR statement endpoint with no filter parameters.
 */
package com.dravovik.activity;

import android.os.Bundle;

import java.util.HashMap;

import unnamed.AppConstants;

/**
 * The DMR wallet's statement (more menu code 17).
 */
public class DMRAccountFillsActivity extends ReportListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(AppConstants.dmrAccountFillsTitle);
        fetch(AppConstants.myStatementNewDmrUrl, new HashMap<String, String>());
    }
}
