package com.dravovik.mainscreen;

import static org.junit.Assert.assertEquals;

import com.dravovik.TestBackend;

import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import unnamed.AppConstants;
import unnamed.LoginManager;

/** Logs a seeded account in through the app's own login client, as the login screen does. */
final class LoggedIn {
    static void as(String user, String password) throws Exception {
        TestBackend.start();
        final String[] code = new String[1];
        Map<String, String> params = new HashMap<>();
        params.put(AppConstants.uidKey, user);
        params.put(AppConstants.passwordKey, password);
        params.put(AppConstants.ipKey, "127.0.0.1");
        params.put(AppConstants.locationKey, "");
        params.put(AppConstants.regIdKey, "");
        params.put(AppConstants.formatKey, AppConstants.jsonKey);
        LoginManager.getInstance(RuntimeEnvironment.getApplication())
                .requestLogin((c, m) -> code[0] = c, user, password, true, AppConstants.loginUrl, params);
        TestBackend.waitFor(() -> code[0] != null);
        assertEquals("SUCCESS", code[0]);
    }
}
