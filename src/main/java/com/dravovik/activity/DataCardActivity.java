/*
 * Runs a data card recharge screen. It reads the operator code, name and icon URL from the
 * launching intent, shows the session balance and a scrolling marquee, and collects a number and
 * an amount. Tapping recharge validates the operator, number and amount, stopping at the first
 * failure, then opens a confirm dialog whose positive button gets a DataCardContinueListener built
 * on this activity. sendRecharge, also reachable through the static forwardRecharge, posts the
 * request with this activity as callback. onResponse hides the progress dialog, stores the
 * returned balance and shows the outcome, and a contact picker can fill the number field.
 */
package com.dravovik.activity;

import android.support.v7.app.AppCompatActivity;
import android.support.v4.content.ContextCompat;
import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dravovik.R;

import java.util.HashMap;
import java.util.Map;

import unnamed.ActivityHelper;
import unnamed.RechargeApiClient;
import unnamed.AppConstants;
import unnamed.CancelListener;
import unnamed.ConfirmDialogFragment;
import unnamed.DataCardContinueListener;
import unnamed.ErrorLogger;
import unnamed.ImageLoader;
import cn.pedant.SweetAlert.SweetAlertDialog;
import unnamed.NetworkUtils;
import unnamed.RechargeResponse;
import unnamed.ResponseCallback;
import unnamed.ResponseMessages;
import unnamed.SessionStore;

/**
 * Serves as the click listener for its own buttons and as the recharge response callback, so one
 * instance owns both the form state and the request result.
 */
public class DataCardActivity extends AppCompatActivity implements View.OnClickListener,
		ResponseCallback {

	// Log tag
	public static final String TAG = "DataCardActivity";

	// Type of recharge
	public String rechargeType = "Recharge";

	// XML resources
	public TextView marqueeText;
	public TextView balanceText;
	public TextView operatorText;
	public ImageView operatorIcon;
	public EditText numberInput;
	public TextView errorNumber;
	public EditText amountInput;
	public TextView errorAmount;
	public Button rechargeButton;
	/**
	 * Supplies the marquee text, balance and API token, and receives the balance carried by
	 * SUCCESS, PENDING and FAILED responses.
	 */
	public SessionStore userSession;
	public ActivityHelper prefsStore;

	// Recharge details
	public String operatorCode = "";
	/**
	 * These keep their empty defaults when the intent has no extras, but a bundle missing a key
	 * sets the field to null; validateOperator treats a null code like an empty one.
	 */
	public String operatorName = "";
	public String iconUrl = "";
	/**
	 * Holds this same activity and is passed as the callback to RechargeApiClient in sendRecharge.
	 */
	public ResponseCallback rechargeListener;

	public Toolbar toolbar;
	public Context context;
	public ProgressDialog progressDialog;
	public CoordinatorLayout coordinatorLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Set before the content view is built so the keyboard stays closed when the screen opens.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_datacard);

		// Initialize resources
		context = this;
		rechargeListener = this;
		userSession = new SessionStore(context);
		prefsStore = new ActivityHelper(context);

		progressDialog = new ProgressDialog(this);
		// Not cancelable, so only hideProgress, called from onResponse, removes it once a request
		// starts.
		progressDialog.setCancelable(false);
		try {
			Bundle extras = getIntent().getExtras();
			if (extras != null) {
				// A missing key yields null. A non-String value throws ClassCastException, which
				// is caught below, leaving this and the later fields at their defaults.
				rechargeType = (String) extras.get(AppConstants.typeExtraKey);
				operatorCode = (String) extras.get(AppConstants.opCodeKey);
				iconUrl = (String) extras.get(AppConstants.opIconKey);
				operatorName = (String) extras.get(AppConstants.opNameKey);
			}
		} catch (Exception e) {
			e.printStackTrace();
			ErrorLogger.log(TAG);
			ErrorLogger.logException(e);
		}

		// Get resources from XML file

		coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorprepaid);

		toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbar.setTitle(AppConstants.dataCardLabel);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		marqueeText = (TextView) findViewById(R.id.marqueetext);
		marqueeText.setSingleLine(true);
		marqueeText.setText(Html.fromHtml(userSession.getMarqueeText()));
		// A single-line TextView scrolls as a marquee only while selected.
		marqueeText.setSelected(true);
		balanceText = (TextView) findViewById(R.id.balance);
		// Double.valueOf normalizes the display; a stored balance of 250 shows as the prefix
		// followed by 250.0.
		balanceText.setText(AppConstants.rupeePrefix
				+ Double.valueOf(userSession.getBalance()).toString());
		operatorIcon = (ImageView) findViewById(R.id.icon);
		ImageLoader.load(operatorIcon, iconUrl, null);
		operatorText = (TextView) findViewById(R.id.input_op);
		operatorText.setText(operatorName);
		numberInput = (EditText) findViewById(R.id.input_number);
		errorNumber = (TextView) findViewById(R.id.errorNumber);
		amountInput = (EditText) findViewById(R.id.input_amount);
		errorAmount = (TextView) findViewById(R.id.errorinputAmount);
		rechargeButton = (Button) findViewById(R.id.recharge);

		// Set on click listener
		findViewById(R.id.recharge).setOnClickListener(this);
		findViewById(R.id.mdi_clipboard_account).setOnClickListener(this);

		// Adding text listeners on edittexts
		numberInput.addTextChangedListener(new InputWatcher(numberInput));
		amountInput.addTextChangedListener(new InputWatcher(amountInput));
	}

	/**
	 * Listeners
	 */
	@Override
	public void onClick(View v) {
		try {
			int id = v.getId();
			switch (id) {
			case R.id.recharge:
				try {
					// The && short-circuits, so an empty operator code shows only its alert and
					// leaves the number and amount errors untouched.
					if (validateOperator() && validateNumber()
							&& validateAmount()) {
						// The dialog shows the amount as its title, the operator name as its
						// message and the trimmed number as its description.
						ConfirmDialogFragment.ConfirmDialogBuilder confirmDialogBuilder = new ConfirmDialogFragment.ConfirmDialogBuilder(
								this);
						confirmDialogBuilder.setIcon(operatorIcon.getDrawable());
						confirmDialogBuilder.setTitle(AppConstants.rupeePrefix
								+ amountInput.getText().toString().trim());
						confirmDialogBuilder.setMessage(operatorName);
						confirmDialogBuilder.setDescription(numberInput.getText().toString().trim());
						confirmDialogBuilder.setNegativeButtonColor(R.color.red);
						confirmDialogBuilder.setNegativeButtonText(getResources().getString(R.string.cancel));
						confirmDialogBuilder.setNegativeListener(new CancelListener(this));
						confirmDialogBuilder.setPositiveButtonText(getResources()
								.getString(R.string.Continue));
						confirmDialogBuilder.setPositiveButtonColor(R.color.green);
						confirmDialogBuilder.setPositiveListener(new DataCardContinueListener(this));
						confirmDialogBuilder.build();
						confirmDialogBuilder.show();

					}
					((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
							.hideSoftInputFromWindow(amountInput.getWindowToken(), 0);
					getWindow().setSoftInputMode(
							WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
				} catch (Exception e) {
					e.printStackTrace();
					ErrorLogger.log(TAG + "  rechclk()");
					ErrorLogger.logException(e);
				}
				break;

			case R.id.mdi_clipboard_account:
				try {

					// When the check fails only a toast appears; the picker is not opened and the
					// fields are kept.
					if (checkContactsPermission()) {
						Intent intent = new Intent(Intent.ACTION_PICK,
								ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
						// Request code 1 matches the case handled in onActivityResult. Both fields
						// are cleared right after launch, so a cancelled pick leaves them empty.
						startActivityForResult(intent, 1);
						numberInput.setText("");
						amountInput.setText("");
					}
				} catch (Exception e) {
					e.printStackTrace();
					ErrorLogger.log(TAG + "  mdi_clipboard_account");
					ErrorLogger.logException(e);
				}
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
			ErrorLogger.log(TAG + "  onClk");
			ErrorLogger.logException(e);
		}
	}

	/**
	 * Returns true below API 23, where READ_CONTACTS is granted at install. From API 23 it
	 * reflects the runtime grant and shows a toast when it is missing. Any exception yields false.
	 */
	public final boolean checkContactsPermission() {
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				if (ContextCompat.checkSelfPermission(context,
						Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {

					Toast.makeText(context,
							context.getString(R.string.contact),
							Toast.LENGTH_LONG).show();
					return false;
				} else {
					return true;
				}
			} else {
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			ErrorLogger.log(TAG + "  logincheckPer()");
			ErrorLogger.logException(e);
			return false;
		}
	}

	/**
	 * Listener received from other activities
	 */
	@Override
	public void onActivityResult(int reqCode, int resultCode, Intent data) {
		try {
			super.onActivityResult(reqCode, resultCode, data);

			switch (reqCode) {
			case 1:
				// Only a confirmed pick is processed; other result codes leave the cleared fields
				// as they are.
				if (resultCode == Activity.RESULT_OK) {

					Uri contactData = data.getData();

					Cursor cursor = context.getContentResolver().query(
							contactData, null, null, null, null);
					// The literal "null" marks that no row was read, so an empty cursor falls
					// through the check below.
					String contact = "null";

					if (cursor.moveToFirst()) {
						// this is the phone number
						String contactNumber = cursor
								.getString(cursor
										.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));

						contact = contactNumber;
					}
					cursor.close();

					// A cursor row with a null number is skipped like a missing row.
					if (contact != null && !contact.equals("null")) {
						// Trimming extra charaters
						contact = contact.replace(" ", "");
						// Spaces and hyphens are stripped before the length and prefix checks, so
						// "+91 90000-00000" becomes "+919000000000".
						contact = contact.replace("-", "");

						// Cleaned numbers of 8 characters or fewer are rejected with a toast
						// showing them. Longer ones are safe for the 4-character substring below.
						if (contact.length() > 8) {
							String firstChar = contact.substring(0, 1);
							String firstThree = contact.substring(0, 3);
							String firstFour = contact.substring(0, 4);

							// The order matters: "+910" is tested before "+91" so all four
							// characters go. "09000000000" loses its 0 and "+919000000000" loses
							// "+91", both giving "9000000000". Setting the text fires the watcher,
							// which validates the result.
							if (firstChar.equals("0")) {
								contact = contact.substring(1);
								numberInput.setText(contact);
							} else if (firstFour.equals("+910")) {
								contact = contact.substring(4);
								numberInput.setText(contact);
							} else if (firstThree.equals("+91")) {
								contact = contact.substring(3);
								numberInput.setText(contact);
							} else {
								numberInput.setText(contact);
							}
						} else {
							Toast.makeText(context,
									getString(R.string.err_msg_number_contact)
											+ contact, Toast.LENGTH_LONG)
									.show();
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			ErrorLogger.log(TAG + "  oAR");
			ErrorLogger.logException(e);
		}
	}

	/**
	 * Watcher added for validation on user text input
	 */
	private class InputWatcher implements TextWatcher {
		/**
		 * The field this watcher was attached to; its id picks the branch in onTextChanged.
		 */
		public View view;

		public InputWatcher(View view) {
			this.view = view;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			switch (view.getId()) {
			case R.id.input_number:
				try {

					if (!numberInput.getText().toString().trim()
							.isEmpty()) {
						// Validates on every keystroke of non-empty text so errors appear live.
						// Emptying the field only hides the error instead of reporting it.
						validateNumber();
					} else {
						errorNumber.setVisibility(View.GONE);
					}
				} catch (Exception e) {
					e.printStackTrace();
					ErrorLogger.log(TAG + "  input_pn");
					ErrorLogger.logException(e);
				}
				break;
			case R.id.input_amount:
				if (!amountInput.getText().toString().trim().isEmpty()) {
					validateAmount();
					// A lone "0" is cleared, which re-enters this method with empty text and
					// resets the error and button label; "05" is kept.
					if (amountInput.getText().toString().trim()
							.equals("0")) {
						amountInput.setText("");
					} else {
						// The button reads, for example, the recharge label, two spaces, the rupee
						// prefix and 100 when 100 is typed.
						rechargeButton.setText(
								getString(R.string.recharges)
										+ "  "
										+ AppConstants.rupeePrefix
										+ amountInput.getText().toString()
												.trim());
					}
				} else {
					errorAmount.setVisibility(View.GONE);
					rechargeButton.setText(getString(R.string.recharges));
				}
				break;
			}
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	}

	/**
	 * Method to show progress dialog box
	 */
	public final void showProgress() {
		// The guard keeps a second request from calling show on an already visible dialog.
		if (!progressDialog.isShowing())
			progressDialog.show();
	}

	/**
	 * Method to hide progress dialog box
	 */
	public final void hideProgress() {
		// Dismissing only a visible dialog makes repeated or stray responses harmless here.
		if (progressDialog.isShowing())
			progressDialog.dismiss();
	}

	/**
	 * Method to focus on view
	 */
	public final void focusView(View v) {
		// The keyboard mode changes only when the view actually takes focus.
		if (v.requestFocus()) {
			getWindow().setSoftInputMode(
					WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		}
	}

	/**
	 * Method to check the operator field in recharges
	 */
	public final boolean validateOperator() {
		try {
			// A null or empty code shows an alert rather than a field error, because the operator
			// is not editable on this screen.
			if (operatorCode == null || operatorCode.equals("")) {

				SweetAlertDialog messageDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
				messageDialog.setTitleText(context.getResources().getString(R.string.oops));
				messageDialog.setContentText(context.getResources().getString(
						R.string.select_op_again));
				messageDialog.show();

				return false;
			} else {
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			ErrorLogger.log(TAG + "  validateOP");
			ErrorLogger.logException(e);
		}
		// Reached only after an exception, so a failure here blocks the recharge.
		return false;
	}

	/**
	 * Method to check the amount field in recharges
	 */

	public final boolean validateAmount() {
		try {
			// Only emptiness is checked here; the watcher handles a lone "0".
			if (amountInput.getText().toString().trim().length() < 1) {
				errorAmount.setText(getString(R.string.err_msg_amount));
				errorAmount.setVisibility(View.VISIBLE);
				focusView(amountInput);
				return false;
			} else {
				errorAmount.setVisibility(View.GONE);
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			ErrorLogger.log(TAG + "  validateAmount");
			ErrorLogger.logException(e);
		}
		// Unlike validateOperator, an exception here lets validation pass.
		return true;
	}

	/**
	 * Method to check the number field in recharges
	 */
	public final boolean validateNumber() {
		try {
			if (numberInput.getText().toString().trim().length() < 1) {
				errorNumber.setText(getString(R.string.err_msg_number));
				errorNumber.setVisibility(View.VISIBLE);
				focusView(numberInput);
				return false;
			} else if (numberInput.getText().toString().trim().length() <= 9) {
				errorNumber.setText(getString(R.string.err_v_msg_number));
				errorNumber.setVisibility(View.VISIBLE);
				focusView(numberInput);
				return false;
			} else {
				errorNumber.setVisibility(View.GONE);
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			ErrorLogger.log(TAG + "  validateNumber");
			ErrorLogger.logException(e);
		}
		// As in validateAmount, an exception lets validation pass.
		return true;
	}

	/**
	 * Method to send recharge
	 */
	public static void forwardRecharge(DataCardActivity activity, String mno, String amount,
									   String operatorCode, String dummy1,
									   String dummy2) {
		// Static entry point that delegates to the given activity's sendRecharge with the same
		// arguments.
		activity.sendRecharge(mno, amount, operatorCode, dummy1, dummy2);
	}

	public final void sendRecharge(String mno, String amount, String operatorCode,
							  String dummy1, String dummy2) {
		try {
			// Without connectivity a warning is shown, no progress dialog appears and no request
			// is sent.
			if (NetworkUtils.connectivityChecker.isConnected(context)) {
				// Send recharge request
				progressDialog.setMessage(AppConstants.pleaseWaitMessage);
				showProgress();

				// Built fresh for each request from the session token, the confirmed values and
				// the format key set to the JSON constant.
				Map<String, String> params = new HashMap<>();
				params.put(AppConstants.apiTokenKey, userSession.getApiToken());
				params.put(AppConstants.mnKey, mno);
				params.put(AppConstants.opKey, operatorCode);
				params.put(AppConstants.amtKey, amount);
				params.put(AppConstants.field1Key, dummy1);
				params.put(AppConstants.field2Key, dummy2);
				params.put(AppConstants.formatKey, AppConstants.jsonKey);

				// The progress dialog stays up until onResponse hides it.
				RechargeApiClient.getInstance(context).sendRequest(rechargeListener,
						AppConstants.rechargeUrl, params);
			} else {
				SweetAlertDialog messageDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
				messageDialog.setTitleText(getString(R.string.oops));
				messageDialog.setContentText(getString(R.string.network_conn));
				messageDialog.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
			ErrorLogger.log(TAG + "  oRC");
			ErrorLogger.logException(e);
		}
	}

	@Override
	public void onResponse(String method, String errorMsg,
						   RechargeResponse response) {
		try {
			// Hidden first so that every outcome, including an exception below, leaves no spinner.
			hideProgress();
			// A RECHARGE result is handled only with a response object. A null response, like any
			// other method, falls through to the generic server alert below.
			if (method.equals("RECHARGE") && (response != null)) {
				// SUCCESS, PENDING and FAILED all store and display the returned balance. Any
				// other status shows an error without touching the balance.
				if (response.getStatus().equals("SUCCESS")) {
					// On success
					userSession.setBalance(response.getBalance());
					balanceText.setText(AppConstants.rupeePrefix
							+ Double.valueOf(userSession.getBalance()).toString());

					SweetAlertDialog messageDialog = new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE);
					messageDialog.setTitleText(ResponseMessages.getTitle(
							context, response.getErrorCode()));
					messageDialog.setContentText(response.getMessage());
					messageDialog.show();
				} else if (response.getStatus().equals("PENDING")) {
					// On pending recharge
					userSession.setBalance(response.getBalance());
					balanceText.setText(AppConstants.rupeePrefix
							+ Double.valueOf(userSession.getBalance()).toString());

					SweetAlertDialog messageDialog = new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE);
					messageDialog.setTitleText(getString(R.string.pending));
					messageDialog.setContentText(response.getMessage());
					messageDialog.show();
				} else if (response.getStatus().equals("FAILED")) {
					// On failure

					userSession.setBalance(response.getBalance());
					balanceText.setText(AppConstants.rupeePrefix
							+ Double.valueOf(userSession.getBalance()).toString());

					SweetAlertDialog messageDialog = new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE);
					messageDialog.setTitleText(ResponseMessages.getTitle(
							context, response.getErrorCode()));
					messageDialog.setContentText(response.getMessage());
					messageDialog.show();
				} else {
					// On failure
					SweetAlertDialog messageDialog = new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE);
					messageDialog.setTitleText(ResponseMessages.getTitle(
							context, response.getErrorCode()));
					messageDialog.setContentText(response.getMessage());
					messageDialog.show();
				}
				// Clearing both fields fires the watchers, which hide the errors and reset the
				// button label for the next recharge.
				numberInput.setText("");
				amountInput.setText("");
			} else {
				// "ERROR" shows the message from the callback; any other method shows the generic
				// server message.
				if (method.equals("ERROR")) {
					// Known errors
					SweetAlertDialog messageDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
					messageDialog.setTitleText(getString(R.string.oops));
					messageDialog.setContentText(errorMsg);
					messageDialog.show();
				} else {
					SweetAlertDialog messageDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
					messageDialog.setTitleText(getString(R.string.oops));
					messageDialog.setContentText(getString(R.string.server));
					messageDialog.show();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			ErrorLogger.log(TAG + "  oR");
			ErrorLogger.logException(e);
		}
	}

}
