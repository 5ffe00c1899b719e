/*
 * Part of the stand-in for the app's server (see StubServer): the /ws/mobile/v5/* endpoints, plus
 * /ws/viewbill, /ws/dthcon/getplans and the plan look-ups under /ws/mplan/ (simple, roffer, dth,
 * dthinfo; parameters op, mn or no, token; for the remote-config templates, e.g.
 * URL_DTHINFO = "/ws/mplan/dthinfo?token=MPLAN_TOKEN&no=MPLAN_NO&op=MPLAN_OP").
 *
 * Replies (all computed from the server state):
 * - login / loginOTP: the login object LoginManager reads (SUCCESS, LOGINOTP, or FAILED with
 *   "User not found" / "Invalid password"). An account with "loginotp" gets LOGINOTP until its OTP
 *   is verified through loginOTP (uid, pwd, otp), which answers like a SUCCESS login.
 * - tags: addbalance, reversebalance -> CRDR; addbalanceqrcode -> W2W; updateprofile, updatekyc ->
 *   UPDATE; updatepaymentrequeststatus -> ACCEPT (status 1) / REJECT; jiophonevalidateotp -> S / F;
 *   getnamebyusername -> 200 (status = JSON of firstname, lastname, username, outletname) / 201;
 *   viewbill -> BILL with status "true"/"false" and billList[{customerName, billNumber, amount,
 *   billDate, billPeriod, dueDate, maxAmount, errorMessage}]; others SUCCESS; failures FAILED.
 * - arrays: operators, transactions, transactionsdmr, tranSearch, mystatement*, getlasttentxns,
 *   getdownlinetransactions (transaction rows: tranid, id, type, wallet, mn, op, provider, amount,
 *   deduction, commission, opening, balance, status, summary, remark, time, timestamp,
 *   isrefundrequest, isrefundprocessed); users, searchuser, getdownlineusers (username, name,
 *   balance, dmrbalance, userid, role, parent); paymentrequests and mypaymentrequests (id, username,
 *   name, mode, amount, type, bank, accountNumber, info, status, time); notifications (id, message,
 *   timestamp); paymentmodes (id, name); banks (id, bankname, ifsc, accountnumber, accountname,
 *   branch); packages (id, name, role); getsliderimages (url); dthcon/getplans (name, box, pack,
 *   amount); commission (groups: title, subtitle, items[providerName, providercode, value,
 *   isPercent, isSlabbed, earned, slabs[from, to, amount, isPercent]]).
 * - getsettings, todaysreport(dmr): SUCCESS objects with their fields.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubserver.StubServer.*;

class MobileApi {
    static final String BAD_TOKEN = "Invalid apiToken, please login again";
    final StubServer sv;
    final Set<String> jioVerified = new HashSet<>();

    MobileApi(StubServer sv) {
        this.sv = sv;
    }

    String handle(String name, Map<String, String> p, String web) {
        switch (name) {
            case "login": return login(p, false);
            case "loginotp": return login(p, true);
            case "forgot": return forgot(p);
            case "register": return register(p);
            case "getsettings": return settings();
            case "operators": return operators();
        }
        boolean rechargeShaped = name.startsWith("recharge");
        if (name.startsWith("mplan_")) return plans(name.substring(6), p);
        JsonObject a = sv.auth(p);
        if (a == null)
            return rechargeShaped ? rechargeReply(null, "FAILED", BAD_TOKEN, p, "3") : json(reply("FAILED", BAD_TOKEN));
        a.addProperty("lastactivity", now());
        switch (name) {
            case "recharge": case "rechargerbl": case "rechargeipay": return recharge(a, name, p);
            case "getoperator": return getOperator(a, p);
            case "transactions": return json(array(page(filter(a, "MAIN", "RECHARGE", p), p)));
            case "transactionsdmr": return json(array(page(filter(a, "DMR", null, p), p)));
            case "transearch": return tranSearch(a, p);
            case "complaint": return complaint(a, p);
            case "change": return change(a, p);
            case "commission": return commission(a);
            case "banks": return json(sv.seed.get("banks"));
            case "feedback": return feedback(a, p);
            case "getlasttentxns": return lastTen(a);
            case "createuser": return createUser(a, p);
            case "packages": return packages(a, p);
            case "paymentmodes": return json(sv.seed.get("paymentModes"));
            case "addbalance": return transfer(a, p, false);
            case "reversebalance": return transfer(a, p, true);
            case "addbalanceqrcode": return walletToWallet(a, p);
            case "users": case "searchuser": return users(a, p);
            case "getdownlineusers": return users(a, new java.util.HashMap<String, String>());
            case "getdownlinetransactions": return downlineTxns(a, p);
            case "paymentrequest": return payRequest(a, p);
            case "mypaymentrequests": return json(array(mine(sv.payRequests, "user", s(a, "username"))));
            case "paymentrequestdelete": return payRequestDelete(a, p);
            case "paymentrequests": return payRequests(a);
            case "updatepaymentrequeststatus": return payRequestStatus(a, p);
            case "mystatement": case "mystatementnew": return statement(a, "MAIN", p);
            case "mystatementnewdmr": return statement(a, "DMR", p);
            case "updateprofile": return updateProfile(a, p);
            case "updatekyc": return updateKyc(a, p);
            case "notifications": return json(array(mine(sv.notes, "user", s(a, "username"))));
            case "clearnotifications": return clearNotifications(a, p);
            case "todaysreport": return todaysReport(a, "MAIN");
            case "todaysreportdmr": return todaysReport(a, "DMR");
            case "jiophonerequestotp": return jioOtp(a, p);
            case "jiophonevalidateotp": return jioValidate(a, p);
            case "getsliderimages": return sliders(web);
            case "getnamebyusername": return nameByUsername(p);
            case "viewbill": return viewBill(p);
            case "dthplans": return dthPlans(p);
        }
        return null;
    }

    // ---- login ----

    String login(Map<String, String> p, boolean withOtp) {
        JsonObject a = sv.users.get(p.getOrDefault("uid", "").trim());
        if (a == null) return json(reply("FAILED", "User not found"));
        if (!s(a, "password").equals(p.get("pwd"))) return json(reply("FAILED", "Invalid password"));
        String user = s(a, "username");
        if (withOtp) {
            if (!sv.checkOtp(user, p.get("otp"))) return json(reply("FAILED", "Invalid OTP"));
        } else if (a.get("loginotp").getAsBoolean() && !sv.tokens.containsValue(user)) {
            sv.newOtp(user);
            return json(loginReply(a, "LOGINOTP", "OTP sent to your registered mobile number", true));
        }
        a.addProperty("lastlogin", now());
        a.addProperty("lastactivity", now());
        return json(loginReply(a, "SUCCESS", "Login successful", false));
    }

    JsonObject loginReply(JsonObject a, String code, String message, boolean otp) {
        JsonObject r = reply(code, message);
        for (Map.Entry<String, JsonElement> e : sv.seed.getAsJsonObject("features").entrySet()) r.add(e.getKey(), e.getValue());
        for (Map.Entry<String, JsonElement> e : sv.seed.getAsJsonObject("roles").getAsJsonObject(s(a, "role")).entrySet())
            if (e.getValue().isJsonPrimitive()) r.add(e.getKey(), e.getValue());
        for (String k : new String[]{"firstname", "lastname", "outletname", "email", "dob", "role", "aadhaarnumber", "pancard",
                "gstin", "kycstatus", "kycremark", "aadhaarfilepath", "pancardfilepath", "lastlogin", "lastactivity"})
            r.addProperty(k, s(a, k));
        r.addProperty("balance", fmt(d(a, "balance")));
        r.addProperty("dmrbalance", fmt(d(a, "dmrbalance")));
        r.addProperty("otpstatus", String.valueOf(otp));
        r.addProperty("apiToken", otp ? "0" : sv.token(a));
        if (a.has("kyc")) r.add("kyc", a.get("kyc"));
        else r.addProperty("kyc", "null");
        r.add("notices", sv.seed.get("notices"));
        List<JsonObject> recharges = mine(sv.txns, "type", "RECHARGE");
        recharges.retainAll(mine(sv.txns, "user", s(a, "username")));
        if (recharges.isEmpty()) r.addProperty("lastrecharge", "null");
        else {
            JsonObject t = recharges.get(recharges.size() - 1), last = new JsonObject();
            last.addProperty("providername", s(t, "provider"));
            last.addProperty("mn", s(t, "mn"));
            last.addProperty("amt", s(t, "amount"));
            last.addProperty("timestamp", s(t, "time"));
            last.addProperty("status", s(t, "status"));
            r.add("lastrecharge", last);
        }
        JsonObject totals = totals(a, "MAIN");
        for (String k : new String[]{"totalsuccess", "totalfailed", "totalpending", "totalrefund"}) r.add(k, totals.get(k));
        String[][] pk = {{"downlinemasterdistpackage", "MDealer"}, {"downlinedistributorpackage", "Dealer"}, {"downlineretailerpackage", "Vendor"}};
        for (String[] k : pk) {
            String id = "";
            for (JsonElement e : sv.seed.getAsJsonArray("packages"))
                if (s(e.getAsJsonObject(), "role").equals(k[1])) id = s(e.getAsJsonObject(), "id");
            r.addProperty(k[0], id);
        }
        return r;
    }

    String forgot(Map<String, String> p) {
        JsonObject a = sv.users.get(p.getOrDefault("uid", "").trim());
        if (a == null) return json(reply("FAILED", "User not found"));
        sv.notify(s(a, "username"), "Your password is " + s(a, "password"));
        return json(reply("SUCCESS", "Password sent to your registered mobile number"));
    }

    String register(Map<String, String> p) {
        String user = first(p, "username", "mobile", "uid");
        if (!user.matches("\\d{10}")) return json(reply("FAILED", "Enter a valid 10 digit mobile number"));
        if (sv.users.containsKey(user)) return json(reply("FAILED", "User already exists"));
        JsonObject parent = sv.users.get(s(sv.seed.getAsJsonObject("rules"), "defaultParent"));
        String pwd = newUser(parent, user, "Vendor", p);
        return json(reply("SUCCESS", "Registration successful. Password: " + pwd));
    }

    String newUser(JsonObject parent, String user, String role, Map<String, String> p) {
        JsonObject a = new JsonObject();
        String pwd = first(p, "password", "pwd");
        if (pwd.isEmpty()) pwd = String.valueOf(100000 + sv.random.nextInt(900000));
        a.addProperty("username", user);
        a.addProperty("password", pwd);
        a.addProperty("role", role);
        a.addProperty("userid", String.valueOf(++sv.nextId));
        a.addProperty("parent", s(parent, "username"));
        a.addProperty("firstname", first(p, "firstname", "fname"));
        a.addProperty("lastname", first(p, "lastname", "lname"));
        a.addProperty("outletname", first(p, "outletname"));
        a.addProperty("email", first(p, "email"));
        a.addProperty("address", first(p, "address"));
        a.addProperty("dob", first(p, "dob"));
        a.addProperty("packageid", first(p, "packageid"));
        a.addProperty("balance", 0);
        a.addProperty("dmrbalance", 0);
        a.addProperty("kycstatus", "REQUIRED");
        a.addProperty("loginotp", false);
        sv.users.put(user, a);
        sv.notify(user, "Welcome! Your password is " + pwd);
        return pwd;
    }

    String settings() {
        JsonObject r = reply("SUCCESS", "Settings");
        for (Map.Entry<String, JsonElement> e : sv.seed.getAsJsonObject("settings").entrySet())
            if (!e.getKey().equals("jioterms")) r.add(e.getKey(), e.getValue());
        return json(r);
    }

    String operators() {
        JsonArray out = new JsonArray();
        for (JsonElement e : sv.seed.getAsJsonArray("operators")) {
            JsonObject o = e.getAsJsonObject(), r = new JsonObject();
            for (String k : new String[]{"providercode", "providername", "providertype", "mnlabel"}) r.addProperty(k, s(o, k));
            r.addProperty("providersmscode", s(o, "providercode"));
            r.addProperty("isenabled", o.has("isenabled") ? s(o, "isenabled") : "true");
            for (String f : new String[]{"field1", "field2"}) {
                r.addProperty("show" + f, o.has("show" + f) ? s(o, "show" + f) : "false");
                r.addProperty(f + "label", s(o, f + "label"));
                r.addProperty(f + "type", s(o, f + "type"));
                r.addProperty(f + "content", o.has(f + "content") ? o.get(f + "content").toString() : "");
            }
            out.add(r);
        }
        return json(out);
    }

    // ---- recharges and bills ----

    String rechargeReply(JsonObject t, String status, String message, Map<String, String> p, String ec) {
        JsonObject r = new JsonObject();
        r.addProperty("reqid", t == null ? "0" : s(t, "tranid"));
        r.addProperty("status", status);
        r.addProperty("remark", message);
        JsonObject a = sv.auth(p);
        r.addProperty("balance", a == null ? "0.00" : fmt(d(a, t != null && s(t, "wallet").equals("DMR") ? "dmrbalance" : "balance")));
        r.addProperty("mn", p.getOrDefault("mn", ""));
        r.addProperty("field1", p.getOrDefault("field1", ""));
        r.addProperty("ec", ec);
        r.addProperty("statuscode", status);
        r.addProperty("message", message);
        return json(r);
    }

    String recharge(JsonObject a, String name, Map<String, String> p) {
        if (!name.equals("recharge")) return sv.dmr.transferByRecharge(a, name.equals("rechargerbl") ? "RBL" : "IPAY", p);
        JsonObject op = sv.operator(p.getOrDefault("op", ""));
        String mn = p.getOrDefault("mn", "").trim();
        double amt = amount(p.get("amt"));
        if (op == null || s(op, "isenabled").equals("false")) return rechargeReply(null, "FAILED", "Invalid or disabled operator", p, "4");
        if (mn.isEmpty() || amt <= 0) return rechargeReply(null, "FAILED", "Invalid number or amount", p, "5");
        String code = s(op, "providercode");
        if (code.equals(s(sv.seed.getAsJsonObject("features"), "jiophonebookingopcode")) && !jioVerified.contains(mn))
            return rechargeReply(null, "FAILED", "Verify the mobile number by OTP first", p, "6");
        if (d(a, "balance") < amt) return rechargeReply(null, "FAILED", "Insufficient balance", p, "2");
        String status = sv.outcome(amt);
        JsonObject t = sv.txn(a, "RECHARGE", "MAIN", amt, status, mn, code, s(op, "providername") + " " + mn);
        t.addProperty("field1", p.getOrDefault("field1", ""));
        t.addProperty("field2", p.getOrDefault("field2", ""));
        if (status.equals("SUCCESS")) {
            double comm = Math.round(amt * d(op, "commission")) / 100.0;
            sv.add(a, "MAIN", comm);
            t.addProperty("commission", fmt(comm));
            t.addProperty("balance", fmt(d(a, "balance")));
        }
        JsonObject bill = bill(code, mn.split("\\|")[0]);
        if (bill != null && !status.equals("FAILED")) bill.addProperty("paid", d(bill, "paid") + amt);
        String msg = status.equals("SUCCESS") ? "Recharge successful" : status.equals("PENDING") ? "Recharge is pending" : "Recharge failed at operator";
        t.addProperty("remark", msg);
        return rechargeReply(t, status, msg, p, status.equals("FAILED") ? "1" : "0");
    }

    JsonObject bill(String op, String account) {
        for (JsonElement e : sv.seed.getAsJsonArray("bills")) {
            JsonObject b = e.getAsJsonObject();
            if (s(b, "op").equalsIgnoreCase(op) && s(b, "account").equals(account)) return b;
        }
        return null;
    }

    String viewBill(Map<String, String> p) {
        JsonObject b = bill(p.getOrDefault("op", ""), p.getOrDefault("mn", "").split("\\|")[0].trim());
        JsonObject row = new JsonObject();
        double due = b == null ? 0 : d(b, "amount") - d(b, "paid");
        for (String k : new String[]{"customerName", "billNumber", "billDate", "billPeriod", "dueDate"}) row.addProperty(k, s(b, k));
        row.addProperty("amount", fmt(Math.max(due, 0)));
        row.addProperty("maxAmount", fmt(Math.max(due, 0)));
        row.addProperty("errorMessage", b == null ? "No bill found for this account" : due <= 0 ? "No bill due" : "");
        JsonObject r = reply("BILL", String.valueOf(due > 0));
        JsonArray list = new JsonArray();
        list.add(row);
        r.add("billList", list);
        return json(r);
    }

    String dthPlans(Map<String, String> p) {
        return json(array(mine(list("dthConnectionPlans"), "op", p.getOrDefault("op", ""))));
    }

    String plans(String kind, Map<String, String> p) {
        String op = first(p, "op", "operator");
        if (!kind.equals("dthinfo")) return json(array(mine(mine(list("plans"), "op", op), "type", kind.toUpperCase())));
        String no = first(p, "no", "number", "mn");
        JsonObject r = new JsonObject(), c = null;
        for (JsonObject o : mine(list("dthCustomers"), "op", op)) if (s(o, "number").equals(no)) c = o;
        r.addProperty("tel", no);
        r.addProperty("operator", op);
        boolean ok = c != null && sv.tokens.containsKey(first(p, "token", "apiToken"));
        r.addProperty("status", ok ? "1" : "0");
        if (ok) {
            double paid = 0;
            String last = "";
            for (JsonObject t : mine(sv.txns, "mn", no))
                if (s(t, "op").equals(op) && s(t, "status").equals("SUCCESS")) {
                    paid += d(t, "amount");
                    last = s(t, "time");
                }
            JsonObject rec = new JsonObject();
            rec.addProperty("MonthlyRecharge", s(c, "MonthlyRecharge"));
            rec.addProperty("Balance", fmt(paid));
            rec.addProperty("customerName", s(c, "customerName"));
            rec.addProperty("status", paid > 0 ? "Active" : "Inactive");
            rec.addProperty("NextRechargeDate", last.isEmpty() ? "NA" : last.substring(0, 10));
            rec.addProperty("planname", s(c, "planname"));
            JsonArray recs = new JsonArray();
            recs.add(rec);
            r.addProperty("records", recs.toString());
        }
        return json(r);
    }

    String getOperator(JsonObject a, Map<String, String> p) {
        String mn = p.getOrDefault("mn", "");
        List<JsonObject> seen = mine(sv.txns, "mn", mn);
        if (seen.isEmpty()) return json(reply("FAILED", "Operator not found"));
        JsonObject r = reply("SUCCESS", s(seen.get(seen.size() - 1), "provider"));
        r.addProperty("op", s(seen.get(seen.size() - 1), "op"));
        return json(r);
    }

    // ---- reports ----

    List<JsonObject> filter(JsonObject a, String wallet, String type, Map<String, String> p) {
        String from = day(p.get("dt1")), to = day(p.get("dt2")), mn = p.getOrDefault("mn", ""), st = p.getOrDefault("status", "");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : mine(sv.txns, "user", s(a, "username"))) {
            String dd = s(t, "time").substring(0, 10);
            if (!s(t, "wallet").equals(wallet) || type != null && !s(t, "type").equals(type)) continue;
            if (!from.isEmpty() && dd.compareTo(from) < 0 || !to.isEmpty() && dd.compareTo(to) > 0) continue;
            if (!s(t, "mn").contains(mn) || !st.isEmpty() && !st.equalsIgnoreCase("ALL") && !s(t, "status").equalsIgnoreCase(st)) continue;
            out.add(t);
        }
        Collections.reverse(out);
        return out;
    }

    /** dd-MM-yyyy or yyyy-MM-dd to yyyy-MM-dd ("" stays ""). */
    static String day(String v) {
        if (v == null || v.trim().isEmpty()) return "";
        String[] x = v.trim().split("[-/]");
        return x[0].length() == 4 ? x[0] + "-" + x[1] + "-" + x[2] : x[2] + "-" + x[1] + "-" + x[0];
    }

    String tranSearch(JsonObject a, Map<String, String> p) {
        String q = first(p, "input", "mn", "tranid");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : filter(a, "MAIN", "RECHARGE", new java.util.HashMap<String, String>()))
            if (s(t, "mn").contains(q) || s(t, "tranid").equalsIgnoreCase(q)) out.add(t);
        return json(array(out));
    }

    String complaint(JsonObject a, Map<String, String> p) {
        String id = first(p, "tranid", "id", "transRefId");
        for (JsonObject t : mine(sv.txns, "user", s(a, "username"))) {
            if (!s(t, "tranid").equals(id) && !s(t, "id").equals(id)) continue;
            if (t.has("complaint")) return json(reply("FAILED", "A complaint is already registered for " + s(t, "tranid")));
            t.addProperty("complaint", first(p, "message", "remark"));
            t.addProperty("isrefundrequest", "true");
            if (s(t, "status").equals("PENDING")) {
                sv.refund(t);
                return json(reply("SUCCESS", "Complaint registered; Rs " + s(t, "amount") + " refunded"));
            }
            return json(reply("SUCCESS", "Complaint registered for " + s(t, "tranid")));
        }
        return json(reply("FAILED", "Transaction not found"));
    }

    String statement(JsonObject a, String wallet, Map<String, String> p) {
        return json(array(page(filter(a, wallet, null, p), p)));
    }

    /** The rows from offset on, at most rows of them (all when the request names no rows). */
    static List<JsonObject> page(List<JsonObject> all, Map<String, String> p) {
        int off = (int) amount(p.get("offset")), rows = p.containsKey("rows") ? (int) amount(p.get("rows")) : all.size();
        return all.subList(Math.min(off, all.size()), Math.min(off + rows, all.size()));
    }

    String lastTen(JsonObject a) {
        List<JsonObject> all = filter(a, "MAIN", "RECHARGE", new java.util.HashMap<String, String>());
        return json(array(all.subList(0, Math.min(10, all.size()))));
    }

    JsonObject totals(JsonObject a, String wallet) {
        String today = now().substring(0, 10);
        JsonObject r = reply("SUCCESS", today);
        double comm = 0, credit = 0, debit = 0;
        for (String st : new String[]{"SUCCESS", "FAILED", "PENDING", "REFUND"}) {
            int n = 0;
            double sum = 0;
            for (JsonObject t : mine(sv.txns, "user", s(a, "username")))
                if (s(t, "wallet").equals(wallet) && s(t, "time").startsWith(today) && s(t, "status").equals(st)
                        && !s(t, "type").equals("CREDIT") && !s(t, "type").equals("DEBIT")) {
                    n++;
                    sum += d(t, "amount");
                }
            r.addProperty("total" + st.toLowerCase(), String.valueOf(n));
            r.addProperty(st.toLowerCase() + "amount", fmt(sum));
        }
        List<JsonObject> todays = new ArrayList<>();
        for (JsonObject t : mine(sv.txns, "user", s(a, "username")))
            if (s(t, "wallet").equals(wallet) && s(t, "time").startsWith(today)) todays.add(t);
        for (JsonObject t : todays) {
            comm += d(t, "commission");
            if (d(t, "deduction") > 0) credit += d(t, "deduction");
            else debit -= d(t, "deduction");
        }
        r.addProperty("commission", fmt(comm));
        r.addProperty("credit", fmt(credit));
        r.addProperty("debit", fmt(debit));
        String key = wallet.equals("DMR") ? "dmrbalance" : "balance";
        r.addProperty("opening", todays.isEmpty() ? fmt(d(a, key)) : s(todays.get(0), "opening"));
        r.addProperty("closing", fmt(d(a, key)));
        return r;
    }

    String todaysReport(JsonObject a, String wallet) {
        return json(totals(a, wallet));
    }

    String commission(JsonObject a) {
        JsonArray groups = new JsonArray();
        Map<String, JsonObject> byType = new java.util.LinkedHashMap<>();
        for (JsonElement e : sv.seed.getAsJsonArray("operators")) {
            JsonObject o = e.getAsJsonObject(), item = new JsonObject();
            JsonObject g = byType.get(s(o, "providertype"));
            if (g == null) {
                g = new JsonObject();
                g.addProperty("title", s(o, "providertype"));
                g.addProperty("subtitle", "Recharge Commission");
                g.add("items", new JsonArray());
                byType.put(s(o, "providertype"), g);
                groups.add(g);
            }
            double earned = 0;
            for (JsonObject t : mine(sv.txns, "user", s(a, "username")))
                if (s(t, "op").equals(s(o, "providercode"))) earned += d(t, "commission");
            item.addProperty("providerName", s(o, "providername"));
            item.addProperty("providercode", s(o, "providercode"));
            item.addProperty("value", s(o, "commission"));
            item.addProperty("isPercent", "true");
            item.addProperty("isSlabbed", "false");
            item.addProperty("earned", fmt(earned));
            item.add("slabs", new JsonArray());
            g.getAsJsonArray("items").add(item);
        }
        JsonObject g = new JsonObject(), item = new JsonObject();
        g.addProperty("title", "Money Transfer");
        g.addProperty("subtitle", "Transfer Charges");
        item.addProperty("providerName", "IMPS / NEFT");
        item.addProperty("providercode", "DMR");
        item.addProperty("value", "0");
        item.addProperty("isPercent", "false");
        item.addProperty("isSlabbed", "true");
        item.addProperty("earned", "0.00");
        item.add("slabs", sv.seed.get("dmrCharges"));
        JsonArray items = new JsonArray();
        items.add(item);
        g.add("items", items);
        groups.add(g);
        return json(groups);
    }

    // ---- account ----

    String change(JsonObject a, Map<String, String> p) {
        if (!s(a, "password").equals(p.get("oldpassword"))) return json(reply("FAILED", "Old password is wrong"));
        String n = p.getOrDefault("newpassword", "");
        if (n.length() < 4) return json(reply("FAILED", "New password is too short"));
        a.addProperty("password", n);
        sv.tokens.values().removeAll(Collections.singleton(s(a, "username")));
        return json(reply("SUCCESS", "Password changed, please login again"));
    }

    String feedback(JsonObject a, Map<String, String> p) {
        if (p.getOrDefault("message", "").trim().isEmpty()) return json(reply("FAILED", "Please enter a message"));
        JsonObject f = new JsonObject();
        f.addProperty("user", s(a, "username"));
        f.addProperty("title", p.getOrDefault("title", ""));
        f.addProperty("message", p.get("message"));
        f.addProperty("time", now());
        sv.feedback.add(f);
        return json(reply("SUCCESS", "Thank you for your feedback"));
    }

    String updateProfile(JsonObject a, Map<String, String> p) {
        if (p.getOrDefault("fname", "").trim().isEmpty()) return json(reply("FAILED", "First name is required"));
        String[][] keys = {{"fname", "firstname"}, {"lname", "lastname"}, {"email", "email"}, {"dob", "dob"},
                {"aadhaarnumber", "aadhaarnumber"}, {"pancard", "pancard"}, {"gstin", "gstin"}};
        for (String[] k : keys) if (p.containsKey(k[0])) a.addProperty(k[1], p.get(k[0]).trim());
        upload(a, a, p, "aadhaarcopy", "aadhaarfilepath");
        upload(a, a, p, "pancopy", "pancardfilepath");
        return json(reply("UPDATE", "Profile updated"));
    }

    String updateKyc(JsonObject a, Map<String, String> p) {
        if (s(a, "kycstatus").equals("APPROVED")) return json(reply("FAILED", "KYC is already approved"));
        if (!p.getOrDefault("aadhaarnumber", "").matches("\\d{12}")) return json(reply("FAILED", "Enter a valid 12 digit Aadhaar number"));
        JsonObject k = a.has("kyc") ? a.getAsJsonObject("kyc") : new JsonObject();
        k.addProperty("aadhaarnumber", p.get("aadhaarnumber"));
        k.addProperty("pancard", p.getOrDefault("pancard", ""));
        String[][] files = {{"aadhaarcopyfront", "aadhaarfilepath"}, {"aadhaarcopyback", "aadhaarfile2path"},
                {"profileimage", "profilepicturepath"}, {"shopimage", "shoppicturepath"}};
        for (String[] f : files) upload(a, k, p, f[0], f[1]);
        if (!k.has("pancardfilepath")) k.addProperty("pancardfilepath", s(a, "pancardfilepath"));
        a.add("kyc", k);
        a.addProperty("kycstatus", "SCREENING");
        a.addProperty("kycremark", "Documents received, under review");
        return json(reply("UPDATE", "KYC documents uploaded"));
    }

    /** Stores a Base64 image under /uploads/user/param.jpg and records that path in o[key]. */
    void upload(JsonObject a, JsonObject o, Map<String, String> p, String param, String key) {
        String v = p.getOrDefault(param, "").trim();
        if (v.isEmpty()) {
            if (!o.has(key)) o.addProperty(key, "");
            return;
        }
        String path = "/uploads/" + s(a, "username") + "/" + param + ".jpg";
        sv.uploads.put(path, Base64.getMimeDecoder().decode(v.replace(' ', '+')));
        o.addProperty(key, path);
    }

    // ---- users and balance ----

    String createUser(JsonObject a, Map<String, String> p) {
        String role = p.getOrDefault("role", ""), user = p.getOrDefault("username", "").trim();
        boolean allowed = false;
        for (JsonElement e : sv.seed.getAsJsonObject("roles").getAsJsonObject(s(a, "role")).getAsJsonArray("creates"))
            allowed |= e.getAsString().equals(role);
        if (!allowed) return json(reply("FAILED", "You cannot create a " + role + " user"));
        if (!user.matches("\\d{10}")) return json(reply("FAILED", "Enter a valid 10 digit mobile number"));
        if (sv.users.containsKey(user)) return json(reply("FAILED", "User already exists"));
        String pwd = newUser(a, user, role, p);
        return json(reply("SUCCESS", "User " + user + " created. Password: " + pwd));
    }

    String packages(JsonObject a, Map<String, String> p) {
        List<JsonObject> out = new ArrayList<>();
        JsonArray creates = sv.seed.getAsJsonObject("roles").getAsJsonObject(s(a, "role")).getAsJsonArray("creates");
        for (JsonObject k : list("packages"))
            if (creates.contains(k.get("role")) && (!p.containsKey("role") || s(k, "role").equals(p.get("role")))) out.add(k);
        return json(array(out));
    }

    JsonObject target(Map<String, String> p) {
        String uid = p.getOrDefault("uid", "").trim();
        JsonObject u = sv.users.get(uid);
        if (u == null) for (JsonObject r : mine(sv.payRequests, "id", uid)) u = sv.users.get(s(r, "user"));
        return u;
    }

    String transfer(JsonObject a, Map<String, String> p, boolean reverse) {
        if (!s(sv.seed.getAsJsonObject("roles").getAsJsonObject(s(a, "role")), reverse ? "allowreversebalance" : "allowaddbalance").equals("true"))
            return json(reply("FAILED", "You are not allowed to " + (reverse ? "debit" : "credit") + " balance"));
        JsonObject u = target(p);
        double amt = amount(p.get("amt"));
        String wallet = p.getOrDefault("type", "").toUpperCase().contains("DMR") ? "DMR" : "MAIN";
        if (u == null) return json(reply("FAILED", "User not found"));
        if (!sv.below(u, a)) return json(reply("FAILED", "User is not in your downline"));
        if (amt <= 0) return json(reply("FAILED", "Enter a valid amount"));
        JsonObject from = reverse ? u : a, to = reverse ? a : u;
        if (d(from, wallet.equals("DMR") ? "dmrbalance" : "balance") < amt)
            return json(reply("FAILED", reverse ? "Insufficient balance in user's wallet" : "Insufficient balance"));
        String mode = "", info = p.getOrDefault("paymentinfo", "");
        for (JsonObject m : list("paymentModes")) if (s(m, "id").equals(p.get("paymentmodeid"))) mode = s(m, "name");
        sv.txn(from, "DEBIT", wallet, amt, "SUCCESS", s(to, "username"), "", "Debit to " + s(to, "username") + " " + mode + " " + info);
        sv.txn(to, "CREDIT", wallet, -amt, "SUCCESS", s(from, "username"), "", "Credit from " + s(from, "username") + " " + mode + " " + info);
        sv.notify(s(u, "username"), "Rs " + fmt(amt) + (reverse ? " debited from" : " credited to") + " your " + wallet + " wallet by " + s(a, "username"));
        return json(reply("CRDR", "Rs " + fmt(amt) + (reverse ? " debited from " : " credited to ") + s(u, "username")));
    }

    String walletToWallet(JsonObject a, Map<String, String> p) {
        JsonObject u = sv.users.get(p.getOrDefault("uid", "").trim());
        double amt = amount(p.get("amt"));
        if (u == null) return json(reply("FAILED", "User not found"));
        if (u == a) return json(reply("FAILED", "You cannot pay yourself"));
        if (amt <= 0) return json(reply("FAILED", "Enter a valid amount"));
        if (d(a, "balance") < amt) return json(reply("FAILED", "Insufficient balance"));
        String info = p.getOrDefault("paymentinfo", "");
        sv.txn(a, "W2W", "MAIN", amt, "SUCCESS", s(u, "username"), "", "Paid to " + s(u, "username") + " " + info);
        sv.txn(u, "W2W", "MAIN", -amt, "SUCCESS", s(a, "username"), "", "Received from " + s(a, "username") + " " + info);
        sv.notify(s(u, "username"), "Rs " + fmt(amt) + " received from " + name(a));
        return json(reply("W2W", "Rs " + fmt(amt) + " paid to " + name(u)));
    }

    String nameByUsername(Map<String, String> p) {
        JsonObject u = sv.users.get(p.getOrDefault("uid", "").trim());
        if (u == null) return json(reply("201", "User not found"));
        JsonObject n = new JsonObject();
        for (String k : new String[]{"firstname", "lastname", "username", "outletname"}) n.addProperty(k, s(u, k));
        return json(reply("200", n.toString()));
    }

    JsonObject userRow(JsonObject u) {
        JsonObject r = new JsonObject();
        r.addProperty("username", s(u, "username"));
        r.addProperty("name", name(u));
        r.addProperty("balance", fmt(d(u, "balance")));
        r.addProperty("dmrbalance", fmt(d(u, "dmrbalance")));
        r.addProperty("userid", s(u, "userid"));
        r.addProperty("role", s(u, "role"));
        r.addProperty("parent", s(u, "parent"));
        return r;
    }

    String users(JsonObject a, Map<String, String> p) {
        String role = p.getOrDefault("role", ""), q = p.getOrDefault("input", "").toLowerCase();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : sv.users.values()) {
            if (sv.below(u, a) && (role.isEmpty() || s(u, "role").equals(role))
                    && (s(u, "username").contains(q) || name(u).toLowerCase().contains(q))) out.add(userRow(u));
        }
        return json(array(out));
    }

    String downlineTxns(JsonObject a, Map<String, String> p) {
        String only = first(p, "uid", "username");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : sv.users.values())
            if (sv.below(u, a) && (only.isEmpty() || s(u, "username").equals(only))) out.addAll(filter(u, "MAIN", null, p));
        return json(array(out));
    }

    // ---- payment requests ----

    String payRequest(JsonObject a, Map<String, String> p) {
        JsonObject parent = sv.users.get(s(a, "parent"));
        double amt = amount(p.get("amt"));
        if (!s(sv.seed.getAsJsonObject("roles").getAsJsonObject(s(a, "role")), "allowrequestpayment").equals("true") || parent == null)
            return json(reply("FAILED", "You are not allowed to request payment"));
        if (amt <= 0) return json(reply("FAILED", "Enter a valid amount"));
        JsonObject r = new JsonObject(), bank = null, mode = null;
        for (JsonObject b : list("banks")) if (s(b, "id").equals(p.get("bankid"))) bank = b;
        for (JsonObject m : list("paymentModes")) if (s(m, "id").equals(p.get("paymentmodeid"))) mode = m;
        if (mode == null) return json(reply("FAILED", "Select a payment mode"));
        r.addProperty("id", String.valueOf(++sv.nextId));
        r.addProperty("user", s(a, "username"));
        r.addProperty("username", s(a, "username"));
        r.addProperty("name", name(a));
        r.addProperty("parent", s(parent, "username"));
        r.addProperty("amount", fmt(amt));
        r.addProperty("paymentmodeid", s(mode, "id"));
        r.addProperty("mode", s(mode, "name"));
        r.addProperty("bank", s(bank, "bankname"));
        r.addProperty("accountNumber", s(bank, "accountnumber"));
        r.addProperty("info", p.getOrDefault("paymentinfo", ""));
        r.addProperty("type", p.getOrDefault("type", "").toUpperCase().contains("DMR") ? "DMR" : "MAIN");
        r.addProperty("status", "PENDING");
        r.addProperty("time", now());
        sv.payRequests.add(r);
        sv.notify(s(parent, "username"), "Payment request of Rs " + fmt(amt) + " from " + s(a, "username"));
        return json(reply("SUCCESS", "Payment request sent"));
    }

    String payRequestDelete(JsonObject a, Map<String, String> p) {
        for (JsonObject r : mine(sv.payRequests, "id", p.getOrDefault("prid", "")))
            if (s(r, "user").equals(s(a, "username")) && s(r, "status").equals("PENDING")) {
                sv.payRequests.remove(r);
                return json(reply("SUCCESS", "Payment request deleted"));
            }
        return json(reply("FAILED", "No pending request with this id"));
    }

    String payRequests(JsonObject a) {
        List<JsonObject> out = mine(mine(sv.payRequests, "parent", s(a, "username")), "status", "PENDING");
        Collections.reverse(out);
        return json(array(out));
    }

    String payRequestStatus(JsonObject a, Map<String, String> p) {
        boolean accept = "1".equals(p.get("status"));
        for (JsonObject r : mine(sv.payRequests, "id", p.getOrDefault("prid", "")))
            if (s(r, "parent").equals(s(a, "username")) && s(r, "status").equals("PENDING")) {
                r.addProperty("status", accept ? "ACCEPTED" : "REJECTED");
                sv.notify(s(r, "user"), "Your payment request of Rs " + s(r, "amount") + " was " + (accept ? "accepted" : "rejected"));
                return json(reply(accept ? "ACCEPT" : "REJECT", "Payment request " + (accept ? "accepted" : "rejected")));
            }
        return json(reply("FAILED", "No pending request with this id"));
    }

    // ---- notifications, Jio, sliders ----

    String clearNotifications(JsonObject a, Map<String, String> p) {
        String id = p.getOrDefault("id", "");
        List<JsonObject> gone = mine(sv.notes, "user", s(a, "username"));
        if (!id.isEmpty()) gone = mine(gone, "id", id);
        if (gone.isEmpty()) return json(reply("FAILED", "No notification to clear"));
        sv.notes.removeAll(gone);
        return json(reply("SUCCESS", id.isEmpty() ? "All notifications cleared" : "Notification deleted"));
    }

    String jioOtp(JsonObject a, Map<String, String> p) {
        String mn = p.getOrDefault("mn", "").trim();
        if (!mn.matches("\\d{10}")) return json(reply("FAILED", "Enter a valid 10 digit mobile number"));
        sv.newOtp(mn);
        return json(reply("SUCCESS", "OTP sent to " + mn));
    }

    String jioValidate(JsonObject a, Map<String, String> p) {
        String mn = p.getOrDefault("mn", "").trim();
        if (!sv.checkOtp(mn, p.get("otp"))) return json(reply("F", "Wrong OTP"));
        jioVerified.add(mn);
        return json(reply("S", "OTP verified"));
    }

    String sliders(String web) {
        JsonArray out = new JsonArray();
        for (JsonElement e : sv.seed.getAsJsonArray("sliderImages")) {
            JsonObject r = new JsonObject();
            r.addProperty("url", web + e.getAsString());
            out.add(r);
        }
        return json(out);
    }

    // ---- small helpers ----

    List<JsonObject> list(String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : sv.seed.getAsJsonArray(key)) out.add(e.getAsJsonObject());
        return out;
    }

    static String first(Map<String, String> p, String... keys) {
        for (String k : keys) if (p.containsKey(k) && !p.get(k).trim().isEmpty()) return p.get(k).trim();
        return "";
    }

    static double amount(String v) {
        try {
            return Double.parseDouble(v.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
