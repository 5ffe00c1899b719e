package com.dravovik;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import com.dravovik.activity.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.ServerSocket;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import stubserver.StubServer;
import unnamed.AppConstants;
import unnamed.LoginManager;

/**
 * Starts the replacement server once per test run and points the app at it; waits for replies.
 */
public final class TestBackend {
    /**
     * One server for every test in the JVM; each later start() reuses it.
     */
    public static StubServer server;

    public static synchronized StubServer start() throws Exception {
        if (server == null) {
            // Port 0 lets the OS pick a free port. The app finds the server through the
            // "dravovik.server" property.
            server = StubServer.start(0);
            System.setProperty("dravovik.server", server.root());
        }
        // Runs on every call, even when the server is already up, so each test starts without
        // earlier clients.
        resetSingletons();
        return server;
    }

    /**
     * Each test has a new Application, while the app's request clients keep the context of the
     * first one in static singletons: drop them so that every test starts as a fresh process.
     */
    static void resetSingletons() throws Exception {
        // Relative to the working directory, so tests must run from the module root after a build.
        // If the directory is missing, list() returns null and the loop throws.
        for (String name : new File("target/classes/unnamed").list()) {
            // Nested and anonymous classes, whose names contain '$', are skipped.
            if (name.endsWith(".class") && !name.contains("$")) {
                // false loads the class without running its static initializers just for the scan.
                Class<?> type = Class.forName("unnamed." + name.replace(".class", ""), false, TestBackend.class.getClassLoader());
                for (Field field : type.getDeclaredFields()) {
                    // Only non-final statics can be reassigned.
                    if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                        if (field.getName().equals("instance")) {
                            // The next getInstance then builds a client on the current
                            // Application.
                            field.set(null, null);
                        } else if (field.getName().equals("sharedInstance")) {
                            // Needs an accessible no-argument constructor on the field's declared
                            // type.
                            field.set(null, field.getType().newInstance());
                        }
                    }
                }
            }
        }
    }

    /** Logs an account in through the app's own login client, as the login screen does; the reply's code. */
    public static String login(String user, String password) throws Exception {
        // An array, so the lambda can store the reply code.
        final String[] code = new String[1];
        Map<String, String> params = new HashMap<>();
        params.put(AppConstants.uidKey, user);
        params.put(AppConstants.passwordKey, password);
        params.put(AppConstants.ipKey, "127.0.0.1");
        params.put(AppConstants.formatKey, AppConstants.jsonKey);
        LoginManager.getInstance(RuntimeEnvironment.getApplication())
                .requestLogin((c, m) -> code[0] = c, user, password, true, AppConstants.loginUrl, params);
        // Blocks until the login callback has run, or fails after the waitFor limit.
        waitFor(() -> code[0] != null);
        return code[0];
    }

    /** The permissions the login screen asks for, granted as a user would. */
    public static void grantLoginPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_CONTACTS, Manifest.permission.CALL_PHONE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** Types the account into a new login screen once its remote config has come, and taps login. */
    public static LoginActivity loginScreen(String user, String password) throws Exception {
        grantLoginPermissions();
        // setup() runs create, start and resume, so the screen starts its remote-config request.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Typing before the button is clickable would be lost to a click that does nothing.
        waitFor(() -> activity.loginButton.isClickable());
        activity.usernameInput.setText(user);
        activity.passwordInput.setText(password);
        activity.loginButton.performClick();
        return activity;
    }

    /** An address on 127.0.0.1 where nothing listens, so a request there gets no reply. */
    public static String noServer() throws Exception {
        // try-with-resources closes the socket before the address is used, so the port is free and
        // nothing listens on it.
        try (ServerSocket socket = new ServerSocket(0)) {
            return "http://127.0.0.1:" + socket.getLocalPort() + "/";
        }
    }

    /** Runs the main looper until the condition holds (the server's reply has come back). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // A limit of 60 seconds from now.
        long end = System.currentTimeMillis() + 60000;
        while (System.currentTimeMillis() < end) {
            // Runs the tasks queued on the main thread, where reply callbacks are delivered.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            // Gives the request threads time between checks.
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting for the server's reply");
    }
}
