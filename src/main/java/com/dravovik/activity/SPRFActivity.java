/*
 * Shows one day's transaction history for a single status in a sticky-header list, with a toggle
 * between a main list and a DMR list. onCreate maps the incoming status code to a title and a
 * status, then fetchMainHistory or fetchDmrHistory posts a request for today's date with this
 * activity as the callback. onResult stops the refresh spinner and, for list results, rebuilds
 * whichever list mainSelected names from the shared AppData.transactionList. mainSelected and
 * currentStatus are the shared state: the tab clicks and onEvent read them to decide which request
 * to send, and onResult reads mainSelected to decide which list to bind.
 */
package com.dravovik.activity;

import android.support.v7.app.AppCompatDelegate;
import android.support.v7.app.AppCompatActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dravovik.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import com.nhaarman.listviewanimations.appearance.StickyListHeadersAdapterDecorator;
import com.nhaarman.listviewanimations.appearance.simple.AlphaInAnimationAdapter;
import com.nhaarman.listviewanimations.util.StickyListHeadersListViewWrapper;
import unnamed.ApiEvent;
import unnamed.BackClickListener;
import unnamed.DmrItemClickListener;
import unnamed.DmrListAdapter;
import unnamed.DmrRequest;
import unnamed.DmrSearchWatcher;
import unnamed.ErrorLogger;
import unnamed.ComplaintCallback;
import unnamed.MainItemClickListener;
import unnamed.MainSearchWatcher;
import cn.pedant.SweetAlert.SweetAlertDialog;
import unnamed.NetworkUtils;
import unnamed.RefreshListener;
import unnamed.ResultCallback;
import unnamed.SessionStore;
import unnamed.AppConstants;
import unnamed.AppData;

public class SPRFActivity extends AppCompatActivity implements View.OnClickListener, ResultCallback,ComplaintCallback {
   
    /**
     * Class simple name, logged alongside errors from attaching the refresh listener.
     */
    public static final String        TAG = SPRFActivity.class.getSimpleName();

    public Context                    appContext;
    public CoordinatorLayout          coordinatorLayout;
    public SessionStore              sessionManager;
    public DmrListAdapter     mainAdapter;
    public DmrListAdapter             dmrAdapter;
    public AlphaInAnimationAdapter        wrapperAdapter;
    public ResultCallback           resultListener;
    public ComplaintCallback          itemListener;
    public SwipeRefreshLayout         swipeRefresh;
    /**
     * Status values sent as the request's status parameter and handed to the adapters;
     * currentStatus is only ever assigned one of these four.
     */
    public String                     successStatus = "SUCCESS";
    public String                     failedStatus  = "FAILED";
    public String                     pendingStatus = "PENDING";
    public String                     refundStatus  = "REFUND";
    /**
     * Defaults to "0", the success code, and is overwritten from the launch intent's extras in
     * onCreate; it becomes null there if extras exist but lack the status key, which onCreate
     * treats as success.
     */
    public String                     statusCode = "0";
    public String                     currentStatus = successStatus;
    public Toolbar                    toolbar;
    public LinearLayout               searchBar;
    public EditText                   searchField;
    public ProgressDialog             progressDialog;
    /**
     * True while the main tab is selected; onResult and onEvent use it to choose between the main
     * and DMR paths, so the tab clicks set it before fetching.
     */
    public boolean                    mainSelected = true;
    public TextView                   mainText, dmrText;
    /**
     * Today's date in AppConstants.displayDateFormat, sent as both the from and the to date; it is
     * computed when the class loads and recomputed in onCreate, so a launch on a later day uses
     * the new date.
     */
    public static String              dateStamp = new SimpleDateFormat(AppConstants.displayDateFormat).format(new Date(System.currentTimeMillis()));

    static {
        // Lets AppCompat inflate vector drawables from resources; it runs once, when the class is
        // loaded, before any instance exists.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }


    /**
     * Static accessor that takes the activity explicitly and returns its selected status.
     */
    public static String getCurrentStatus(SPRFActivity activity) {
        return activity.currentStatus;
    }


    public static EditText getSearchField(SPRFActivity activity) {
        return activity.searchField;
    }


    public static DmrListAdapter getMainAdapter(SPRFActivity activity) {
        return activity.mainAdapter;
    }


    public static DmrListAdapter getDmrAdapter(SPRFActivity activity) {
        return activity.dmrAdapter;
    }


    /**
     * Rebuilds the DMR list from AppData.dmrItems. An empty cache shows the no-records
     * background and hides the search button, because there is nothing to filter.
     */
    public void bindDmrList() {

        try {


            // The same list view serves both tabs; each bind replaces its background, adapter and
            // click listener.
            StickyListHeadersListView stickyList = (StickyListHeadersListView) findViewById(R.id.activity_stickylistheaders_listview);

            if (AppData.transactionList.size() > 0) {
                stickyList.setBackgroundResource(R.color.white);
                findViewById(R.id.search_btn).setVisibility(View.VISIBLE);
            } else {
                stickyList.setBackgroundResource(R.drawable.no_records);
                findViewById(R.id.search_btn).setVisibility(View.GONE);
            }

            // Built over the shared AppData.transactionList, with today's date as both bounds and
            // the selected status, matching the parameters of the request; itemListener is this
            // activity.
            dmrAdapter = new DmrListAdapter(appContext, AppData.transactionList, itemListener, dateStamp, dateStamp, "", currentStatus);


            // DMR-specific handlers; bindMainList installs MainItemClickListener and
            // MainSearchWatcher at this point instead.
            stickyList.setOnItemClickListener(new DmrItemClickListener(this));

            searchField.addTextChangedListener(new DmrSearchWatcher(this));

            // The data adapter is wrapped for fade-in animation, then decorated for sticky
            // headers, and the decorator, not dmrAdapter itself, becomes the list's adapter.
            wrapperAdapter = new AlphaInAnimationAdapter(dmrAdapter);
            StickyListHeadersAdapterDecorator animationAdapter = new StickyListHeadersAdapterDecorator(wrapperAdapter);
            animationAdapter.setListViewWrapper(new StickyListHeadersListViewWrapper(stickyList));
            wrapperAdapter.getViewAnimator().setAnimationDurationMillis(500); // If you want to change the duration you have to do it here.
            animationAdapter.getViewAnimator().setAnimationDurationMillis(500); // If you want to change the duration you have to do it here.
            stickyList.setAdapter(animationAdapter);


        } catch (Exception ex) {
            // Any failure is logged and swallowed, so the list keeps whatever adapter it had
            // before.
            ex.printStackTrace();
            ErrorLogger.log(ex);
        }

    }


    /**
     * Same as bindDmrList but for AppData.mainItems with the main item click and search
     * handlers. Keep the two methods in step when either changes.
     */
    public void bindMainList() {

        try {


            StickyListHeadersListView stickyList = (StickyListHeadersListView) findViewById(R.id.activity_stickylistheaders_listview);

            if (AppData.transactionList.size() > 0) {
                stickyList.setBackgroundResource(R.color.white);
                findViewById(R.id.search_btn).setVisibility(View.VISIBLE);
            } else {
                stickyList.setBackgroundResource(R.drawable.no_records);
                findViewById(R.id.search_btn).setVisibility(View.GONE);
            }

            // Stored in mainAdapter rather than dmrAdapter, but built from the same list and
            // arguments as the DMR adapter.
            mainAdapter = new DmrListAdapter(appContext, AppData.transactionList, itemListener, dateStamp, dateStamp, "", currentStatus);


            // Main-tab handlers; the rest of this method matches bindDmrList step for step.
            stickyList.setOnItemClickListener(new MainItemClickListener(this));

            searchField.addTextChangedListener(new MainSearchWatcher(this));

            wrapperAdapter = new AlphaInAnimationAdapter(mainAdapter);
            StickyListHeadersAdapterDecorator animationAdapter = new StickyListHeadersAdapterDecorator(wrapperAdapter);
            animationAdapter.setListViewWrapper(new StickyListHeadersListViewWrapper(stickyList));
            wrapperAdapter.getViewAnimator().setAnimationDurationMillis(500); // If you want to change the duration you have to do it here.
            animationAdapter.getViewAnimator().setAnimationDurationMillis(500); // If you want to change the duration you have to do it here.
            stickyList.setAdapter(animationAdapter);


        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorLogger.log(ex);
        }

    }


    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Keeps the keyboard closed on entry, since the search bar stays hidden until the search
        // button is tapped.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        setContentView(R.layout.activity_sprf);

        // All three references point at this activity: request replies come back to onResult, and
        // adapters receive this activity as their item callback.
        appContext = this;
        resultListener = this;
        itemListener = this;

        sessionManager = new SessionStore(getApplicationContext());


        coordinatorLayout = findViewById(R.id.coordinator);
        toolbar = findViewById(R.id.toolbar);
        // Success title as a default; the status mapping further down replaces it.
        toolbar.setTitle(getResources().getString(R.string.total_success));

        setSupportActionBar(toolbar);

        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.abc_ic_ab_back_mtrl_am_alpha));
        // The toolbar's back arrow goes through BackClickListener, separately from onBackPressed.
        toolbar.setNavigationOnClickListener(new BackClickListener(this));

        swipeRefresh = findViewById(R.id.swirefersh);


        swipeRefresh.setColorSchemeResources(R.color.swipe_orange,
                R.color.swipe_green, R.color.swipe_blue);


        searchBar = findViewById(R.id.search_bar);
        searchField = findViewById(R.id.search_field);

        mainText = findViewById(R.id.maintext);
        dmrText = findViewById(R.id.dmrtext);

        // Both search buttons and, below, both tab headers are routed to onClick.
        findViewById(R.id.search_btn).setOnClickListener(this);
        findViewById(R.id.search_x).setOnClickListener(this);

        // The DMR cache is reset only when the balance flag is "true". Otherwise the previous
        // contents of AppData.dmrItems are left as they were, and only the main cache starts
        // empty. Any other value, including "false", takes the else branch.
        if (sessionManager.getDmrFlag().equals("true")) {
            // In both branches AppData.transactionList gets a new empty list, so nothing from an
            // earlier visit appears before the first reply; the flag only decides whether bal_sep
            // is visible and whether the main label starts black.
            findViewById(R.id.bal_sep).setVisibility(View.VISIBLE);
            mainText.setTextColor(Color.BLACK);

            AppData.transactionList = new ArrayList<>();
        } else {
            findViewById(R.id.bal_sep).setVisibility(View.GONE);
            AppData.transactionList = new ArrayList<>();
        }

        findViewById(R.id.main).setOnClickListener(this);
        findViewById(R.id.dmr).setOnClickListener(this);


        progressDialog = new ProgressDialog(this);

        progressDialog.setCancelable(false);


        try {

            dateStamp = new SimpleDateFormat(AppConstants.displayDateFormat).format(new Date(System.currentTimeMillis()));

            // With no extras at all, statusCode keeps its "0" default.
            Bundle extra = getIntent().getExtras();
            if (extra != null) {
                statusCode = (String) extra.get(AppConstants.statusKey);
            }

            // Maps the code to a title and a status: "0" success, "1" failed, "2" pending, "3"
            // refund, and anything else, including null, falls back to success. For example, a
            // code of "2" sets the pending title and calls fetchMainHistory("PENDING"). The first
            // fetch is always for the main list, matching the initial true of mainSelected.
            if (statusCode != null && statusCode.equals("0")) {
                toolbar.setTitle(getResources().getString(R.string.total_success));
                currentStatus = successStatus;
                fetchMainHistory(currentStatus);
            } else {
                if (statusCode != null && statusCode.equals("1")) {
                    toolbar.setTitle(getResources().getString(R.string.total_failed));
                    currentStatus = failedStatus;
                    fetchMainHistory(currentStatus);
                } else {
                    if (statusCode != null && statusCode.equals("2")) {
                        toolbar.setTitle(getResources().getString(R.string.total_pending));
                        currentStatus = pendingStatus;
                        fetchMainHistory(currentStatus);
                    } else {
                        if (statusCode != null && statusCode.equals("3")) {
                            toolbar.setTitle(getResources().getString(R.string.total_refund));
                            currentStatus = refundStatus;
                            fetchMainHistory(currentStatus);
                        } else {
                            toolbar.setTitle(getResources().getString(R.string.total_success));
                            currentStatus = successStatus;
                            fetchMainHistory(currentStatus);
                        }
                    }
                }
            }


        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorLogger.log(ex);
        }


        try {
            // Attached only after the first fetch has been sent; pull-to-refresh is handled by
            // RefreshListener.
            swipeRefresh.setOnRefreshListener(new RefreshListener(this));


        } catch (Exception ex) {
            ErrorLogger.log(TAG);
            ErrorLogger.log(ex);
            ex.printStackTrace();
        }

    }


    /**
     * Static wrapper that calls fetchMainHistory on the given activity.
     */
    public static void requestMainHistory(SPRFActivity activity, String status) {
        activity.fetchMainHistory(status);
    }


    /**
     * Posts a one-day history request for a single status to the main transactions URL, with this
     * activity as the callback, so the reply arrives in onResult, which stops the spinner started
     * here. When offline, it stops the spinner, shows a warning dialog and sends nothing.
     */
    public final void fetchMainHistory(final String status) {

        try {

            if (NetworkUtils.connectivityChecker.isConnected(getApplicationContext())) {

                swipeRefresh.setRefreshing(true);

                // From and to are both dateStamp, so exactly one day is requested; the mnKey value
                // is sent empty.
                Map<String, String> postVar = new HashMap<>();
                postVar.put(AppConstants.apiTokenKey, sessionManager.getApiToken());
                postVar.put(AppConstants.fromDateKey, dateStamp);
                postVar.put(AppConstants.toDateKey, dateStamp);
                postVar.put(AppConstants.mnKey, "");
                postVar.put(AppConstants.statusKey, status);
                postVar.put(AppConstants.formatKey, AppConstants.jsonKey);


                DmrRequest.getInstance(getApplicationContext()).send(resultListener, AppConstants.transactionsUrl, postVar);
            } else {

                swipeRefresh.setRefreshing(false);

                SweetAlertDialog messageDialog = new SweetAlertDialog(appContext, SweetAlertDialog.WARNING_TYPE);
                messageDialog.setTitleText(getString(R.string.oops));
                messageDialog.setContentText(getString(R.string.network_conn));
                messageDialog.show();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorLogger.log(ex);
        }


    }


    @Override
    public void onEvent(ApiEvent data) {
        // Refetches the list of the selected tab; onResult then binds that tab.
        if (mainSelected) {
            fetchMainHistory(currentStatus);
        } else {
            fetchDmrHistory(currentStatus);
        }
    }


    /**
     * Identical to fetchMainHistory except that it posts to transactionsDmrUrl; the parameters and
     * the offline handling are the same.
     */
    public final void fetchDmrHistory(final String status) {

        try {

            if (NetworkUtils.connectivityChecker.isConnected(getApplicationContext())) {

                swipeRefresh.setRefreshing(true);

                Map<String, String> postVar = new HashMap<>();
                postVar.put(AppConstants.apiTokenKey, sessionManager.getApiToken());
                postVar.put(AppConstants.fromDateKey, dateStamp);
                postVar.put(AppConstants.toDateKey, dateStamp);
                postVar.put(AppConstants.mnKey, "");
                postVar.put(AppConstants.statusKey, status);
                postVar.put(AppConstants.formatKey, AppConstants.jsonKey);


                DmrRequest.getInstance(getApplicationContext()).send(resultListener, AppConstants.transactionsDmrUrl, postVar);
            } else {

                swipeRefresh.setRefreshing(false);

                SweetAlertDialog messageDialog = new SweetAlertDialog(appContext, SweetAlertDialog.WARNING_TYPE);
                messageDialog.setTitleText(getString(R.string.oops));
                messageDialog.setContentText(getString(R.string.network_conn));
                messageDialog.show();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorLogger.log(ex);
        }


    }


    /**
     * Handles replies to both history requests, stopping the spinner first for every type.
     * "HISTORY" rebinds the selected tab; "ELSE" shows message as a toast and still rebinds;
     * "ERROR" shows message in a warning dialog; any other type shows the generic server string in
     * place of message. Only the first two rebuild the list.
     */
    @Override
    public void onResult(String type, final String message) {

        try {
            swipeRefresh.setRefreshing(false);

            if (type.equals("HISTORY")) {

                // The tab selected when the reply arrives decides the binder, so switching tabs
                // while a request is in flight binds the tab that is now selected.
                if (mainSelected) {
                    bindMainList();
                } else {
                    bindDmrList();
                }
            } else {
                if(type.equals("ELSE")){
                    Toast.makeText(appContext,message,
                            Toast.LENGTH_LONG).show();
                    if (mainSelected) {
                        bindMainList();
                    } else {
                        bindDmrList();
                    }

                }else {
                    if (type.equals("ERROR")) {
                        SweetAlertDialog errorDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
                        errorDialog.setTitleText(getString(R.string.oops));
                        errorDialog.setContentText(message);
                        errorDialog.show();
                    } else {
                        SweetAlertDialog errorDialog = new SweetAlertDialog(appContext, SweetAlertDialog.WARNING_TYPE);
                        errorDialog.setTitleText(getString(R.string.oops));
                        errorDialog.setContentText(getString(R.string.server));
                        errorDialog.show();
                    }
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorLogger.log(ex);
        }
    }

    @Override
    public void onClick(View v) {

        try {

            switch (v.getId()) {


                case R.id.search_btn: {
                    // Only shows the bar; filtering runs through the search watcher attached in
                    // the bind methods.
                    searchBar.setVisibility(View.VISIBLE);
                    break;
                }

                case R.id.search_x: {
                    searchBar.setVisibility(View.GONE);

                    try {
                        // Keyboard hiding is attempted, and any failure is ignored so the rest of
                        // the close still runs.
                        InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        inputManager.hideSoftInputFromWindow(searchBar.getWindowToken(), 0);
                    } catch (Exception e) {
                    }


                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    // Clearing the text notifies the attached search watchers with an empty query.
                    searchField.setText("");
                    break;
                }


                case R.id.main: {

                    // mainSelected is set before fetching because onResult reads it to choose
                    // which list to bind.
                    mainSelected = true;
                    mainText.setTextColor(Color.BLACK);
                    // The unselected label is dimmed with a semi-transparent black.
                    dmrText.setTextColor(Color.parseColor("#50000000"));
                    fetchMainHistory(currentStatus);
                    break;
                }

                case R.id.dmr: {

                    // Mirror of the main case; currentStatus carries over, so switching tabs keeps
                    // the same status filter.
                    mainSelected = false;
                    dmrText.setTextColor(Color.BLACK);
                    mainText.setTextColor(Color.parseColor("#50000000"));
                    fetchDmrHistory(currentStatus);

                    break;
                }

            }

        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorLogger.log(ex);
        }

    }


}
