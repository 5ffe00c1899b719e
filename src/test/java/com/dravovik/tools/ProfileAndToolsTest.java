/*
 * Drives the profile, KYC, QR code, scan-and-pay, PAN token, change-password and feedback screens
 * under Robolectric against a stub server started before each test, and checks both what the
 * screen shows and what the server recorded. Each test logs in first, either through the shared
 * login client or through the real login screen when the remote config keys are needed, then
 * builds the activity, types into its public fields and clicks its buttons. Screens started for a
 * result are played out by pick, which hands a picture file back through the picker's own result.
 * Alert text is read through dialog once the latest dialog is a SweetAlertDialog.
 */
package com.dravovik.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.dravovik.R;
import com.dravovik.TestBackend;
import com.dravovik.activity.ChangePasswordActivity;
import com.dravovik.activity.FeedbackActivity;
import com.dravovik.activity.KycActivity;
import com.dravovik.activity.LoginActivity;
import com.dravovik.activity.MainProfileActivity;
import com.dravovik.activity.PancardActivity;
import com.dravovik.activity.ProfileActivity;
import com.dravovik.activity.QRCodeActivity;
import com.dravovik.activity.QRScannerActivity;
import com.dravovik.activity.ScanPayActivity;
import com.dravovik.cropper.CropImageActivity;
import com.dravovik.qrcodescanner.QrCodeActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import stubserver.StubServer;
import unnamed.AppConstants;
import unnamed.PayloadBuilder;
import unnamed.SessionStore;

/** Profile, KYC, my QR code, scan and pay, change password and feedback against the stub server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileAndToolsTest {
    /**
     * Handle to the stub server, queried after the screens act for balances, passwords and stored
     * feedback.
     */
    StubServer server;
    Application app;

    /**
     * Camera and storage read permissions are granted up front so the picker and scanner screens
     * do not stop at a permission request.
     */
    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /** Logs in through the app's own login client, as the login screen does; returns its result. */
    String login(String user, String password) throws Exception {
        return TestBackend.login(user, password);
    }

    /**
     * Blocks until the newest dialog is a SweetAlertDialog and returns it; a plain dialog shown
     * first, such as a custom confirmation, does not end the wait.
     */
    SweetAlertDialog dialog() throws Exception {
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        return (SweetAlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Depth-first search of the view tree for the first Button whose text equals text exactly; it
     * returns null when none matches, so a caller that clicks the result needs that button to be
     * on screen.
     */
    static Button button(View view, String text) {
        if (view instanceof Button && ((Button) view).getText().toString().equals(text)) return (Button) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button b = button(((ViewGroup) view).getChildAt(i), text);
                if (b != null) return b;
            }
        return null;
    }

    /** The user picks the picture in the screen started for a result, which answers the caller. */
    static void pick(Activity caller, Class<? extends Activity> picker, File picture, boolean tapOk) {
        // Taking the caller's started intent here removes it from the queue; the picker is built
        // with that same intent so its result can be matched back to the caller's request.
        Intent started = shadowOf(caller).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(picker, started).setup().get();
        // The picker starts its own chooser in turn, and this answers it with the picture's file
        // URI as a successful result.
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // Only screens that wait for confirmation, like the crop screen, need the OK tap before
        // they set their result.
        if (tapOk) button(screen.getWindow().getDecorView(), screen.getString(android.R.string.ok)).performClick();
        // Whatever code and intent the picker set, a cancel included, are handed to the caller
        // unchanged.
        shadowOf(caller).receiveResult(started, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /**
     * Writes a 120 by 90 picture of one solid colour to the cache directory; PNG is lossless so
     * the quality argument is ignored, and a second call with the same name overwrites the file.
     */
    File photo(String name, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(app.getCacheDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void profileUpdateIsReadBack() throws Exception {
        login("9000000004", "retail123");
        MainProfileActivity activity = Robolectric.buildActivity(MainProfileActivity.class).setup().get();
        // The seeded account's first name is already in the form before anything is edited.
        assertEquals("Ravi", activity.firstNameInput.getText().toString());
        activity.firstNameInput.setText("Ravindra");
        activity.emailInput.setText("ravindra@example.com");
        activity.findViewById(R.id.btn_reg).performClick();
        assertEquals("Profile updated", dialog().getContentText());
        // The saved first name reaches the session store only after the reply is handled, so it is
        // polled rather than read once.
        TestBackend.waitFor(() -> new SessionStore(app).getFirstName().equals("Ravindra"));
        assertEquals("ravindra@example.com", activity.emailInput.getText().toString());
    }

    @Test
    public void emptyFirstNameIsRefused() throws Exception {
        login("9000000004", "retail123");
        MainProfileActivity activity = Robolectric.buildActivity(MainProfileActivity.class).setup().get();
        activity.firstNameInput.setText("");
        activity.findViewById(R.id.btn_reg).performClick();
        assertEquals(View.VISIBLE, activity.firstNameError.getVisibility());
        assertEquals(activity.getString(R.string.err_msg_firsttname), activity.firstNameError.getText().toString());
        // With no dialog at all, the check stopped the save before any request was made.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void profileStartedWithoutTheFlagTakesAttachments() throws Exception {
        login("9000000004", "retail123");
        // The extra carries a value other than the flag the screen looks for, and the document
        // fields must still get touch listeners for picking a file.
        Intent intent = new Intent(app, ProfileActivity.class).putExtra("from", "menu");
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
        assertNotNull(shadowOf(activity.aadhaarInput).getOnTouchListener());
        assertNotNull(shadowOf(activity.panInput).getOnTouchListener());
    }

    @Test
    public void kycDocumentsAreSent() throws Exception {
        login("9000000004", "retail123");
        KycActivity activity = Robolectric.buildActivity(KycActivity.class).setup().get();
        // The status line is filled in by a request, so the test waits for it to end with REQUIRED
        // before filling the form.
        TestBackend.waitFor(() -> activity.kycStatusText.getText().toString().endsWith("REQUIRED"));
        activity.aadhaarInput.setText("123412341234");
        activity.panInput.setText("ABCDE1234F");
        int[] slots = {R.id.aadhaar_front_click, R.id.aadhaar_back_click, R.id.profile_click, R.id.shop_click};
        for (int i = 0; i < slots.length; i++) {
            activity.findViewById(slots[i]).performClick();
            // Each slot gets its own file whose red component is 0, 40, 80 then 120, so the four
            // uploads are distinct pictures; the crop screen needs the OK tap.
            pick(activity, CropImageActivity.class, photo("doc" + i, Color.rgb(40 * i, 90, 160)), true);
        }
        activity.findViewById(R.id.btn_upload).performClick();
        assertEquals("KYC documents uploaded", dialog().getContentText());
        TestBackend.waitFor(() -> activity.kycStatusText.getText().toString().endsWith("SCREENING"));
        // After upload the button is hidden with INVISIBLE, not GONE, so it keeps its place in the
        // layout.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.btn_upload).getVisibility());
    }

    @Test
    public void invalidPanOrAadhaarIsRefused() throws Exception {
        login("9000000004", "retail123");
        KycActivity activity = Robolectric.buildActivity(KycActivity.class).setup().get();
        // Eight digits are refused; the PAN error is only checked after a twelve-digit number
        // passes the Aadhaar check.
        activity.aadhaarInput.setText("12341234");
        activity.findViewById(R.id.btn_upload).performClick();
        assertEquals(activity.getString(R.string.err_msg_kyc_valid_aadhaar), activity.aadhaarLayout.getError());
        activity.aadhaarInput.setText("123412341234");
        // Eight characters, two short of the ten-character value used in the successful upload.
        activity.panInput.setText("ABCD1234");
        activity.findViewById(R.id.btn_upload).performClick();
        assertEquals(activity.getString(R.string.err_msg_kyc_valid_pan), activity.panLayout.getError());
    }

    /** Reads the QR code in a picture, as a scanner would. */
    static String read(Bitmap bitmap) throws Exception {
        // Copies the pixels row by row into one array with a stride equal to the width, the layout
        // RGBLuminanceSource expects.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        // PURE_BARCODE tells the reader the picture holds only the code with nothing around it;
        // decode throws when no code is found rather than returning null.
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }

    @Test
    public void panTokenIsBought() throws Exception {
        login("9000000004", "retail123");
        double before = server.balance("9000000004");
        PancardActivity activity = Robolectric.buildActivity(PancardActivity.class).setup().get();
        activity.findViewById(R.id.purchase_token).performClick();
        // The purchase first opens a custom dialog whose PURCHASE button is found by its text.
        button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "PURCHASE").performClick();
        // A normal-type SweetAlertDialog is up while the request runs, so the wait holds until one
        // of another type replaces it.
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog
                && ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getAlerType() != SweetAlertDialog.NORMAL_TYPE);
        assertEquals("SUCCESS", ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getTitleText());
        // The balance is a double, so it is compared with a small tolerance.
        assertEquals(before - 107, server.balance("9000000004"), 0.001);
    }

    /** Logs in through the login screen, which also stores the keys of the server's remote config. */
    void loginScreen(String user, String password) throws Exception {
        // Unlike login, this runs the real login screen and waits until it starts its next screen,
        // which is when the login has finished.
        LoginActivity login = TestBackend.loginScreen(user, password);
        TestBackend.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
    }

    @Test
    public void myQrCodeIsShown() throws Exception {
        loginScreen("9000000004", "retail123");
        QRCodeActivity activity = Robolectric.buildActivity(QRCodeActivity.class).setup().get();
        activity.findViewById(R.id.btn_QR).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_share).getVisibility());
        Bitmap shown = ((BitmapDrawable) activity.qrImageView.getDrawable()).getBitmap();
        // The \A delimiter matches only at the start of input, so next returns the whole
        // remoteconfig reply as one string; its key field is taken from it.
        String served = new JSONObject(new java.util.Scanner(new java.net.URL(server.root() + "/remoteconfig").openStream()).useDelimiter("\\A").next()).getString("key");
        // The text read out of the shown bitmap goes with the served key to PayloadBuilder, whose
        // result is parsed as JSON and checked for the account's username and outlet name.
        JSONObject payload = new JSONObject(PayloadBuilder.build(served, read(shown)));
        assertEquals("9000000004", payload.getString("username"));
        assertEquals("Ravi Recharge Shop", payload.getString("outletname"));
    }

    @Test
    public void scanAndPayMovesTheAmount() throws Exception {
        // The payee shows his code; it is saved as a picture.
        loginScreen("9000000003", "dist123");
        QRCodeActivity payee = Robolectric.buildActivity(QRCodeActivity.class).setup().get();
        payee.findViewById(R.id.btn_QR).performClick();
        File code = new File(app.getCacheDir(), "payee.jpg");
        try (FileOutputStream out = new FileOutputStream(code)) {
            // The session keeps the QR image as Base64 text; decoding it gives the picture bytes
            // written to the file the payer will pick.
            out.write(Base64.decode(payee.session.getQrImage(), Base64.DEFAULT));
        }
        // The stored image is emptied before the second account logs in on the same app.
        new SessionStore(app).setQrImage("");

        // The payer scans it and pays.
        loginScreen("9000000004", "retail123");
        // Both balances are read before paying, so the checks below are relative and do not rest
        // on the seeded amounts.
        double payer = server.balance("9000000004"), payeeBalance = server.balance("9000000003");
        ScanPayActivity scan = Robolectric.buildActivity(ScanPayActivity.class).setup().get();
        scan.findViewById(R.id.QRCODE_IMG).performClick();
        // The QR picker answers on its own, so there is no OK tap; the scan screen is then
        // expected to start the pay screen, which the wait below catches.
        pick(scan, QrCodeActivity.class, code, false);
        TestBackend.waitFor(() -> shadowOf(scan).peekNextStartedActivity() != null);
        // The pay screen is built from the intent the scan screen started, so the payee read from
        // the code arrives through that intent.
        QRScannerActivity pay = Robolectric.buildActivity(QRScannerActivity.class, shadowOf(scan).getNextStartedActivity()).setup().get();
        assertEquals("9000000003", pay.userIdView.getText().toString());
        pay.amountInput.setText("150");
        pay.infoInput.setText("stock");
        pay.findViewById(R.id.btn_pay).performClick();
        // Pay opens a custom confirmation whose Send button is found by its localised text.
        button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), pay.getString(R.string.Send)).performClick();
        assertEquals(SweetAlertDialog.SUCCESS_TYPE, dialog().getAlerType());
        assertEquals(payer - 150, server.balance("9000000004"), 0.001);
        assertEquals(payeeBalance + 150, server.balance("9000000003"), 0.001);
    }

    @Test
    public void unknownPayeeIsReported() throws Exception {
        login("9000000004", "retail123");
        ScanPayActivity scan = Robolectric.buildActivity(ScanPayActivity.class).setup().get();
        // Only the text is set, with no click, so the lookup of the typed number has to run on the
        // text change itself.
        scan.inputField.setText("9888888888");
        assertEquals("User not found", dialog().getContentText());
        // No further screen is started for a payee the server does not know.
        assertNull(shadowOf(scan).getNextStartedActivity());
    }

    /**
     * Builds a fresh change-password screen, puts the same value in the new and confirm fields,
     * and submits; the returned activity lets tests check its errors and the screens it starts.
     */
    ChangePasswordActivity changePassword(String old, String fresh) {
        ChangePasswordActivity activity = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        activity.inputOld.setText(old);
        activity.inputNew.setText(fresh);
        activity.inputConf.setText(fresh);
        activity.findViewById(R.id.recharge).performClick();
        return activity;
    }

    @Test
    public void passwordChangedThenLoginWithTheNewOne() throws Exception {
        login("9000000005", "retail456");
        ChangePasswordActivity activity = changePassword("retail456", "newpass99");
        // A successful change sends the user to the login screen, so the test waits for that
        // start.
        TestBackend.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // From here the old password must fail and the new one succeed.
        assertEquals("FAILED", login("9000000005", "retail456"));
        assertEquals("SUCCESS", login("9000000005", "newpass99"));
    }

    @Test
    public void wrongOldPasswordIsRefused() throws Exception {
        login("9000000007", "api123");
        ChangePasswordActivity activity = changePassword("guess1", "newpass99");
        assertEquals("Old password is wrong", dialog().getContentText());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The refusal left the original password on the server.
        assertEquals("api123", server.password("9000000007"));
    }

    /** With no reply the screen shows an error, and the error report names no password. */
    @Test
    public void passwordChangeWithNoReplyShowsAnError() throws Exception {
        login("9000000007", "api123");
        String url = AppConstants.changePasswordUrl;
        // The URL is a static field shared by every test in the JVM, so it is pointed at an
        // address with no server and put back in finally even when the assertion fails.
        AppConstants.changePasswordUrl = TestBackend.noServer();
        try {
            changePassword("api123", "newpass99");
            assertEquals(AppConstants.internalServerErrorMessage, dialog().getContentText());
        } finally {
            AppConstants.changePasswordUrl = url;
        }
        // Every log line written during the test is checked for either password.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.msg, item.msg.contains("api123") || item.msg.contains("newpass99"));
        }
    }

    @Test
    public void emptyOrShortNewPasswordIsRefused() throws Exception {
        login("9000000007", "api123");
        // An empty new password fails the required-field check, and with no dialog no request went
        // out.
        ChangePasswordActivity activity = changePassword("api123", "");
        assertEquals(View.VISIBLE, activity.errorNew.getVisibility());
        assertEquals(activity.getString(R.string.err_msg_new), activity.errorNew.getText().toString());
        assertNull(ShadowDialog.getLatestDialog());
        // Three characters fill the field but fail the length check, which has its own message.
        activity.inputNew.setText("abc");
        activity.inputConf.setText("abc");
        activity.findViewById(R.id.recharge).performClick();
        assertEquals(activity.getString(R.string.err_msg_new_v), activity.errorNew.getText().toString());
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("api123", server.password("9000000007"));
    }

    @Test
    public void feedbackIsStored() throws Exception {
        login("9000000004", "retail123");
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((Spinner) activity.findViewById(R.id.feedback)).setSelection(1);
        // A Spinner posts its selection callback, so the main looper is idled for the screen to
        // see the chosen category before submit.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        activity.inputText.setText("Please add more operators");
        activity.findViewById(R.id.btn_submit).performClick();
        assertEquals("Thank you for your feedback", dialog().getContentText());
        // The item at index 1 is stored on the server under the title Suggestion.
        assertEquals("Suggestion", server.feedback("9000000004").get(0).get("title").getAsString());
        // Once the feedback is stored the text box is cleared.
        assertEquals("", activity.inputText.getText().toString());
    }

    @Test
    public void feedbackSentOfflineIsKept() throws Exception {
        login("9000000002", "master123");
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((Spinner) activity.findViewById(R.id.feedback)).setSelection(1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        activity.inputText.setText("Please add more operators");
        // A null active network makes the app see no connection at all.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        activity.findViewById(R.id.btn_submit).performClick();
        assertEquals(activity.getString(R.string.network_conn), dialog().getContentText());
        // Unlike the sent case, the typed text stays in the box.
        assertEquals("Please add more operators", activity.inputText.getText().toString());
    }

    @Test
    public void emptyFeedbackOrNoCategoryIsNotSent() throws Exception {
        login("9000000002", "master123");
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // The first submit has neither text nor category; the second adds text but still no
        // category, and only its message is checked.
        activity.findViewById(R.id.btn_submit).performClick();
        activity.inputText.setText("Hello");
        activity.findViewById(R.id.btn_submit).performClick();
        assertEquals(activity.getString(R.string.select_feed), dialog().getContentText());
        // Neither submit reached the server.
        assertTrue(server.feedback("9000000002").isEmpty());
    }
}

