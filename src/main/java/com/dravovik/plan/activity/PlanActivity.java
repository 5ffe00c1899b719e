/*
 * Sets up a plan screen from intent extras: a back-navigation toolbar and a spinner whose one-item
 * list is chosen by the title and mode extras. The listener classes receive the activity and use
 * the static accessors to read its state or change its title. The show methods rely on context and
 * spinnerType, which onCreate assigns first.
 */
package com.dravovik.plan.activity;

import android.support.v7.app.AppCompatActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.WindowManager;
import android.widget.Spinner;

import com.dravovik.R;

import java.util.ArrayList;

import unnamed.AppConstants;
import unnamed.ErrorLogger;
import unnamed.PlanNavigationClickListener;
import unnamed.PlanTypeItem;
import unnamed.PlanTypeSelectedListener;
import unnamed.PlanTypeSpinnerAdapter;
import unnamed.SessionStore;

public class PlanActivity extends AppCompatActivity {

	public Spinner spinnerType;
	public Context context;
	public Toolbar toolbar;
	public SessionStore session;

	// Static accessors used by the listener classes
	public static String titleOf(PlanActivity activity) {
		return activity.title;
	}

	public static String planCategoryOf(PlanActivity activity) {
		return activity.planCategory;
	}

	public static String planSubTypeOf(PlanActivity activity) {
		return activity.planSubType;
	}

	public static String planRegionOf(PlanActivity activity) {
		return activity.planRegion;
	}

	/**
	 * Writes the title and returns the same value so the caller can use it directly; it does not
	 * rebuild the spinner.
	 */
	public static String updateTitle(PlanActivity activity, String newTitle) {
		activity.title = newTitle;
		return newTitle;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Keeps the on-screen keyboard hidden when this screen opens.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_plan);
		context = this;
		session = new SessionStore(getApplicationContext());
		progressDialog = new ProgressDialog(context);
		progressDialog.setCancelable(false);

		toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.abc_ic_ab_back_mtrl_am_alpha));
		toolbar.setNavigationOnClickListener(new PlanNavigationClickListener(this));

		// Any exception here, such as a missing view, is logged and
		// swallowed, leaving the screen half set up.
		try {
			Bundle b = getIntent().getExtras();
			if (b != null) {
				// A missing key yields null and overwrites a default, so a Bundle without the type
				// key leaves title null and no list is shown. A non-String value throws
				// ClassCastException into the catch below, leaving later fields unread.
				title = ((String) b.get(AppConstants.typeExtraKey));
				planCategory = ((String) b.get(AppConstants.opCodeKey));
				planSubType = ((String) b.get(AppConstants.opNameKey));
				planRegion = ((String) b.get(AppConstants.inputNumberKey));
				planMode = ((String) b.get(AppConstants.simpleRofferKey));
			}
			// Must be found before any show method runs, since each one sets this spinner's
			// adapter.
			spinnerType = (Spinner) findViewById(R.id.Spinner_type);

			// Constant-first equals keeps a null title or planMode from throwing; a missing
			// planMode shows the simple plans.
			if (AppConstants.mobilePlanType.equals(title)) {
				if (AppConstants.simpleType.equals(planMode)) {
					showSimplePlans();
				} else if (AppConstants.rofferType.equals(planMode)) {
					showRofferPlans();
				} else {
					showSimplePlans();
				}
			} else if (AppConstants.dthPlanType.equals(title)) {
				showDthPlans();
			}

			// Attached after the adapter is set.
			spinnerType.setOnItemSelectedListener(new PlanTypeSelectedListener(this));

		} catch (Exception e) {
			ErrorLogger.log(TAG);
			ErrorLogger.log(e);
			e.printStackTrace();
		}
	}

	/**
	 * Replaces plans with a new one-item list and installs a fresh adapter. A failure, such as a
	 * null spinner, is logged and the previous adapter stays.
	 */
	public final void showSimplePlans() {
		try {
			plans = new ArrayList<PlanTypeItem>();
			plans.add(0, new PlanTypeItem(getResources().getString(R.string.plan_simple), R.drawable.ic_finger_right_direction));
			PlanTypeSpinnerAdapter adapter = new PlanTypeSpinnerAdapter(context, R.id.custome_txt, plans);
			spinnerType.setAdapter(adapter);
		} catch (Exception e) {
			e.printStackTrace();
			ErrorLogger.log(e);
		}
	}

	/**
	 * Same as showSimplePlans but with the roffer label.
	 */
	public final void showRofferPlans() {
		try {
			plans = new ArrayList<PlanTypeItem>();
			plans.add(0, new PlanTypeItem(getResources().getString(R.string.plan_roffer), R.drawable.ic_finger_right_direction));
			PlanTypeSpinnerAdapter adapter = new PlanTypeSpinnerAdapter(context, R.id.custome_txt, plans);
			spinnerType.setAdapter(adapter);
		} catch (Exception e) {
			e.printStackTrace();
			ErrorLogger.log(e);
		}
	}

	/**
	 * Current spinner items; each show method replaces the whole list.
	 */
	public ArrayList<PlanTypeItem> plans;
	public ProgressDialog progressDialog;
	/**
	 * These defaults survive only when the intent has no extras at all.
	 */
	public String title = "Mobile Plans";
	public String planCategory = "";
	public String planSubType = "";
	public String planRegion = "";
	public String planMode = "";
	public static final String TAG = "PlanActivity";

	/**
	 * Same as showSimplePlans but with the DTH label.
	 */
	public final void showDthPlans() {
		try {
			plans = new ArrayList<PlanTypeItem>();
			plans.add(0, new PlanTypeItem(getResources().getString(R.string.plan_dth), R.drawable.ic_finger_right_direction));

			PlanTypeSpinnerAdapter adapter = new PlanTypeSpinnerAdapter(context, R.id.custome_txt, plans);
			spinnerType.setAdapter(adapter);
		} catch (Exception e) {
			e.printStackTrace();
			ErrorLogger.log(e);
		}
	}

}
