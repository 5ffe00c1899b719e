/*
 * Walks the ways into the app: the splash chain to the login screen, login by password or by OTP,
 * the login form's input checks, registration and the forgotten-password request. Before any
 * screen is built, each test starts the stub server through TestBackend and grants the login
 * permissions. It then drives real activities under Robolectric and checks the next screen from
 * the intent each activity starts. Server replies are awaited with TestBackend.waitFor, because
 * the network calls finish off the test thread. The server field lets tests read back balances,
 * OTPs and stored passwords.
 */
package com.dravovik.gettingin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.support.design.widget.TextInputLayout;
import android.widget.EditText;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.dravovik.R;
import com.dravovik.TestBackend;
import com.dravovik.activity.CustomMain;
import com.dravovik.activity.ForgotActivity;
import com.dravovik.activity.LoginActivity;
import com.dravovik.activity.OTPActivity;
import com.dravovik.activity.RegisterActivity;
import com.dravovik.activity.SplashScreenActivity;
import com.dravovik.splash.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class GettingInTest {
    StubServer server;

    @Before
    public void setUp() throws Exception {
        // The returned StubServer is kept so tests can read back account state after a screen
        // acts.
        server = TestBackend.start();
        TestBackend.grantLoginPermissions();
    }

    /** The start: the launcher checks the connection and leads to the login screen. */
    @Test
    public void startReachesLogin() throws Exception {
        final SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // The connectivity check ends asynchronously, so the test polls for a started activity
        // before taking it; peek leaves the intent in place for the get below.
        TestBackend.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        SplashActivity splash2 = Robolectric.buildActivity(SplashActivity.class, next).setup().get();
        // SplashActivity starts the login screen from its setup, so no wait is needed here, unlike
        // with the first splash.
        Intent login = shadowOf(splash2).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        // These lines print the login screen's hints, inputs and buttons as a readable record of
        // what was reached; only the username field is asserted.
        System.out.println("Screen reached: " + activity.getClass().getSimpleName());
        System.out.println("  " + activity.usernameLayout.getHint() + ": [" + activity.usernameInput.getText() + "]");
        System.out.println("  " + activity.passwordLayout.getHint() + ": [" + activity.passwordInput.getText() + "]");
        System.out.println("  [" + activity.loginButton.getText() + "]  "
                + ((TextView) activity.findViewById(R.id.btn_forgot)).getText() + "  "
                + ((TextView) activity.findViewById(R.id.btn_reg)).getText());
        assertNotNull(activity.usernameInput);
    }

    /** Offline, the splash screen shows its no-connection view; refresh moves on once online. */
    @Test
    public void offlineSplashWaitsForRefresh() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is saved so it can be put back before the refresh.
        android.net.NetworkInfo online = connectivity.getActiveNetworkInfo();
        // A null active network is how the screen is made to see no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        final SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // With no network, the screen shows noNetLayout and starts nothing, as the next assert
        // checks.
        TestBackend.waitFor(() -> splash.noNetLayout.getVisibility() == View.VISIBLE);
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        shadowOf(connectivity).setActiveNetworkInfo(online);
        // Once the network is restored, the refresh button starts SplashActivity at once, with no
        // wait.
        splash.refreshButton.performClick();
        assertEquals(SplashActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginOpensMainScreen() throws Exception {
        LoginActivity activity = TestBackend.loginScreen("9000000004", "retail123");
        // The login reply arrives later, so the test waits for the next activity before reading
        // it.
        TestBackend.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(CustomMain.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The session's balance is parsed as a number and must match the server's within 0.001.
        assertEquals(server.balance("9000000004"), Double.valueOf(activity.sessionStore.getBalance()), 0.001);
        assertTrue("plan look-ups configured from the remote config", activity.sessionStore.isPlanConfigured());
    }

    @Test
    public void wrongPasswordShowsServerMessage() throws Exception {
        LoginActivity activity = TestBackend.loginScreen("9000000004", "nope");
        // A rejected password ends in a SweetAlertDialog with the server's text, and no screen is
        // started.
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        assertEquals("Invalid password", ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void emptyOrShortUsernameIsRefused() throws Exception {
        // An empty username is rejected with err_msg_name even though a password is given.
        LoginActivity activity = TestBackend.loginScreen("", "x");
        TextInputLayout layout = activity.usernameLayout;
        assertEquals(activity.getString(R.string.err_msg_name), layout.getError());
        // Five digits, "12345", get the other username message, err_v_msg_name.
        activity.usernameInput.setText("12345");
        activity.loginButton.performClick();
        assertEquals(activity.getString(R.string.err_v_msg_name), layout.getError());
        activity.usernameInput.setText("9000000004");
        // With a valid username, the empty password is the error left, and it is shown on the
        // password layout.
        activity.passwordInput.setText("");
        activity.loginButton.performClick();
        assertEquals(activity.getString(R.string.err_msg_password), activity.passwordLayout.getError());
    }

    @Test
    public void otpLoginReachesMainScreen() throws Exception {
        // This seeded account is sent to the OTP screen instead of straight to the main screen.
        LoginActivity activity = TestBackend.loginScreen("9000000006", "otp123");
        TestBackend.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OTPActivity.class.getName(), next.getComponent().getClassName());
        OTPActivity otp = Robolectric.buildActivity(OTPActivity.class, next).setup().get();
        // The code typed is the one the stub server reports through lastOtp for this number.
        otp.otpInput.setText(server.lastOtp("9000000006"));
        otp.findViewById(R.id.btn_otp).performClick();
        TestBackend.waitFor(() -> shadowOf(otp).peekNextStartedActivity() != null);
        assertEquals(CustomMain.class.getName(), shadowOf(otp).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void registerSendsTheNewAccount() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The register button is not clickable at first, and a click before then would start
        // nothing.
        TestBackend.waitFor(() -> login.findViewById(R.id.btn_reg).isClickable());
        login.findViewById(R.id.btn_reg).performClick();
        // The intent the login screen started is handed to the new RegisterActivity.
        Intent next = shadowOf(login).getNextStartedActivity();
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class, next).setup().get();
        activity.firstNameInput.setText("Asha");
        activity.lastNameInput.setText("Rao");
        activity.mobileInput.setText("9111111111");
        activity.emailInput.setText("asha@example.com");
        activity.addressInput.setText("Pune");
        activity.findViewById(R.id.btn_register).performClick();
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        // Success is judged by the dialog type and by the server now holding a password for the
        // new mobile number.
        assertEquals(SweetAlertDialog.SUCCESS_TYPE, ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getAlerType());
        assertNotNull(server.password("9111111111"));
    }

    @Test
    public void forgotPasswordIsAnswered() throws Exception {
        ForgotActivity activity = Robolectric.buildActivity(ForgotActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.input_username)).setText("9000000004");
        activity.findViewById(R.id.btn_forgot).performClick();
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        // Only a non-empty message is required, whatever the server answers.
        assertTrue(((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText().length() > 0);
    }
}
