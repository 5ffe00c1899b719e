/*
 * Lets the report tests act on the stub server as the app would, through form POSTs, and then
 * compute what a screen should show. post sends a form and parses the JSON reply. token and signIn
 * log in through post; signIn also stores the token where the app reads its session. rows and
 * deducted apply one filter to the server's transaction list, giving the count and sum a screen
 * should show. The static server field is shared by all methods: token starts it only when unset,
 * signIn always starts it anew, and the other methods need it set first.
 */
package com.dravovik.reports;

import android.preference.PreferenceManager;

import com.dravovik.TestBackend;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

import stubserver.StubServer;

/** Calls the replacement server as the app would (form POSTs), and signs the app in with a token. */
final class Api {
    static StubServer server;

    static JsonElement post(String path, String... keysAndValues) throws Exception {
        StringBuilder form = new StringBuilder("format=json");
        // The body always starts with format=json. Pairs follow as key=value with only the value
        // URL-encoded, so an odd number of arguments throws at i + 1.
        for (int i = 0; i < keysAndValues.length; i += 2)
            form.append('&').append(keysAndValues[i]).append('=').append(URLEncoder.encode(keysAndValues[i + 1], "UTF-8"));
        HttpURLConnection c = (HttpURLConnection) new URL(server.root() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.toString().getBytes("UTF-8"));
        }
        // The \A delimiter makes the whole body one token, and an empty body is parsed as "". An
        // HTTP error status makes getInputStream throw instead of returning a body.
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return new JsonParser().parse(s.hasNext() ? s.next() : "");
        }
    }

    static String token(String user, String password) throws Exception {
        if (server == null) server = TestBackend.start();
        return ((JsonObject) post("/ws/mobile/v5/login", "uid", user, "pwd", password)).get("apiToken").getAsString();
    }

    /** Starts the server and gives the app the session of this account; returns its token. */
    static String signIn(String user, String password) throws Exception {
        server = TestBackend.start();
        String token = token(user, password);
        // commit writes synchronously, so the token is stored under USER_API_TOKEN before any
        // activity built next reads it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("USER_API_TOKEN", token).commit();
        return token;
    }

    static JsonObject recharge(String token, String op, String mn, String amount) throws Exception {
        return (JsonObject) post("/ws/mobile/v5/recharge", "apiToken", token, "op", op, "mn", mn, "amt", amount);
    }

    /** The rows of a user's wallet the server holds, and the sum of their deductions. */
    static double deducted(String user, String wallet, String type) {
        // Each matching row subtracts its deduction, so rows with -100 and -58 give 158; a null
        // type matches rows of every type.
        double sum = 0;
        for (JsonObject t : server.transactions(user))
            if (t.get("wallet").getAsString().equals(wallet) && (type == null || t.get("type").getAsString().equals(type)))
                sum -= t.get("deduction").getAsDouble();
        return sum;
    }

    static int rows(String user, String wallet, String type) {
        // Uses the same filter as deducted, so the count and the sum describe the same rows.
        int n = 0;
        for (JsonObject t : server.transactions(user))
            if (t.get("wallet").getAsString().equals(wallet) && (type == null || t.get("type").getAsString().equals(type)))
                n++;
        return n;
    }
}
