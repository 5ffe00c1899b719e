/*
 * Shows the signed-in user's profile, filled from SessionStore, and lets the user edit first name,
 * last name, email and date of birth before posting them through ProfileUpdateApi. A text watcher
 * on each editable field revalidates it as the user types. The submit button runs the four
 * validators in order and sends the request only if every one passes. Every result comes back
 * through onResult. An "UPDATE" result triggers refreshSession, a new login through LoginManager
 * with the stored credentials. A "SUCCESS" result reloads the fields from the session and notifies
 * the shared balance listener.
 */
package com.dravovik.activity;

import android.support.v7.app.AppCompatDelegate;
import android.support.v7.app.AppCompatActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.dravovik.R;

import java.util.HashMap;
import java.util.Map;

import unnamed.LoginManager;
import unnamed.SessionStore;
import unnamed.ProfileUpdateApi;
import cn.pedant.SweetAlert.SweetAlertDialog;
import unnamed.BalanceUpdateListener;
import unnamed.ErrorLogger;
import unnamed.AppConstants;
import unnamed.ActivityHelper;
import unnamed.BackClickListener;
import unnamed.NetworkUtils;
import unnamed.ResultCallback;

/**
 * Profile Activity screen with customer information
 *
 */
public class MainProfileActivity extends AppCompatActivity implements View.OnClickListener, ResultCallback {

	/**
	 * Tag used for log output and as the label passed to ErrorLogger before each logged
	 * exception.
	 */
	public final static String TAG = MainProfileActivity.class.getSimpleName();
	static { AppCompatDelegate.setCompatVectorFromResourcesEnabled(true); }

	/**
	 * Both context and callback hold this activity, so every network client passed callback
	 * reports back into onResult below.
	 */
	public Context context;
	public ResultCallback callback;
	/**
	 * Read once from AppConstants at creation and may be null, which is why onResult checks it
	 * before calling onUpdate.
	 */
	public BalanceUpdateListener profileListener;

	public SessionStore session;
	/**
	 * Used here only for its isValidDate check in validateDob.
	 */
	public ActivityHelper dateValidator;
	/**
	 * Created in onCreate, so hideProgress and showProgress must not run before onCreate.
	 */
	public ProgressDialog progressDialog;

	public CoordinatorLayout coordinatorLayout;
	public Toolbar toolbar;
	/**
	 * The username and number fields are disabled and only display values; the other four stay
	 * editable and get a FieldTextWatcher.
	 */
	public EditText usernameInput, numberInput,
			emailInput, firstNameInput, lastNameInput,dobInput;
	public TextView usernameError, numberError, emailError, firstNameError,
			lastNameError, dobError;


	/**
	 * Hide ProgressDialog
	 */
	public final void hideProgress() {
		// The isShowing guard lets onResult call this even when no dialog is up, as happens after
		// refreshSession, which never shows it.
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/**
	 * Show ProgressDialog
	 */
	public final void showProgress() {
		if (!progressDialog.isShowing()) {
			progressDialog.show();
		}
	}

	/**
	 * Button listener
	 *
	 * @param v view
	 */
	@Override
	public void onClick(View v) {
		try {
			switch (v.getId()) {

				case R.id.btn_reg:
					// && short-circuits at the first failing validator, so only that field shows
					// its error and takes focus. For example, with an empty first name the last
					// name, email and date are not checked on that click.
					if (validateFirstName() && validateLastName() && validateEmail() && validateDob()) {
						// Validation - Ok
						// Profile Submit Request
						submitProfile();
					}
					break;

				default:
					break;
			}
		} catch (Exception e) {
			// Exceptions are logged and swallowed, so a failing click leaves the screen as it was.
			e.printStackTrace();
			ErrorLogger.log(TAG);
			ErrorLogger.logException(e);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The keyboard starts hidden; requestFieldFocus switches the window to always-visible once
		// a validation fails.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		// Layout View
		setContentView(R.layout.activity_mainprofile);

		context = MainProfileActivity.this;
		callback = MainProfileActivity.this;
		profileListener = AppConstants.mainBalanceListener;

		// Session Manager
		session = new SessionStore(getApplicationContext());
		// DateValidator
		dateValidator = new ActivityHelper(getApplicationContext());
		// Progress dialog
		progressDialog = new ProgressDialog(this);
		// Not cancelable, so the user cannot dismiss it while a request is pending; only
		// hideProgress closes it.
		progressDialog.setCancelable(false);


		coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorprofile);

		// Action Bar
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbar.setTitle(getString(R.string.profile));
		setSupportActionBar(toolbar);
		toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.abc_ic_ab_back_mtrl_am_alpha));
		// BackClickListener receives this activity and handles the toolbar's back icon.
		toolbar.setNavigationOnClickListener(new BackClickListener(MainProfileActivity.this));


		// Error views
		usernameError = (TextView) findViewById(R.id.errorinputUsername);
		numberError = (TextView) findViewById(R.id.errorinputNumber);
		emailError = (TextView) findViewById(R.id.errorinputEmail);
		firstNameError = (TextView) findViewById(R.id.errorinputFirst);
		lastNameError = (TextView) findViewById(R.id.errorinputLast);

		dobError = (TextView) findViewById(R.id.errorinputDBO);

		// Inputs
		usernameInput = (EditText) findViewById(R.id.input_username);
		usernameInput.setEnabled(false);
		usernameInput.setCursorVisible(false);
		// The username field is filled from the session and cannot be edited.
		usernameInput.setText(session.getUsername());

		numberInput = (EditText) findViewById(R.id.input_number);
		numberInput.setCursorVisible(false);
		numberInput.setEnabled(false);
		numberInput.setText(session.getUsername());

		emailInput = (EditText) findViewById(R.id.input_email);
		emailInput.setText(session.getUserEmail());

		firstNameInput = (EditText) findViewById(R.id.input_first);
		firstNameInput.setText(session.getFirstName());
		lastNameInput = (EditText) findViewById(R.id.input_last);
		lastNameInput.setText(session.getLastName());

		dobInput = (EditText) findViewById(R.id.input_dbo);
		dobInput.setText(session.getDob());



		// Watchers are added after the fields are filled from the session, so loading the stored
		// values does not trigger validation.
		firstNameInput.addTextChangedListener(new FieldTextWatcher(firstNameInput));
		lastNameInput.addTextChangedListener(new FieldTextWatcher(lastNameInput));
		emailInput.addTextChangedListener(new FieldTextWatcher(emailInput));
		dobInput.addTextChangedListener(new FieldTextWatcher(dobInput));


		findViewById(R.id.btn_reg).setOnClickListener(this);
	}



	/**
	 * Refresh session by logging in again with the stored credentials
	 */
	public final void refreshSession() {
		try {
			// Checks connectivity before building the login parameters; when offline, a dialog is
			// shown and no request is made.
			if (NetworkUtils.connectivityChecker.isConnected(context)) {
				Map<String, String> params = new HashMap<>();
				params.put(AppConstants.uidKey, session.getUsername());
				params.put(AppConstants.passwordKey, session.getPassword());
				params.put(AppConstants.ipKey, session.getDeviceId());
				params.put(AppConstants.formatKey, AppConstants.jsonKey);

				// Uses the stored username, password and device id. The result arrives in onResult
				// through callback, like the profile update.
				LoginManager.getInstance(context).requestLogin(callback, session.getUsername(), session.getPassword(), true, AppConstants.loginUrl, params);
			} else {
				// The offline branch shows the same dialog as submitProfile and sends nothing.
				SweetAlertDialog messageDialog = new SweetAlertDialog(context, 3);
				messageDialog.setTitleText(getString(R.string.oops));
				messageDialog.setContentText(getString(R.string.network_conn));
				messageDialog.show();
			}
		} catch (Exception e) {
			ErrorLogger.log(TAG);
			ErrorLogger.logException(e);
		}
	}

	/**
	 * Submit Profile
	 */
	public final void submitProfile() {
		try {
			// Check if Internet present
			if (NetworkUtils.connectivityChecker.isConnected(getApplicationContext())) {
				// Progress dialog
				progressDialog.setMessage(AppConstants.pleaseWaitMessage);
				// The dialog stays up until onResult calls hideProgress; an exception later in
				// this block would leave it showing.
				showProgress();

				// After all we collect all the data entered by user
				Map<String, String> params = new HashMap<>();
				// The session's API token goes with the trimmed field values, so leading or
				// trailing spaces the user typed are not sent.
				params.put(AppConstants.apiTokenKey, session.getApiToken());
				params.put(AppConstants.firstNameKey, firstNameInput.getText().toString().trim());
				params.put(AppConstants.lastNameKey, lastNameInput.getText().toString().trim());
				params.put(AppConstants.emailKey, emailInput.getText().toString().trim());
				params.put(AppConstants.dobKey, dobInput.getText().toString().trim());
				params.put(AppConstants.formatKey, AppConstants.jsonKey);

				// Update Profile Data
				ProfileUpdateApi profileAPIClient = ProfileUpdateApi.getInstance(getApplicationContext());
				// Asynchronous; onResult handles the reply, and an "UPDATE" status starts the
				// session refresh.
				profileAPIClient.sendRequest(callback, AppConstants.updateProfileUrl, params);
			} else {
				SweetAlertDialog messageDialog = new SweetAlertDialog(context, 3);
				messageDialog.setTitleText(getString(R.string.oops));
				messageDialog.setContentText(getString(R.string.network_conn));
				messageDialog.show();
			}
		} catch (Exception e) {
			ErrorLogger.log(TAG);
			ErrorLogger.logException(e);
			// The extra Log.e output appears only when AppConstants.enabled is true; ErrorLogger
			// always records the exception.
			if (AppConstants.enabled) {
				Log.e(TAG, e.toString());
			}
		}
	}

	/**
	 * Validate Date of Birth
	 *
	 * @return boolean
	 */
	public final boolean validateDob() {
		// Three checks run in order: empty, then 9 characters or fewer, then isValidDate. For
		// example, "1/2/1990" (8 characters) fails the second check, while "01/02/1990" (10
		// characters) goes on to isValidDate.
		if (dobInput.getText().toString().trim().length() < 1) {
			dobError.setText(getString(R.string.err_msg_date));
			dobError.setVisibility(View.VISIBLE);
			requestFieldFocus(dobInput);
			return false;
		}

		if (dobInput.getText().toString().trim().length() <= 9) {
			dobError.setText(getString(R.string.err_msg_datedob));
			dobError.setVisibility(View.VISIBLE);
			requestFieldFocus(dobInput);
			return false;
		}

		// Valid Date?
		if (!dateValidator.isValidDate(dobInput.getText().toString().trim())) {
			dobError.setText(getString(R.string.err_msg_datedob));
			dobError.setVisibility(View.VISIBLE);
			requestFieldFocus(dobInput);
			return false;
		}

		// The error is hidden only after all three checks pass.
		dobError.setVisibility(View.GONE);
		return true;
	}

	/**
	 * Validate email address
	 *
	 * @return boolean
	 */
	public final boolean validateEmail() {
		try {
			String email = emailInput.getText().toString().trim();

			// isValidEmail already rejects empty input; the explicit isEmpty check only returns
			// earlier.
			if (email.isEmpty() || !isValidEmail(email)) {
				emailError.setText(getString(R.string.err_v_msg_email));
				emailError.setVisibility(View.VISIBLE);
				requestFieldFocus(emailInput);
				return false;
			} else {
				emailError.setVisibility(View.GONE);
			}

			return true;
		} catch (Exception e) {
			e.printStackTrace();
			ErrorLogger.log(TAG);
			ErrorLogger.logException(e);
			return false;
		}
	}

	/**
	 * First name's validation
	 *
	 * @return boolean
	 */
	public final boolean validateFirstName() {
		try {
			// Trimming means a name made only of spaces counts as empty.
			if (firstNameInput.getText().toString().trim().length() < 1) {
				firstNameError.setText(getString(R.string.err_msg_firsttname));
				firstNameError.setVisibility(View.VISIBLE);
				requestFieldFocus(firstNameInput);
				return false;
			} else {
				firstNameError.setVisibility(View.GONE);
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			ErrorLogger.log(TAG);
			ErrorLogger.logException(e);
			return false;
		}
	}

	/**
	 * Last name's validation
	 *
	 * @return boolean
	 */
	public final boolean validateLastName() {
		try {
			if (lastNameInput.getText().toString().trim().length() < 1) {
				lastNameError.setText(getString(R.string.err_msg_lastname));
				lastNameError.setVisibility(View.VISIBLE);
				requestFieldFocus(lastNameInput);
				return false;
			} else {
				lastNameError.setVisibility(View.GONE);
			}

			return true;
		} catch (Exception e) {
			e.printStackTrace();
			ErrorLogger.log(TAG);
			ErrorLogger.logException(e);
			return false;
		}
	}

	/**
	 * Valid email
	 *
	 * @param email
	 * @return boolean
	 */
	public static boolean isValidEmail(String email) {
		// The whole string must match Android's EMAIL_ADDRESS pattern, not just contain an
		// address.
		return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}

	/**
	 * The keyboard is forced visible only when the view actually took focus.
	 */
	public final void requestFieldFocus(View view) {
		if (view.requestFocus()) {
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		}
	}

	/**
	 * Request result
	 *
	 * @param status code
	 * @param errorMessage if exist
	 */
	@Override
	public void onResult(String status, String errorMessage) {
		try {
			// Progress dialog
			hideProgress();

			// Statuses are compared by exact string; a null status throws, and the catch below
			// logs it. "UPDATE" starts the session refresh and shows the server's message as a
			// success dialog.
			if (status.equals("UPDATE")) {
				refreshSession();
				SweetAlertDialog messageDialog = new SweetAlertDialog(context, 2);
				messageDialog.setTitleText(getString(R.string.success));
				messageDialog.setContentText(errorMessage);
				messageDialog.show();
			} else if (status.equals("SUCCESS")) {
				// show session values
				emailInput.setText(session.getUserEmail());
				firstNameInput.setText(session.getFirstName());
				lastNameInput.setText(session.getLastName());
				dobInput.setText(session.getDob());

				if (profileListener != null) {
					profileListener.onUpdate(session, null, "1","2");
				}
			} else if (status.equals("FAILED")) {
				SweetAlertDialog messageDialog = new SweetAlertDialog(context, 1);
				messageDialog.setTitleText(getString(R.string.oops));
				messageDialog.setContentText(errorMessage);
				messageDialog.show();
			} else if (status.equals("ERROR")) {
				// Error. Show the error message
				SweetAlertDialog messageDialog = new SweetAlertDialog(context, 3);
				messageDialog.setTitleText(getString(R.string.oops));
				messageDialog.setContentText(errorMessage);
				messageDialog.show();
			} else {
				SweetAlertDialog messageDialog = new SweetAlertDialog(context, 3);
				messageDialog.setTitleText(getString(R.string.oops));
				messageDialog.setContentText(errorMessage);
				messageDialog.show();
			}
		} catch (Exception e) {
			ErrorLogger.log(TAG);
			ErrorLogger.logException(e);
			e.printStackTrace();
		}
	}

	/**
	 * On the text change listener for all editText fields
	 */
	private class FieldTextWatcher implements TextWatcher {
		public View watchedView;

		public FieldTextWatcher(View view) {
			watchedView = view;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable editable) {
			try {
				// A field cleared while typing only hides its error, so the "required" messages
				// appear only from the submit button. A non-empty field is fully validated, which
				// may also move focus and show the keyboard.
				switch (watchedView.getId()) {
					case R.id.input_first:
						if (!firstNameInput.getText().toString().trim().isEmpty()) {
							validateFirstName();
						} else {
							firstNameError.setVisibility(View.GONE);
						}
						break;
					case R.id.input_last:
						if (!lastNameInput.getText().toString().trim().isEmpty()) {
							validateLastName();
						} else {
							lastNameError.setVisibility(View.GONE);
						}
						break;
					case R.id.input_email:
						if (!emailInput.getText().toString().trim().isEmpty()) {
							validateEmail();
						} else {
							emailError.setVisibility(View.GONE);
						}
						break;
					case R.id.input_dbo:
						if (!dobInput.getText().toString().trim().isEmpty()) {
							validateDob();
						} else {
							dobError.setVisibility(View.GONE);
						}
						break;
				}
			} catch (Exception e) {
				e.printStackTrace();
				ErrorLogger.logException(e);
			}
		}
	}
}
