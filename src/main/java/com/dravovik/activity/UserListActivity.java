/*
 * Shows the users of one role in a sticky-header list with fade-in animation, a text filter and a
 * search by user name. onCreate takes the role from the intent, defaulting to "Vendor", picks the
 * toolbar title, wires the search controls and swipe refresh, and starts the first fetch.
 * onRestart fetches again. fetchUsers and searchUsers both send the API token, the role and the
 * format to UserListRequestHandler, and searchUsers also sends the typed name. Both pass this
 * activity as the ResultCallback, so every answer comes back through onResult. On "USER", onResult
 * rebuilds the adapter from the shared AppData.userList, and any other code shows a message.
 * Static helpers let the refresh, item-click and search-watcher classes reach the fetch method,
 * the adapter and the search field.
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
import unnamed.UserListRequestHandler;
import unnamed.ErrorLogger;
import com.nhaarman.listviewanimations.util.StickyListHeadersListViewWrapper;
import cn.pedant.SweetAlert.SweetAlertDialog;
import unnamed.NetworkUtils;
import unnamed.ResultCallback;
import unnamed.SessionStore;
import com.nhaarman.listviewanimations.appearance.StickyListHeadersAdapterDecorator;
import unnamed.UserListItemClickListener;
import unnamed.UserListAdapter;
import unnamed.UserRefreshListener;
import unnamed.UserSearchWatcher;

/**
 * The Class UserListActivity shows the list of users of the role passed in the
 * intent. In the TopBar of the activity there is a searchbar for filtering the
 * list, and users can also be searched by user name.
 * 
 * <p>
 * <dl>
 * <dt><b> Token Used</b></dt>
 * <dd>{@link AppConstants#apiTokenKey}</dd>
 * </dl>
 * </p>
 */

@SuppressWarnings("deprecation")
public class UserListActivity extends AppCompatActivity implements View.OnClickListener, ResultCallback 
{
    public static final String        TAG = "UserListActivity";
    public Context                    context;
    public CoordinatorLayout          coordinatorLayout;
    public Toolbar                    toolbar;
    public LinearLayout               searchBar;
    public EditText                   searchField;
    /**
     * Rebuilt from AppData.userList on each successful result, so listener classes that fetch it
     * through getUserAdapter get whichever adapter is current.
     */
    public UserListAdapter            userAdapter;
    /**
     * Source of the API token added to every request.
     */
    public SessionStore               sessionManager;
    public SwipeRefreshLayout         swipeRefresh;
    public ProgressDialog             progressDialog;
    /**
     * Role sent with every request; defaults to "Vendor" when the intent has no role.
     */
    public String                     userType       = "Vendor";
    public String                     searchQuery    = "";
    public EditText                   userNameField;
    /**
     * Fade-in wrapper around userAdapter; a new one is made on each rebuild, so the entry
     * animation plays again after every successful fetch.
     */
    public AlphaInAnimationAdapter        wrapperAdapter;
    /**
     * Points at this activity and is the callback passed to the request handler, so responses
     * arrive in onResult.
     */
    public ResultCallback             listener;
    /**
     * The one filter on the search field; the list rebuilds reuse it.
     */
    public UserSearchWatcher          searchWatcher;

    static
    {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    // Static helpers used by the listener classes.
    public static void fetchUsersFor(UserListActivity activity, String page, String pageSize, boolean dialog)
    {
        activity.fetchUsers(page, pageSize, dialog);
    }

    public static UserListAdapter getUserAdapter(UserListActivity activity)
    {
        return activity.userAdapter;
    }

    public static EditText getSearchField(UserListActivity activity)
    {
        return activity.searchField;
    }


    /**
     * Method onCreate  initializing things and calling methods for list of users
     * and setting click listeners
     * 
     */

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
       
        // Keeps the keyboard closed on entry even though the layout holds text fields.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        setContentView(R.layout.activity_user);
        context = this;
        listener=this;
        // Built on the application context, not the activity, to read the stored API token.
        sessionManager = new SessionStore(getApplicationContext());

        coordinatorLayout = (CoordinatorLayout)findViewById(R.id.coordinator);
        swipeRefresh = (SwipeRefreshLayout)findViewById(R.id.swirefersh);
        swipeRefresh.setColorSchemeResources(R.color.swipe_orange, R.color.swipe_green, R.color.swipe_blue);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        try
        {
            // getString with a default returns the current userType when the role key is absent,
            // and the catch leaves the default in place if reading the extras fails.
            Bundle bundle = getIntent().getExtras();
            if(bundle != null)
            {
                userType = bundle.getString(AppConstants.roleKey, userType);
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        // The title is chosen by exact, case-sensitive match: "Vendor" gives user_list_D, "Dealer"
        // user_list_S, "MDealer" user_list_MD, and anything else, for example "dealer", falls
        // through to user_list_V.
        if(userType.equals("Vendor"))
        {
            toolbar.setTitle(getResources().getString(R.string.user_list_D));
        }
        else if(userType.equals("Dealer"))
        {
            toolbar.setTitle(getResources().getString(R.string.user_list_S));
        }else if(userType.equals("MDealer"))
        {
            toolbar.setTitle(getResources().getString(R.string.user_list_MD));
        }
        else
        {
            toolbar.setTitle(getResources().getString(R.string.user_list_V));
        }

        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(
                R.drawable.abc_ic_ab_back_mtrl_am_alpha));
        // The back arrow in the toolbar just finishes this screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
        // Both search toggles go to this activity's onClick, which switches on the view id.
        findViewById(R.id.search_btn).setOnClickListener(this);
        findViewById(R.id.search_x).setOnClickListener(this);

        searchBar = (LinearLayout)findViewById(R.id.search_bar);
        searchField = (EditText)findViewById(R.id.search_field);
        progressDialog = new ProgressDialog(this);
        // A non-cancelable dialog cannot be closed with Back, so it stays up until onResult or
        // another path calls dismissProgress.
        progressDialog.setCancelable(false);
        // by default when this activity is loaded, the user list is fetched
        fetchUsers(AppConstants.defaultPageSize, AppConstants.defaultZero, AppConstants.showFetchProgress);
        try
        {
            // Pull-to-refresh is handled by UserRefreshListener, which gets this activity so it
            // can reach the static helpers.
            swipeRefresh.setOnRefreshListener(new UserRefreshListener(this));
        }
        catch(Exception e)
        {
            ErrorLogger.log(TAG);
            ErrorLogger.logException(e);
            e.printStackTrace();
        }
        userNameField=(EditText)findViewById(R.id.user_name);
        // The user-name search button shares the onClick switch with the search toggles.
        findViewById(R.id.search).setOnClickListener(this);
    }
    /**
     * Method dismissProgress dismisses the progress dialog of the activity
     * 
     */
    public final void dismissProgress()
    {
        // The isShowing checks make dismissProgress and showProgress safe to call repeatedly, for
        // example when a swipe refresh and a dialog fetch overlap.
        if(progressDialog.isShowing())
        {
            progressDialog.dismiss();
        }
    }

    /**
     * Method showProgress shows the progress dialog of the activity
     * 
     */
    public final void showProgress()
    {
        if(!progressDialog.isShowing())
        {
            progressDialog.show();
        }

    }

    /**
     * Method isUserNameValid 
     * this method checks that a user name was entered.
     * @return true if the user name field is not empty
     */
    public final boolean isUserNameValid()
    {
        // Input is trimmed first, so a name of only spaces, such as "   ", counts as empty, shows
        // the warning dialog and returns false; an exception also gives false.
        try
        {
            String name = userNameField.getText().toString().trim();
            if(name.length() < 1)
            {
            	
            	SweetAlertDialog singleAlertDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
				singleAlertDialog.setTitleText(context.getResources().getString(R.string.oops));
				singleAlertDialog.setContentText(context.getResources().getString(R.string.username_name));
				singleAlertDialog.show();
                return false;
            }
            return true;
        }
        catch(Exception e)
        {
            ErrorLogger.log(TAG);
            ErrorLogger.logException(e);
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Method searchUsers searches users by user name
     * @param input the user name
     * @param page
     * @param dialog whether to show the progress dialog
     */
    public final void searchUsers(String input,String page, boolean dialog)
    {
        // With no connection only the warning dialog appears; unlike fetchUsers, the swipe spinner
        // is not touched here, because this path is started from the search button.
        try
        {
            if(NetworkUtils.connectivityChecker.isConnected(getApplicationContext()))
            {
                if(dialog)
                {
                    progressDialog.setMessage(AppConstants.pleaseWaitMessage);
                    showProgress();
                }
                // The request differs from fetchUsers only by the added input key and the search
                // URL; the reply is handled by the same onResult.
                Map<String, String> params = new HashMap<>();
                params.put(AppConstants.apiTokenKey, sessionManager.getApiToken());
                params.put(AppConstants.roleKey, userType);
                params.put(AppConstants.inputKey, input);
                params.put(AppConstants.formatKey, AppConstants.jsonKey);
                UserListRequestHandler.getInstance(getApplicationContext()).sendRequest(listener, AppConstants.searchUserUrl, params);
            }
            else
            {
            	SweetAlertDialog singleAlertDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
				singleAlertDialog.setTitleText(getString(R.string.oops));
				singleAlertDialog.setContentText(getString(R.string.network_conn));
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
    
    /**
     *  method onRequestResponse
     *  @param res
     *  @param message
     *  this methods informs about fetched user list.
     *  
     */

    @Override
    public void onResult(String res, String message)
    {
       // The progress dialog and the swipe spinner are cleared before the result code is examined,
       // so every outcome stops them, including a null res that fails at equals and lands in the
       // catch.
       try
        {
            dismissProgress();
            swipeRefresh.setRefreshing(false);
            // Result codes: "USER" rebuilds the list, "NOUSER" shows the server message as a long
            // toast, "ELSE" and "ERROR" show it in a warning dialog, and any other code shows the
            // generic server string.
            if(res.equals("USER"))
            {
                showUserList();
            }
            else if(res.equals("NOUSER"))
            {
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            }
            else if(res.equals("ELSE"))
            {
            	
            	SweetAlertDialog singleAlertDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
				singleAlertDialog.setTitleText(getString(R.string.oops));
				singleAlertDialog.setContentText(message);
				singleAlertDialog.show();
            }

            else if(res.equals("ERROR"))
            {
            	
            	SweetAlertDialog singleAlertDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
				singleAlertDialog.setTitleText(getString(R.string.oops));
				singleAlertDialog.setContentText(message);
				singleAlertDialog.show();
            }
            else
            {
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
    
    /**
     * Method showUserList shows user list
     * 
     */
    public void showUserList()
    {
        try
        {
            StickyListHeadersListView mStickyList = (StickyListHeadersListView)findViewById(R.id.activity_stickylistheaders_listview);
            // Writes the shared static flag, so every later fetch that passes
            // AppConstants.showFetchProgress, here or in other screens, shows the progress dialog.
            AppConstants.showFetchProgress=true;
            // The adapter reads AppData.userList, the shared list filled by the request, rather than
            // a copy made here.
            userAdapter = new UserListAdapter(this,AppData.userList, null);
            // A new item-click listener holding this activity is set on each rebuild.
            mStickyList.setOnItemClickListener(new UserListItemClickListener(this));
            // Looked up again so the watcher below attaches to the field in the current layout.
            searchField = (EditText)findViewById(R.id.search_field);
            // The TextWatcher is added on the first build only; it filters whichever adapter is
            // current.
            if(searchWatcher == null)
            {
                searchWatcher = new UserSearchWatcher(this);
                searchField.addTextChangedListener(searchWatcher);
            }
            // The user adapter is wrapped for fade-in, then decorated for sticky headers; the
            // list-view wrapper gives the animator its list, and both animators wait 500 ms before
            // the first item animates.
            wrapperAdapter = new AlphaInAnimationAdapter(userAdapter);
            StickyListHeadersAdapterDecorator animationAdapter = new StickyListHeadersAdapterDecorator(wrapperAdapter);  
            animationAdapter.setListViewWrapper(new StickyListHeadersListViewWrapper(mStickyList));
            wrapperAdapter.getViewAnimator().setInitialDelayMillis(500);
            animationAdapter.getViewAnimator().setInitialDelayMillis(500);
            // Setting a fresh adapter replaces the old one completely, so the list shows the
            // current contents of AppData.userList.
            mStickyList.setAdapter(animationAdapter);
        }
        catch(Exception e)
        {
            ErrorLogger.log(TAG);
            ErrorLogger.logException(e);
            e.printStackTrace();
        }
    }
    /**
     * 
     * method fetchUsers 
     * this method fetches the user list of the current role
     * @param page
     * @param pageSize
     * @param dialog whether to show the progress dialog
     */
    public final void fetchUsers(String page, String pageSize, boolean dialog)
    {
        // With a connection the progress dialog appears only when dialog is true; without one, the
        // swipe spinner is stopped so a failed pull-to-refresh does not keep spinning.
        try
        {
            if(NetworkUtils.connectivityChecker.isConnected(getApplicationContext()))
            {
                if(dialog)
                {
                    progressDialog.setMessage(AppConstants.pleaseWaitMessage);
                    showProgress();
                }
                // The list request carries only the token, the role and the format; the handler
                // reports back through listener.
                Map<String, String> params = new HashMap<>();
                params.put(AppConstants.apiTokenKey, sessionManager.getApiToken());
                params.put(AppConstants.roleKey, userType);
                params.put(AppConstants.formatKey, AppConstants.jsonKey);
                UserListRequestHandler.getInstance(getApplicationContext()).sendRequest(listener, AppConstants.usersUrl, params);
            }
            else
            {
                swipeRefresh.setRefreshing(false);
                SweetAlertDialog singleAlertDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
				singleAlertDialog.setTitleText(getString(R.string.oops));
				singleAlertDialog.setContentText(getString(R.string.network_conn));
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

    /**
     * Method onClick for onclick on widgets
     *
     * @see View.OnClickListener
     */
    @Override
    public void onClick(View v)
    {
        try
        {
            switch(v.getId())
            {
                // The search goes out only for a non-blank name, and the field is cleared after
                // the request is sent; the keyboard is hidden whether or not the name was valid.
                case R.id.search:
                    try
                    {
                        if(isUserNameValid())
                        {
                        	searchUsers(userNameField.getText().toString().trim(),null, true);
                            userNameField.setText("");
                        }
                        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(searchBar.getWindowToken(), 0);
                    }
                    catch(Exception e)
                    {
                        e.printStackTrace();
                    }
                break;
                
                case R.id.search_btn:
                    // Only reveals the filter bar; filtering itself is done by the watcher as text
                    // changes.
                    searchBar.setVisibility(View.VISIBLE);
                break;

                case R.id.search_x:
                    // Clearing searchField fires the attached TextWatcher, so the filter resets to
                    // the full list once the watcher exists.
                    searchBar.setVisibility(View.GONE);
                    try
                    {
                        InputMethodManager imm1 = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm1.hideSoftInputFromWindow(searchBar.getWindowToken(), 0);
                    }
                    catch(Exception e)
                    {
                        e.printStackTrace();
                    }
                    searchField.setText("");
                break;
            }
        }
        catch(Exception e)
        {
            ErrorLogger.log(TAG);
            ErrorLogger.logException(e);
            e.printStackTrace();
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onRestart()
    {
        // onRestart runs when the screen comes back from the stopped state, for example after
        // returning from a screen opened by an item click, so the list is fetched fresh.
        super.onRestart();
        try
        {
            fetchUsers(AppConstants.defaultPageSize, AppConstants.defaultZero, AppConstants.showFetchProgress);
        }
        catch(Exception e)
        {
            ErrorLogger.log(TAG);
            ErrorLogger.logException(e);
            e.printStackTrace();
        }
    }


}
