/*
 * Collects a one-time code and submits it through LoginManager to the OTP login URL, together with
 * the stored username, password and device id. A countdown started in onCreate runs
 * OtpCountdownTask every second. The countdown is cancelled on a valid submit, on back and in
 * onDestroy. On "SUCCESS", session flags and the stored PAN and Aadhaar numbers decide whether the
 * user goes to CustomMain or to ProfileActivity with the panCardKey extra. Other statuses show a
 * dialog and leave the user on this screen.
 */
package com.dravovik.activity;

import android.support.v7.app.AppCompatActivity;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.dravovik.R;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.LoginManager;
import unnamed.SessionStore;
import cn.pedant.SweetAlert.SweetAlertDialog;
import unnamed.ErrorLogger;
import unnamed.AppConstants;
import unnamed.ActivityHelper;
import unnamed.NetworkUtils;
import unnamed.ResultCallback;
import unnamed.BackClickListener;
import unnamed.OtpCountdownTask;

/**
 * controller to verify the otp number
 *
 */
public class OTPActivity extends AppCompatActivity implements View.OnClickListener,
		ResultCallback {

	/**
	 * Tag used as the label for ErrorLogger entries from this screen.
	 */
	public final static String TAG = OTPActivity.class.getSimpleName();

	public Context context;
	public ResultCallback callback;


	public SessionStore session;
	public ActivityHelper validator;
	public ProgressDialog progressDialog;
	/**
	 * One Timer per activity instance. A cancelled java.util.Timer cannot take new tasks, so
	 * startCountdown only works before any cancel.
	 */
	public Timer countdownTimer = new Timer();

	public TextView otpError;
	public EditText otpInput;
	public Toolbar toolbar;
	public CoordinatorLayout coordinatorLayout;

	/**
	 * Hide ProgressDialog
	 */
	public final void hideProgress() {
		// The isShowing guard makes this harmless when no dialog is up.
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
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

				case R.id.btn_otp:
					// Validation
					if (validateOtp()) {
						// Cancel countdown
						countdownTimer.cancel();
						// Submit
						submitOtp();
					}
					break;

				default:
					break;
			}
		} catch (Exception e) {
			ErrorLogger.log(TAG);
			ErrorLogger.logException(e);
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		// Cancel countdown
		countdownTimer.cancel();
		// finish closes this screen directly without calling super.onBackPressed.
		finish();
	}

	@Override
	public void onDestroy() {
		// A screen destroyed without submit or back, e.g. on rotation, stops its countdown too.
		countdownTimer.cancel();
		super.onDestroy();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		// The keyboard-hidden mode is set before super.onCreate and the layout, so the screen
		// opens without the keyboard.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		super.onCreate(savedInstanceState);

		// Layout view
		setContentView(R.layout.activity_otp);

		context = OTPActivity.this;
		callback = OTPActivity.this;

		// Session manager
		session = new SessionStore(getApplicationContext());
		// DateValidator
		validator = new ActivityHelper(getApplicationContext());
		// Progress dialog
		progressDialog = new ProgressDialog(this);
		progressDialog.setCancelable(false);


		/* Start countdown */
		startCountdown();

		coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinator);

		// Action Bar
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbar.setTitle(getString(R.string.otp));
		setSupportActionBar(toolbar);
		toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.abc_ic_ab_back_mtrl_am_alpha));
		toolbar.setNavigationOnClickListener(new BackClickListener(this));


		// Error view
		otpError = (TextView) findViewById(R.id.errorinputotp);

		// Inputs
		otpInput = (EditText) findViewById(R.id.input_otp);
		findViewById(R.id.btn_otp).setOnClickListener(this);
		// The toolbar's id falls into onClick's default branch, so clicking it does nothing.
		findViewById(R.id.toolbar).setOnClickListener(this);
	}

	/**
	 * Submit verify otp
	 */
	public final void submitOtp() {
		try {
			// Check if Internet present
			if (NetworkUtils.connectivityChecker.isConnected(getApplicationContext())) {

				// Progress dialog
				progressDialog.setMessage("Otp verification...");
				showProgress();

				// After all we collect all the data entered by user
				Map<String, String> params = new HashMap<>();
				params.put(AppConstants.uidKey, session.getUsername());
				params.put(AppConstants.passwordKey, session.getPassword());
				params.put(AppConstants.ipKey, session.getDeviceId());
				// The code is trimmed before sending; validateOtp only ensures it is not empty.
				params.put(AppConstants.otpKey, otpInput.getText().toString().trim());
				params.put(AppConstants.formatKey, AppConstants.jsonKey);

				// Verify OTP number
				LoginManager otpVerificationClient = LoginManager.getInstance(getApplicationContext());
				// The reply arrives in onResult through callback.
				otpVerificationClient.requestLogin(callback, session.getUsername(), session.getPassword(), true, AppConstants.loginOtpUrl, params);
			} else {
				SweetAlertDialog messageDialog = new SweetAlertDialog(context, 3);
				messageDialog.setTitleText(getString(R.string.oops));
				messageDialog.setContentText(getString(R.string.network_conn));
				messageDialog.show();
			}
		} catch (Exception e) {
			ErrorLogger.log(TAG);
			ErrorLogger.logException(e);
			e.printStackTrace();
		}
	}

	/**
	 * Count Down
	 */
	public void startCountdown() {
		try {
			final Handler mHandler = new Handler();
			TimerTask mTimerTask = new OtpCountdownTask(this, mHandler);
			// Zero delay and a 1000 ms period: the first tick runs at once, then once a second on
			// the Timer's own thread.
			countdownTimer.schedule(mTimerTask, 0, 1000);
		} catch (Exception e) {
			// On failure the timer is cancelled, so it cannot be used again in this instance.
			countdownTimer.cancel();
			ErrorLogger.log(TAG);
			ErrorLogger.logException(e);
			e.printStackTrace();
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
	 * Validate otp
	 *
	 * @return boolean
	 */
	public final boolean validateOtp() {
		try {
			// Trimmed length below 1 means an empty or all-space code.
			if (otpInput.getText().toString().trim().length() < 1) {
				otpError.setText(getString(R.string.err_msg_otp));
				otpError.setVisibility(View.VISIBLE);
				requestFieldFocus(otpInput);
				return false;
			} else {
				otpError.setVisibility(View.GONE);
			}

			return true;
		} catch (Exception e) {
			ErrorLogger.log(TAG);
			ErrorLogger.logException(e);
			e.printStackTrace();
			return false;
		}
	}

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
		if (status.equals("SUCCESS")) {
				// Both checkGst and profileCheckEnabled must be "true" for the PAN/Aadhaar checks;
				// otherwise the user goes straight to CustomMain. A null flag throws and is logged
				// by the catch below.
				if (session.getCheckGst().equals("true") && session.getProfileCheckEnabled().equals("true")) {
					if (session.getForceGst().equals("true")) {
						// With forceGst "true", the user reaches CustomMain only when both numbers
						// are non-empty. For example, a PAN of "X" with an empty Aadhaar goes to
						// ProfileActivity.
						if (!session.getPanNumber().equals("") && session.getPanNumber().length() >= 1 && session.getAadhaarNumber().length() >= 1 && !session.getAadhaarNumber().equals("")) {
							startActivity(new Intent(OTPActivity.this, CustomMain.class));
							finish();
						} else {
							Intent i = new Intent(context, ProfileActivity.class);
							// The panCardKey extra is set to true for ProfileActivity.
							i.putExtra(AppConstants.panCardKey, true);
							((Activity) context).startActivity(i);
							// finish removes this screen from the back stack, so back from the
							// next screen does not return here.
							finish();
							((Activity) context).overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
						}
					} else {
						// With forceGst not "true", ProfileActivity opens only when both numbers
						// are empty. The same PAN "X" with an empty Aadhaar goes to CustomMain.
						if (session.getPanNumber().equals("") && session.getPanNumber().length() < 1 && session.getAadhaarNumber().length() < 1 && session.getAadhaarNumber().equals("")) {
							Intent i = new Intent(context, ProfileActivity.class);
							i.putExtra(AppConstants.panCardKey, true);
							((Activity) context).startActivity(i);
							finish();
							((Activity) context).overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
						} else {
							startActivity(new Intent(OTPActivity.this, CustomMain.class));
							finish();
						}
					}
				} else {
					startActivity(new Intent(OTPActivity.this, CustomMain.class));
					finish();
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
				messageDialog.setContentText(getString(R.string.server));
				messageDialog.show();
			}
		} catch (Exception e) {
			ErrorLogger.log(TAG);
			ErrorLogger.logException(e);
			e.printStackTrace();
		}
	}
}
