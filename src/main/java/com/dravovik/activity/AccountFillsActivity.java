/*
 * Shows the main wallet's statement: after the shared list screen is set up, it sets the title and
 * loads the statement endpoint with no filter parameters.
 */
package com.dravovik.activity;

import android.os.Bundle;

import java.util.HashMap;

import unnamed.AppConstants;

/**
 * The main wallet's statement (more menu code 16).
 */
public class AccountFillsActivity extends ReportListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(AppConstants.accountFillsTitle);
        fetch(AppConstants.myStatementNewUrl, new HashMap<String, String>());
    }
}
