/*
 * Shows saved beneficiaries as list rows, each with bank, nickname, account number, IFSC and type,
 * plus validate, transfer and delete buttons. The adapter is its own click listener and its own
 * ResultCallback. A button click reads the row position from the button's tag. Validate and delete
 * first ask for confirmation in a dialog whose confirm listener is built with that position, while
 * transfer starts the transfer screen at once. Requests sent by validateBeneficiary,
 * deleteBeneficiary and fetchBeneficiaries report back to onResult. onResult hides the shared
 * progress dialog and, by result code, notifies the balance listeners, opens the OTC screen, shows
 * account details or shows an error.
 */
package unnamed;

import cn.pedant.SweetAlert.SweetAlertDialog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravovik.R;
import com.nhaarman.listviewanimations.ArrayAdapter;
import com.dravovik.spdmr.sptransfer.SPOTCActivity;
import com.dravovik.spdmr.sptransfer.SPTransferActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class BeneficiaryAdapter extends ArrayAdapter<String> implements StickyListHeadersAdapter, View.OnClickListener, ResultCallback {

	public static final String logTag = "kia";

	public final Context context;
	/**
	 * Set to this in the constructor, and every request sent here passes it, so replies arrive at
	 * this adapter's onResult.
	 */
	public ResultCallback callback;
	/**
	 * The caller's list itself, not a copy. getCount and getView read it, so the caller's later
	 * changes show up on the next redraw.
	 */
	public List<BeneficiaryItem> beneficiaries;
	/**
	 * Filled once in the constructor with the same items; later changes to beneficiaries do not
	 * reach this list.
	 */
	public List<BeneficiaryItem> allBeneficiaries;
	public List<BeneficiaryItem> filteredBeneficiaries;
	public ProgressDialog progressDialog;
	public LayoutInflater inflater;
	/**
	 * This field is never read.
	 */
	public int lastPosition = 0;
	public SessionStore session;
	/**
	 * Either listener may be null; each call in onResult checks before notifying.
	 */
	public BalanceUpdateListener primaryListener,secondaryListener;

	/**
	 * Holds a row's views, found once when the row is inflated, so a recycled row skips
	 * findViewById.
	 */
	private static class ViewHolder {

		public TextView bankText;
		public TextView nicknameText;
		public TextView accountNumberText;
		public TextView ifscText;
		public TextView typeText;

		public TextView validateButton;
		public TextView transButton;
		public TextView deleteButton;
	}

	/**
	 * Has no fields; getHeaderView only stores it as the header view's tag.
	 */
	private static class HeaderHolder {

	}

	/**
	 * The context must be an Activity for the transfer click and the DEL result, since both cast
	 * it to Activity to start a screen.
	 */
	public BeneficiaryAdapter(Context context, List<BeneficiaryItem> beneficiaries, BalanceUpdateListener primaryListener, BalanceUpdateListener secondaryListener) {
		super();
		this.context = context;
		this.beneficiaries = beneficiaries;
		this.callback = this;
		this.session = new SessionStore(this.context);
		this.primaryListener = primaryListener;
		this.secondaryListener = secondaryListener;

		// One dialog is shared by validate and delete. Because it can't be cancelled by the user,
		// it stays up until hideProgress runs, which onResult does first.
		progressDialog = new ProgressDialog(this.context);
		progressDialog.setCancelable(false);
		inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		allBeneficiaries = new ArrayList<BeneficiaryItem>();
		allBeneficiaries.addAll(this.beneficiaries);
		filteredBeneficiaries = new ArrayList<BeneficiaryItem>();
		filteredBeneficiaries.addAll(this.beneficiaries);
	}

	public static SessionStore getSession(BeneficiaryAdapter adapter) {
		return adapter.session;
	}

	public static List getBeneficiaries(BeneficiaryAdapter adapter) {
		return adapter.beneficiaries;
	}

	@Override
	public int getCount() {
		// The count comes from beneficiaries, not from the filtered or full copies.
		return beneficiaries.size();
	}

	@Override
	public View getView( int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder;

		if (convertView == null) {

			convertView = inflater.inflate(R.layout.list_spbenef, parent, false);

			viewHolder = new ViewHolder();

			viewHolder.bankText = (TextView) convertView.findViewById(R.id.bank);
			viewHolder.nicknameText = (TextView) convertView.findViewById(R.id.nickname);
			viewHolder.accountNumberText = (TextView) convertView.findViewById(R.id.accountnumber);
			viewHolder.ifscText = (TextView) convertView.findViewById(R.id.ifsc);
			viewHolder.typeText = (TextView) convertView.findViewById(R.id.type);
			viewHolder.validateButton = (TextView) convertView.findViewById(R.id.validates);
			viewHolder.transButton = (TextView) convertView.findViewById(R.id.trans);
			viewHolder.deleteButton = (TextView) convertView.findViewById(R.id.del);

			// Listeners are set only when a row is first inflated; a recycled row keeps them and
			// gets a fresh position tag further down.
			viewHolder.validateButton.setOnClickListener(this);
			viewHolder.transButton.setOnClickListener(this);
			viewHolder.deleteButton.setOnClickListener(this);

			convertView.setTag(viewHolder);

		} else {

			viewHolder = (ViewHolder) convertView.getTag();
		}

		// Any exception while binding, such as from an item getter, is logged here, and the row
		// view is still returned.
		try {
			if (beneficiaries.size() > 0 && beneficiaries != null) {

				viewHolder.bankText.setText("Bank : "+beneficiaries.get(position).getBank());
				viewHolder.nicknameText.setText("Nick Name : "+beneficiaries.get(position).getNickname());
				viewHolder.accountNumberText.setText("A/C Number : "+beneficiaries.get(position).getAccountNumber());
				viewHolder.ifscText.setText("IFSC Code : "+beneficiaries.get(position).getIfsc());
				viewHolder.typeText.setText("A/C Type : "+beneficiaries.get(position).getType());

				// The tag is rewritten on every bind because a recycled row now stands for another
				// position. onClick reads this Integer back.
				viewHolder.validateButton.setTag(position);
				viewHolder.transButton.setTag(position);
				viewHolder.deleteButton.setTag(position);
			}

		} catch (Exception ex) {

			ErrorLogger.log(logTag);
			ErrorLogger.log(ex);
			ex.printStackTrace();
		}

		return convertView;
	}

	@Override
	public void onClick(View v) {
		try {
			// Unboxes the tag set in getView. A view with no tag throws here, and the catch below
			// logs it.
			int position = (Integer) v.getTag();

			switch (v.getId()) {

				// Only asks for confirmation. The request is sent later from
				// ValidateConfirmListener, which gets the position; cancel goes to
				// DismissValidateListener.
				case R.id.validates:
					SweetAlertDialog alertDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
					alertDialog.setTitleText(context.getResources().getString(R.string.title));
					alertDialog.setContentText(AppConstants.beneficiaryValidateMessage);
					alertDialog.setCancelText(context.getResources().getString(R.string.no));
					alertDialog.setConfirmText(context.getResources().getString(R.string.yes));
					alertDialog.showCancelButton(true);
					alertDialog.setCancelClickListener(new DismissValidateListener(this));
					alertDialog.setConfirmClickListener(new ValidateConfirmListener(this,position));
					alertDialog.show();
					break;

				case R.id.trans:
					Intent i = new Intent(context, SPTransferActivity.class);
					// The transfer extras are read from AppData.beneficiaries and not from this
					// adapter's list. The two must be in the same order for the position to pick
					// the same entry.
					i.putExtra(AppConstants.beneficiaryCodeKey, AppData.beneficiaries.get(position).getCode());
					i.putExtra(AppConstants.accountNameKey, AppData.beneficiaries.get(position).getNickname());
					i.putExtra(AppConstants.accountNumberKey, AppData.beneficiaries.get(position).getAccountNumber());
					i.putExtra(AppConstants.ifscKey, AppData.beneficiaries.get(position).getIfsc());
					((Activity) context).startActivity(i);
					((Activity) context).overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
					break;

				case R.id.del:

					// Same confirm pattern as validate, with DeleteConfirmListener carrying the
					// position.
					SweetAlertDialog alertDialog1 = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
					alertDialog1.setTitleText(context.getResources().getString(R.string.are));
					alertDialog1.setContentText(context.getResources().getString(R.string.del));
					alertDialog1.setCancelText(context.getResources().getString(R.string.no));
					alertDialog1.setConfirmText(context.getResources().getString(R.string.yes));
					alertDialog1.showCancelButton(true);
					alertDialog1.setCancelClickListener(new DismissDeleteListener(this));
					alertDialog1.setConfirmClickListener(new DeleteConfirmListener(this,position));
					alertDialog1.show();
					break;
			}
		} catch (Exception ex) {

			ErrorLogger.log(logTag);
			ErrorLogger.log(ex);
			ex.printStackTrace();
		}

	}

	/**
	 * Sends a login request with the stored username, password and device id. Its outcome returns
	 * to onResult through callback. onResult calls this again on an ERROR result.
	 */
	public final void fetchBeneficiaries(){
		try {
			if (NetworkUtils.connectivityChecker.isConnected(context)) {

				Map<String, String> store = new HashMap<String, String>();

				// The username and password go both into the params map and as separate arguments
				// to requestLogin.
				store.put(AppConstants.uidKey, session.getUsername());
				store.put(AppConstants.passwordKey, session.getPassword());
				store.put(AppConstants.ipKey, session.getDeviceId());
				store.put(AppConstants.formatKey, AppConstants.jsonKey);
				LoginManager.getInstance(context).requestLogin(callback, session.getUsername(), session.getPassword(), true, AppConstants.loginUrl, store);

			} else {
				SweetAlertDialog alertDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
				alertDialog.setTitleText(context.getString(R.string.oops));
				alertDialog.setContentText(context.getString(R.string.network_conn));
				alertDialog.show();

			}
		} catch (Exception ex) {

			ErrorLogger.log(logTag);
			ErrorLogger.log(ex);
			ex.printStackTrace();
		}
	}

	/**
	 * The progress dialog is shown before the request, and onResult hides it. Parameters go under
	 * keys that differ from their names: providerCode under numberKey, number under
	 * beneficiaryIfscParamKey, beneficiaryCode under beneficiaryCodeParamKey.
	 */
	public final void validateBeneficiary(String providerCode, String beneficiaryCode, String number) {
		try {

			if (NetworkUtils.connectivityChecker.isConnected(context)) {
				progressDialog.setMessage(AppConstants.pleaseWaitMessage);
				showProgress();

				Map<String, String> store = new HashMap<String, String>();

				// "d" followed by the current time in milliseconds, e.g. 1234567890123 gives
				// "d1234567890123". Two calls in the same millisecond get the same id.
				String sessionId = "d" + System.currentTimeMillis();

				store.put(AppConstants.apiTokenKey, this.session.getApiToken());
				store.put(AppConstants.sessionKey, sessionId);
				store.put(AppConstants.numberKey, providerCode);
				store.put(AppConstants.beneficiaryIfscParamKey, number);
				store.put(AppConstants.beneficiaryCodeParamKey, beneficiaryCode);
				store.put(AppConstants.formatKey, AppConstants.jsonKey);
				BeneficiaryValidateRequest.getInstance(context).send(callback, AppConstants.dmrValidateBeneficiaryUrl, store);

			} else {
				SweetAlertDialog alertDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
				alertDialog.setTitleText(context.getString(R.string.oops));
				alertDialog.setContentText(context.getString(R.string.network_conn));
				alertDialog.show();

			}
		} catch (Exception ex) {

			ErrorLogger.log(logTag);
			ErrorLogger.log(ex);
			ex.printStackTrace();
		}
	}

	/**
	 * Static entry point that only forwards to validateBeneficiary on the given adapter.
	 */
	public static void confirmValidate(BeneficiaryAdapter adapter, String providerCode, String beneficiaryCode, String number){
		adapter.validateBeneficiary(providerCode, beneficiaryCode, number);
	}

	/**
	 * Builds the same parameters as validateBeneficiary but sends them through StatusRequest to
	 * the delete URL.
	 */
	public final void deleteBeneficiary(String providerCode, String beneficiaryCode, String number) {
		try {

			if (NetworkUtils.connectivityChecker.isConnected(context)) {
				progressDialog.setMessage(AppConstants.pleaseWaitMessage);
				showProgress();

				Map<String, String> store = new HashMap<String, String>();

				String sessionId = "d" + System.currentTimeMillis();

				store.put(AppConstants.apiTokenKey, this.session.getApiToken());
				store.put(AppConstants.sessionKey, sessionId);
				store.put(AppConstants.numberKey, providerCode);
				store.put(AppConstants.beneficiaryIfscParamKey, number);
				store.put(AppConstants.beneficiaryCodeParamKey, beneficiaryCode);
				store.put(AppConstants.formatKey, AppConstants.jsonKey);
				StatusRequest.getInstance(context).send(callback, AppConstants.dmrDeleteBeneficiaryUrl, store);

			} else {
				SweetAlertDialog alertDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
				alertDialog.setTitleText(context.getString(R.string.oops));
				alertDialog.setContentText(context.getString(R.string.network_conn));
				alertDialog.show();

			}
		} catch (Exception ex) {

			ErrorLogger.log(logTag);
			ErrorLogger.log(ex);
			ex.printStackTrace();
		}
	}

	/**
	 * Static entry point that only forwards to deleteBeneficiary on the given adapter.
	 */
	public static void confirmDelete(BeneficiaryAdapter adapter, String providerCode, String beneficiaryCode, String number){
		adapter.deleteBeneficiary(providerCode, beneficiaryCode, number);
	}

	/**
	 * The isShowing check makes a second call while the dialog is up do nothing.
	 */
	public final void showProgress(){

		if(!progressDialog.isShowing()){

			progressDialog.show();
		}
	}

	/**
	 * Safe to call when nothing is showing, which is the case for a login result from
	 * fetchBeneficiaries.
	 */
	public final void hideProgress(){

		if(progressDialog.isShowing()){

			progressDialog.dismiss();
		}
	}

	@Override
	public void onResult(String result, String message) {

		try{

			// Runs before the branch so every outcome clears the dialog, including errors.
			hideProgress();

			if(result.equals("SUCCESS")){

				// SUCCESS only refreshes through the listeners and shows no dialog.
				if(primaryListener != null){

					primaryListener.onUpdate(session,null,"1","2");
				}
				if(secondaryListener != null){

					secondaryListener.onUpdate(session,null,"1","2");
				}

			}
			else if(result.equals("DEL")) {
				// DEL opens the OTC screen with the reply message as the OTC extra, an empty IFSC
				// and the session customer. It then finishes the current activity, so this
				// adapter's screen does not stay on the back stack.
				Intent intent = new Intent(context, SPOTCActivity.class);
				intent.putExtra(AppConstants.otcExtraKey, message);
				intent.putExtra(AppConstants.ifscExtraKey, "");
				intent.putExtra(AppConstants.customerExtraKey, session.getCustomer());
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				((Activity) context).startActivity(intent);
				((Activity) context).finish();
				((Activity) context).overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
			}
			else if(result.equals("101")){

				SweetAlertDialog messageDialog = new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE);
				messageDialog.setTitleText(message);
				// The dialog reads the shared AppData.accountDetails, so it has to be filled in
				// before the 101 result is delivered.
				messageDialog.setContentText("Account Name : "+AppData.accountDetails.getAccountName()+ AppConstants.lineBreakTag+
						"Account No : "+AppData.accountDetails.getAccountNumber()+ AppConstants.lineBreakTag+
						"IFSC : "+AppData.accountDetails.getIfsc()+ AppConstants.lineBreakTag+
						"Bank : "+AppData.accountDetails.getBankName()+ AppConstants.lineBreakTag+
						"Branch : "+AppData.accountDetails.getBranch()+ AppConstants.lineBreakTag+
						"Address : "+AppData.accountDetails.getAddress()+ AppConstants.lineBreakTag+
						"State : "+AppData.accountDetails.getState()+ AppConstants.lineBreakTag+
						"City : "+AppData.accountDetails.getCity()+ AppConstants.lineBreakTag+
						"Message : "+AppData.accountDetails.getMessage());
				messageDialog.show();
			}
			else if(result.equals("ERROR")){

				// ERROR differs from the final else only by this re-login. The warning dialog and
				// listener updates that follow are the same.
				fetchBeneficiaries();
				SweetAlertDialog messageDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
				messageDialog.setTitleText(context.getString(R.string.oops));
				messageDialog.setContentText(message);
				messageDialog.show();

				if(primaryListener != null){

					primaryListener.onUpdate(session,null,"1","2");
				}
				if(secondaryListener != null){

					secondaryListener.onUpdate(session,null,"1","2");
				}
			}
			else{

				// Any code not named above, such as an OP or ELSE result, lands here and shows the
				// message as a warning.
				SweetAlertDialog messageDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
				messageDialog.setTitleText(context.getString(R.string.oops));
				messageDialog.setContentText(message);
				messageDialog.show();

				if(primaryListener != null){

					primaryListener.onUpdate(session,null,"1","2");
				}
				if(secondaryListener != null){

					secondaryListener.onUpdate(session,null,"1","2");
				}
			}
		}catch (Exception ex){

			ErrorLogger.log(logTag);
			ErrorLogger.log(ex);
			ex.printStackTrace();
		}
	}

	@Override
	public boolean hasStableIds() {
		// Declares that item ids do not change when the data changes.
		return true;
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {

		HeaderHolder headHolder;

		if (convertView == null) {

			// This local inflater is made from the same context as the field.
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.list_header, parent, false);
			headHolder = new HeaderHolder();
			convertView.setTag(headHolder);

		} else {

			headHolder = (HeaderHolder)convertView.getTag();
		}

		return convertView;
	}

	@Override
	public long getHeaderId(int position) {
		// Groups rows in blocks of 100: positions 0 to 99 give header 0, and 100 to 199 give
		// header 1. The list shows a header only where the id changes.
		return position / 100;
	}


}
