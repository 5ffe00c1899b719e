/*
 * Part of the stand-in for the app's server (see StubServer): the money-transfer (DMR) endpoints of
 * the three providers. Senders (remitters) and their beneficiaries live in memory (seeded from
 * dmrSenders); transfers debit the DMR wallet by amount + slab charge (seed dmrCharges), count
 * against the sender's limit and follow the seed outcome rule. OTPs/OTCs go to lastOtp(...).
 *
 * SP (/ws/dmrSPaisa/*, {statuscode, status}): getBalance; validateCustomer(mob) SUCCESS (name,
 *   mobile, limit, remaining) / NOTREG; registerCustomer(mob, firstname, lastname...);
 *   addBeneficiary(mob, benName, benNick, benAccountNumber, benIFSC, benMobile) -> "23" +
 *   OTCReferenceCode; addBeneficiaryOTC(otcrefcode, otc) confirms an add or a delete;
 *   addBeneficiaryOTCResend(otcrefcode) -> "23"; getBeneficiaries(mob) -> array (bencode, acname,
 *   nick, acno, ifsc, bank, mobile, verified); remit(mob, bencode, amount|amt, impstype) ->
 *   SUCCESS/PENDING/FAILED + tranid, balance; deleteBeneficiary(number, benecode) -> DEL, status =
 *   the OTC reference; validateBeneficiary(number, benecode) -> "101" + accountName, accountNumber,
 *   ifsc, bankName, branch, address, state, city, message (charges validateCharge);
 *   reInitialize(transRefId) settles a PENDING transfer; getbanks -> array (bankname, ifsc);
 *   getTransactionHistory -> DMR rows as transactionsdmr.
 * RBL (/ws/rbldmr/*, {ResponseCode "0"/"1", ResponseMessage, SessionID}): Login, KeepAlive(SessionID),
 *   QueryRegistration(mobile) (+SenderName, SenderLimit, Gender), SenderRegistration(mobile, name,
 *   gender), QueryBeneficiaryList(mobile) (+Beneficiaries[BeneficiaryId, BeneficiaryName,
 *   AccountNumber, IFSC, BankName]), BeneficiaryRegistration(mobile, acname, acno, ifsc, bank)
 *   (+BeneficiaryId), ReSendBeneficiaryRegistrationOTP / ValidateBeneficiaryRegistration /
 *   DeactivateBeneficiary / ValidateDeactivateBeneficiary (BeneficiaryId, otp),
 *   ValidateRefundTransactionAcVerify / RefundTransaction (tranid) send an OTP,
 *   ValidateRefundTransaction(tranid, otp) refunds; gethistory -> array. Transfer: v5/Rechargerbl.
 * IPay (/ws/ipaydmr/*, {statuscode TXN / RNF / FAILED, status, data}): remitter_details(mobile)
 *   (data.remitter{id, name, surname, mobile, pincode, kycstatus, consumedlimit, remaininglimit,
 *   is_verified}, data.beneficiary[]), remitter_resendotp(mobile, name, surname, pincode)
 *   (data.remitter.id), remitter_validate(mobile, remitter_id, otp), kyc_remitter(mobile,
 *   aadhaar_number), kyc_remitter_validate(mobile, otp), bank_details(ifsc|account), getbanks,
 *   beneficiary_register(mobile, name|acname, account|acno, ifsc, bank) (data.beneficiary.id),
 *   beneficiary_resend_otp / beneficiary_register_validate / beneficiary_remove /
 *   beneficiary_remove_validate (bencode, otp), gethistoryipaydmr. Transfer: v5/rechargeipay.
 * Rechargerbl / rechargeipay: mn = sender mobile, field1 = bencode, field2 = IMPS/NEFT, amt;
 *   recharge-shaped reply.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static stubserver.MobileApi.amount;
import static stubserver.MobileApi.first;
import static stubserver.StubServer.*;

class DmrApi {
    final StubServer sv;
    final List<JsonObject> senders = new ArrayList<>();
    final Map<String, String> rblSessions = new HashMap<>();
    final Map<String, String[]> otcs = new HashMap<>();

    DmrApi(StubServer sv) {
        this.sv = sv;
    }

    void load() {
        for (JsonElement e : sv.seed.getAsJsonArray("dmrSenders")) {
            JsonObject o = e.getAsJsonObject();
            JsonObject snd = sender(s(o, "provider"), s(o, "mobile"), true);
            snd.addProperty("name", s(o, "name"));
            snd.addProperty("verified", "1");
            for (JsonElement b : o.getAsJsonArray("beneficiaries")) {
                JsonObject x = b.getAsJsonObject();
                newBen(snd, s(x, "acname"), s(x, "acno"), s(x, "ifsc"), s(x, "bank"), "", s(o, "mobile")).addProperty("active", "true");
            }
        }
    }

    JsonObject sender(String provider, String mobile, boolean create) {
        for (JsonObject o : senders) if (s(o, "provider").equals(provider) && s(o, "mobile").equals(mobile)) return o;
        if (!create || !mobile.matches("\\d{10}")) return null;
        JsonObject o = new JsonObject();
        o.addProperty("provider", provider);
        o.addProperty("mobile", mobile);
        o.addProperty("id", "R" + (++sv.nextId));
        o.addProperty("verified", "0");
        o.addProperty("kycstatus", "0");
        o.addProperty("limit", d(sv.seed.getAsJsonObject("rules"), "dmrLimit"));
        o.addProperty("consumed", 0);
        o.add("beneficiaries", new JsonArray());
        senders.add(o);
        return o;
    }

    JsonObject ben(JsonObject snd, String code) {
        if (snd != null) for (JsonElement e : snd.getAsJsonArray("beneficiaries"))
            if (s(e.getAsJsonObject(), "bencode").equals(code)) return e.getAsJsonObject();
        return null;
    }

    /** The sender and beneficiary owning a bencode, of any sender of this provider. */
    JsonObject[] findBen(String provider, String code) {
        for (JsonObject o : senders)
            if (s(o, "provider").equals(provider) && ben(o, code) != null) return new JsonObject[]{o, ben(o, code)};
        return new JsonObject[]{null, null};
    }

    JsonObject newBen(JsonObject snd, String name, String acno, String ifsc, String bank, String nick, String mobile) {
        JsonObject b = new JsonObject();
        b.addProperty("bencode", "B" + (++sv.nextId));
        b.addProperty("acname", name);
        b.addProperty("nick", nick);
        b.addProperty("acno", acno);
        b.addProperty("ifsc", ifsc.toUpperCase());
        b.addProperty("bank", bank.isEmpty() ? bankName(ifsc) : bank);
        b.addProperty("mobile", mobile);
        b.addProperty("active", "false");
        b.addProperty("verified", "false");
        snd.getAsJsonArray("beneficiaries").add(b);
        return b;
    }

    String bankName(String ifsc) {
        JsonObject b = bank(ifsc);
        return b == null ? "" : s(b, "bankname");
    }

    JsonObject bank(String ifsc) {
        for (JsonElement e : sv.seed.getAsJsonArray("banks"))
            if (ifsc.length() >= 4 && s(e.getAsJsonObject(), "ifsc").startsWith(ifsc.substring(0, 4).toUpperCase())) return e.getAsJsonObject();
        return null;
    }

    JsonArray activeBens(JsonObject snd) {
        JsonArray out = new JsonArray();
        if (snd != null) for (JsonElement e : snd.getAsJsonArray("beneficiaries"))
            if (s(e.getAsJsonObject(), "active").equals("true")) out.add(e);
        return out;
    }

    JsonArray banks() {
        JsonArray out = new JsonArray();
        for (JsonElement e : sv.seed.getAsJsonArray("banks")) {
            JsonObject r = new JsonObject();
            r.addProperty("bankname", s(e.getAsJsonObject(), "bankname"));
            r.addProperty("ifsc", s(e.getAsJsonObject(), "ifsc"));
            out.add(r);
        }
        return out;
    }

    String history(JsonObject a, String provider) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : mine(mine(sv.txns, "user", s(a, "username")), "wallet", "DMR"))
            if (provider == null || s(t, "op").equals(provider)) out.add(0, t);
        return json(array(out));
    }

    double charge(double amt) {
        for (JsonElement e : sv.seed.getAsJsonArray("dmrCharges")) {
            JsonObject c = e.getAsJsonObject();
            if (amt >= d(c, "from") && amt <= d(c, "to"))
                return s(c, "isPercent").equals("true") ? Math.round(amt * d(c, "amount")) / 100.0 : d(c, "amount");
        }
        return 0;
    }

    /** A money transfer: the recorded DMR entry, or the reason it can't be made. */
    Object remit(JsonObject a, String provider, JsonObject snd, String bencode, double amt, String mode) {
        JsonObject b = ben(snd, bencode);
        if (snd == null || !s(snd, "verified").equals("1")) return "Sender not registered or not verified";
        if (b == null || !s(b, "active").equals("true")) return "Beneficiary not found";
        if (amt <= 0) return "Enter a valid amount";
        if (amt > d(snd, "limit") - d(snd, "consumed")) return "Amount exceeds the sender's remaining limit";
        double fee = charge(amt);
        if (d(a, "dmrbalance") < amt + fee) return "Insufficient balance";
        String status = sv.outcome(amt);
        mode = mode.toUpperCase().contains("NEFT") ? "NEFT" : "IMPS";
        JsonObject t = sv.txn(a, "DMR", "DMR", amt + fee, status, s(b, "acno"), provider,
                mode + " Rs " + fmt(amt) + " to " + s(b, "acname") + " A/c " + s(b, "acno") + " " + s(b, "ifsc") + " (charge " + fmt(fee) + ")");
        t.addProperty("amount", fmt(amt));
        t.addProperty("charge", fmt(fee));
        t.addProperty("provider", provider);
        t.addProperty("sender", s(snd, "mobile"));
        t.addProperty("bencode", bencode);
        t.addProperty("mode", mode);
        if (!status.equals("FAILED")) snd.addProperty("consumed", d(snd, "consumed") + amt);
        return t;
    }

    String transferByRecharge(JsonObject a, String provider, Map<String, String> p) {
        Object r = remit(a, provider, sender(provider, p.getOrDefault("mn", ""), false), p.getOrDefault("field1", ""),
                amount(p.get("amt")), p.getOrDefault("field2", ""));
        if (r instanceof String) return sv.mobile.rechargeReply(null, "FAILED", (String) r, p, "1");
        JsonObject t = (JsonObject) r;
        String st = s(t, "status");
        return sv.mobile.rechargeReply(t, st, "Transfer " + st.toLowerCase() + ": " + s(t, "summary"), p, st.equals("FAILED") ? "1" : "0");
    }

    // ---- SP ----

    String sp(String name, Map<String, String> p) {
        JsonObject a = sv.auth(p);
        if (a == null) return json(reply("FAILED", MobileApi.BAD_TOKEN));
        String mob = first(p, "mob", "number", "mobile");
        JsonObject snd = sender("SP", mob, false);
        switch (name) {
            case "getbalance": {
                JsonObject r = reply("SUCCESS", fmt(d(a, "dmrbalance")));
                r.addProperty("balance", fmt(d(a, "dmrbalance")));
                return json(r);
            }
            case "validatecustomer": {
                if (snd == null || !s(snd, "verified").equals("1")) return json(reply("NOTREG", "Customer not registered"));
                JsonObject r = reply("SUCCESS", "Customer found");
                r.addProperty("name", s(snd, "name"));
                r.addProperty("mobile", mob);
                r.addProperty("limit", fmt(d(snd, "limit")));
                r.addProperty("remaining", fmt(d(snd, "limit") - d(snd, "consumed")));
                return json(r);
            }
            case "registercustomer": {
                if (snd != null) return json(reply("FAILED", "Customer already registered"));
                snd = sender("SP", mob, true);
                if (snd == null) return json(reply("FAILED", "Enter a valid 10 digit mobile number"));
                snd.addProperty("name", (first(p, "firstname") + " " + first(p, "lastname")).trim());
                snd.addProperty("verified", "1");
                return json(reply("SUCCESS", "Customer registered"));
            }
            case "addbeneficiary": {
                if (snd == null) return json(reply("FAILED", "Customer not registered"));
                String acno = first(p, "benAccountNumber", "acno"), ifsc = first(p, "benIFSC", "ifsc");
                if (acno.isEmpty() || ifsc.length() != 11) return json(reply("FAILED", "Enter a valid account number and IFSC"));
                JsonObject b = newBen(snd, first(p, "benName", "acname"), acno, ifsc, "", first(p, "benNick"), first(p, "benMobile"));
                return json(otc(b, "add", "OTC sent to " + mob));
            }
            case "addbeneficiaryotc": {
                String ref = first(p, "otcrefcode");
                String[] act = otcs.get(ref);
                if (act == null || !sv.checkOtp("sp:" + ref, first(p, "otc", "otp"))) return json(reply("FAILED", "Invalid OTC"));
                otcs.remove(ref);
                JsonObject[] sb = findBen("SP", act[0]);
                if (sb[1] == null) return json(reply("FAILED", "Beneficiary not found"));
                if (act[1].equals("add")) sb[1].addProperty("active", "true");
                else sb[0].getAsJsonArray("beneficiaries").remove(sb[1]);
                return json(reply("SUCCESS", act[1].equals("add") ? "Beneficiary added" : "Beneficiary deleted"));
            }
            case "addbeneficiaryotcresend": {
                String[] act = otcs.get(first(p, "otcrefcode"));
                if (act == null) return json(reply("FAILED", "Invalid OTC reference"));
                sv.newOtp("sp:" + first(p, "otcrefcode"));
                JsonObject r = reply("23", "OTC sent again");
                r.addProperty("OTCReferenceCode", first(p, "otcrefcode"));
                return json(r);
            }
            case "getbeneficiaries": return json(activeBens(snd));
            case "remit": {
                Object r = remit(a, "SP", snd, first(p, "bencode", "benecode"), amount(first(p, "amount", "amt")), first(p, "impstype"));
                if (r instanceof String) return json(reply("FAILED", (String) r));
                JsonObject t = (JsonObject) r, out = reply(s(t, "status"), s(t, "summary"));
                out.addProperty("tranid", s(t, "tranid"));
                out.addProperty("balance", fmt(d(a, "dmrbalance")));
                return json(out);
            }
            case "deletebeneficiary": {
                JsonObject b = findBen("SP", first(p, "benecode", "bencode"))[1];
                if (b == null) return json(reply("FAILED", "Beneficiary not found"));
                JsonObject r = otc(b, "delete", "");
                r.addProperty("statuscode", "DEL");
                r.addProperty("status", s(r, "OTCReferenceCode"));
                return json(r);
            }
            case "validatebeneficiary": {
                JsonObject b = findBen("SP", first(p, "benecode", "bencode"))[1];
                double fee = d(sv.seed.getAsJsonObject("rules"), "validateCharge");
                if (b == null) return json(reply("FAILED", "Beneficiary not found"));
                if (d(a, "dmrbalance") < fee) return json(reply("FAILED", "Insufficient balance"));
                sv.txn(a, "VERIFY", "DMR", fee, "SUCCESS", s(b, "acno"), "SP", "Account verification " + s(b, "acno"));
                b.addProperty("verified", "true");
                JsonObject bk = bank(s(b, "ifsc")), r = reply("101", "Account verified");
                r.addProperty("accountName", s(b, "acname"));
                r.addProperty("accountNumber", s(b, "acno"));
                r.addProperty("ifsc", s(b, "ifsc"));
                r.addProperty("bankName", s(b, "bank"));
                r.addProperty("branch", s(bk, "branch"));
                r.addProperty("address", s(bk, "branch") + ", " + s(bk, "city"));
                r.addProperty("state", s(bk, "state"));
                r.addProperty("city", s(bk, "city"));
                r.addProperty("message", "Rs " + fmt(fee) + " charged");
                return json(r);
            }
            case "reinitialize": {
                for (JsonObject t : mine(mine(sv.txns, "user", s(a, "username")), "tranid", first(p, "transRefId")))
                    if (s(t, "status").equals("PENDING")) {
                        t.addProperty("status", "SUCCESS");
                        return json(reply("SUCCESS", "Transfer " + s(t, "tranid") + " completed"));
                    }
                return json(reply("FAILED", "No pending transfer with this id"));
            }
            case "getbanks": return json(banks());
            case "gettransactionhistory": return history(a, null);
        }
        return null;
    }

    JsonObject otc(JsonObject b, String action, String message) {
        String ref = "OTC" + (++sv.nextId);
        otcs.put(ref, new String[]{s(b, "bencode"), action});
        sv.newOtp("sp:" + ref);
        JsonObject r = reply("23", message);
        r.addProperty("OTCReferenceCode", ref);
        return r;
    }

    // ---- RBL ----

    String rbl(String name, Map<String, String> p) {
        JsonObject a = sv.auth(p);
        if (a == null) a = sv.users.get(rblSessions.getOrDefault(first(p, "SessionID", "session"), ""));
        if (a == null) return rblReply("1", MobileApi.BAD_TOKEN, "");
        String sid = name.equals("login") ? UUID.randomUUID().toString() : first(p, "SessionID", "session");
        if (name.equals("login")) rblSessions.put(sid, s(a, "username"));
        String mobile = first(p, "mobile", "mob", "number");
        JsonObject snd = sender("RBL", mobile, false);
        String benId = first(p, "BeneficiaryId", "bencode");
        JsonObject[] sb = findBen("RBL", benId);
        switch (name) {
            case "login": return rblReply("0", "Login successful", sid);
            case "keepalive":
                return rblSessions.containsKey(sid) ? rblReply("0", "Session active", sid) : rblReply("1", "Session expired", sid);
            case "queryregistration": {
                if (snd == null || !s(snd, "verified").equals("1")) return rblReply("1", "Sender not registered", sid);
                JsonObject r = rblObj("0", "Sender found", sid);
                r.addProperty("SenderName", s(snd, "name"));
                r.addProperty("SenderLimit", fmt(d(snd, "limit") - d(snd, "consumed")));
                r.addProperty("Gender", s(snd, "gender"));
                return json(r);
            }
            case "senderregistration": {
                if (snd != null) return rblReply("1", "Sender already registered", sid);
                snd = sender("RBL", mobile, true);
                if (snd == null) return rblReply("1", "Enter a valid 10 digit mobile number", sid);
                snd.addProperty("name", first(p, "name", "firstname"));
                snd.addProperty("gender", first(p, "gender"));
                snd.addProperty("verified", "1");
                return rblReply("0", "Sender registered", sid);
            }
            case "querybeneficiarylist": {
                JsonObject r = rblObj("0", "Beneficiaries", sid);
                JsonArray list = new JsonArray();
                for (JsonElement e : activeBens(snd)) {
                    JsonObject b = e.getAsJsonObject(), row = new JsonObject();
                    row.addProperty("BeneficiaryId", s(b, "bencode"));
                    row.addProperty("BeneficiaryName", s(b, "acname"));
                    row.addProperty("AccountNumber", s(b, "acno"));
                    row.addProperty("IFSC", s(b, "ifsc"));
                    row.addProperty("BankName", s(b, "bank"));
                    list.add(row);
                }
                r.add("Beneficiaries", list);
                return json(r);
            }
            case "beneficiaryregistration": {
                if (snd == null) return rblReply("1", "Sender not registered", sid);
                JsonObject b = newBen(snd, first(p, "acname", "name"), first(p, "acno", "account"), first(p, "ifsc"), first(p, "bank"), "", "");
                sv.newOtp("rbl:" + s(b, "bencode"));
                JsonObject r = rblObj("0", "OTP sent to " + mobile, sid);
                r.addProperty("BeneficiaryId", s(b, "bencode"));
                return json(r);
            }
            case "resendbeneficiaryregistrationotp": case "deactivatebeneficiary": {
                if (sb[1] == null) return rblReply("1", "Beneficiary not found", sid);
                sv.newOtp("rbl:" + benId);
                return rblReply("0", "OTP sent", sid);
            }
            case "validatebeneficiaryregistration": case "validatedeactivatebeneficiary": {
                if (sb[1] == null || !sv.checkOtp("rbl:" + benId, first(p, "otp"))) return rblReply("1", "Invalid OTP", sid);
                if (name.startsWith("validatebeneficiary")) sb[1].addProperty("active", "true");
                else sb[0].getAsJsonArray("beneficiaries").remove(sb[1]);
                return rblReply("0", name.startsWith("validatebeneficiary") ? "Beneficiary registered" : "Beneficiary deactivated", sid);
            }
            case "gethistory": return history(a, "RBL");
            case "validaterefundtransactionacverify": case "refundtransaction": case "validaterefundtransaction": {
                JsonObject t = null;
                for (JsonObject x : mine(mine(sv.txns, "user", s(a, "username")), "tranid", first(p, "tranid", "transRefId")))
                    if (s(x, "status").equals("PENDING")) t = x;
                if (t == null) return rblReply("1", "No refundable transaction", sid);
                if (!name.equals("validaterefundtransaction")) {
                    sv.newOtp("rbl:" + s(t, "tranid"));
                    return rblReply("0", "OTP sent", sid);
                }
                if (!sv.checkOtp("rbl:" + s(t, "tranid"), first(p, "otp"))) return rblReply("1", "Invalid OTP", sid);
                sv.refund(t);
                return rblReply("0", "Refund processed", sid);
            }
        }
        return null;
    }

    /** A refunded transfer no longer counts against its sender's limit. */
    void release(JsonObject t) {
        JsonObject snd = sender(s(t, "op"), s(t, "sender"), false);
        if (snd != null) snd.addProperty("consumed", d(snd, "consumed") - d(t, "amount"));
    }

    JsonObject rblObj(String code, String message, String sid) {
        JsonObject r = new JsonObject();
        r.addProperty("ResponseCode", code);
        r.addProperty("ResponseMessage", message);
        r.addProperty("SessionID", sid);
        return r;
    }

    String rblReply(String code, String message, String sid) {
        return json(rblObj(code, message, sid));
    }

    // ---- IPay ----

    String ipay(String name, Map<String, String> p) {
        JsonObject a = sv.auth(p);
        if (a == null) return json(reply("FAILED", MobileApi.BAD_TOKEN));
        String mobile = first(p, "mobile", "mobile_number");
        JsonObject snd = sender("IPAY", mobile, false);
        if (snd == null) for (JsonObject o : senders) if (s(o, "id").equals(first(p, "remitter_id"))) snd = o;
        String benId = first(p, "bencode", "beneficiary_id");
        JsonObject[] sb = findBen("IPAY", benId);
        switch (name) {
            case "remitter_details":
                if (snd == null) return json(reply("RNF", "Remitter not found"));
                return json(remitter(snd, "Remitter found"));
            case "remitter_resendotp": {
                if (snd == null) snd = sender("IPAY", mobile, true);
                if (snd == null) return json(reply("FAILED", "Enter a valid 10 digit mobile number"));
                if (!first(p, "name").isEmpty()) snd.addProperty("name", first(p, "name"));
                if (!first(p, "surname").isEmpty()) snd.addProperty("surname", first(p, "surname"));
                if (!first(p, "pincode").isEmpty()) snd.addProperty("pincode", first(p, "pincode"));
                sv.newOtp(mobile);
                return json(remitter(snd, "OTP sent to " + mobile));
            }
            case "remitter_validate":
                if (snd == null || !sv.checkOtp(s(snd, "mobile"), first(p, "otp"))) return json(reply("FAILED", "Invalid OTP"));
                snd.addProperty("verified", "1");
                return json(remitter(snd, "Remitter verified"));
            case "kyc_remitter":
                if (snd == null) return json(reply("RNF", "Remitter not found"));
                if (!first(p, "aadhaar_number").matches("\\d{12}")) return json(reply("FAILED", "Enter a valid 12 digit Aadhaar number"));
                snd.addProperty("aadhaar", first(p, "aadhaar_number"));
                sv.newOtp(s(snd, "mobile"));
                return json(reply("TXN", "OTP sent to " + s(snd, "mobile")));
            case "kyc_remitter_validate":
                if (snd == null || !sv.checkOtp(s(snd, "mobile"), first(p, "otp"))) return json(reply("FAILED", "Invalid OTP"));
                snd.addProperty("kycstatus", "1");
                snd.addProperty("limit", d(sv.seed.getAsJsonObject("rules"), "kycLimit"));
                return json(remitter(snd, "KYC completed"));
            case "bank_details": {
                JsonObject b = bank(first(p, "ifsc", "account"));
                if (b == null) return json(reply("FAILED", "Bank not found"));
                JsonObject r = reply("TXN", s(b, "bankname"));
                r.add("data", b);
                return json(r);
            }
            case "getbanks": return json(banks());
            case "beneficiary_register": {
                if (snd == null || !s(snd, "verified").equals("1")) return json(reply("FAILED", "Remitter not verified"));
                String acno = first(p, "account", "acno"), ifsc = first(p, "ifsc");
                if (acno.isEmpty() || ifsc.length() != 11) return json(reply("FAILED", "Enter a valid account number and IFSC"));
                JsonObject b = newBen(snd, first(p, "name", "acname"), acno, ifsc, first(p, "bank"), "", first(p, "mobile"));
                sv.newOtp("ipay:" + s(b, "bencode"));
                JsonObject r = reply("TXN", "OTP sent to " + s(snd, "mobile")), data = new JsonObject(), bd = new JsonObject();
                bd.addProperty("id", s(b, "bencode"));
                data.add("beneficiary", bd);
                r.add("data", data);
                return json(r);
            }
            case "beneficiary_resend_otp": case "beneficiary_remove":
                if (sb[1] == null) return json(reply("FAILED", "Beneficiary not found"));
                sv.newOtp("ipay:" + benId);
                return json(reply("TXN", "OTP sent"));
            case "beneficiary_register_validate": case "beneficiary_remove_validate":
                if (sb[1] == null || !sv.checkOtp("ipay:" + benId, first(p, "otp"))) return json(reply("FAILED", "Invalid OTP"));
                if (name.startsWith("beneficiary_register")) sb[1].addProperty("active", "true");
                else sb[0].getAsJsonArray("beneficiaries").remove(sb[1]);
                return json(reply("TXN", name.startsWith("beneficiary_register") ? "Beneficiary added" : "Beneficiary removed"));
            case "gethistoryipaydmr": return history(a, "IPAY");
        }
        return null;
    }

    JsonObject remitter(JsonObject snd, String message) {
        JsonObject r = reply("TXN", message), data = new JsonObject(), rem = new JsonObject();
        for (String k : new String[]{"id", "name", "surname", "mobile", "pincode", "kycstatus"}) rem.addProperty(k, s(snd, k));
        rem.addProperty("consumedlimit", fmt(d(snd, "consumed")));
        rem.addProperty("remaininglimit", fmt(d(snd, "limit") - d(snd, "consumed")));
        rem.addProperty("is_verified", s(snd, "verified"));
        data.add("remitter", rem);
        data.add("beneficiary", activeBens(snd));
        r.add("data", data);
        return r;
    }
}
