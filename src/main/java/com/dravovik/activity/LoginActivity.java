/*
 * Runs the login screen. onCreate resets shared login state, wires the views, may start location
 * detection, and either fetches settings (when a plan is configured) or locks the buttons and
 * loads remote config. Tapping login validates the fields, checks five runtime permissions, stores
 * a device id, and sends the request through LoginManager with this activity as the
 * ResultCallback. onResult receives both the login and the settings responses and moves on to the
 * profile, main or OTP screen, or shows a dialog. The literal "address" stands for "no resolved
 * location" throughout, both in this class and in SessionStore.
 */
package com.dravovik.activity;

import android.support.v7.app.AppCompatActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dravovik.R;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.AppConstants;
import unnamed.AppData;
import unnamed.ActivityHelper;
import unnamed.SettingsRequest;
import unnamed.RemoteConfig;
import unnamed.ErrorLogger;
import unnamed.GpsSettingsListener;
import unnamed.LocationHelper;
import unnamed.LoginManager;
import cn.pedant.SweetAlert.SweetAlertDialog;
import unnamed.NetworkUtils;
import unnamed.RemoteConfigSettings;
import unnamed.PushRegistrar;
import unnamed.RegistrationReceiver;
import unnamed.RememberCheckListener;
import unnamed.ResultCallback;
import unnamed.SessionHolder;
import unnamed.SessionStore;
import unnamed.LoginPermissionRetryListener;
import unnamed.LoginTaskListener;

/**
 * One object plays four roles: click listener for the three buttons, ResultCallback for the
 * network requests, and receiver of permission results and activity results. All of these share
 * the fields below.
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener, ResultCallback, ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Static, so it outlives a single instance in the process. Its initial 0 means the first press
     * after launch never exits, because 0 + 2000 is far below the current time.
     */
    public static long lastBackPressTime = 0; // used for double back press
    public static final String TAG = LoginActivity.class.getSimpleName(); // tag for error logs

    // layout object declaration
    public TextInputLayout usernameLayout, passwordLayout;
    public EditText usernameInput, passwordInput;
    public Button loginButton;
    public ProgressDialog progressDialog;
    public ImageView logo;
    /**
     * Passed unchanged to LoginManager.requestLogin. Within this class it is only assigned here.
     */
    public boolean rememberMe = false;
    public TextView logoText;
    public Context context;
    /**
     * Holds the result of the last geocoding attempt. The "address" value is the sentinel for
     * "unknown". getAddressFromLocation returns it on failure, and onCreate and
     * onRequestPermissionsResult compare the stored location against it.
     */
    public String lastLocationAddress = "address";
    public ActivityHelper activityHelper;
    public SessionStore sessionStore;
    /**
     * Set to this activity in onCreate. login and fetchSettings pass it on, so every response
     * comes back to onResult.
     */
    public ResultCallback responseCallback;
    public BroadcastReceiver registrationReceiver;
    public RemoteConfig remoteConfig;
    public SessionHolder sessionHolder;
    public CoordinatorLayout coordinatorLayout;

    @Override

    public void onCreate(Bundle savedInstanceState) {
        // initialisation of variables

        super.onCreate(savedInstanceState);
        // Keeps the keyboard closed when the screen opens. focusView later switches the window to
        // always-visible when a field fails validation.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.activity_login);
        context = this;
        responseCallback = this;
        // Replaces these static values each time the screen is created, so whatever earlier
        // screens left in them does not carry into this login.
        AppConstants.oneString = null;
        AppConstants.flagTrue3 = true;

        sessionStore = new SessionStore(getApplicationContext());
        activityHelper = new ActivityHelper(getApplicationContext());
        // Writes the logout action into the stored OTP session before any new login attempt is
        // made.
        sessionStore.saveLoginOtpSession(AppConstants.logoutAction, AppConstants.zeroPadding, AppConstants.zeroPadding);

        sessionHolder = new SessionHolder();
        // Publishes the fresh holder statically, so other classes that read AppData see the same
        // instance as this screen.
        AppData.sessionHolder = sessionHolder;
        // progress bar initialisation
        progressDialog = new ProgressDialog(context);
        // Not cancelable, so it stays up while a login request is in flight. onResult calls
        // hideProgress before it handles any status.
        progressDialog.setCancelable(false);

        //View initialisation
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinator2);
        usernameLayout = (TextInputLayout) findViewById(R.id.input_layout_name);
        passwordLayout = (TextInputLayout) findViewById(R.id.input_layout_password);
        usernameInput = (EditText) findViewById(R.id.input_username);
        passwordInput = (EditText) findViewById(R.id.input_password);
        loginButton = (Button) findViewById(R.id.btn_login);
        logo = (ImageView) findViewById(R.id.logo);
        logoText = (TextView) findViewById(R.id.logo_text);


        (findViewById(R.id.btn_login)).setOnClickListener(this);
        (findViewById(R.id.btn_forgot)).setOnClickListener(this);
        (findViewById(R.id.btn_reg)).setOnClickListener(this);

        CheckBox remember = (CheckBox) findViewById(R.id.remember);
        // The listener receives this activity, so it can act on the screen's state when the
        // checkbox changes.
        remember.setOnCheckedChangeListener(new RememberCheckListener(this));

        //if no location address is stored yet then detect location

        if (sessionStore.getLocation().equals("address") && !AppConstants.enabled) {
            // Detection is also skipped while AppConstants.enabled is true, even when no address
            // is stored. detectLocation may itself request permissions, which leads to
            // onRequestPermissionsResult.
            detectLocation();
        }
        try {
            // registering on push receiver
            if (sessionStore.isPlanConfigured()) {
                // With a plan configured, settings are fetched straight away. Their response
                // arrives in onResult like a login response does.
                fetchSettings();
            } else {
                // The login button shows the fetching text, and all three buttons stop responding
                // while remote config loads. Nothing in this class restores them. If
                // initRemoteConfig finds no network, they stay locked.
                loginButton.setText(getResources().getString(R.string.fetching));
                loginButton.setClickable(false);
                findViewById(R.id.btn_forgot).setClickable(false);
                findViewById(R.id.btn_reg).setClickable(false);
                initRemoteConfig();
            }

            // Created here so that onResume, which always runs after onCreate, can register it for
            // the two broadcast actions.
            registrationReceiver = new RegistrationReceiver(this);
            // Logs the registration id only when AppConstants.enabled is set.
            logDeviceId();
            animateLogo();
            animateLogoText();

        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorLogger.log(TAG);
            ErrorLogger.logException(ex);
        }
    }

    /**
     * Starts the right-slide animation on the logo text. Any failure is logged rather than thrown,
     * so the rest of the screen keeps working without it.
     */
    public final void animateLogoText() {
        try {
            Animation animation2 = AnimationUtils.loadAnimation(this, R.anim.slide_righttime);
            logoText.startAnimation(animation2);
        } catch (Exception ex) {
            ErrorLogger.log(TAG);
            ErrorLogger.logException(ex);
            ex.printStackTrace();
        }
    }

    /**
     * <p>
     * Method used for animating header image
     */
    public final void animateLogo() {
        try {
            // Uses the left-slide resource. Both animations start at the end of onCreate, after
            // receiver setup.
            Animation animation2 = AnimationUtils.loadAnimation(this, R.anim.slide_lefttime);
            logo.startAnimation(animation2);
        } catch (Exception ex) {
            ErrorLogger.log(TAG);
            ErrorLogger.logException(ex);
            ex.printStackTrace();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the same code used for the permission request in checkPermissions.
        // When an activity started with it returns, location detection is tried again whatever the
        // resultCode.
        if (requestCode == 1) {
            try {
                detectLocation();
            } catch (Exception ex) {
                ErrorLogger.log(TAG);
                ErrorLogger.logException(ex);
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // logic for double back press
        if (lastBackPressTime + 2000L > System.currentTimeMillis()) {
            super.onBackPressed();
        } else {

            String exit_app = getString(R.string.exit);
            Snackbar snackbar = Snackbar
                    .make(coordinatorLayout, exit_app, Snackbar.LENGTH_LONG);
            snackbar.show();
        }
        lastBackPressTime = System.currentTimeMillis();
    }

    @Override
    public void onClick(View v) {
        try {
            // Only the three ids wired in onCreate reach this switch. Exceptions from starting an
            // activity or from login are logged, and the click is otherwise ignored.
            switch (v.getId()) {
                case R.id.btn_forgot: {
                    Intent intent = new Intent(LoginActivity.this, ForgotActivity.class);
                    startActivity(intent);
                    ((Activity) context).overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                    break;
                }
                case R.id.btn_reg: {
                    Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
                    startActivity(intent);
                    ((Activity) context).overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                    break;
                }
                case R.id.btn_login: {
                    // Username is checked first. The || short-circuits, so the password error
                    // appears only once the username passes.
                    if (!validateUsername() || !validatePassword())
                        return;
                    else {
                        // If any permission is missing, checkPermissions shows the system request
                        // and returns false. onRequestPermissionsResult does not resume the login,
                        // so the user must tap login again after granting.
                        if (checkPermissions()) {
                            // The device id is the trimmed username joined to the helper's device
                            // id with no separator. For example, "9876543210" followed by id X
                            // gives "9876543210X". login reads it back from SessionStore as the
                            // ipKey parameter, so it must be saved before login is called.
                            sessionStore.setDeviceId(usernameInput.getText().toString().trim()+activityHelper.getDeviceId(context));
                            login();
                        }
                    }
                    break;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorLogger.log(TAG);
            ErrorLogger.logException(ex);
        }
    }

    /**
     * <p>
     * Method used for request permission
     */
    public final boolean checkPermissions() {
        // Starts true, so it returns true below Android M, where runtime permissions are granted
        // at install, and when all five are granted.
        boolean permissionStatus = true;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int phoneState = ContextCompat.checkSelfPermission(LoginActivity.this, Manifest.permission.READ_PHONE_STATE);
                int readContacts = ContextCompat.checkSelfPermission(LoginActivity.this, Manifest.permission.READ_CONTACTS);
                int callPhone = ContextCompat.checkSelfPermission(LoginActivity.this, Manifest.permission.CALL_PHONE);
                int fineLocation = ContextCompat.checkSelfPermission(LoginActivity.this, Manifest.permission.ACCESS_FINE_LOCATION);
                int coarseLocation = ContextCompat.checkSelfPermission(LoginActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION);
                // The five branches make the same request for all five permissions with code 1.
                // Only the first missing permission triggers it, so at most one request is made
                // per call.
                if (phoneState != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(LoginActivity.this,
                            new String[]{
                                    Manifest.permission.READ_PHONE_STATE,
                                    Manifest.permission.READ_CONTACTS,
                                    Manifest.permission.CALL_PHONE,
                                    Manifest.permission.ACCESS_FINE_LOCATION,
                                    Manifest.permission.ACCESS_COARSE_LOCATION},
                            1);
                    permissionStatus = false;
                } else if (readContacts != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(LoginActivity.this,
                            new String[]{
                                    Manifest.permission.READ_PHONE_STATE,
                                    Manifest.permission.READ_CONTACTS,
                                    Manifest.permission.CALL_PHONE,
                                    Manifest.permission.ACCESS_FINE_LOCATION,
                                    Manifest.permission.ACCESS_COARSE_LOCATION},
                            1);
                    permissionStatus = false;
                } else if (callPhone != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(LoginActivity.this,
                            new String[]{
                                    Manifest.permission.READ_PHONE_STATE,
                                    Manifest.permission.READ_CONTACTS,
                                    Manifest.permission.CALL_PHONE,
                                    Manifest.permission.ACCESS_FINE_LOCATION,
                                    Manifest.permission.ACCESS_COARSE_LOCATION},
                            1);
                    permissionStatus = false;
                } else if (fineLocation != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(LoginActivity.this,
                            new String[]{
                                    Manifest.permission.READ_PHONE_STATE,
                                    Manifest.permission.READ_CONTACTS,
                                    Manifest.permission.CALL_PHONE,
                                    Manifest.permission.ACCESS_FINE_LOCATION,
                                    Manifest.permission.ACCESS_COARSE_LOCATION},
                            1);
                    permissionStatus = false;
                } else if (coarseLocation != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(LoginActivity.this,
                            new String[]{
                                    Manifest.permission.READ_PHONE_STATE,
                                    Manifest.permission.READ_CONTACTS,
                                    Manifest.permission.CALL_PHONE,
                                    Manifest.permission.ACCESS_FINE_LOCATION,
                                    Manifest.permission.ACCESS_COARSE_LOCATION},
                            1);
                    permissionStatus = false;
                }
            }
        } catch (Exception e) {
            ErrorLogger.log(TAG);
            ErrorLogger.logException(e);
            e.printStackTrace();
            // A failure while checking counts as "not granted", so callers such as login and
            // detectLocation do not go ahead.
            permissionStatus = false;
        }
        return permissionStatus;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            try {
                // Every permission defaults to granted, and the real results are laid over that. A
                // permission missing from the arrays therefore counts as granted. An interrupted
                // request with empty arrays counts as all granted and goes on to location
                // detection.
                Map<String, Integer> perms = new HashMap<>();
                perms.put(Manifest.permission.READ_PHONE_STATE, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.READ_CONTACTS, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.CALL_PHONE, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.ACCESS_FINE_LOCATION, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.ACCESS_COARSE_LOCATION, PackageManager.PERMISSION_GRANTED);
                for (int i = 0; i < permissions.length; i++) {
                    perms.put(permissions[i], grantResults[i]);
                }
                // All five must be granted. Example: granting four but refusing CALL_PHONE falls
                // to the denial snackbar.
                if (perms.get(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                        && perms.get(Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED
                        && perms.get(Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED
                        && perms.get(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        && perms.get(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    // Location is detected only when none is stored yet. A stored address from an
                    // earlier session is kept.
                    if (sessionStore.getLocation().equals("address"))
                        detectLocation();
                } else {
                    // Any single denial shows an indefinite snackbar whose action is handled by
                    // LoginPermissionRetryListener.
                    String deny = getString(R.string.deny);
                    // LENGTH_INDEFINITE keeps the message on screen until it is dismissed or its
                    // action is used.
                    Snackbar snackbar = Snackbar
                            .make(coordinatorLayout, deny, Snackbar.LENGTH_INDEFINITE)
                            .setAction("Show", new LoginPermissionRetryListener(LoginActivity.this));
                    snackbar.show();
                }
            } catch (Exception ex) {
                ErrorLogger.log(TAG);
                ErrorLogger.logException(ex);
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers the same receiver for two actions. PushRegistrar.register runs on every
        // resume, not just the first.
        LocalBroadcastManager.getInstance(this).registerReceiver(registrationReceiver, new IntentFilter("registrationComplete"));
        LocalBroadcastManager.getInstance(this).registerReceiver(registrationReceiver, new IntentFilter("pushNotification"));
        PushRegistrar.register(getApplicationContext());
    }

    public final void logDeviceId() {
        // Logs at error level so the id shows under default log filters. It is gated on the same
        // flag as the other debug logging here.
        if (AppConstants.enabled)
            Log.e(TAG, "id: " + sessionStore.getRegId());
    }

    @Override
    public void onPause() {
        // A single unregister call removes the receiver from both filters registered in onResume.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(registrationReceiver);
        super.onPause();
    }

    /**
     * <p>
     * Method used to fetch the remote config
     */
    public final void fetchRemoteConfig() {
        try {
            // The cache timeout comes from AppConstants but is forced to 0 when the config
            // settings report debug enabled. That debug flag was copied from AppConstants.enabled
            // in initRemoteConfig.
            long cache = AppConstants.cacheTimeoutSeconds;
            boolean cacheOnly = remoteConfig.getInfo().getConfigSettings().isDebugEnabled();
            if (cacheOnly)
                cache = 0L;
            // The result goes to LoginTaskListener, which is given this activity. Nothing here
            // re-enables the buttons that onCreate disabled.
            remoteConfig.fetch(cache).addOnCompleteListener(this, new LoginTaskListener(this));
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(TAG);
            ErrorLogger.logException(e);
        }
    }


    public final void detectLocation() {
        try {
            // Needs all permissions (it may trigger the request itself) and a connection. Without
            // a connection nothing happens, and lastLocationAddress and the stored location stay
            // unchanged.
            if (checkPermissions()) {

                LocationHelper locationHelper = new LocationHelper(this);
                if (NetworkUtils.connectivityChecker.isConnected(this)) {
                    if (locationHelper.canGetLocation()) {
                        // Geocodes the current coordinates. The value written to SessionStore
                        // below is the value computed here, whether it is the sentinel or a real
                        // address.
                        lastLocationAddress = getAddressFromLocation(this, locationHelper.getLatitude(), locationHelper.getLongitude());
                        if (lastLocationAddress.equals("address")) {
                            sessionStore.setDeviceLocation("address");
                        } else
                            sessionStore.setDeviceLocation(lastLocationAddress);

                        if (AppConstants.enabled)
                            Log.e("address", lastLocationAddress);
                    } else {
                        lastLocationAddress = "address";
                        // With no location available, the non-cancelable GPS dialog opens. Its
                        // listener decides what happens next.
                        showGpsDialog();
                    }
                }
            }
        } catch (Exception ex) {
            // Only the in-memory value is reset on failure. Any location already in SessionStore
            // is left alone.
            lastLocationAddress = "address";
            ErrorLogger.log(TAG);
            ErrorLogger.logException(ex);
            ex.printStackTrace();
        }
    }


    /**
     * Both progress helpers check isShowing first, so repeated calls neither stack dialogs nor
     * dismiss one that is already hidden.
     */
    public final void hideProgress() {
        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }

    /*
* Method Initialise Remote Config
*/
    public final void initRemoteConfig() {
        try {

            // Called only from onCreate when no plan is configured. The settings must be applied
            // before setDefaults and fetch.
            remoteConfig = RemoteConfig.getInstance();
            RemoteConfigSettings.Builder builder = new RemoteConfigSettings.Builder();
            // Debug mode follows AppConstants.enabled, which also sets the cache timeout to zero
            // in fetchRemoteConfig.
            builder.setDebugEnabled(AppConstants.enabled);
            RemoteConfigSettings config = builder.build();
            remoteConfig.setConfigSettings(config);
            HashMap<String, Object> attributes = new HashMap<String, Object>();
            // The defaults come from the values SessionStore already holds, so these keys resolve
            // to stored values until a fetch completes.
            attributes.put(AppConstants.authTokenKey, sessionStore.getAuth());
            attributes.put(AppConstants.apiKeyKey, sessionStore.getKey());
            attributes.put(AppConstants.mplanUrlKey, sessionStore.getMplanUrl());
            attributes.put(AppConstants.mplanCircleKey, sessionStore.getMplanCircle());
            attributes.put(AppConstants.mplanOpKey, sessionStore.getMplanOp());
            attributes.put(AppConstants.mplanDthOpKey, sessionStore.getMplanDthOp());
            remoteConfig.setDefaults(attributes);
            // Offline, a toast is shown and no fetch is made, so the buttons disabled in onCreate
            // stay unclickable.
            if (NetworkUtils.connectivityChecker.isConnected(context)) {

                fetchRemoteConfig();
            } else {
                Toast.makeText(getApplicationContext(), getApplicationContext().getResources().getString(R.string.network_conn), Toast.LENGTH_LONG).show();

            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorLogger.log(TAG);
            ErrorLogger.logException(ex);
        }
    }

    public final void showProgress() {
        if (!progressDialog.isShowing())
            progressDialog.show();
    }

    public final void showGpsDialog() {
        // The dialog cannot be cancelled and has only one button. GpsSettingsListener is therefore
        // the only way to dismiss it.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(getApplicationContext().getResources().getString(R.string.gpssetting));
        alertDialogBuilder.setMessage(getApplicationContext().getResources().getString(R.string.gps_enable));
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton(getApplicationContext().getResources().getString(R.string.settings), new GpsSettingsListener(this));
        alertDialogBuilder.show();
    }


    /**
     * <p>
     * Method to make Login Request
     */
    public final void login() {
        try {

            // Offline, an error dialog is shown without the progress spinner ever appearing.
            if (NetworkUtils.connectivityChecker.isConnected(getApplicationContext())) {
                progressDialog.setMessage(AppConstants.pleaseWaitMessage);
                showProgress();
                Map<String, String> newParams = new HashMap<>();
                // Username and password are trimmed both in the parameter map and in the direct
                // arguments, so the two always match. The location sent may be the "address"
                // sentinel when none was resolved.
                newParams.put(AppConstants.uidKey, usernameInput.getText().toString().trim());
                newParams.put(AppConstants.passwordKey, passwordInput.getText().toString().trim());
                newParams.put(AppConstants.ipKey, sessionStore.getDeviceId());
                newParams.put(AppConstants.locationKey, sessionStore.getLocation());
                newParams.put(AppConstants.regIdKey, sessionStore.getRegId());
                newParams.put(AppConstants.formatKey, AppConstants.jsonKey);
                LoginManager.getInstance(getApplicationContext()).requestLogin(responseCallback,
                        usernameInput.getText().toString().trim(),
                        passwordInput.getText().toString().trim(),
                        rememberMe, AppConstants.loginUrl, newParams);
            } else {
                // The second argument selects the dialog's style. onResult uses the same value for
                // FAILED responses.
                SweetAlertDialog dialog = new SweetAlertDialog(context, 1);
                dialog.setTitleText(getString(R.string.oops));
                dialog.setContentText(getString(R.string.network_conn));
                dialog.show();
            }
        } catch (Exception ex) {
            ErrorLogger.log(TAG);
            ErrorLogger.logException(ex);
            ex.printStackTrace();
        }
    }

    /**
     * <p>
     * Method to initiate rest call for fetching settings
     */
    public final void fetchSettings() {
        try {
            // Only the format parameter is sent. The response comes back through onResult using
            // the same status handling as a login.
            if (NetworkUtils.connectivityChecker.isConnected(context)) {
                Map<String, String> newParams = new HashMap<>();
                newParams.put(AppConstants.formatKey, AppConstants.jsonKey);
                SettingsRequest.getInstance(context).request(responseCallback, AppConstants.getSettingsUrl, newParams);
            } else {
                SweetAlertDialog dialog = new SweetAlertDialog(context, 3);
                dialog.setTitleText(getString(R.string.oops));
                dialog.setContentText(getString(R.string.network_conn));
                dialog.show();
            }
        } catch (Exception ex) {
            ErrorLogger.log(TAG);
            ErrorLogger.logException(ex);
            ex.printStackTrace();
        }
    }

    public final boolean validateUsername() {
        try {
            // The trimmed length decides the result. A length of 0 gives the empty-field error, 1
            // to 9 gives the length error, and 10 or more passes. For example, "98765" fails with
            // the length error and "9876543210" passes.
            if (usernameInput.getText().toString().trim().length() < 1) {
                usernameLayout.setError(getString(R.string.err_msg_name));
                focusView(usernameInput);
                return false;
            } else if (usernameInput.getText().toString().trim().length() <= 9) {
                usernameLayout.setError(getString(R.string.err_v_msg_name));
                focusView(usernameInput);
                return false;
            } else {
                usernameLayout.setErrorEnabled(false);
                return true;
            }
        } catch (Exception ex) {
            ErrorLogger.log(TAG);
            ErrorLogger.logException(ex);
            ex.printStackTrace();
        }
        // Reached only after an exception, so a failure while validating blocks the login.
        return false;
    }

    public final boolean validatePassword() {
        try {
            // Any non-empty trimmed password passes. There is no length or content rule beyond
            // that.
            if (passwordInput.getText().toString().trim().length() < 1) {
                passwordLayout.setError(getString(R.string.err_msg_password));
                focusView(passwordInput);
                return false;
            } else {
                passwordLayout.setErrorEnabled(false);
            }
        } catch (Exception ex) {
            ErrorLogger.log(TAG);
            ErrorLogger.logException(ex);
            ex.printStackTrace();
            return false;
        }
        return true;
    }

    public final void focusView(View view) {
        // The keyboard mode changes only if the view actually took focus. The new mode stays in
        // effect on the window after this call.
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * ResultCallback interface method, response for the login and settings
     * rest calls sent from this screen
     */
    @Override
    public void onResult(String status, String message) {
        try {
            // Hidden first, so no branch below leaves the spinner over a dialog or a finished
            // activity. A null status throws at equals, and the exception is logged with no
            // navigation.
            hideProgress();
            if (status.equals("SUCCESS")) {
                // The profile gate applies only when both stored flags equal the string "true".
                // Otherwise success goes straight to CustomMain.
                if (sessionStore.getCheckGst().equals("true") && sessionStore.getProfileCheckEnabled().equals("true")) {
                    if (sessionStore.getForceGst().equals("true")) {

                        // In forced mode, missing either the PAN or the Aadhaar number sends the
                        // user to ProfileActivity with panCardKey set. Having both goes to
                        // CustomMain.
                        if (sessionStore.getPanNumber().equals("") || sessionStore.getPanNumber().length() < 1 || (sessionStore.getAadhaarNumber().length()< 1) || sessionStore.getAadhaarNumber().equals("")) {
                            Intent in = new Intent(context, ProfileActivity.class);
                            in.putExtra(AppConstants.panCardKey, true);
                            ((Activity) context).startActivity(in);
                            finish();
                            ((Activity) context).overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        }else {
                            Intent i = new Intent(LoginActivity.this, CustomMain.class);
                            startActivity(i);
                            finish();

                        }


                    } else {
                        // Outside forced mode, the profile screen opens only when both PAN and
                        // Aadhaar are empty. If either is present, the user goes to CustomMain.
                        if (sessionStore.getPanNumber().equals("") && sessionStore.getPanNumber().length() < 1 && sessionStore.getAadhaarNumber().length() < 1 && sessionStore.getAadhaarNumber().equals("")) {
                            Intent in = new Intent(context, ProfileActivity.class);
                            in.putExtra(AppConstants.panCardKey, true);
                            ((Activity) context).startActivity(in);
                            finish();
                            ((Activity) context).overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        } else {
                            Intent i = new Intent(LoginActivity.this, CustomMain.class);
                            startActivity(i);
                            finish();

                        }
                    }
                } else {
                    Intent intent = new Intent(LoginActivity.this, CustomMain.class);
                    startActivity(intent);
                    finish();
                }

            } else if (status.equals("LOGINOTP")) {
                // An OTP step replaces this screen, so back from OTPActivity does not return to
                // login.
                Intent intent = new Intent(LoginActivity.this, OTPActivity.class);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
            } else if (status.equals("FAILED")) {
                // FAILED and ERROR both show the server's message, styled with different dialog
                // types. Any other status shows the generic server text and ignores message.
                SweetAlertDialog dialog = new SweetAlertDialog(context, 1);
                dialog.setTitleText(getString(R.string.oops));
                dialog.setContentText(message);
                dialog.show();
            } else if (status.equals("ERROR")) {
                SweetAlertDialog dialog = new SweetAlertDialog(context, 3);
                dialog.setTitleText(getString(R.string.oops));
                dialog.setContentText(message);
                dialog.show();
            } else {
                SweetAlertDialog dialog = new SweetAlertDialog(context, 3);
                dialog.setTitleText(getString(R.string.oops));
                dialog.setContentText(getString(R.string.server));
                dialog.show();
            }
        } catch (Exception ex) {
            ErrorLogger.log(TAG);
            ErrorLogger.logException(ex);
            ex.printStackTrace();
        }
    }

    public final String getAddressFromLocation(Context context, double latitude, double longitude) {
        String address = "address";
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        try {
            // Asks for at most one result. A null list keeps the sentinel. An empty list throws at
            // get(0), is caught, and also returns "address".
            List<Address> addressList = geocoder.getFromLocation(latitude, longitude, 1);
            if (addressList != null) {
                Address addressObj = addressList.get(0);
                StringBuilder sb = new StringBuilder("");
                // Each address line is followed by a newline, so lines "A" and "B" produce
                // "A\nB\n". An address with no lines has a max index of -1 and yields "", not the
                // sentinel.
                for (int i = 0; i <= addressObj.getMaxAddressLineIndex(); i++) {
                    sb.append(addressObj.getAddressLine(i)).append("\n");
                }
                address = sb.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return address;
    }
}
