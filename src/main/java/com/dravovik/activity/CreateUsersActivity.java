/*
 * Lets the logged-in user create a user at a role below their own. onCreate fills the role spinner
 * from the session's user type. The create button runs validate and then createUser, which posts
 * the form with the role's package and the session token. The answer comes back through onResult,
 * which clears the form on SUCCESS and shows the message in either case. The session, progress
 * dialog and inputs are set once in onCreate and shared by all later calls.
 */
package com.dravovik.activity;

import android.support.v7.app.AppCompatActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.dravovik.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import cn.pedant.SweetAlert.SweetAlertDialog;
import unnamed.AppConstants;
import unnamed.ErrorLogger;
import unnamed.NetworkUtils;
import unnamed.ResultCallback;
import unnamed.SessionStore;
import unnamed.StatusApiClient;

/**
 * Creates a user under the logged-in account: a role it may create (with that role's package from
 * the login), mobile number as username, name, email and address.
 */
public class CreateUsersActivity extends AppCompatActivity implements View.OnClickListener, ResultCallback {
    /**
     * Tag passed to ErrorLogger when createUser fails.
     */
    public static final String TAG = "CreateUsersActivity";
    public Context context;
    public SessionStore session;
    public ProgressDialog progressDialog;
    public Toolbar toolbar;
    public Spinner roleSpinner;
    public EditText mobileInput;
    public EditText firstNameInput;
    public EditText lastNameInput;
    public EditText emailInput;
    public EditText addressInput;
    /**
     * Filled once in onCreate and bound to the spinner; an empty list leaves the spinner with no
     * selection.
     */
    public ArrayList<String> roles = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_user);
        context = this;
        session = new SessionStore(getApplicationContext());
        progressDialog = new ProgressDialog(context);
        // Not cancelable, so the dialog stays up until onResult dismisses it.
        progressDialog.setCancelable(false);

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.create_user));
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.abc_ic_ab_back_mtrl_am_alpha));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Each panel creates the roles below its own.
        String userType = session.getUserType();
        // The checks add up: a super dealer gets master dealer, dealer and vendor; a master dealer
        // gets dealer and vendor; a dealer gets vendor only; any other user type gets nothing.
        if (userType.equals(AppConstants.superDealerRole)) {
            roles.add(AppConstants.masterDealerRole);
        }
        if (userType.equals(AppConstants.superDealerRole) || userType.equals(AppConstants.masterDealerRole)) {
            roles.add(AppConstants.dealerRole);
        }
        if (userType.equals(AppConstants.superDealerRole) || userType.equals(AppConstants.masterDealerRole) || userType.equals(AppConstants.dealerRole)) {
            roles.add(AppConstants.vendorRole);
        }
        roleSpinner = findViewById(R.id.select_role);
        ArrayAdapter<String> roleAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, roles);
        roleSpinner.setAdapter(roleAdapter);

        mobileInput = findViewById(R.id.input_mobile);
        firstNameInput = findViewById(R.id.input_firstname);
        lastNameInput = findViewById(R.id.input_lastname);
        emailInput = findViewById(R.id.input_email);
        addressInput = findViewById(R.id.input_address);
        findViewById(R.id.btn_create).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Validation runs first, so createUser only sees a selected role, a ten-digit mobile and
        // non-empty names.
        if (v.getId() == R.id.btn_create && validate()) {
            createUser((String) roleSpinner.getSelectedItem());
        }
    }

    /**
     * The first empty or wrong field gets its error and stops the request.
     */
    public final boolean validate() {
        // Reached when roles was left empty, as for a user type that matches none of the three
        // checks; the other fields are not checked then.
        if (roleSpinner.getSelectedItem() == null) {
            showMessage(SweetAlertDialog.WARNING_TYPE, getString(R.string.oops), getString(R.string.select_role));
            return false;
        }
        // Exactly ten digits are required after trimming: " 0123456789 " passes, while "01234
        // 56789" with an inner space fails.
        if (!mobileInput.getText().toString().trim().matches("\\d{10}")) {
            mobileInput.setError(getString(R.string.err_msg_vmobile));
            mobileInput.requestFocus();
            return false;
        }
        if (firstNameInput.getText().toString().trim().isEmpty()) {
            firstNameInput.setError(getString(R.string.err_msg_firsttname));
            firstNameInput.requestFocus();
            return false;
        }
        if (lastNameInput.getText().toString().trim().isEmpty()) {
            lastNameInput.setError(getString(R.string.err_msg_lastname));
            lastNameInput.requestFocus();
            return false;
        }
        // Email is optional: an empty field passes, and only a non-empty one must match the
        // platform's email pattern. The address is never checked.
        String email = emailInput.getText().toString().trim();
        if (!email.isEmpty() && !android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            emailInput.setError(getString(R.string.err_v_msg_email));
            emailInput.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Maps a role to the package stored in the session at login; vendor, and any role not matched
     * above, falls through to the retailer package.
     */
    public final String packageFor(String role) {
        if (role.equals(AppConstants.masterDealerRole)) {
            return session.getMasterDistPackage();
        } else if (role.equals(AppConstants.dealerRole)) {
            return session.getDistributorPackage();
        }
        return session.getRetailerPackage();
    }

    public final void createUser(String role) {
        try {
            // With no connection, no request is sent and no progress dialog is shown, only a
            // warning.
            if (NetworkUtils.connectivityChecker.isConnected(context)) {
                progressDialog.setMessage(AppConstants.pleaseWaitMessage);
                progressDialog.show();
                Map<String, String> params = new HashMap<>();
                params.put(AppConstants.apiTokenKey, session.getApiToken());
                params.put(AppConstants.roleKey, role);
                // packageFor gets the same role that was just put in, so the role and package id
                // sent always match.
                params.put(AppConstants.packageIdKey, packageFor(role));
                params.put(AppConstants.usernameKey, mobileInput.getText().toString().trim());
                params.put(AppConstants.firstNameParamKey, firstNameInput.getText().toString().trim());
                params.put(AppConstants.lastNameParamKey, lastNameInput.getText().toString().trim());
                params.put(AppConstants.emailKey, emailInput.getText().toString().trim());
                params.put(AppConstants.addressKey, addressInput.getText().toString().trim());
                params.put(AppConstants.formatKey, AppConstants.jsonKey);
                // The reply arrives in this activity's onResult, which dismisses the progress
                // dialog.
                StatusApiClient.getInstance(getApplicationContext()).sendRequest(this, AppConstants.createUserUrl, params);
            } else {
                showMessage(SweetAlertDialog.WARNING_TYPE, getString(R.string.oops), getString(R.string.network_conn));
            }
        } catch (Exception e) {
            // Any exception while building or sending the request is logged with the tag and
            // swallowed, so the caller gets no result.
            ErrorLogger.log(TAG);
            ErrorLogger.logException(e);
            e.printStackTrace();
        }
    }

    @Override
    public void onResult(String code, String message) {
        // Dismissed only if it is still showing, so a repeated result does no harm.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (code.equals("SUCCESS")) {
            // On SUCCESS the text fields are cleared for the next user, while the role spinner
            // keeps its choice. On failure the inputs stay so the user can correct them.
            mobileInput.setText("");
            firstNameInput.setText("");
            lastNameInput.setText("");
            emailInput.setText("");
            addressInput.setText("");
            showMessage(SweetAlertDialog.SUCCESS_TYPE, getString(R.string.success), message);
        } else {
            showMessage(SweetAlertDialog.WARNING_TYPE, getString(R.string.oops), message);
        }
    }

    /**
     * Shared by validate, createUser and onResult for every dialog on this screen.
     */
    public final void showMessage(int type, String title, String message) {
        SweetAlertDialog dialog = new SweetAlertDialog(context, type);
        dialog.setTitleText(title);
        dialog.setContentText(message);
        dialog.show();
    }
}
