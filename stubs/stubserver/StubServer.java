/*
 * Stand-in for the app's server, which can't be had: a small working HTTP server on the JDK's
 * com.sun.net.httpserver, serving only the endpoints the app calls (AppConstants: /ws/mobile/v5/*,
 * /ws/viewbill, /ws/dthcon/getplans, /ws/dmrSPaisa/*, /ws/rbldmr/*, /ws/ipaydmr/*, plan look-ups
 * under /ws/mplan/*, /jiophoneterms, the images the app loads, and /remoteconfig: the values the
 * remote-config stand-in fetches). State is real and in memory,
 * seeded from seed.json beside this file (accounts and passwords are listed at its top); every
 * reply is computed from that state and the request. Requests are form POSTs (query-string
 * parameters are accepted too).
 *
 * Reply conventions (MobileApi / DmrApi hold the details):
 * - status replies: {"statuscode": TAG, "status": message}; TAG is the code the screen waits for
 *   (SUCCESS, CRDR, UPDATE, W2W, ACCEPT, REJECT, S, 200/201, TXN, 101, DEL, 23...), or FAILED with
 *   the reason (wrong password, unknown user, low balance, bad token "Invalid apiToken...").
 * - list endpoints: a bare JSON array ("[]" when empty).
 * - recharge-shaped replies (recharge, Recharge, Rechargerbl, rechargeipay): one object with
 *   reqid, status, remark, balance, mn, field1, ec, statuscode, message.
 * - RBL replies: {"ResponseCode": "0" ok / "1", "ResponseMessage", "SessionID", ...}.
 *
 * API: start(port) (127.0.0.1, 0 = free port), root(), stop(), main(args) (port args[0] or free;
 * prints the root). The seed is read from the file named by system property stubserver.seed, else
 * the classpath resource stubserver/seed.json, else stubs/stubserver/seed.json under the working
 * directory.
 * Read accessors for tests: balance(user), dmrBalance(user), password(user),
 * transactions(user) (main and DMR wallet entries, oldest first, as JSON objects with tranid,
 * type, wallet, status, amount, mn, op...), paymentRequests(user) (made by user), notifications(user),
 * lastOtp(key) (key = username for login OTP, a mobile for Jio/DMR OTPs, "sp:"+otcrefcode,
 * "rbl:"+BeneficiaryId, "ipay:"+bencode).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import javax.imageio.ImageIO;

public class StubServer {
    static final SimpleDateFormat TIME = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

    final HttpServer http;
    final JsonObject seed;
    final Map<String, JsonObject> users = new LinkedHashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    final List<JsonObject> txns = new ArrayList<>();
    final List<JsonObject> payRequests = new ArrayList<>();
    final List<JsonObject> notes = new ArrayList<>();
    final List<JsonObject> feedback = new ArrayList<>();
    final Map<String, String> otps = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    final Random random = new Random();
    int nextId = 1000;
    final MobileApi mobile = new MobileApi(this);
    final DmrApi dmr = new DmrApi(this);

    StubServer(int port) throws IOException {
        seed = loadSeed();
        for (JsonElement e : seed.getAsJsonArray("accounts")) {
            JsonObject a = e.getAsJsonObject().deepCopy();
            users.put(s(a, "username"), a);
        }
        for (JsonElement e : seed.getAsJsonArray("notifications"))
            notify(s(e.getAsJsonObject(), "user"), s(e.getAsJsonObject(), "message"));
        for (JsonElement e : seed.getAsJsonArray("transactions")) {
            JsonObject t = e.getAsJsonObject();
            JsonObject a = users.get(s(t, "user"));
            if (!s(t, "status").equals("FAILED")) add(a, "MAIN", d(t, "amount"));
            JsonObject r = txn(a, s(t, "type"), "MAIN", d(t, "amount"), s(t, "status"), s(t, "mn"), s(t, "op"), s(operator(s(t, "op")), "providername") + " " + s(t, "mn"));
            r.addProperty("time", s(t, "time"));
            r.addProperty("timestamp", s(t, "time"));
        }
        dmr.load();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
    }

    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer(port);
        server.http.start();
        return server;
    }

    public String root() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.root());
    }

    public synchronized double balance(String username) {
        return d(users.get(username), "balance");
    }

    public synchronized double dmrBalance(String username) {
        return d(users.get(username), "dmrbalance");
    }

    public synchronized String password(String username) {
        return s(users.get(username), "password");
    }

    public synchronized List<JsonObject> transactions(String username) {
        return mine(txns, "user", username);
    }

    public synchronized List<JsonObject> paymentRequests(String username) {
        return mine(payRequests, "user", username);
    }

    public synchronized List<JsonObject> notifications(String username) {
        return mine(notes, "user", username);
    }

    public synchronized List<JsonObject> feedback(String username) {
        return mine(feedback, "user", username);
    }

    public synchronized String lastOtp(String key) {
        return otps.get(key);
    }

    static JsonObject loadSeed() throws IOException {
        String path = System.getProperty("stubserver.seed");
        InputStream in = path != null ? Files.newInputStream(new File(path).toPath())
                : StubServer.class.getResourceAsStream("seed.json");
        if (in == null) in = Files.newInputStream(new File("stubs/stubserver/seed.json").toPath());
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new JsonParser().parse(r).getAsJsonObject();
        }
    }

    // ---- HTTP ----

    void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body;
        String type = "application/json; charset=utf-8";
        int code = 200;
        try {
            if (path.matches(".*\\.(png|jpg|jpeg)$")) {
                type = path.endsWith(".png") ? "image/png" : "image/jpeg";
                body = image(path);
            } else {
                Map<String, String> p = params(ex);
                String host = ex.getRequestHeaders().getFirst("Host");
                String reply;
                synchronized (this) {
                    try {
                        reply = route(path, p, "http://" + (host != null ? host : root().substring(7)));
                    } catch (IllegalArgumentException e) {
                        reply = json(reply("FAILED", "Invalid request: " + e.getMessage()));
                    }
                }
                if (reply == null) {
                    code = 404;
                    reply = "Not found";
                } else if (!reply.startsWith("{") && !reply.startsWith("[")) {
                    type = "text/html; charset=utf-8";
                }
                body = reply.getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        // no kept-alive connections: a POST on one the server has timed out would fail on the client
        ex.getResponseHeaders().set("Connection", "close");
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    String route(String path, Map<String, String> p, String web) {
        String[] parts = path.replaceAll("/+$", "").split("/");
        String name = parts[parts.length - 1].toLowerCase();
        if (path.startsWith("/ws/mobile/v5/")) return mobile.handle(name, p, web);
        if (path.equals("/ws/viewbill")) return mobile.handle("viewbill", p, web);
        if (path.equals("/ws/dthcon/getplans")) return mobile.handle("dthplans", p, web);
        if (path.startsWith("/ws/mplan/")) return mobile.handle("mplan_" + name, p, web);
        if (path.startsWith("/ws/dmrSPaisa/")) return dmr.sp(name, p);
        if (path.startsWith("/ws/rbldmr/")) return dmr.rbl(name, p);
        if (path.startsWith("/ws/ipaydmr/")) return dmr.ipay(name, p);
        if (path.equals("/remoteconfig")) return json(seed.getAsJsonObject("remoteConfig"));
        if (path.equals("/jiophoneterms"))
            return "<html><body><p>" + s(seed.getAsJsonObject("settings"), "jioterms") + "</p></body></html>";
        return null;
    }

    static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        decode(ex.getRequestURI().getRawQuery(), p);
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        InputStream in = ex.getRequestBody();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        decode(new String(buf.toByteArray(), StandardCharsets.UTF_8), p);
        return p;
    }

    static void decode(String s, Map<String, String> p) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            p.put(URLDecoder.decode(k, "UTF-8"), i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
    }

    /** An uploaded image, or a small solid-colour PNG whose colour follows from the file name. */
    synchronized byte[] image(String path) throws IOException {
        if (uploads.containsKey(path)) return uploads.get(path);
        String name = path.substring(path.lastIndexOf('/') + 1);
        float hue = (name.hashCode() & 0xffff) / 65536f;
        BufferedImage img = new BufferedImage(path.contains("/slider/") ? 320 : 48,
                path.contains("/slider/") ? 120 : 48, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB(hue, 0.45f, 0.85f);
        for (int y = 0; y < img.getHeight(); y++)
            for (int x = 0; x < img.getWidth(); x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, path.endsWith(".png") ? "png" : "jpg", out);
        return out.toByteArray();
    }

    // ---- state helpers shared by MobileApi and DmrApi ----

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double d(JsonObject o, String k) {
        String v = s(o, k);
        return v.isEmpty() ? 0 : Double.parseDouble(v);
    }

    static String fmt(double v) {
        return String.format(java.util.Locale.US, "%.2f", v);
    }

    static String now() {
        synchronized (TIME) {
            return TIME.format(new Date());
        }
    }

    static JsonObject reply(String code, String message) {
        JsonObject r = new JsonObject();
        r.addProperty("statuscode", code);
        r.addProperty("status", message);
        return r;
    }

    static String json(JsonElement e) {
        return new Gson().toJson(e);
    }

    static List<JsonObject> mine(List<JsonObject> list, String key, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list) if (s(o, key).equals(value)) out.add(o);
        return out;
    }

    static JsonArray array(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) a.add(o);
        return a;
    }

    /** The account a request's apiToken belongs to, or null. */
    JsonObject auth(Map<String, String> p) {
        String user = tokens.get(p.getOrDefault("apiToken", ""));
        return user == null ? null : users.get(user);
    }

    String token(JsonObject a) {
        for (Map.Entry<String, String> e : tokens.entrySet())
            if (e.getValue().equals(s(a, "username"))) return e.getKey();
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, s(a, "username"));
        return t;
    }

    String newOtp(String key) {
        String otp = String.valueOf(100000 + random.nextInt(900000));
        otps.put(key, otp);
        return otp;
    }

    boolean checkOtp(String key, String otp) {
        return otp != null && otp.equals(otps.get(key)) && otps.remove(key) != null;
    }

    void notify(String user, String message) {
        JsonObject n = new JsonObject();
        n.addProperty("id", String.valueOf(++nextId));
        n.addProperty("user", user);
        n.addProperty("message", message);
        n.addProperty("timestamp", now());
        notes.add(n);
    }

    void add(JsonObject a, String wallet, double amount) {
        String key = wallet.equals("DMR") ? "dmrbalance" : "balance";
        a.addProperty(key, Math.round((d(a, key) + amount) * 100) / 100.0);
    }

    /**
     * Records a wallet entry. debit &gt; 0 takes money out (the caller has already checked the
     * balance), debit &lt; 0 puts it in; FAILED entries move nothing. The entry's deduction has the
     * sign the app's lists read: negative for money taken out (DR), positive for money put in (CR).
     */
    JsonObject txn(JsonObject a, String type, String wallet, double debit, String status, String mn, String op, String summary) {
        String key = wallet.equals("DMR") ? "dmrbalance" : "balance";
        JsonObject t = new JsonObject();
        int id = ++nextId;
        t.addProperty("id", String.valueOf(id));
        t.addProperty("tranid", "TX" + id);
        t.addProperty("user", s(a, "username"));
        t.addProperty("type", type);
        t.addProperty("wallet", wallet);
        t.addProperty("mn", mn);
        t.addProperty("op", op);
        JsonObject o = operator(op);
        t.addProperty("provider", o == null ? "" : s(o, "providername"));
        t.addProperty("amount", fmt(Math.abs(debit)));
        t.addProperty("opening", fmt(d(a, key)));
        if (!status.equals("FAILED")) add(a, wallet, -debit);
        t.addProperty("deduction", fmt(status.equals("FAILED") ? 0 : 0 - debit));
        t.addProperty("balance", fmt(d(a, key)));
        t.addProperty("commission", "0.00");
        t.addProperty("status", status);
        t.addProperty("summary", summary);
        t.addProperty("remark", summary);
        t.addProperty("time", now());
        t.addProperty("timestamp", s(t, "time"));
        t.addProperty("isrefundrequest", "false");
        t.addProperty("isrefundprocessed", "false");
        txns.add(t);
        return t;
    }

    /** Puts a PENDING (or, for money transfers, a FAILED-after-debit) entry's money back. */
    void refund(JsonObject t) {
        JsonObject a = users.get(s(t, "user"));
        double back = -d(t, "deduction");
        add(a, s(t, "wallet"), back);
        t.addProperty("status", "REFUND");
        t.addProperty("isrefundrequest", "true");
        t.addProperty("isrefundprocessed", "true");
        t.addProperty("deduction", "0.00");
        dmr.release(t);
        notify(s(a, "username"), "Refund of Rs " + fmt(back) + " for " + s(t, "tranid"));
    }

    JsonObject operator(String code) {
        for (JsonElement e : seed.getAsJsonArray("operators"))
            if (s(e.getAsJsonObject(), "providercode").equalsIgnoreCase(code)) return e.getAsJsonObject();
        return null;
    }

    /** Outcome by the seed rule: amount's last whole-rupee digit failDigit = FAILED, pendingDigit = PENDING. */
    String outcome(double amount) {
        long digit = ((long) amount) % 10;
        JsonObject rules = seed.getAsJsonObject("rules");
        if (digit == (long) d(rules, "failDigit")) return "FAILED";
        if (digit == (long) d(rules, "pendingDigit")) return "PENDING";
        return "SUCCESS";
    }

    /** True when 'user' is below 'boss' in the parent chain. */
    boolean below(JsonObject user, JsonObject boss) {
        for (JsonObject u = users.get(s(user, "parent")); u != null; u = users.get(s(u, "parent")))
            if (u == boss) return true;
        return false;
    }

    static String name(JsonObject a) {
        return s(a, "firstname") + " " + s(a, "lastname");
    }
}
