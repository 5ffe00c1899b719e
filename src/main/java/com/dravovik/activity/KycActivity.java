/*
 * Runs the KYC screen: it shows the stored verification status, collects an Aadhaar number, a PAN
 * and four cropped photos, and uploads them. onCreate wires the views, draws the status held in
 * SessionStore through updateStatusView, then calls fetchKycStatus to refresh it from the server.
 * Tapping a photo area runs checkPermissions and, if allowed, opens ImageCropper with request code
 * 101 to 104. onActivityResult puts the cropped image into both its ImageView and the matching
 * Bitmap field. The upload button runs the validators in order, and uploadKyc Base64-encodes the
 * four bitmaps and posts them. Both network calls report back through onResult, since the activity
 * is its own ResultCallback.
 */
package com.dravovik.activity;

import android.support.v7.app.AppCompatDelegate;
import android.support.v7.app.AppCompatActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.app.ActivityCompat;
import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dravovik.R;
import com.dravovik.cropper.CropImageView;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

import unnamed.AppConstants;
import unnamed.BackClickListener;
import unnamed.BalanceUpdateListener;
import unnamed.ActivityHelper;
import unnamed.ErrorLogger;
import unnamed.FieldValidators;
import unnamed.ImageCropper;
import unnamed.ImageLoader;
import unnamed.LoginManager;
import cn.pedant.SweetAlert.SweetAlertDialog;
import unnamed.NetworkUtils;
import unnamed.ResultCallback;
import unnamed.SessionStore;
import unnamed.KycPermissionRetryListener;
import unnamed.ProfileUpdateApi;

/**
 * Acts as the click listener for the four photo areas and the upload button, and as the
 * ResultCallback for both the status fetch and the upload.
 */
public class KycActivity extends AppCompatActivity
        implements View.OnClickListener,ResultCallback {

    /**
     * Written to ErrorLogger ahead of each exception so the log shows which screen it came from.
     */
    public final static String TAG = KycActivity.class.getSimpleName();

    /**
     * thumbImage shows the status icon; the other four preview the picked or already uploaded
     * documents.
     */
    public ImageView thumbImage,aadhaarBackImage,aadhaarFrontImage,profileImage,shopImage;
    /**
     * Both are filled from SessionStore in updateStatusView: the status word with a prefix, and
     * the reason text as stored.
     */
    public TextView kycStatusText,kycReasonText;

    /**
     * Read and trimmed when the upload button is pressed; in the SCREENING and APPROVED states
     * they are made read-only.
     */
    public EditText aadhaarInput,panInput;
    /**
     * Wrappers that show the inline validation errors for the two inputs.
     */
    public TextInputLayout aadhaarLayout,panLayout;

    public Toolbar toolbar;

    /**
     * Set to this activity in onCreate; used for toasts, dialogs, resources and permission checks.
     */
    public Context context;

    /**
     * Non-cancelable, so the user can't dismiss it during an upload; only hideProgress in onResult
     * closes it.
     */
    public ProgressDialog progressDialog;
    public ActivityHelper sessionHelper;
    /**
     * Supplies the credentials, token, status, reason, numbers and image paths that every method
     * here reads.
     */
    public SessionStore userSession;

    /**
     * Always this activity; passed to LoginManager and ProfileUpdateApi so their responses reach
     * onResult.
     */
    public ResultCallback resultListener;
    /**
     * Notified in onResult on a SUCCESS status; it may be null, which onResult checks before use.
     */
    public BalanceUpdateListener profileUpdateListener;
    public CoordinatorLayout coordinatorLayout;

    /**
     * Each stays null until a crop for its code returns RESULT_OK, and the validators treat null
     * as "not picked". Values loaded from the server in updateStatusView never set these, so a new
     * upload always needs four freshly cropped images.
     */
    public Bitmap aadhaarFrontBitmap = null,aadhaarBackBitmap = null,profileBitmap = null,shopBitmap = null;

    static {
        // Lets AppCompat inflate vector drawables from resources on older platform versions; it
        // runs once, when the class is loaded.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The soft keyboard starts hidden; focusField later switches the mode so it opens when a
        // field fails validation.
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_kyc);

        // resultListener and profileUpdateListener are set before any request is made, so
        // callbacks from fetchKycStatus have somewhere to go.
        context = KycActivity.this;
        resultListener = this;
        // A shared listener is captured once, at creation; later changes to
        // AppConstants.mainBalanceListener are not seen here.
        profileUpdateListener = AppConstants.mainBalanceListener;

        // Both helpers get the application context rather than the activity.
        userSession = new SessionStore(getApplicationContext());
        sessionHelper = new ActivityHelper(getApplicationContext());

        progressDialog = new ProgressDialog(this);
        // Views must be bound before updateStatusView and fetchKycStatus run, since both read and
        // change them.
        progressDialog.setCancelable(false);

        // The coordinator layout.
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorprofile);

        // The Toolbar
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The title is set before setSupportActionBar so the action bar picks it up.
        toolbar.setTitle(context.getResources().getString(R.string.title_nav_kyc));
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.abc_ic_ab_back_mtrl_am_alpha));
        toolbar.setNavigationOnClickListener(new BackClickListener(this));

        thumbImage = (ImageView)findViewById(R.id.thumb);
        kycStatusText = (TextView)findViewById(R.id.kyc_status);
        kycReasonText = (TextView)findViewById(R.id.kyc_reason);

        aadhaarLayout = (TextInputLayout)findViewById(R.id.input_layout_aadhaar);
        aadhaarInput = (EditText)findViewById(R.id.input_aadhaarnumber);

        panLayout = (TextInputLayout)findViewById(R.id.input_layout_pan);
        panInput = (EditText)findViewById(R.id.input_pan);

        aadhaarFrontImage = (ImageView)findViewById(R.id.aadhaar_front_img);
        aadhaarBackImage = (ImageView)findViewById(R.id.aadhaar_back_img);

        profileImage = (ImageView)findViewById(R.id.profile_img);
        shopImage = (ImageView)findViewById(R.id.shop_img);

        // The four photo areas and the upload button share the single onClick handler, which
        // dispatches on view id.
        findViewById(R.id.aadhaar_front_click).setOnClickListener(this);
        findViewById(R.id.aadhaar_back_click).setOnClickListener(this);
        findViewById(R.id.profile_click).setOnClickListener(this);
        findViewById(R.id.shop_click).setOnClickListener(this);

        findViewById(R.id.btn_upload).setOnClickListener(this);

        // Each watcher holds its own field so onTextChanged can tell which input changed.
        aadhaarInput.addTextChangedListener(new InputTextWatcher(aadhaarInput));
        panInput.addTextChangedListener(new InputTextWatcher(panInput));

        // Draws the last known state from the session first, so the screen is filled while the
        // fetch below is still in flight.
        updateStatusView();
        fetchKycStatus();
    }

    /**
     * Handles the answer to the storage and camera request made by checkPermissions.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Request code 1 is the one checkPermissions passes to ActivityCompat; results for
        // any other code are ignored here.
        if (requestCode == 1) {
            // Both permissions are preset to 0, which is PackageManager.PERMISSION_GRANTED, and
            // then overwritten by whatever the system returned. A permission absent from the
            // arrays therefore counts as granted.
            try {
                Map<String, Integer> perms = new HashMap<>();
                perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, 0);
                perms.put(Manifest.permission.CAMERA, 0);
                for (int i = 0; i < permissions.length; i++) perms.put(permissions[i], grantResults[i]);

                // Either permission denied, for example CAMERA mapped to -1, brings up the
                // snackbar; when both are 0 nothing is shown and the user taps the photo area
                // again.
                if (!(perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) == 0
                        && perms.get(Manifest.permission.CAMERA) == 0)) {

                    // LENGTH_INDEFINITE keeps the notice up until it is dismissed or its action is
                    // used.
                    Snackbar snackbar = Snackbar.make(coordinatorLayout, getString(R.string.deny), Snackbar.LENGTH_INDEFINITE);
                    snackbar.setAction("Show", new KycPermissionRetryListener(this));

                    snackbar.show();

                }
            }catch(Exception ex){
                // Exceptions are printed and logged, and the screen carries on.
                ex.printStackTrace();
                ErrorLogger.log(ex);
            }
        }
    }

    /**
     * Returns true only when the photo picker may be opened. Below Android M it returns true
     * without checking, because permissions are granted at install time there. From M on, a
     * missing storage or camera permission fires a request for both and returns false, so onClick
     * does not start the cropper; the user must tap again once the permission is granted.
     */
    public final boolean checkPermissions() {
        try {
            // If we are using marshmallow or newer version
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                // READ_EXTERNAL_STORAGE & CAMERA permission is not granted
                if (ContextCompat.checkSelfPermission(context,
                        Manifest.permission.READ_EXTERNAL_STORAGE) != 0) {

                    // Tells the user why the permission dialog is about to appear.
                    Toast.makeText(context, getString(R.string.sd), Toast.LENGTH_LONG).show();

                    // Both permissions are always requested together, with request code 1, which
                    // onRequestPermissionsResult matches.
                    ActivityCompat.requestPermissions(this, new String[]{
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.CAMERA},
                            1);

                    // The result arrives later in onRequestPermissionsResult, so the current tap
                    // does nothing more.
                    return false;
                } else if (ContextCompat.checkSelfPermission(context,
                        Manifest.permission.CAMERA) != 0) {

                    Toast.makeText(context, getString(R.string.sd), Toast.LENGTH_LONG).show();

                    ActivityCompat.requestPermissions(this, new String[]{
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.CAMERA},
                            1);

                    // Reached when storage is granted but the camera is not; the same request for
                    // both is made.
                    return false;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorLogger.log(ex);
            // Any failure in the check blocks the picker rather than opening it.
            return false;
        }
        return true;
    }

    /**
     * Routes each crop result to its slot: 101 Aadhaar front, 102 Aadhaar back, 103 profile, 104
     * shop, matching the codes onClick passes to ImageCropper. Any other result code, such as a
     * cancel, changes nothing, so a previously picked bitmap stays.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 101) {
            // The crop result is read before the result code is checked, so on error it can supply
            // the message.
            CropImageView.CropResult result = ImageCropper.getResult(data);
            if (resultCode == Activity.RESULT_OK) {
                // The preview is loaded from the cropped file's URI first, and the bitmap is then
                // read back from the ImageView's drawable.
                aadhaarFrontImage.setImageURI(result.getUri());
                // Hides the placeholder overlay that covers the empty photo area.
                findViewById(R.id.aadhaar_front_hide).setVisibility(View.GONE);
                // This bitmap is what validateFrontImage checks and what uploadKyc encodes.
                aadhaarFrontBitmap = ((BitmapDrawable) aadhaarFrontImage.getDrawable()).getBitmap();
            } else if (resultCode == ImageCropper.RESULT_ERROR) {
                // The crop error is appended to the generic message.
                Toast.makeText(this, getResources().getString(R.string.something)
                        + result.getError(), Toast.LENGTH_LONG).show();
            }
        }else if (requestCode == 102) {
            // Same flow as 101, for the Aadhaar back slot.
            CropImageView.CropResult result = ImageCropper.getResult(data);
            if (resultCode == Activity.RESULT_OK) {
                aadhaarBackImage.setImageURI(result.getUri());
                findViewById(R.id.aadhaar_back_hide).setVisibility(View.GONE);
                aadhaarBackBitmap = ((BitmapDrawable) aadhaarBackImage.getDrawable()).getBitmap();
            } else if (resultCode == ImageCropper.RESULT_ERROR) {
                Toast.makeText(this, getResources().getString(R.string.something)
                        + result.getError(), Toast.LENGTH_LONG).show();
            }
        }else if (requestCode == 103) {
            // Same flow as 101, for the profile photo slot.
            CropImageView.CropResult result = ImageCropper.getResult(data);
            if (resultCode == Activity.RESULT_OK) {
                profileImage.setImageURI(result.getUri());
                findViewById(R.id.profile_hide).setVisibility(View.GONE);
                profileBitmap = ((BitmapDrawable) profileImage.getDrawable()).getBitmap();
            } else if (resultCode == ImageCropper.RESULT_ERROR) {
                Toast.makeText(this, getResources().getString(R.string.something)
                        + result.getError(), Toast.LENGTH_LONG).show();
            }
        }else if (requestCode == 104) {
            // Same flow as 101, for the shop photo slot.
            CropImageView.CropResult result = ImageCropper.getResult(data);
            if (resultCode == Activity.RESULT_OK) {
                shopImage.setImageURI(result.getUri());
                findViewById(R.id.shop_hide).setVisibility(View.GONE);
                shopBitmap = ((BitmapDrawable) shopImage.getDrawable()).getBitmap();
            } else if (resultCode == ImageCropper.RESULT_ERROR) {
                Toast.makeText(this, getResources().getString(R.string.something)
                        + result.getError(), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Ends the activity directly, with no confirmation, even during an upload.
        finish();
    }

    @Override
    public void onClick(View v) {

        try {
            // Unknown ids fall through the switch without effect.
            switch (v.getId()) {
                case R.id.btn_upload:
                    // The && chain stops at the first check that fails, so only one message shows.
                    // For example, a valid PAN with an 11-character Aadhaar stops at
                    // validateAadhaar, and no photo toast appears. The PAN and all four photos are
                    // checked only after the Aadhaar number passes.
                    if (validateAadhaar() && validatePan() && validateFrontImage() && validateBackImage()
                            && validateProfileImage() && validateShopImage()) {
                        // The inputs are trimmed here just as the validators trim them, so the
                        // value sent is the value checked.
                        uploadKyc(aadhaarInput.getText().toString().trim(), panInput.getText().toString().trim(),
                                aadhaarFrontBitmap, aadhaarBackBitmap, profileBitmap, shopBitmap);
                    }
                    break;
                case R.id.aadhaar_front_click:
                    if (checkPermissions()) {
                        // A null source lets the cropper choose the image source; guidelines are
                        // drawn on the crop overlay. The request code passed to start picks the
                        // slot in onActivityResult.
                        ImageCropper.Builder request = ImageCropper.of(null);
                        request.setGuidelines(CropImageView.Guidelines.ON);
                        request.start(this, 101);
                    }
                    break;
                case R.id.aadhaar_back_click:
                    if (checkPermissions()) {
                        ImageCropper.Builder request = ImageCropper.of(null);
                        request.setGuidelines(CropImageView.Guidelines.ON);
                        request.start(this, 102);
                    }
                    break;
                case R.id.profile_click:
                    if (checkPermissions()) {
                        ImageCropper.Builder request = ImageCropper.of(null);
                        request.setGuidelines(CropImageView.Guidelines.ON);
                        request.start(this, 103);
                    }
                    break;
                case R.id.shop_click:
                    if (checkPermissions()) {
                        ImageCropper.Builder request = ImageCropper.of(null);
                        request.setGuidelines(CropImageView.Guidelines.ON);
                        request.start(this, 104);
                    }
                    break;
            }
        }catch(Exception ex){
            ex.printStackTrace();
            // Logs the tag, then the exception, matching the other handlers here.
            ErrorLogger.log(TAG);
            ErrorLogger.log(ex);
        }
    }

    /**
     * Sets the screen from the status string stored in the session. REQUIRED shows an open form
     * with the upload button. SCREENING and APPROVED fill the stored numbers, lock both inputs and
     * the photo areas, and hide the button. REJECTED fills the numbers and images but leaves
     * everything editable and the button visible. Any other status leaves the views as they are.
     */
    public final void updateStatusView(){
        try {
            // The same status is read again in each branch test and inside the branch.
            if(userSession.getKycStatus().equals("REQUIRED")){
                thumbImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_fingerprint_black));
                // Only the status prefix and word are set here; the text color is not changed in
                // this branch.
                kycStatusText.setText(context.getResources().getString(R.string.your_kyc)+" "+userSession.getKycStatus());
                kycReasonText.setText(userSession.getKycReason());

                findViewById(R.id.btn_upload).setVisibility(View.VISIBLE);
            }else if(userSession.getKycStatus().equals("SCREENING")){
                thumbImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_fingerprint_orange));
                kycStatusText.setText(context.getResources().getString(R.string.your_kyc) + " " + userSession.getKycStatus());
                kycStatusText.setTextColor(Color.parseColor("#FF9900"));
                kycReasonText.setText(userSession.getKycReason());

                // The selection moves the cursor to the end of the restored number before the
                // field is locked.
                aadhaarInput.setText(userSession.getAadhaarNumber());
                aadhaarInput.setSelection(aadhaarInput.length());
                // Disabling focus, the enabled state, the cursor and the key listener together
                // make the field read-only, and the clear background makes it look like plain
                // text.
                aadhaarInput.setFocusable(false);
                aadhaarInput.setEnabled(false);
                aadhaarInput.setCursorVisible(false);
                aadhaarInput.setKeyListener(null);
                aadhaarInput.setBackgroundColor(Color.TRANSPARENT);

                panInput.setText(userSession.getPanNumber());
                panInput.setFocusable(false);
                panInput.setEnabled(false);
                panInput.setCursorVisible(false);
                panInput.setKeyListener(null);
                panInput.setBackgroundColor(Color.TRANSPARENT);

                // A photo area is locked and filled only when a stored path exists; with an empty
                // path it stays as the layout left it. The URL is AppConstants.websiteUrl followed
                // by the stored relative path.
                if(userSession.getAadhaarFrontPath().length() > 0) {
                    findViewById(R.id.aadhaar_front_click).setClickable(false);
                    findViewById(R.id.aadhaar_front_hide).setVisibility(View.GONE);
                    ImageLoader.load(aadhaarFrontImage,AppConstants.websiteUrl+userSession.getAadhaarFrontPath(),null);
                }

                if(userSession.getAadhaarBackPath().length() > 0){
                    findViewById(R.id.aadhaar_back_click).setClickable(false);
                    findViewById(R.id.aadhaar_back_hide).setVisibility(View.GONE);
                    ImageLoader.load(aadhaarBackImage,AppConstants.websiteUrl+userSession.getAadhaarBackPath(),null);
                }

                if(userSession.getProfilePath().length() > 0){
                    findViewById(R.id.profile_click).setClickable(false);
                    findViewById(R.id.profile_hide).setVisibility(View.GONE);
                    ImageLoader.load(profileImage,AppConstants.websiteUrl+userSession.getProfilePath(),null);
                }

                if(userSession.getShopPath().length() > 0){
                    findViewById(R.id.shop_click).setClickable(false);
                    findViewById(R.id.shop_hide).setVisibility(View.GONE);
                    ImageLoader.load(shopImage,AppConstants.websiteUrl+userSession.getShopPath(),null);
                }

                // INVISIBLE hides the button but keeps its space in the layout, unlike GONE.
                findViewById(R.id.btn_upload).setVisibility(View.INVISIBLE);
            } else if(userSession.getKycStatus().equals("REJECTED")){
                thumbImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_fingerprint_red));
                kycStatusText.setText(context.getResources().getString(R.string.your_kyc) + " " + userSession.getKycStatus());
                kycStatusText.setTextColor(Color.parseColor(AppConstants.colorRed));
                kycReasonText.setText(userSession.getKycReason());

                // The rejected numbers are shown for correction; the field stays editable, with
                // only the cursor hidden.
                aadhaarInput.setText(userSession.getAadhaarNumber());
                aadhaarInput.setSelection(aadhaarInput.length());
                aadhaarInput.setCursorVisible(false);

                panInput.setText(userSession.getPanNumber());
                panInput.setSelection(panInput.length());
                panInput.setCursorVisible(false);

                if(userSession.getAadhaarFrontPath().length() > 0) {
                    // The area stays clickable so a new photo can be picked. The image loaded here
                    // is not a bitmap field, so it must still be cropped again before validation
                    // passes.
                    findViewById(R.id.aadhaar_front_click).setClickable(true);
                    findViewById(R.id.aadhaar_front_hide).setVisibility(View.GONE);
                    ImageLoader.load(aadhaarFrontImage,AppConstants.websiteUrl+userSession.getAadhaarFrontPath(),null);
                }

                if(userSession.getAadhaarBackPath().length() > 0){
                    findViewById(R.id.aadhaar_back_click).setClickable(true);
                    findViewById(R.id.aadhaar_back_hide).setVisibility(View.GONE);
                    ImageLoader.load(aadhaarBackImage,AppConstants.websiteUrl+userSession.getAadhaarBackPath(),null);
                }

                if(userSession.getProfilePath().length() > 0){
                    findViewById(R.id.profile_click).setClickable(true);
                    findViewById(R.id.profile_hide).setVisibility(View.GONE);
                    ImageLoader.load(profileImage,AppConstants.websiteUrl+userSession.getProfilePath(),null);
                }

                if(userSession.getShopPath().length() > 0){
                    findViewById(R.id.shop_click).setClickable(true);
                    findViewById(R.id.shop_hide).setVisibility(View.GONE);
                    ImageLoader.load(shopImage,AppConstants.websiteUrl+userSession.getShopPath(),null);
                }

                // The upload button comes back so a corrected submission can be sent.
                findViewById(R.id.btn_upload).setVisibility(View.VISIBLE);
            } else if(userSession.getKycStatus().equals("APPROVED")){
                thumbImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_fingerprint_green));
                kycStatusText.setText(context.getResources().getString(R.string.your_kyc)+" "+userSession.getKycStatus());
                kycStatusText.setTextColor(Color.parseColor(AppConstants.colorGreen));
                kycReasonText.setText(userSession.getKycReason());

                // Unlike SCREENING, no selection is set before the field is locked.
                aadhaarInput.setText(userSession.getAadhaarNumber());
                aadhaarInput.setFocusable(false);
                aadhaarInput.setEnabled(false);
                aadhaarInput.setCursorVisible(false);
                aadhaarInput.setKeyListener(null);
                aadhaarInput.setBackgroundColor(Color.TRANSPARENT);

                panInput.setText(userSession.getPanNumber());
                panInput.setFocusable(false);
                panInput.setEnabled(false);
                panInput.setCursorVisible(false);
                panInput.setKeyListener(null);
                panInput.setBackgroundColor(Color.TRANSPARENT);

                if(userSession.getAadhaarFrontPath().length() > 0) {
                    findViewById(R.id.aadhaar_front_click).setClickable(false);
                    findViewById(R.id.aadhaar_front_hide).setVisibility(View.GONE);
                    ImageLoader.load(aadhaarFrontImage,AppConstants.websiteUrl+userSession.getAadhaarFrontPath(),null);
                }

                if(userSession.getAadhaarBackPath().length() > 0) {
                    findViewById(R.id.aadhaar_back_click).setClickable(false);
                    findViewById(R.id.aadhaar_back_hide).setVisibility(View.GONE);
                    ImageLoader.load(aadhaarBackImage,AppConstants.websiteUrl+userSession.getAadhaarBackPath(),null);
                }

                if(userSession.getProfilePath().length() > 0) {
                    findViewById(R.id.profile_click).setClickable(false);
                    findViewById(R.id.profile_hide).setVisibility(View.GONE);
                    ImageLoader.load(profileImage,AppConstants.websiteUrl+userSession.getProfilePath(),null);
                }

                if(userSession.getShopPath().length() > 0) {
                    findViewById(R.id.shop_click).setClickable(false);
                    findViewById(R.id.shop_hide).setVisibility(View.GONE);
                    ImageLoader.load(shopImage,AppConstants.websiteUrl+userSession.getShopPath(),null);
                }

                findViewById(R.id.btn_upload).setVisibility(View.INVISIBLE);
            }
        }catch(Exception ex){
            ex.printStackTrace();
            ErrorLogger.log(TAG);
            ErrorLogger.log(ex);
        }
    }

    /**
     * The isShowing checks make both helpers safe to call repeatedly; onResult calls hideProgress
     * even for the status fetch, which never shows the dialog.
     */
    public final void showProgress(){
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public final void hideProgress(){
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Asks for the current KYC status by replaying the session login with the stored credentials,
     * device id, location and registration id, with JSON as the requested format. The answer goes
     * to onResult through resultListener. Without a connection, only a dialog is shown and no
     * request is made.
     */
    public final void fetchKycStatus(){
        try {
            if (NetworkUtils.connectivityChecker.isConnected(context)) {
                Map<String, String> params = new HashMap<>();
                params.put(AppConstants.uidKey, userSession.getUsername());
                params.put(AppConstants.passwordKey, userSession.getPassword());
                params.put(AppConstants.ipKey, userSession.getDeviceId());
                params.put(AppConstants.locationKey, userSession.getLocation());
                params.put(AppConstants.regIdKey, userSession.getRegId());
                params.put(AppConstants.formatKey, AppConstants.jsonKey);

                // The response comes back through onResult on this activity via resultListener.
                LoginManager.getInstance(context).requestLogin(resultListener, userSession.getUsername(), userSession.getPassword(),
                        true, AppConstants.loginUrl, params);
            } else {
                // The second constructor argument sets the dialog style; the same value is used
                // for every "no network" message here.
                SweetAlertDialog messageDialog = new SweetAlertDialog(context, 3);
                messageDialog.setTitleText(getString(R.string.oops));
                messageDialog.setContentText(getString(R.string.network_conn));
                messageDialog.show();
            }
        }catch (Exception ex){
            // Unlike the other handlers, this one does not print the stack trace.
            ErrorLogger.log(TAG);
            ErrorLogger.log(ex);
        }
    }

    /**
     * Live validation for the two inputs, keyed on the field the watcher was built with.
     */
    private class InputTextWatcher implements TextWatcher {

        public View view;

        public InputTextWatcher(View view) {
            this.view = view;
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        /**
         * Clearing a field removes its error instead of showing "required" while the user types.
         * Any other text runs the full validator, which also calls focusField on failure.
         */
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            switch (view.getId()) {
                case R.id.input_aadhaarnumber:
                    try {
                        if (aadhaarInput.getText().toString().trim().length() == 0) {
                            aadhaarLayout.setErrorEnabled(false);
                        } else {
                            validateAadhaar();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        ErrorLogger.log(ex);
                    }
                    break;
                case R.id.input_pan:
                    try {
                        if (panInput.getText().toString().trim().length() == 0) {
                            panLayout.setErrorEnabled(false);
                        } else {
                            validatePan();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        ErrorLogger.log(ex);
                    }
                    break;
            }
        }

        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * Requires a trimmed length of at least 12, with one message for an empty field and another
     * for a short one. For example, "12345" fails the second test, and any 12 or more characters
     * pass; no upper limit or digit check is done here.
     */
    public final boolean validateAadhaar() {
        if (aadhaarInput.getText().toString().trim().length() < 1) {
            aadhaarLayout.setError(getString(R.string.err_msg_kyc_aadhaar));
            focusField(aadhaarInput);
            return false;
        } else if (aadhaarInput.getText().toString().trim().length() < 12) {
            aadhaarLayout.setError(getString(R.string.err_msg_kyc_valid_aadhaar));
            focusField(aadhaarInput);
            return false;
        } else {
            // Disabling the error clears both the message and the space it held under the field.
            aadhaarLayout.setErrorEnabled(false);
        }
        return true;
    }

    /**
     * An empty PAN gets the "required" message; otherwise FieldValidators.isValidPan decides,
     * using the trimmed text.
     */
    public final boolean validatePan() {
        if (panInput.getText().toString().trim().length() < 1) {
            panLayout.setError(getString(R.string.err_msg_kyc_pan));
            focusField(panInput);
            return false;
        } else if (!FieldValidators.isValidPan(panInput.getText().toString().trim())) {
            panLayout.setError(getString(R.string.err_msg_kyc_valid_pan));
            focusField(panInput);
            return false;
        } else {
            panLayout.setErrorEnabled(false);
        }
        return true;
    }

    /**
     * The four image validators only check that a crop succeeded in this session for their slot,
     * and each shows its own toast when it did not.
     */
    public final boolean validateFrontImage(){
        if (aadhaarFrontBitmap == null) {
            Toast.makeText(context,getString(R.string.err_msg_kyc_aadhaar_front_img),Toast.LENGTH_LONG).show();
            return false;
        }else{
            return true;
        }
    }

    public final boolean validateBackImage(){
        if (aadhaarBackBitmap == null) {
            Toast.makeText(context,getString(R.string.err_msg_kyc_aadhaar_back_img),Toast.LENGTH_LONG).show();
            return false;
        }else{
            return true;
        }
    }

    public final boolean validateProfileImage(){
        if (profileBitmap == null) {
            Toast.makeText(context,getString(R.string.err_msg_kyc_profile_img),Toast.LENGTH_LONG).show();
            return false;
        }else{
            return true;
        }
    }

    public final boolean validateShopImage(){
        if (shopBitmap == null) {
            Toast.makeText(context,getString(R.string.err_msg_kyc_shop_img),Toast.LENGTH_LONG).show();
            return false;
        }else{
            return true;
        }
    }

    /**
     * Opens the keyboard only if the view actually took focus. The mode set here replaces the
     * always-hidden mode from onCreate for the rest of the window's life.
     */
    public final void focusField(View view) {
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * Posts the KYC form to AppConstants.updateKycUrl with the API token, both numbers and four
     * Base64 JPEG images. The progress dialog stays up until onResult hides it. Without a
     * connection, only a dialog is shown and nothing is encoded or sent.
     */
    public final void uploadKyc(String aadhaar,String pan,Bitmap front,Bitmap back,Bitmap profile,Bitmap shop) {
        try {
            if (NetworkUtils.connectivityChecker.isConnected(getApplicationContext())) {

                // The message must be set before the dialog is shown, so it appears together with
                // the dialog.
                progressDialog.setMessage(AppConstants.pleaseWaitMessage);
                showProgress();

                // Encoding runs on the calling thread, before the request is handed to
                // ProfileUpdateApi.
                String fimage = encodeBitmap(front);
                // Each encodeBitmap call returns an empty string if its bitmap is null or
                // compression fails, so the request is still built with every key present.
                String bimage = encodeBitmap(back);
                String pimage = encodeBitmap(profile);
                String simage = encodeBitmap(shop);

                Map<String, String> params = new HashMap<>();
                params.put(AppConstants.apiTokenKey,userSession.getApiToken());
                params.put(AppConstants.aadhaarNumberFieldKey,aadhaar);
                params.put(AppConstants.aadhaarCopyFrontKey,fimage);
                params.put(AppConstants.aadhaarCopyBackKey, bimage);
                params.put(AppConstants.profileImageKey, pimage);
                params.put(AppConstants.shopImageKey, simage);
                params.put(AppConstants.panCardFieldKey,pan);
                // The map keys come from AppConstants, so they have to match what the update
                // endpoint expects.
                params.put(AppConstants.formatKey,AppConstants.jsonKey);


                // The application context is passed to the API singleton, so it does not hold on
                // to this activity.
                ProfileUpdateApi.getInstance(getApplicationContext()).sendRequest(resultListener, AppConstants.updateKycUrl,params);
            } else {
                SweetAlertDialog messageDialog = new SweetAlertDialog(context,3);
                messageDialog.setTitleText(getString(R.string.oops));
                messageDialog.setContentText(getString(R.string.network_conn));
                messageDialog.show();
            }
        } catch (Exception ex) {
            ErrorLogger.log(TAG);
            ErrorLogger.log(ex);
            ex.printStackTrace();
        }
    }

    @Override
    public void onResult(String status,String response) {
        try {
            hideProgress();
            if (status.equals("UPDATE")) {
                // The fetch is started before the dialog, so its own result can later redraw the
                // status view.
                fetchKycStatus();

                SweetAlertDialog messageDialog = new SweetAlertDialog(context,2);
                messageDialog.setTitleText(getString(R.string.success));
                messageDialog.setContentText(response);
                messageDialog.show();

            } else if(status.equals("SUCCESS")){
                if(profileUpdateListener != null){
                    // The arguments passed to the listener are fixed values, and no data from the
                    // response is used.
                    profileUpdateListener.onUpdate(userSession,null,"1","2");
                }
                // Redraws from the values in userSession.
                updateStatusView();
            } else if (status.equals("FAILED")) {
                SweetAlertDialog messageDialog = new SweetAlertDialog(context,1);
                messageDialog.setTitleText(getString(R.string.oops));
                messageDialog.setContentText(response);
                messageDialog.show();
            } else if (status.equals("ERROR")) {
                SweetAlertDialog messageDialog = new SweetAlertDialog(context,3);
                messageDialog.setTitleText(getString(R.string.oops));
                messageDialog.setContentText(response);
                messageDialog.show();
            } else {
                SweetAlertDialog messageDialog = new SweetAlertDialog(context,3);
                messageDialog.setTitleText(getString(R.string.oops));
                messageDialog.setContentText(response);
                messageDialog.show();
            }
        }catch(Exception ex){
            ErrorLogger.log(TAG);
            ErrorLogger.log(ex);
            ex.printStackTrace();
        }
    }

    /**
     * Compresses the bitmap to JPEG at quality 80 and Base64-encodes it. NO_WRAP keeps the result
     * on one line, with no newlines inside the request value. A null bitmap or a failure returns
     * the initial empty string.
     */
    public String encodeBitmap(Bitmap bitmap){
        String imageFile = "";
        if (bitmap != null) {
            try {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
                byte[] bytes = baos.toByteArray();
                imageFile = Base64.encodeToString(bytes, Base64.NO_WRAP).toString();
            } catch (Exception ex) {
                ex.printStackTrace();
                ErrorLogger.log(TAG);
                ErrorLogger.log(ex);
            }
        }
        return imageFile;
    }

}
