package com.dravovik.dmr;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.EditText;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.dravovik.TestBackend;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

import unnamed.SessionStore;

/** Shared steps of the money-transfer tests: log in, type, read and confirm the latest dialog. */
final class Dmr {
    /**
     * Also resets the app's singletons. SessionStore is built after the login so it reads what the
     * login stored.
     */
    static SessionStore logIn(String user, String password) throws Exception {
        TestBackend.start();
        assertEquals("SUCCESS", TestBackend.login(user, password));
        return new SessionStore(RuntimeEnvironment.getApplication());
    }

    static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Waits for a new dialog after 'before' and returns it. */
    static SweetAlertDialog dialogAfter(Dialog before) throws Exception {
        // With before null, any shown alert counts. Dialogs are compared by identity, so chaining
        // each result as the next before waits for a newer alert.
        TestBackend.waitFor(() -> latest() != null && latest() != before);
        return latest();
    }

    /** The last alert shown (the shown list holds them strongly; the "latest" slot may lose one). */
    static SweetAlertDialog latest() {
        SweetAlertDialog last = null;
        // Keeps the last SweetAlertDialog in the shown order; null when none was shown.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof SweetAlertDialog) {
                last = (SweetAlertDialog) d;
            }
        }
        return last;
    }

    static void confirm(SweetAlertDialog dialog) {
        // Clicks the real button, so the dialog's own confirm listener runs.
        dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
    }

    /** A call to the server as another part of the app would make it (the parts no screen here has). */
    static String post(String path, String... pairs) throws Exception {
        StringBuilder body = new StringBuilder();
        // pairs alternate name and value, and only values are URL-encoded: ("a", "x y") gives
        // "a=x+y". An odd count throws.
        for (int i = 0; i < pairs.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(pairs[i]).append('=').append(URLEncoder.encode(pairs[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(TestBackend.server.root() + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes("UTF-8"));
        }
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
            // "\A" makes the whole body one token. An empty body makes next() throw, and an HTTP
            // error status makes getInputStream throw.
            return in.useDelimiter("\\A").next();
        }
    }
}
