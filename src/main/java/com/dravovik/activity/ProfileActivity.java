/*
 * Shows and edits the signed-in user's profile: personal details, Aadhaar and PAN numbers with a
 * photo of each, and a GSTIN. Every field starts out filled from the SessionStore. Text watchers
 * check fields as they are typed. The register button runs a chain of validators, chosen by which
 * ID fields are still editable and by the stored KYC mode, then sends every value, with the images
 * as Base64 JPEG text, through ProfileUpdateApi. Replies from that request and from the login
 * request started by loadProfile both arrive in onResult, which refills the form, shows a dialog
 * or moves on to CustomMain. Images come from a chooser that mixes gallery and camera apps, and
 * onActivityResult turns the result into a scaled bitmap held in aadhaarImage or panImage.
 */
package com.dravovik.activity;

import android.support.v7.app.AppCompatDelegate;
import android.support.v7.app.AppCompatActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dravovik.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.AadhaarTouchListener;
import unnamed.ActivityHelper;
import unnamed.AppConstants;
import unnamed.BalanceUpdateListener;
import unnamed.ErrorLogger;
import unnamed.FieldValidators;
import unnamed.ImageLoader;
import unnamed.LoginManager;
import cn.pedant.SweetAlert.SweetAlertDialog;
import unnamed.BackClickListener;
import unnamed.NetworkUtils;
import unnamed.PanTouchListener;
import unnamed.ProfileUpdateApi;
import unnamed.ResultCallback;
import unnamed.SessionStore;
import unnamed.ProfilePermissionRetryListener;

/**
 * Acts as its own click listener and as the ResultCallback handed to both network calls, so every
 * reply comes back through onResult on this instance. Most state sits in public fields shared by
 * the validators, the inner watcher and the result handlers.
 */
public class ProfileActivity extends AppCompatActivity implements View.OnClickListener, ResultCallback {
    public static final String TAG = "ProfileActivity";
    public Toolbar toolbar;
    public EditText usernameInput;
    public EditText numberInput;
    public EditText emailInput;
    public EditText firstNameInput;
    public EditText lastNameInput;
    public EditText dboInput;
    public TextView usernameError;
    public TextView numberError;
    public TextView emailError;
    public TextView firstNameError;
    public TextView lastNameError;
    public TextView dboError;
    public EditText aadhaarInput;
    public EditText panInput;
    public EditText gstinInput;
    public TextView aadhaarAttachmentView;
    public TextView panAttachmentView;
    public TextView skipButton;
    public CoordinatorLayout coordinatorLayout;
    public TextInputLayout aadhaarLayout;
    public TextInputLayout panLayout;
    public TextInputLayout gstinLayout;
    public Context context;
    /**
     * True when the starting intent marks the profile as a required step. In that case loadProfile
     * is not run at start, the skip button can stay visible, the update success dialog is not
     * shown, and a "SUCCESS" reply leads on to CustomMain.
     */
    public boolean isMandatory = false;
    /**
     * Scaled Aadhaar image chosen in this session, or null until onActivityResult sets one. It is
     * the only thing isAadhaarImagePresent accepts; an attachment path already in the store is
     * used only for viewing.
     */
    public Bitmap aadhaarImage = null;
    /**
     * PAN counterpart of aadhaarImage, filled by results with request code 102 and checked by
     * isPanImagePresent.
     */
    public Bitmap panImage = null;
    public ProgressDialog progressDialog;
    /**
     * Source of every prefilled value and of the string flags (lock states, KYC mode, skip
     * permission) that decide which fields can be edited and which checks run. The flags count
     * only when they equal "true" or "false" exactly.
     */
    public SessionStore prefs;
    /**
     * Set to this activity in onCreate and passed to LoginManager and ProfileUpdateApi, so their
     * replies reach onResult.
     */
    public ResultCallback callback;
    /**
     * Used only by isDobValid, and only after the date text has passed the length test.
     */
    public ActivityHelper dateValidator;
    /**
     * Read once from AppConstants.mainBalanceListener in onCreate and notified after a "SUCCESS"
     * reply. It may be null, which the call site checks.
     */
    public BalanceUpdateListener profileListener;
    public ImageView dialogImage;
    /**
     * Capture target file, replaced each time createImageChooser builds an intent.
     * onActivityResult decodes from it when a successful result carries no data URI, and
     * onSaveInstanceState stores it under "file_uri".
     */
    public Uri photoUri;

    static {
        // Lets AppCompat load vector drawables from resources on older platform versions. It runs
        // once, when the class loads, before onCreate inflates any layout.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Keeps the keyboard hidden on entry. focusView switches the mode to always visible once a
        // failed check moves focus to a field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_profile);

        context = ProfileActivity.this;
        callback = ProfileActivity.this;
        profileListener = AppConstants.mainBalanceListener;
        prefs = new SessionStore(getApplicationContext());
        dateValidator = new ActivityHelper(getApplicationContext());

        progressDialog = new ProgressDialog(this);
        // One dialog serves every submit. showProgressDialog and hideProgressDialog check
        // isShowing, so repeated calls neither stack dialogs nor dismiss one that is not up.
        progressDialog.setCancelable(false);

        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorprofile);

        toolbar = (Toolbar) findViewById(R.id.toolbar);

        toolbar.setTitle(getString(R.string.profile));
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.abc_ic_ab_back_mtrl_am_alpha));
        toolbar.setNavigationOnClickListener(new BackClickListener(this));

        aadhaarLayout = (TextInputLayout) findViewById(R.id.input_layout_aadhaar);
        panLayout = (TextInputLayout) findViewById(R.id.input_layout_pancard);
        gstinLayout = (TextInputLayout) findViewById(R.id.input_layout_gstin);

        usernameError = (TextView) findViewById(R.id.errorinputUsername);
        numberError = (TextView) findViewById(R.id.errorinputNumber);
        emailError = (TextView) findViewById(R.id.errorinputEmail);
        firstNameError = (TextView) findViewById(R.id.errorinputFirst);
        lastNameError = (TextView) findViewById(R.id.errorinputLast);
        dboError = (TextView) findViewById(R.id.errorinputDBO);

        aadhaarInput = (EditText) findViewById(R.id.input_aadhaar);
        panInput = (EditText) findViewById(R.id.input_pancard);
        gstinInput = (EditText) findViewById(R.id.input_gstin);

        aadhaarAttachmentView = (TextView) findViewById(R.id.view_attachment_aadhaar);
        panAttachmentView = (TextView) findViewById(R.id.view_attachment_pan);

        skipButton = (TextView) findViewById(R.id.btn_skip);
        // The skip button appears only when the stored allow-skip flag is exactly "true". Further
        // down, onCreate hides it again when the screen is not mandatory, so it stays visible only
        // for a mandatory visit with the flag set.
        if (prefs.getAllowGstSkip().equals("true")) {
            skipButton.setVisibility(View.VISIBLE);
        } else {
            skipButton.setVisibility(View.GONE);
        }

        aadhaarInput.setText(prefs.getAadhaarNumber());
        // Moves the cursor to the end of the prefilled text.
        aadhaarInput.setSelection(aadhaarInput.getText().length());

        // A locked Aadhaar number is shown read-only with a check icon. The view-attachment link
        // appears only when the stored attachment path is longer than one character, so an empty
        // or one-character value hides it.
        if (prefs.isAadhaarLocked().equals("true")) {
            aadhaarInput.setFocusableInTouchMode(false);
            aadhaarInput.setClickable(false);
            aadhaarInput.setEnabled(false);
            aadhaarInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_check, 0);
            if (prefs.getAadhaarAttachment().length() > 1) {
                aadhaarAttachmentView.setVisibility(View.VISIBLE);
            } else {
                aadhaarAttachmentView.setVisibility(View.INVISIBLE);
            }
        } else {
            aadhaarInput.setFocusableInTouchMode(true);
            aadhaarInput.setClickable(true);
            aadhaarInput.setEnabled(true);

            // On a fresh instance no image has been picked yet, so this leaves the link invisible.
            // The same block in onResult can find an image picked earlier.
            if (aadhaarImage != null) {
                aadhaarAttachmentView.setVisibility(View.VISIBLE);
            } else {
                aadhaarAttachmentView.setVisibility(View.INVISIBLE);
            }

            // The attachment icon shows only for a stored number of exactly 12 characters. Any
            // other length, including an empty one, gets the transparent icon.
            if (prefs.getAadhaarNumber().length() == 12) {
                aadhaarInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_attachment, 0);
            } else {
                aadhaarInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_attachment_transparent, 0);
            }
        }

        panInput.setText(prefs.getPanNumber());
        panInput.setSelection(panInput.getText().length());

        // PAN follows the same setup as Aadhaar, with exactly 10 characters as the length that
        // shows the attachment icon.
        if (prefs.isPanLocked().equals("true")) {
            panInput.setFocusableInTouchMode(false);
            panInput.setClickable(false);
            panInput.setEnabled(false);
            panInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_check, 0);
            if (prefs.getPanAttachment().length() > 1) {
                panAttachmentView.setVisibility(View.VISIBLE);
            } else {
                panAttachmentView.setVisibility(View.INVISIBLE);
            }
        } else {
            panInput.setFocusableInTouchMode(true);
            panInput.setClickable(true);
            panInput.setEnabled(true);

            if (panImage != null) {
                panAttachmentView.setVisibility(View.VISIBLE);
            } else {
                panAttachmentView.setVisibility(View.INVISIBLE);
            }

            if (prefs.getPanNumber().length() == 10) {
                panInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_attachment, 0);
            } else {
                panInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_attachment_transparent, 0);
            }
        }

        gstinInput.setText(prefs.getGstin());
        gstinInput.setSelection(gstinInput.getText().length());

        // GSTIN has no attachment. When locked it shows the check icon; when editable it always
        // has the transparent icon, and no watcher or validator looks at it.
        if (prefs.isGstinLocked().equals("true")) {
            gstinInput.setFocusableInTouchMode(false);
            gstinInput.setClickable(false);
            gstinInput.setEnabled(false);
            gstinInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_check, 0);
        } else {
            gstinInput.setFocusableInTouchMode(true);
            gstinInput.setClickable(true);
            gstinInput.setEnabled(true);

            gstinInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_attachment_transparent, 0);
        }

        usernameInput = (EditText) findViewById(R.id.input_username);
        // The username and number fields are display-only. Both are disabled and both are filled
        // from the stored username.
        usernameInput.setEnabled(false);
        usernameInput.setCursorVisible(false);
        usernameInput.setText(prefs.getUsername());

        numberInput = (EditText) findViewById(R.id.input_number);
        numberInput.setCursorVisible(false);
        numberInput.setEnabled(false);
        numberInput.setText(prefs.getUsername());

        emailInput = (EditText) findViewById(R.id.input_email);
        emailInput.setText(prefs.getUserEmail());

        firstNameInput = (EditText) findViewById(R.id.input_first);
        firstNameInput.setText(prefs.getFirstName());

        lastNameInput = (EditText) findViewById(R.id.input_last);
        lastNameInput.setText(prefs.getLastName());

        dboInput = (EditText) findViewById(R.id.input_dbo);
        dboInput.setText(prefs.getDob());

        // These watchers are added after the setText calls above, so the prefill does not run the
        // live checks. A later setText, as in onResult, does run them.
        aadhaarInput.addTextChangedListener(new FieldWatcher(aadhaarInput));
        panInput.addTextChangedListener(new FieldWatcher(panInput));

        try {

            Bundle b = getIntent().getExtras();
            if (b != null) {
                // This extra decides whether the profile is a required step. A missing key or a
                // non-Boolean value leaves the default of false.
                isMandatory = b.getBoolean(AppConstants.panCardKey, isMandatory);
            }

            // Outside mandatory mode the screen sends loadProfile's request, and the skip button
            // is hidden whatever the store flag says.
            if (!isMandatory) {
                loadProfile();
                skipButton.setVisibility(View.GONE);
            }

            // Both touch listeners are set inside the try. An exception while reading the extras
            // or in loadProfile skips these two lines, and the catch only logs it.
            aadhaarInput.setOnTouchListener(new AadhaarTouchListener(this));
            panInput.setOnTouchListener(new PanTouchListener(this));

        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(TAG);
            ErrorLogger.log(e);
        }

        findViewById(R.id.view_attachment_aadhaar).setOnClickListener(this);

        findViewById(R.id.view_attachment_pan).setOnClickListener(this);

        // These watchers are attached after the fields are filled, so stored values are not
        // checked until the user edits them or onResult refills them.
        firstNameInput.addTextChangedListener(new FieldWatcher(firstNameInput));
        lastNameInput.addTextChangedListener(new FieldWatcher(lastNameInput));
        emailInput.addTextChangedListener(new FieldWatcher(emailInput));
        dboInput.addTextChangedListener(new FieldWatcher(dboInput));

        // Both buttons are handled in onClick, keyed by view id.
        findViewById(R.id.btn_reg).setOnClickListener(this);
        findViewById(R.id.btn_skip).setOnClickListener(this);
    }

    /**
     * Checks the DOB text in three steps and stops at the first failure: empty, then 9 characters
     * or fewer, then dateValidator.isValidDate. An 8-character entry fails on length and never
     * reaches the validator, while a 10-character one does. A failure shows the error view and
     * focuses the field; a pass hides the error view.
     */
    public final boolean isDobValid() {
        if (dboInput.getText().toString().trim().length() < 1) {
            dboError.setText(getString(R.string.err_msg_date));
            dboError.setVisibility(View.VISIBLE);
            focusView(dboInput);
            return false;
        }

        if (dboInput.getText().toString().trim().length() <= 9) {
            dboError.setText(getString(R.string.err_msg_datedob));
            dboError.setVisibility(View.VISIBLE);
            focusView(dboInput);
            return false;
        } else if (!dateValidator.isValidDate(dboInput.getText().toString().trim())) {
            dboError.setText(getString(R.string.err_msg_datedob));
            dboError.setVisibility(View.VISIBLE);
            focusView(dboInput);
            return false;
        }

        dboError.setVisibility(View.GONE);

        return true;
    }

    /**
     * The trimmed email must be non-empty and match Patterns.EMAIL_ADDRESS. Any exception while
     * checking is logged, and the method then returns false.
     */
    public final boolean isEmailValid() {
        try {
            String email = emailInput.getText().toString().trim();
            if (email.isEmpty() || !isValidEmail(email)) {
                emailError.setText(getString(R.string.err_v_msg_email));
                emailError.setVisibility(View.VISIBLE);
                focusView(emailInput);
                return false;
            }

            emailError.setVisibility(View.GONE);

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(e);
        }

        return false;
    }

    /**
     * Needs only one character that is not a space after trimming. There is no length limit and no
     * character rule.
     */
    public final boolean isFirstNameValid() {
        try {
            if (firstNameInput.getText().toString().trim().length() < 1) {
                firstNameError.setText(getString(R.string.err_msg_firsttname));
                firstNameError.setVisibility(View.VISIBLE);
                focusView(firstNameInput);
                return false;
            }

            firstNameError.setVisibility(View.GONE);

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(e);
        }

        return false;
    }

    /**
     * Same rule as isFirstNameValid, reported through lastNameError.
     */
    public final boolean isLastNameValid() {
        try {
            if (lastNameInput.getText().toString().trim().length() < 1) {
                lastNameError.setText(getString(R.string.err_msg_lastname));
                lastNameError.setVisibility(View.VISIBLE);
                focusView(lastNameInput);
                return false;
            }

            lastNameError.setVisibility(View.GONE);

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(e);
        }

        return false;
    }

    /**
     * PAN errors go to the TextInputLayout's own error line rather than a separate TextView. Empty
     * text and text that FieldValidators.isValidPan rejects get different messages, and a pass
     * switches the layout's error line off.
     */
    public final boolean isPanValid() {
        if (panInput.getText().toString().trim().length() < 1) {
            panLayout.setError(getString(R.string.err_msg_pan));
            focusView(panInput);
            return false;
        } else if (!FieldValidators.isValidPan(panInput.getText().toString().trim())) {
            panLayout.setError(getString(R.string.err_msg_v_pan));
            focusView(panInput);
            return false;
        } else {
            panLayout.setErrorEnabled(false);
        }
        return true;
    }

    /**
     * Shares panLayout's error line with isPanValid, so in a chain this check replaces or clears
     * whatever message the earlier check left. Only an image picked in this session counts.
     */
    public final boolean isPanImagePresent() {
        if (panImage == null) {
            panLayout.setError(getString(R.string.err_msg_pan_img));
            focusView(panInput);
            return false;
        } else {
            panLayout.setErrorEnabled(false);
        }
        return true;
    }

    /**
     * Null or empty input is rejected by TextUtils.isEmpty before the pattern is applied.
     */
    public static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Builds a JPEG file path under the images folder on external storage, creating the folder if
     * needed, but does not create the file itself. It returns null when the folder cannot be made,
     * when an exception occurs, or when type is not 1. The name is a timestamp to the second, so
     * two calls within the same second give the same path.
     */
    public static File createImageFile(int type) {
        try {
            File imagesFolder = new File(Environment.getExternalStorageDirectory().getPath(), ".recharge/Images");

            // Checking exists() first matters because mkdirs also returns false for a folder that
            // is already there.
            if (!imagesFolder.exists() && !imagesFolder.mkdirs()) {
                ErrorLogger.log(new Exception(AppConstants.uploadDirErrorMessage));
                if (AppConstants.enabled)
                    Log.d(TAG, AppConstants.uploadDirErrorMessage);
                return null;
            }

            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
            File imageFile = null;
            // Only type 1 gets a file. Any other value returns null without logging anything.
            if (type == 1) {
                imageFile = new File(imagesFolder.getPath() + File.separator +
                        timeStamp + AppConstants.jpgExtension);
            }
            return imageFile;
        } catch (Exception e) {
            ErrorLogger.log(TAG);
            ErrorLogger.log(e);
        }
        return null;
    }

    /**
     * Both attachment links show the image picked this session when there is one. Otherwise they
     * load the stored attachment from AppConstants.websiteUrl followed by the stored path.
     */
    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.view_attachment_aadhaar:
                    if (aadhaarImage != null) {
                        showBitmapDialog(aadhaarImage);
                    } else {
                        showUrlDialog(AppConstants.websiteUrl + prefs.getAadhaarAttachment());
                    }
                    break;

                case R.id.view_attachment_pan:
                    if (panImage != null) {
                        showBitmapDialog(panImage);
                    } else {
                        showUrlDialog(AppConstants.websiteUrl + prefs.getPanAttachment());
                    }
                    break;

                // Every path ends with the personal checks in the order first name, last name,
                // email, DOB. Because && stops at the first false, each tap raises and focuses at
                // most one error. submitProfile always gets both image fields, checked or not, and
                // a null image is sent as an empty string.
                case R.id.btn_reg:
                    // Aadhaar and PAN are only validated while their fields are still editable
                    if (aadhaarInput.isClickable() && aadhaarInput.isEnabled() && aadhaarInput.isFocusableInTouchMode()) {
                        if (panInput.isClickable() && panInput.isEnabled() && panInput.isFocusableInTouchMode()) {
                            // With both ID fields editable and KYC mode "true", both numbers and
                            // both images are required.
                            if (prefs.getKycMode().equals("true")) {
                                if (isAadhaarValid() && isAadhaarImagePresent() && isPanValid() && isPanImagePresent() && isFirstNameValid() && isLastNameValid() && isEmailValid() && isDobValid()) {
                                    submitProfile(aadhaarImage, panImage);
                                }
                            } else if (prefs.getKycMode().equals("false")) {
                                if (aadhaarInput.getText().toString().trim().length() > 0) {
                                    if (panInput.getText().toString().trim().length() > 0) {
                                        if (isAadhaarValid() && isAadhaarImagePresent() && isPanValid() && isPanImagePresent() && isFirstNameValid() && isLastNameValid() && isEmailValid() && isDobValid()) {
                                            submitProfile(aadhaarImage, panImage);
                                        }
                                    } else {
                                        if (isAadhaarValid() && isAadhaarImagePresent() && isFirstNameValid() && isLastNameValid() && isEmailValid() && isDobValid()) {
                                            submitProfile(aadhaarImage, panImage);
                                        }
                                    }
                                } else {
                                    if (panInput.getText().toString().trim().length() > 0) {
                                        if (isPanValid() && isPanImagePresent() && isFirstNameValid() && isLastNameValid() && isEmailValid() && isDobValid()) {
                                            submitProfile(aadhaarImage, panImage);
                                        }
                                    } else {
                                        if (isAadhaarValid() && isAadhaarImagePresent() && isPanValid() && isPanImagePresent() && isFirstNameValid() && isLastNameValid() && isEmailValid() && isDobValid()) {
                                            submitProfile(aadhaarImage, panImage);
                                        }
                                    }
                                }
                            } else {
                                if (isAadhaarValid() && isAadhaarImagePresent() && isPanValid() && isPanImagePresent() && isFirstNameValid() && isLastNameValid() && isEmailValid() && isDobValid()) {
                                    submitProfile(aadhaarImage, panImage);
                                }
                            }
                        } else {
                            // Only Aadhaar is editable here: its number and image are required in
                            // KYC mode "true" and skipped otherwise.
                            if (prefs.getKycMode().equals("true")) {
                                if (isAadhaarValid() && isAadhaarImagePresent() && isFirstNameValid() && isLastNameValid() && isEmailValid() && isDobValid()) {
                                    submitProfile(aadhaarImage, panImage);
                                }
                            } else {
                                if (isFirstNameValid() && isLastNameValid() && isEmailValid() && isDobValid()) {
                                    submitProfile(aadhaarImage, panImage);
                                }
                            }
                        }
                    } else {
                        // Only PAN is editable here, with the same rule: required in KYC mode
                        // "true" and skipped otherwise.
                        if (panInput.isClickable() && panInput.isEnabled() && panInput.isFocusableInTouchMode()) {
                            if (prefs.getKycMode().equals("true")) {
                                if (isPanValid() && isPanImagePresent() && isFirstNameValid() && isLastNameValid() && isEmailValid() && isDobValid()) {
                                    submitProfile(aadhaarImage, panImage);
                                }
                            } else {
                                if (isFirstNameValid() && isLastNameValid() && isEmailValid() && isDobValid()) {
                                    submitProfile(aadhaarImage, panImage);
                                }
                            }
                        } else {
                            if (isFirstNameValid() && isLastNameValid() && isEmailValid() && isDobValid()) {
                                submitProfile(aadhaarImage, panImage);
                            }
                        }
                    }
                    break;

                // Skip opens CustomMain and finishes this activity, so Back does not come back to
                // it.
                case R.id.btn_skip:
                    startActivity(new Intent(ProfileActivity.this, CustomMain.class));
                    finish();
                    break;

                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(TAG);
            ErrorLogger.log(e);
        }
    }

    /**
     * The keyboard mode changes only when requestFocus succeeds. Nothing in this class sets it
     * back to hidden after onCreate.
     */
    public final void focusView(View view) {
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * The type goes straight to createImageFile, so only 1 can give a URI, built from the path
     * with Uri.fromFile.
     */
    public Uri createImageUri(int type) {
        // No file (the images folder could not be made) gives no capture target.
        File imageFile = createImageFile(type);
        return imageFile == null ? null : Uri.fromFile(imageFile);
    }

    /**
     * On M and later, both read-storage and camera must be granted. If either is missing, a toast
     * is shown, both are requested together with code 1, and false is returned at once, because
     * the answer comes later in onRequestPermissionsResult. Below M it returns true, and an
     * exception is logged and gives false.
     */
    public final boolean hasStoragePermission() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int permissionCheck = ContextCompat.checkSelfPermission(context, "android.permission.READ_EXTERNAL_STORAGE");
                int permissionCheck1 = ContextCompat.checkSelfPermission(context, "android.permission.CAMERA");
                if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(context, getString(R.string.sd), Toast.LENGTH_LONG).show();
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);
                    return false;
                } else if (permissionCheck1 != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(context, getString(R.string.sd), Toast.LENGTH_LONG).show();
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);
                    return false;
                } else {
                    return true;
                }
            } else {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(e);
        }

        return false;
    }

    public final void hideProgressDialog() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Asks the application's package manager whether the device reports FEATURE_CAMERA.
     */
    public final boolean hasCamera() {
        return getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }

    public final void showProgressDialog() {
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * Sends a login request to AppConstants.loginUrl with the stored username and password,
     * flagged true, and its reply comes back to onResult through callback. With no connection only
     * a warning dialog is shown and nothing is sent.
     */
    public final void loadProfile() {
        try {
            if (NetworkUtils.connectivityChecker.isConnected(context)) {

                Map<String, String> params = new HashMap<>();
                params.put(AppConstants.uidKey, prefs.getUsername());
                params.put(AppConstants.passwordKey, prefs.getPassword());
                params.put(AppConstants.ipKey, prefs.getDeviceId());
                params.put(AppConstants.formatKey, AppConstants.jsonKey);

                // The params map repeats the credentials, adds the device id and the format key,
                // and travels with the separate username and password arguments.
                LoginManager.getInstance(context).requestLogin(callback, prefs.getUsername(), prefs.getPassword(), true, AppConstants.loginUrl, params);
            } else {
                SweetAlertDialog dialog = new SweetAlertDialog(context, 3);
                dialog.setTitleText(getString(R.string.oops));
                dialog.setContentText(getString(R.string.network_conn));
                dialog.show();
            }
        } catch (Exception e) {
            ErrorLogger.log(TAG);
            ErrorLogger.log(e);
        }
    }

    /**
     * Three steps, stopping at the first failure: empty, FieldValidators.isValidAadhaar, then a
     * length test. Fewer than 12 trimmed characters fail even when the validator accepts the text,
     * with the same message as a validator failure. A pass switches the layout's error line off.
     */
    public final boolean isAadhaarValid() {
        if (aadhaarInput.getText().toString().trim().length() < 1) {
            aadhaarLayout.setError(getString(R.string.err_msg_aadhaar));
            focusView(aadhaarInput);
            return false;
        } else if (!FieldValidators.isValidAadhaar(aadhaarInput.getText().toString().trim())) {
            aadhaarLayout.setError(getString(R.string.err_msg_v_aadhaar));
            focusView(aadhaarInput);
            return false;
        } else if (aadhaarInput.getText().toString().trim().length() < 12) {
            aadhaarLayout.setError(getString(R.string.err_msg_v_aadhaar));
            focusView(aadhaarInput);
            return false;
        } else {
            aadhaarLayout.setErrorEnabled(false);
        }
        return true;
    }

    /**
     * Shares aadhaarLayout's error line with isAadhaarValid, so it clears or replaces that
     * message. Only an image picked in this session counts.
     */
    public final boolean isAadhaarImagePresent() {
        if (aadhaarImage == null) {
            aadhaarLayout.setError(getString(R.string.err_msg_aadhaar_img));
            focusView(aadhaarInput);
            return false;
        } else {
            aadhaarLayout.setErrorEnabled(false);
        }
        return true;
    }

    /**
     * Compresses to JPEG at quality 80 and encodes with Base64.DEFAULT, which wraps the output, so
     * the text contains newlines. A null bitmap or any failure gives an empty string, so the
     * request always carries both image keys.
     */
    public String encodeBitmap(Bitmap bitmap) {
        String encodedString = "";

        if (bitmap != null) {
            try {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
                byte[] bytes = baos.toByteArray();
                encodedString = Base64.encodeToString(bytes, Base64.DEFAULT);
            } catch (Exception e) {
                e.printStackTrace();
                ErrorLogger.log(TAG);
                ErrorLogger.log(e);
                encodedString = "";
            }
        }

        return encodedString;
    }

    /**
     * Reads every field as it stands at call time, trimmed, together with the stored API token,
     * and sends the map to AppConstants.updateProfileUrl with callback for the reply. Both images
     * are compressed and encoded in this call before the request goes out. With no connection only
     * a warning dialog appears and the progress dialog is never shown.
     */
    public final void submitProfile(final Bitmap bitmapAadhaar, final Bitmap bitmapPan) {
        try {
            if (NetworkUtils.connectivityChecker.isConnected(getApplicationContext())) {
                // The progress dialog cannot be cancelled, so it stays up until onResult
                // hides it.
                progressDialog.setMessage(AppConstants.pleaseWaitMessage);

                showProgressDialog();

                String encodedAadhaar = encodeBitmap(bitmapAadhaar);
                String encodedPan = encodeBitmap(bitmapPan);

                final Map<String, String> params = new HashMap<>();
                params.put(AppConstants.apiTokenKey, prefs.getApiToken());
                params.put(AppConstants.firstNameKey, firstNameInput.getText().toString().trim());
                params.put(AppConstants.lastNameKey, lastNameInput.getText().toString().trim());
                params.put(AppConstants.emailKey, emailInput.getText().toString().trim());
                params.put(AppConstants.dobKey, dboInput.getText().toString().trim());
                params.put(AppConstants.aadhaarNumberKey, aadhaarInput.getText().toString().trim());
                params.put(AppConstants.panCardKey, panInput.getText().toString().trim());
                params.put(AppConstants.gstinKey, gstinInput.getText().toString().trim());
                params.put(AppConstants.aadhaarCopyKey, encodedAadhaar);
                params.put(AppConstants.panCopyKey, encodedPan);
                params.put(AppConstants.formatKey, AppConstants.jsonKey);

                ProfileUpdateApi.getInstance(getApplicationContext()).sendRequest(callback, AppConstants.updateProfileUrl, params);
            } else {
                SweetAlertDialog dialog = new SweetAlertDialog(context, 3);
                dialog.setTitleText(getString(R.string.oops));
                dialog.setContentText(getString(R.string.network_conn));
                dialog.show();
            }
        } catch (Exception e) {
            ErrorLogger.log(TAG);
            ErrorLogger.log(e);
            e.printStackTrace();
        }
    }

    /**
     * Each reply first hides the progress dialog. For replies to loadProfile this does nothing,
     * since hideProgressDialog only dismisses a dialog that is showing. "UPDATE" sends
     * loadProfile's request, so the form is refilled only if that reply comes back as "SUCCESS".
     */
    @Override
    public void onResult(String code, String message) {
        try {
            hideProgressDialog();

            if (code.equals("UPDATE")) {
                loadProfile();
                // Mandatory mode shows no dialog here. Its exit to CustomMain happens in the
                // "SUCCESS" branch.
                if (!isMandatory) {
                    SweetAlertDialog dialog = new SweetAlertDialog(context, 2);
                    dialog.setTitleText(getString(R.string.success));
                    dialog.setContentText(message);
                    dialog.show();
                }
            } else if (code.equals("SUCCESS")) {
                emailInput.setText(prefs.getUserEmail());
                firstNameInput.setText(prefs.getFirstName());
                lastNameInput.setText(prefs.getLastName());
                dboInput.setText(prefs.getDob());

                aadhaarInput.setText(prefs.getAadhaarNumber());
                aadhaarInput.setSelection(aadhaarInput.getText().length());

                if (prefs.isAadhaarLocked().equals("true")) {
                    aadhaarInput.setFocusableInTouchMode(false);
                    aadhaarInput.setClickable(false);
                    aadhaarInput.setEnabled(false);
                    aadhaarInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_check, 0);
                    if (prefs.getAadhaarAttachment().length() > 1) {
                        aadhaarAttachmentView.setVisibility(View.VISIBLE);
                    } else {
                        aadhaarAttachmentView.setVisibility(View.INVISIBLE);
                    }
                } else {
                    aadhaarInput.setFocusableInTouchMode(true);
                    aadhaarInput.setClickable(true);
                    aadhaarInput.setEnabled(true);

                    // Same test as in onCreate, but here an image picked earlier makes the link
                    // visible.
                    if (aadhaarImage != null) {
                        aadhaarAttachmentView.setVisibility(View.VISIBLE);
                    } else {
                        aadhaarAttachmentView.setVisibility(View.INVISIBLE);
                    }

                    if (prefs.getAadhaarNumber().length() == 12) {
                        aadhaarInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_attachment, 0);
                    } else {
                        aadhaarInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_attachment_transparent, 0);
                    }
                }

                panInput.setText(prefs.getPanNumber());
                panInput.setSelection(panInput.getText().length());

                if (prefs.isPanLocked().equals("true")) {
                    panInput.setFocusableInTouchMode(false);
                    panInput.setClickable(false);
                    panInput.setEnabled(false);
                    panInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_check, 0);
                    if (prefs.getPanAttachment().length() > 1) {
                        panAttachmentView.setVisibility(View.VISIBLE);
                    } else {
                        panAttachmentView.setVisibility(View.INVISIBLE);
                    }
                } else {
                    panInput.setFocusableInTouchMode(true);
                    panInput.setClickable(true);
                    panInput.setEnabled(true);

                    if (panImage != null) {
                        panAttachmentView.setVisibility(View.VISIBLE);
                    } else {
                        panAttachmentView.setVisibility(View.INVISIBLE);
                    }

                    if (prefs.getPanNumber().length() == 10) {
                        panInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_attachment, 0);
                    } else {
                        panInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_attachment_transparent, 0);
                    }
                }

                gstinInput.setText(prefs.getGstin());
                gstinInput.setSelection(gstinInput.getText().length());

                if (prefs.isGstinLocked().equals("true")) {
                    gstinInput.setFocusableInTouchMode(false);
                    gstinInput.setClickable(false);
                    gstinInput.setEnabled(false);
                    gstinInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_check, 0);
                } else {
                    gstinInput.setFocusableInTouchMode(true);
                    gstinInput.setClickable(true);
                    gstinInput.setEnabled(true);

                    gstinInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_attachment_transparent, 0);
                }

                if (profileListener != null)
                    profileListener.onUpdate(prefs, null, "1", "2");

                // In mandatory mode a "SUCCESS" reply opens CustomMain and finishes this activity.
                if (isMandatory) {
                    startActivity(new Intent(ProfileActivity.this, CustomMain.class));
                    finish();
                }
            } else if (code.equals("FAILED")) {
                SweetAlertDialog dialog = new SweetAlertDialog(context, 1);
                dialog.setTitleText(getString(R.string.oops));
                dialog.setContentText(message);
                dialog.show();
            } else if (code.equals("ERROR")) {
                SweetAlertDialog dialog = new SweetAlertDialog(context, 3);
                dialog.setTitleText(getString(R.string.oops));
                dialog.setContentText(message);
                dialog.show();
            } else {
                SweetAlertDialog dialog = new SweetAlertDialog(context, 3);
                dialog.setTitleText(getString(R.string.oops));
                dialog.setContentText(message);
                dialog.show();
            }
        } catch (Exception e) {
            ErrorLogger.log(TAG);
            ErrorLogger.log(e);
            e.printStackTrace();
        }
    }

    /**
     * Code 101 fills the Aadhaar image and 102 the PAN image; other codes are ignored. A result
     * with a data URI is read as a picked image. RESULT_OK without one is read as a camera capture
     * written to photoUri. Anything else shows a toast.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            if (requestCode == 101) {
                if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
                    Uri imageuri = data.getData();
                    try {
                        // Loaded at full size, then scaled without filtering to a fixed 700 by
                        // 500, whatever the source's aspect ratio.
                        aadhaarImage = MediaStore.Images.Media.getBitmap(getContentResolver(), imageuri);
                        aadhaarImage = Bitmap.createScaledBitmap(aadhaarImage, 700, 500, false);
                        if (aadhaarImage != null) {
                            aadhaarAttachmentView.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ErrorLogger.log(e);
                    }
                } else if (resultCode == Activity.RESULT_OK) {
                    try {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // A sample size of 8 decodes at one eighth of the width and height. A 4000
                        // by 3000 capture decodes at 500 by 375 and is then stretched to 700 by
                        // 500.
                        options.inSampleSize = 8;
                        // If photoUri is null or the decode fails, the exception is caught and
                        // logged. A null decode is stored before the scaling call throws, so an
                        // Aadhaar image picked earlier is dropped.
                        aadhaarImage = BitmapFactory.decodeFile(photoUri.getPath(), options);
                        aadhaarImage = Bitmap.createScaledBitmap(aadhaarImage, 700, 500, false);
                        if (aadhaarImage != null)
                            aadhaarAttachmentView.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ErrorLogger.log(e);
                    }
                } else {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.something_try), Toast.LENGTH_SHORT).show();
                }
            } else if (requestCode == 102) {
                if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
                    Uri imageuri = data.getData();
                    try {
                        panImage = MediaStore.Images.Media.getBitmap(getContentResolver(), imageuri);
                        panImage = Bitmap.createScaledBitmap(panImage, 700, 500, false);
                        if (panImage != null)
                            panAttachmentView.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ErrorLogger.log(e);
                    }
                } else if (resultCode == Activity.RESULT_OK) {
                    try {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inSampleSize = 8;
                        // As in the Aadhaar branch, a failed decode stores null in panImage before
                        // the scaling call throws.
                        panImage = BitmapFactory.decodeFile(photoUri.getPath(), options);
                        panImage = Bitmap.createScaledBitmap(panImage, 700, 500, false);
                        if (panImage != null)
                            panAttachmentView.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ErrorLogger.log(e);
                    }
                } else {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.something_try), Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(e);
        }
    }

    /**
     * Creates a new capture target, then builds one intent per app that can pick an image and per
     * app that can take a photo. The capture intent carries photoUri as EXTRA_OUTPUT, which is
     * null when no file could be created.
     */
    public Intent createImageChooser(Context context) {
        photoUri = createImageUri(1);

        List<Intent> intentList = new ArrayList<>();
        Intent pickIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        takePhotoIntent.putExtra("return-data", true);
        takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        addIntentsForPackage(context, intentList, pickIntent);
        addIntentsForPackage(context, intentList, takePhotoIntent);

        Intent chooserIntent = null;

        // The last entry becomes the chooser's main intent and the rest become initial intents.
        // With two gallery apps and one camera app, the camera intent is the main one and the two
        // gallery intents are listed beside it.
        if (intentList.size() > 0) {
            chooserIntent = Intent.createChooser(intentList.remove(intentList.size() - 1),
                    context.getString(R.string.app_name));
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,
                    intentList.toArray(new Parcelable[]{}));
        }

        // Null when no app resolves either intent, so callers must check before starting it.
        return chooserIntent;
    }

    /**
     * Copies the intent once per resolved activity and pins each copy to that activity's package,
     * so each app shows as its own chooser entry. A package with several matching activities adds
     * several copies. Entries are appended to the list passed in, and that same list is returned.
     */
    public final List<Intent> addIntentsForPackage(Context context, List<Intent> list,
                                                   Intent intent) {
        List<ResolveInfo> resolveInfoList = context.getPackageManager()
                .queryIntentActivities(intent, 0);

        for (ResolveInfo resolveInfo : resolveInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;

            Intent customizedIntent = new Intent(intent);
            customizedIntent.setPackage(packageName);
            list.add(customizedIntent);

            Log.d(TAG, "Intent: " + intent.getAction() + " package: " + packageName);
        }

        return list;
    }

    /**
     * Shows the bitmap in an AlertDialog inflated from alert_dialog_img. dialogImage is replaced
     * with the image view of the newest dialog.
     */
    public final void showBitmapDialog(Bitmap bitmap) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        LayoutInflater factory = LayoutInflater.from(this);
        final View view = factory.inflate(R.layout.alert_dialog_img, null);

        dialogImage = (ImageView) view.findViewById(R.id.dialog_imageview);
        dialogImage.setImageBitmap(bitmap);

        alertDialog.setView(view);
        alertDialog.show();
    }

    /**
     * Same dialog as showBitmapDialog, but the image view is handed to ImageLoader with the URL
     * instead of a bitmap.
     */
    public final void showUrlDialog(String url) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        LayoutInflater factory = LayoutInflater.from(this);
        final View view = factory.inflate(R.layout.alert_dialog_img, null);

        dialogImage = (ImageView) view.findViewById(R.id.dialog_imageview);

        ImageLoader.load(dialogImage, url, null);

        alertDialog.setView(view);
        alertDialog.show();
    }

    /**
     * Back finishes this activity directly, with no check for unsaved edits.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Only photoUri is saved. The picked bitmaps are lost if the activity is recreated, for
     * example while a camera app is in front. Without the URI, the capture branch of
     * onActivityResult would decode from a null path.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("file_uri", photoUri);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Runs after onCreate and before onResume, and so before a pending onActivityResult,
        // putting the capture path back in place before the result is read.
        photoUri = savedInstanceState.getParcelable("file_uri");
    }

    /**
     * Both permissions start as granted and are then overwritten by the reported results. A
     * permission missing from the arrays therefore counts as granted, and an empty result shows
     * nothing. If either is denied, an indefinite Snackbar appears whose action runs
     * ProfilePermissionRetryListener.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            try {
                Map<String, Integer> perms = new HashMap<>();
                perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
                for (int i = 0; i < permissions.length; i++) {
                    perms.put(permissions[i], grantResults[i]);
                }

                if (perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || perms.get(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    Snackbar snackbar = Snackbar
                            .make(coordinatorLayout, getString(R.string.deny), Snackbar.LENGTH_INDEFINITE)
                            .setAction("Show", new ProfilePermissionRetryListener(this));
                    snackbar.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
                ErrorLogger.log(e);
            }
        }
    }

    /**
     * One watcher class serves six fields and picks its branch by view id on each change. An
     * emptied field hides its error instead of flagging it, so errors for empty fields come only
     * from the register button.
     */
    private class FieldWatcher implements TextWatcher {

        public View view;

        public FieldWatcher(View view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            switch (view.getId()) {
                case R.id.input_dbo:
                    // isDobValid also calls focusView on failure, so a bad date keeps focus and
                    // the keyboard on this field.
                    if (!dboInput.getText().toString().trim().isEmpty()) {
                        isDobValid();
                    } else {
                        dboError.setVisibility(View.GONE);
                    }
                    break;

                case R.id.input_email:
                    if (!emailInput.getText().toString().trim().isEmpty()) {
                        isEmailValid();
                    } else {
                        emailError.setVisibility(View.GONE);
                    }
                    break;

                case R.id.input_first:
                    if (!firstNameInput.getText().toString().trim().isEmpty()) {
                        isFirstNameValid();
                    } else {
                        firstNameError.setVisibility(View.GONE);
                    }
                    break;

                case R.id.input_last:
                    if (!lastNameInput.getText().toString().trim().isEmpty()) {
                        isLastNameValid();
                    } else {
                        lastNameError.setVisibility(View.GONE);
                    }
                    break;

                // Clearing Aadhaar clears its error. Typing into it clears a PAN error while PAN
                // is empty, matching the KYC "false" rule where one document is enough. The
                // attachment icon shows only while the number passes and the field is editable.
                case R.id.input_aadhaar:
                    try {
                        if (aadhaarInput.getText().toString().trim().length() == 0) {
                            aadhaarLayout.setErrorEnabled(false);
                        } else {
                            if (panInput.getText().toString().trim().length() == 0) {
                                panLayout.setErrorEnabled(false);
                            }
                            if (isAadhaarValid()) {
                                if (aadhaarInput.isClickable() && aadhaarInput.isEnabled() && aadhaarInput.isFocusableInTouchMode()) {
                                    aadhaarInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_attachment, 0);
                                } else {
                                    aadhaarInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_attachment_transparent, 0);
                                }
                            } else {
                                aadhaarInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_attachment_transparent, 0);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ErrorLogger.log(e);
                    }
                    break;

                // Mirrors the Aadhaar branch: clearing PAN clears its error, typing into it clears
                // an Aadhaar error while Aadhaar is empty, and the icon follows isPanValid and
                // editability.
                case R.id.input_pancard:
                    try {
                        if (panInput.getText().toString().trim().length() == 0) {
                            panLayout.setErrorEnabled(false);
                        } else {
                            if (aadhaarInput.getText().toString().trim().length() == 0) {
                                aadhaarLayout.setErrorEnabled(false);
                            }
                            if (isPanValid()) {
                                if (panInput.isClickable() && panInput.isEnabled() && panInput.isFocusableInTouchMode()) {
                                    panInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_attachment, 0);
                                } else {
                                    panInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_attachment_transparent, 0);
                                }
                            } else {
                                panInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_attachment_transparent, 0);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ErrorLogger.log(e);
                    }
                    break;

                default:
                    break;
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
