package com.dravovik.mainscreen;

import static org.junit.Assert.assertEquals;

import com.dravovik.TestBackend;

/** Logs a seeded account in through the app's own login client, as the login screen does. */
final class LoggedIn {
    /**
     * Starts the stub server and fails the test unless the login answers "SUCCESS".
     */
    static void as(String user, String password) throws Exception {
        TestBackend.start();
        assertEquals("SUCCESS", TestBackend.login(user, password));
    }
}
