package com.dravovik.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.dravovik.R;

import java.util.HashMap;
import java.util.Map;

import unnamed.AppConstants;
import unnamed.DownActivityItemClickListener;

/**
 * Transactions of the users below this one (more menu code 13); a username narrows them to
 * that user.
 */
public class DownActivity extends ReportListActivity implements View.OnClickListener {
    public EditText userInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(AppConstants.downlineTransactionsTitle);
        userInput = (EditText) findViewById(R.id.search_input);
        findViewById(R.id.search_row).setVisibility(View.VISIBLE);
        findViewById(R.id.search_btn).setOnClickListener(this);
        list.setOnItemClickListener(new DownActivityItemClickListener(this));
        onClick(null);
    }

    @Override
    public void onClick(View v) {
        Map<String, String> params = new HashMap<>();
        params.put(AppConstants.uidKey, userInput.getText().toString().trim());
        fetch(AppConstants.downlineTransactionsUrl, params);
    }
}
