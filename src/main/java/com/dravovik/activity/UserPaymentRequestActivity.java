/*
 * Fetches the users' payment requests and shows them in a sticky-header list with fade-in
 * animation and a text filter. onCreate wires the toolbar, the search-bar toggles and
 * pull-to-refresh, then calls fetchRequests. That method sends the API token and the format to
 * PaymentRequestsRequester, with this activity as the ResultCallback. onResult clears the spinners
 * and, on "REQ" or "ELSE", rebuilds the list from the shared AppData.paymentRequests. Each new
 * adapter is given this activity as its ListRefreshCallback, and onRefresh answers by fetching the
 * whole list again. Static helpers expose the search field and the current adapter to the listener
 * classes.
 */
package com.dravovik.activity;

import android.support.v7.app.AppCompatDelegate;
import android.support.v7.app.AppCompatActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dravovik.R;

import java.util.HashMap;
import java.util.Map;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import com.nhaarman.listviewanimations.appearance.simple.AlphaInAnimationAdapter;
import unnamed.AppConstants;
import unnamed.AppData;
import unnamed.ErrorLogger;
import unnamed.ListRefreshCallback;
import com.nhaarman.listviewanimations.util.StickyListHeadersListViewWrapper;
import cn.pedant.SweetAlert.SweetAlertDialog;
import unnamed.NetworkUtils;
import unnamed.RequestListAdapter;
import unnamed.PaymentRequestItemClickListener;
import unnamed.PaymentRequestRefreshListener;
import unnamed.PaymentRequestSearchWatcher;
import unnamed.PaymentRequestsRequester;
import unnamed.ResultCallback;
import unnamed.SessionStore;
import com.nhaarman.listviewanimations.appearance.StickyListHeadersAdapterDecorator;

/**
 * The Class UserPaymentRequestActivity fetches the payment requests of the users
 * from the server and shows them in a searchable list.
 */
public class UserPaymentRequestActivity extends AppCompatActivity
        implements
            View.OnClickListener,ResultCallback,ListRefreshCallback
{
    public SwipeRefreshLayout               swipeRefresh;
    public CoordinatorLayout                coordinatorLayout;
    public Toolbar                          toolbar;
    public Context                          context;
    public SessionStore                     sessionManager;
    public ProgressDialog                   progressDialog;
    /**
     * Rebuilt on every showRequestList call; getRequestAdapter always hands out the latest one.
     */
    public RequestListAdapter            requestAdapter;
    public EditText                         searchField;
    public LinearLayout                     searchBar;
    public AlphaInAnimationAdapter              wrapperAdapter;
    public static final String              TAG         = "UserPaymentRequestActivity";
    public ResultCallback                   listener;
    /**
     * This activity, given to each RequestListAdapter so adapter-side actions can report back
     * through onRefresh.
     */
    public ListRefreshCallback                   requestListener;
    /**
     * Created once and kept, so rebuilding the list never adds a second TextWatcher to the search
     * field.
     */
    public PaymentRequestSearchWatcher      searchWatcher;

    static
    {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    // Static helpers used by the listener classes.
    public static EditText getSearchField(UserPaymentRequestActivity activity)
    {
        return activity.searchField;
    }

    public static RequestListAdapter getRequestAdapter(UserPaymentRequestActivity activity)
    {
        return activity.requestAdapter;
    }

    /**
     * Method onCreate for initializing things
     * we use swipe refresh layout which is surrounded to listview to reload the requests
     */
	@Override
	@SuppressWarnings("deprecation")
    public void onCreate(Bundle savedInstanceState) {
        // getWindow already returns the window here, because it exists before onCreate, so the
        // keyboard mode can be set before super.onCreate.
        getWindow().setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_requestlist);

        context=this;
        requestListener=this;
        listener=this;
        sessionManager=new SessionStore(getApplicationContext());


        coordinatorLayout = (CoordinatorLayout)findViewById(R.id.coordinator);
        swipeRefresh = (SwipeRefreshLayout)findViewById(R.id.swirefersh);
        swipeRefresh.setColorSchemeResources(R.color.swipe_orange, R.color.swipe_green, R.color.swipe_blue);
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        toolbar.setTitle(getString(R.string.user_payment_req));
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(
            R.drawable.abc_ic_ab_back_mtrl_am_alpha));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.search_btn).setOnClickListener(this);
        findViewById(R.id.search_x).setOnClickListener(this);

        searchBar = (LinearLayout)findViewById(R.id.search_bar);
        searchField = (EditText)findViewById(R.id.search_field);
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        // Whether the first fetch shows the progress dialog depends on the shared
        // AppConstants.showFetchProgress flag, which showRequestList and other screens set to
        // true.
        fetchRequests(AppConstants.showFetchProgress);
        try {
            swipeRefresh.setOnRefreshListener(new PaymentRequestRefreshListener(this));
        } catch (Exception e) {
            ErrorLogger.log(TAG);
            ErrorLogger.logException(e);
            e.printStackTrace();
        }
    }
	  /**
	   * Only the two search-bar toggles are routed here; the keyboard-hiding failure is ignored,
	   * so hiding the bar and clearing the field still happen.
	   */
	  @Override
	    public void onClick(View v) {
	        try {
	            switch (v.getId()) {
	                case R.id.search_btn:
	                    searchBar.setVisibility(View.VISIBLE);
	                    break;
	                case R.id.search_x:
	                    searchBar.setVisibility(View.GONE);
	                    try {
	                        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
	                        imm.hideSoftInputFromWindow(searchBar.getWindowToken(),0);
	                    } catch (Exception e) {
	                    }
	                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	                    // Clearing the text fires the search watcher, so the list is no longer
	                    // filtered once the watcher exists.
	                    searchField.setText("");
	                    break;
	            }
	        } catch (Exception e) {
	            ErrorLogger.log(TAG);
	            ErrorLogger.logException(e);
	            e.printStackTrace();
	        }
	    }

    /**
     * Method showRequestList for showing the list of the Payment Request
     * we use StickyListHeadersListView for showing payment request list 
     * (StickyListHeadersListView)findViewById(R.id.activity_stickylistheaders_listview)
     * 
     */
    public void showRequestList() {
        try {
            StickyListHeadersListView mStickyList = (StickyListHeadersListView)findViewById(R.id.activity_stickylistheaders_listview);
            // An empty list gets the no_records drawable as background and hides the search
            // button, so there is nothing to filter; for example, 0 requests hide it and 3
            // requests show it on a gray background.
            if (AppData.paymentRequests.size() > 0) {
                mStickyList.setBackgroundResource(R.color.gray);
                findViewById(R.id.search_btn).setVisibility(View.VISIBLE);
            } else {
                mStickyList.setBackgroundResource(R.drawable.no_records);
                findViewById(R.id.search_btn).setVisibility(View.GONE);
            }
            AppConstants.showFetchProgress=true;
            // The adapter reads the shared AppData.paymentRequests directly and gets
            // requestListener for its callbacks.
            requestAdapter = new RequestListAdapter(this,AppData.paymentRequests,requestListener);
            mStickyList.setOnItemClickListener(new PaymentRequestItemClickListener(this));
            searchField = (EditText)findViewById(R.id.search_field);
            // The TextWatcher is added on the first build only; it filters whichever adapter is
            // current.
            if (searchWatcher == null) {
                searchWatcher = new PaymentRequestSearchWatcher(this);
                searchField.addTextChangedListener(searchWatcher);
            }
            // The request adapter is wrapped for fade-in, then decorated for sticky headers, with
            // a 500 ms initial delay on both animators before the new adapter is set.
            wrapperAdapter = new AlphaInAnimationAdapter(requestAdapter);
            StickyListHeadersAdapterDecorator animationAdapter = new StickyListHeadersAdapterDecorator(wrapperAdapter);
            animationAdapter.setListViewWrapper(new StickyListHeadersListViewWrapper(mStickyList));
            wrapperAdapter.getViewAnimator().setInitialDelayMillis(500);
            animationAdapter.getViewAnimator().setInitialDelayMillis(500);
            mStickyList.setAdapter(animationAdapter);
        } 
        catch (Exception e) 
        {
            ErrorLogger.log(TAG);
            ErrorLogger.logException(e);
            e.printStackTrace();
        }

    }
    /**
     * Method showProgress for showing the progress dialog on the activity
     * 
     */
    public final void showProgress()
    {
        // Guarded so that overlapping fetches never show the same dialog twice.
        if(!progressDialog.isShowing())
        {
            progressDialog.show();
        }

    }

    /**
     * Method dismissProgress for dismiss the progress dialog
     * 
     */
    public final void dismissProgress()
    {
        // Guarded so a result that arrives with no dialog showing, such as after a swipe refresh,
        // is harmless.
        if(progressDialog.isShowing())
        {
            progressDialog.dismiss();
        }
    }

    /**
     * this method handles a payment result by reloading the request list
     */
	@Override
	public void onRefresh(String res, String message,String id) {
		// Every refresh callback, whatever its arguments, triggers a full reload of the request
		// list.
		fetchRequests(AppConstants.showFetchProgress);
	}

    /**
     * Method fetchRequests for fetching the payment Request from the server
     * 
     * 
     */
    public void fetchRequests(boolean dialog) {

        try {
            // Without a connection, the swipe spinner is stopped and a warning dialog is shown; no
            // request is sent.
            if (NetworkUtils.connectivityChecker.isConnected(context)) {

                if (dialog) {
                    progressDialog.setMessage(AppConstants.pleaseWaitMessage);
                    showProgress();
                }
                // Unlike the user list, this request carries no role, only the token and the
                // format.
                Map<String , String > params = new HashMap<>();
                params.put(AppConstants.apiTokenKey, sessionManager.getApiToken());
                params.put(AppConstants.formatKey, AppConstants.jsonKey);
                PaymentRequestsRequester.getInstance(context).sendRequest(listener,AppConstants.paymentRequestsUrl, params);
            } else {
                swipeRefresh.setRefreshing(false);
                SweetAlertDialog singleAlertDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                singleAlertDialog.setTitleText(getString(R.string.oops));
                singleAlertDialog.setContentText(getString(R.string.network_conn));
                singleAlertDialog.show();
            }
        } catch (Exception e) {
            ErrorLogger.log(TAG);
            ErrorLogger.logException(e);
            e.printStackTrace();
        }

    }
    /**
     * this method serve a response for fetching the payment request from the server
     * when the response come successfully then show payment request on list
     * when the response is Error then show the Error Message which we get from the server
     * for any other response show a server error dialog
     */
    @Override
    public void onResult(String res, final String message) 
    {
        // Both spinners are cleared first, so each outcome, including an exception, leaves neither
        // one running.
        try {
            dismissProgress();
            swipeRefresh.setRefreshing(false);
            // Result codes: "REQ" rebuilds the list, "ERROR" shows the server message in a dialog,
            // "ELSE" rebuilds the list and shows the message as a long toast, and any other code
            // shows the generic server string.
            if (res.equals("REQ")) 
            {
            	//in this we fetch list of all user's request and show on page
                showRequestList();
            } 
            //case when response is not correct
            else if (res.equals("ERROR")) {
                
                SweetAlertDialog singleAlertDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                singleAlertDialog.setTitleText(getString(R.string.oops));
                singleAlertDialog.setContentText(message);
                singleAlertDialog.show();
            }
            else if (res.equals("ELSE")) {
                // The list is still rebuilt here, so an empty AppData.paymentRequests switches to
                // the no-records background before the toast appears.
                showRequestList();
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                
            } else {
                
                SweetAlertDialog singleAlertDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                singleAlertDialog.setTitleText(getString(R.string.oops));
                singleAlertDialog.setContentText(getString(R.string.server));
                singleAlertDialog.show();
            }
        }

        catch(Exception e)
        {
            ErrorLogger.log(TAG);
            ErrorLogger.logException(e);
            e.printStackTrace();
        }


    }

}
