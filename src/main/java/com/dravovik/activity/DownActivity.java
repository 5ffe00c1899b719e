/*
 * Lists the downline's transactions. onCreate asks for the downline users. When the USER answer
 * comes, the spinner is filled and position 0 loads every user's transactions. Each later pick
 * sends that user's username as the uid, and transaction answers go to the shared handling.
 */
package com.dravovik.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.dravovik.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppConstants;
import unnamed.AppData;
import unnamed.DownActivityItemClickListener;
import unnamed.UserItem;
import unnamed.UserListRequestHandler;

/**
 * Transactions of the users below this one (more menu code 13); picking one of those users
 * narrows them to that user.
 */
public class DownActivity extends ReportListActivity implements AdapterView.OnItemSelectedListener {
    public Spinner userSpinner;
    /**
     * Runs parallel to the spinner's labels: index 0 holds an empty username for all users,
     * followed by one username per user in AppData.userList order.
     */
    public List<String> usernames = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(AppConstants.downlineTransactionsTitle);
        userSpinner = (Spinner) findViewById(R.id.filter);
        list.setOnItemClickListener(new DownActivityItemClickListener(this));
        Map<String, String> params = new HashMap<>();
        params.put(AppConstants.apiTokenKey, session.getApiToken());
        params.put(AppConstants.formatKey, AppConstants.jsonKey);
        // Both this request and every transaction fetch answer through this activity's onResult.
        UserListRequestHandler.getInstance(getApplicationContext()).sendRequest(this, AppConstants.downlineUsersUrl, params);
    }

    @Override
    public void onResult(String code, String message) {
        if (code.equals("USER")) {
            List<String> names = new ArrayList<>();
            // The empty username pairs with the all-users label, so position 0 sends an empty uid.
            usernames.add("");
            names.add(getString(R.string.all_users));
            for (UserItem user : AppData.userList) {
                usernames.add(user.getUsername());
                names.add(user.getName() + " (" + user.getUsername() + ")");
            }
            userSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, names));
            userSpinner.setVisibility(View.VISIBLE);
            userSpinner.setOnItemSelectedListener(this);
            // Called directly so that all users' transactions load as soon as the spinner is
            // filled.
            onItemSelected(userSpinner, null, 0, 0);
        } else {
            super.onResult(code, message);
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Map<String, String> params = new HashMap<>();
        // position indexes usernames, which lines up with names because both lists were built in
        // the same loop.
        params.put(AppConstants.uidKey, usernames.get(position));
        fetch(AppConstants.downlineTransactionsUrl, params);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
