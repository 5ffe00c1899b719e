/*
 * Shows a grid of operators for one service type and holds the chosen operator's details for other
 * classes to read. On creation the type arrives as an intent extra and becomes the toolbar title.
 * loadOperators filters the shared AppData.providers list by that type and an enabled flag into
 * the operators field, which feeds an OperatorGridAdapter. When no provider list is cached yet,
 * OperatorLoader is asked to fetch it with this activity as the ResultCallback, and onResult
 * rebuilds the adapter from the filled cache. Position-based getters and static accessors expose
 * the filtered list and the selected name, code and category.
 */
package com.dravovik.activity;

import android.support.v7.app.AppCompatDelegate;
import android.support.v7.app.AppCompatActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;

import com.dravovik.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppConstants;
import unnamed.AppData;
import unnamed.ErrorLogger;
import unnamed.OperatorGridAdapter;
import unnamed.OperatorItem;
import unnamed.OperatorLoader;
import unnamed.OperatorsItemClickListener;
import unnamed.ResultCallback;
import unnamed.SessionStore;

public class OperatorsActivity extends AppCompatActivity implements View.OnClickListener, ResultCallback {

    /**
     * Written to ErrorLogger before each logged exception so log entries point back to this
     * screen.
     */
    public static final String TAG = OperatorsActivity.class.getSimpleName();
    public Context context;
    public SessionStore sessionManager;
    public CoordinatorLayout coordinatorLayout;
    public Toolbar toolbar;
    public RecyclerView recyclerView;
    public GridView gridView;
    /**
     * The filtered operators currently behind the grid. loadOperators replaces it with a fresh
     * list on every call, so the position getters index the list last built.
     */
    public List<OperatorItem> operators;
    public OperatorGridAdapter operatorAdapter;
    /**
     * Default title, used both as the toolbar text and as the provider type to match when the
     * intent carries no extras.
     */
    public String title = "Recharge";
    /**
     * Fixed service type handed to every OperatorGridAdapter built here; nothing in this class
     * changes it.
     */
    public String serviceType = "Prepaid";
    /**
     * operatorName, operatorCode and operatorCategory start empty and change only through the
     * static setters. activeFlag is the string a provider's enabled flag must equal for it to be
     * listed.
     */
    public String operatorName = "", operatorCode = "", operatorCategory = "", activeFlag ="true";

    static {
        // Runs once when the class loads, before any instance exists, so AppCompat can load vector
        // drawables referenced from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the soft keyboard closed when the screen opens, since the screen only shows a
        // grid.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_operators);

        context = this;
        sessionManager = new SessionStore(getApplicationContext());


        // init views
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinator);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.abc_ic_ab_back_mtrl_am_alpha));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        gridView = (GridView) findViewById(R.id.gridview);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        try {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                // The extra replaces the default title, so it also selects which provider type
                // loadOperators keeps.
                title = (String) extras.get(AppConstants.typeExtraKey);

            }
            toolbar.setTitle(title);
            // The adapter is built from whatever is already cached. With no cache yet this gives
            // an empty grid, which onResult fills in later.
            loadOperators(title);
            operatorAdapter = new OperatorGridAdapter(context, operators, serviceType);
            gridView.setAdapter(operatorAdapter);
            gridView.setOnItemClickListener(new OperatorsItemClickListener(this));
            // The operator list comes from the server the first time the screen is opened.
            if (AppData.providers == null) {
                Map<String, String> params = new HashMap<>();
                params.put(AppConstants.apiTokenKey, sessionManager.getApiToken());
                params.put(AppConstants.formatKey, AppConstants.jsonKey);
                // The request carries the session API token and the format setting. Passing this
                // activity as the callback routes the reply to onResult.
                OperatorLoader.getInstance(context).requestOperators(this, AppConstants.operatorsUrl, params);
            }

        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.logMessage(TAG);
            ErrorLogger.logException(e);
        }

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onResult(String code, String message) {
        // Only the code "OP" triggers a refresh; any other code, and the message, are ignored. A
        // fresh loadOperators call re-filters the now-filled cache, and a new adapter is set on
        // the grid.
        if (code.equals("OP")) {
            operatorAdapter = new OperatorGridAdapter(context, loadOperators(title), serviceType);
            gridView.setAdapter(operatorAdapter);
        }
    }


    /**
     * Copies each matching provider into a new OperatorItem with its code, icon, name, id, enabled
     * flag and type. A null or empty cache gives an empty list. An exception mid-loop is logged,
     * and the items copied so far are returned.
     */
    public final List<OperatorItem> loadOperators(String title) {
        operators = new ArrayList<>();
        try {
            OperatorItem apiBeneficiary;
            if(AppData.providers!=null && AppData.providers.size()>0){
                for (int i = 0; i < AppData.providers.size(); i++) {
                    // Both checks are exact string matches. With title "Recharge", a provider of
                    // type "Recharge" flagged "true" is kept, while one flagged "false" or typed
                    // "Postpaid" is skipped.
                    if (AppData.providers.get(i).getProviderType().equals(title) && AppData.providers.get(i).getIsEnabled().equals(activeFlag)) {
                        apiBeneficiary = new OperatorItem();
                        apiBeneficiary.setProviderCode(AppData.providers.get(i).getProviderCode());
                        apiBeneficiary.setProviderIcon(AppData.providers.get(i).getProviderIcon());
                        apiBeneficiary.setProviderName(AppData.providers.get(i).getProviderName());
                        apiBeneficiary.setProviderId(AppData.providers.get(i).getProviderId());
                        apiBeneficiary.setIsEnabled(AppData.providers.get(i).getIsEnabled());
                        apiBeneficiary.setProviderType(AppData.providers.get(i).getProviderType());
                        operators.add(apiBeneficiary);
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
            ErrorLogger.logMessage(TAG);
            ErrorLogger.logException(e);
        }
       return operators;
    }




    /**
     * Returns an empty string when the list is null or empty. It also returns one when the
     * position is out of range, because the resulting exception is caught and logged; with three
     * operators, position 5 gives "".
     */
    public final String getOperatorCodeAt(int position) {
        String operatorCode = "";
        try {
            if (operators != null && operators.size() > 0) {
                operatorCode = operators.get(position).getOperatorCode();
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.logMessage(TAG);
            ErrorLogger.logException(e);
        }
        return operatorCode;
    }

    public final String getOperatorNameAt(int position) {
        String operatorName = "";
        try {
            if (operators != null && operators.size() > 0) {
                operatorName = operators.get(position).getOperatorName();
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.logMessage(TAG);
            ErrorLogger.logException(e);
        }
        return operatorName;
    }

    public final String getOperatorCategoryAt(int position) {
        String operatorCategory = "";
        try {
            if (operators != null && operators.size() > 0) {
                // The category value returned here is the item's provider icon field.
                operatorCategory = operators.get(position).getProviderIcon();
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.logMessage(TAG);
            ErrorLogger.logException(e);
        }
        return operatorCategory;
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Static accessors take the activity and read or write its fields directly, so any holder of
     * the instance can share the current heading and the chosen operator's details.
     */
    public static String getHeading(OperatorsActivity activity) {
        return activity.title;
    }

    public static String getOperatorName(OperatorsActivity activity) {
        return activity.operatorName;
    }

    public static void setOperatorName(OperatorsActivity activity, String operatorName) {
        activity.operatorName = operatorName;
    }

    public static String getOperatorCode(OperatorsActivity activity) {
        return activity.operatorCode;
    }

    public static void setOperatorCode(OperatorsActivity activity, String operatorCode) {
        activity.operatorCode = operatorCode;
    }

    public static String getOperatorCategory(OperatorsActivity activity) {
        return activity.operatorCategory;
    }

    public static void setOperatorCategory(OperatorsActivity activity, String operatorCategory) {
        activity.operatorCategory = operatorCategory;
    }

    /**
     * These index variants delegate to the position getters and so return the same empty string
     * for bad positions.
     */
    public static String getOperatorNameAtIndex(OperatorsActivity activity, int position) {
        return activity.getOperatorNameAt(position);
    }

    public static String getOperatorCodeAtIndex(OperatorsActivity activity, int position) {
        return activity.getOperatorCodeAt(position);
    }

    public static String getOperatorCategoryAtIndex(OperatorsActivity activity, int position) {
        return activity.getOperatorCategoryAt(position);
    }

}
