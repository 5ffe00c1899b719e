/*
 * Sends a login request through a shared Volley queue and turns the server's reply into a status
 * word plus message for a ResultCallback. requestLogin stores the callback, credentials and a
 * login-status word, then queues a LoginRequest whose listeners route to onResponse or
 * onErrorResponse. onResponse parses the JSON body. On SUCCESS or LOGINOTP with the matching
 * otpstatus, it writes the profile to the static SessionStore and publishes notices before calling
 * back. onErrorResponse maps HTTP status codes to fixed messages and always reports to
 * ErrorLogger.
 */
package unnamed;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class LoginManager implements Response.Listener<String>, Response.ErrorListener
{
    /**
     * Log tag. Lines are written only while AppConstants.enabled is true.
     */
    public static final String TAG = "Fha";
    /**
     * Process-wide instance, created lazily by getInstance.
     */
    public static LoginManager instance;
    /**
     * Either "login" or "logout". requestLogin sets it from its flag, and a SUCCESS reply writes
     * it into the session.
     */
    public String loginStatus="logout";
    public boolean loggedIn=false;
    /**
     * Static and created together with the first instance, so every caller of getInstance shares
     * one store.
     */
    public static SessionStore sessionStore;
    public Context context;
    /**
     * Credentials kept from the last requestLogin so onResponse can save them with the profile.
     */
    public String loginId,secret;
    /**
     * Replaced by each requestLogin, and again by that request's own listeners just before a reply
     * is handled.
     */
    public ResultCallback resultCallback;
    public RequestQueue requestQueue;
    /**
     * Request URL plus parameter names, without values; it prefixes every error report. Holds
     * "blank" until the first request.
     */
    public String lastRequestInfo = "blank";

    /**
     * Replaced by a new list at the start of each onResponse and filled only by SUCCESS or
     * LOGINOTP replies.
     */
    public List<Notice> notices;
    public LoginManager(Context context)
    {
        this.context=context;
        // The queue comes from RequestQueueFactory for this context, so login requests share that
        // queue.
        requestQueue=RequestQueueFactory.getInstance(context).getRequestQueue();

    }

    public static LoginManager getInstance(Context context)
    {
        // Only the first call builds the manager and the store. Later calls ignore their context
        // and return the same object.
        if(instance==null)
        {

            instance=new LoginManager(context);
            sessionStore=new SessionStore(context);
        }
        return instance;
    }

    public void requestLogin(ResultCallback resultCallback,String userString,String passString,boolean loggedIn,String url,Map<String,String > params)
    {
        // Changes the caller's map: the app version goes out with every login request under
        // AppConstants.versionKey.
        params.put(AppConstants.versionKey, AppConstants.appVersion);
        // keySet().toString() gives only the bracketed key list, so parameter values never reach
        // the error log.
        lastRequestInfo = url + params.keySet().toString();
        this.resultCallback=resultCallback;
        this.loginId=userString;
        this.secret=passString;
        this.loggedIn=loggedIn;
        // The flag only chooses the status word stored on a later SUCCESS. LOGINOTP replies store
        // "logout" regardless.
        if(this.loggedIn)
        {
            this.loginStatus="login";
        }
        else
        {
            this.loginStatus="logout";
        }
        // Each listener first sets the field back to the callback captured for this request. A
        // reply then reaches the caller that made it, even if requestLogin was called again in the
        // meantime.
        Request<String> loginRequest=new LoginRequest(url,params,reply -> { this.resultCallback=resultCallback; onResponse(reply); },error -> { this.resultCallback=resultCallback; onErrorResponse(error); });
        if (AppConstants.enabled)
        {
            Log.e(TAG,url.toString()+params.keySet().toString());
        }
        lastRequestInfo = url.toString()+params.keySet().toString();
        // 300000 ms timeout, zero retries, backoff multiplier 1.0. The request is sent once and
        // may wait up to five minutes before a timeout reaches onErrorResponse.
        loginRequest.setRetryPolicy(new DefaultRetryPolicy(300000 /*300 seconds*/,
                0,
                1.0F));
        requestQueue.add(loginRequest);
    }

    @Override
    public void onErrorResponse(VolleyError volleyError)
    {
        try
        {
            // The status-code branches need a response with a body. With no response or no body
            // data, the caller gets the internal-server-error message.
            if (volleyError.networkResponse != null && volleyError.networkResponse.data!=null)
            {
                int statusCode = 0;
                if (volleyError.networkResponse != null)
                {
                    statusCode = volleyError.networkResponse.statusCode;
                }

                // Status mapping: 404 gives not found, 500 the generic message, 503 the
                // maintenance page, 504 bad gateway, and any other code internal server error. The
                // first argument is always "ERROR".
                if (statusCode == 404)
                {
                    this.resultCallback.onResult("ERROR", AppConstants.notFoundMessage);
                }
                else
                {

                    if (statusCode == 500)
                    {
                        this.resultCallback.onResult("ERROR", AppConstants.genericErrorMessage);

                    }
                    else if (statusCode == 503)
                    {
                        this.resultCallback.onResult("ERROR", AppConstants.maintenanceHtml);
                    }
                    else if (statusCode == 504)
                    {
                        this.resultCallback.onResult("ERROR", AppConstants.badGatewayMessage);
                    }
                    else
                    {
                        this.resultCallback.onResult("ERROR", AppConstants.internalServerErrorMessage);
                    }
                }
                if (AppConstants.enabled)
                {
                    Log.e(TAG, "onErrorResponse  :: " + volleyError.getMessage());
                }
            }
            else
            {
                this.resultCallback.onResult("ERROR", AppConstants.internalServerErrorMessage);
            }

        }
        catch (Exception e)
        {
            // Any exception thrown in the branches above, including one from the callback itself,
            // ends in one more callback with the internal-server-error message.
            e.printStackTrace();
            this.resultCallback.onResult("ERROR", AppConstants.internalServerErrorMessage);
        }
        // Runs for every error, whichever branch was taken, and pairs the request URL and keys
        // with the error's text.
        ErrorLogger.logException(new Exception(lastRequestInfo+" "+volleyError.toString()));


    }

    @Override
    public void onResponse(String response)
    {
        try
        {

            JSONObject jsonObject;
            // A new list on every reply, so notices from an earlier login never carry over.
            notices = new ArrayList<>();

                // These three literal bodies mean the server sent nothing usable. The callback
                // then gets the status "ELSE" rather than "ERROR".
                if (response.equals("null") || response.equals("") || response.equals("[]"))
                {
                    this.resultCallback.onResult("ELSE","Server not Responding!");
                }
                else
                {
                    // A body that is not a JSON object throws here and lands in the catch block
                    // below.
                    jsonObject = new JSONObject(response);
                    // The key "statuscode" holds the status word (SUCCESS, LOGINOTP, FAILED or
                    // other), and "status" holds the readable message passed to the callback.
                    String status = jsonObject.getString("statuscode");
                    String message = jsonObject.getString("status");
                    if(status.equals("SUCCESS"))
                    {

                            // getString throws when a key is absent, so every field read below is
                            // required. One missing key turns the whole reply into the generic
                            // error from the catch block, and nothing is saved.
                            String balance = jsonObject.getString("balance");
                            String dmrBalance = jsonObject.getString("dmrbalance");
                            String lastLogin= jsonObject.getString("lastlogin");
                            String lastActivity=jsonObject.getString("lastactivity");
                            String email=jsonObject.getString("email");
                            String showAd=jsonObject.getString("showad");
                            String addUnitId=jsonObject.getString("addunitid");
                            String enableMobile =jsonObject.getString("enablemobile");
                            String enableDth=jsonObject.getString("enabledth");
                            String enableDatacard=jsonObject.getString("enabledatacard");
                            String enablePostpaid=jsonObject.getString("enablepostpaid");
                            String enableElectricity=jsonObject.getString("enableelectricity");
                            String enableGas=jsonObject.getString("enablegas");
                            String enableInsurance = jsonObject.getString("enableinsurance");
                            String enableImps=jsonObject.getString("enablemoneytransferimps");
                            String enableDthBooking=jsonObject.getString("enabledthconnection");
                            String enableBusBooking=jsonObject.getString("enablebusbooking");
                            String enableLandline=jsonObject.getString("enablelandline");
                            String enableWaterbill=jsonObject.getString("enablewaterbill");
                            String enablePancardApplication=jsonObject.getString("enablepancardapplication");
                            String enableJiophoneBooking=jsonObject.getString("enablejiophonebooking");
                            String firstName =jsonObject.getString("firstname");
                            String lastName =jsonObject.getString("lastname");
                            String outletName =jsonObject.getString("outletname");
                            String dob =jsonObject.getString("dob");
                            String role =jsonObject.getString("role");
                            String allowaddbalance =jsonObject.getString("allowaddbalance");
                            String allowreversebalance =jsonObject.getString("allowreversebalance");
                            String allowrequestpayment =jsonObject.getString("allowrequestpayment");
                            String allowupdatepaymentrequests =jsonObject.getString("allowupdatepaymentrequests");
                            String otpsatus = jsonObject.getString("otpstatus");
                            String apiToken=jsonObject.getString("apiToken");
                            String showBackground=jsonObject.getString("showbackground");
                            String backgroundImagePath=jsonObject.getString("backgroundimagepath");
                            String enableClareImps=jsonObject.getString("enableclareimps");
                            String separateDmrBalance=jsonObject.getString("separatedmrbalance");
                            String iconPath=jsonObject.getString("iconpath");
                            String showCustomerMobileInElectricity = jsonObject.getString("showcustomermobileinelectricity");
                            String enableMembers =jsonObject.getString("enablemembers");
                            String aadhaarNumber=jsonObject.getString("aadhaarnumber");
                            String panCard=jsonObject.getString("pancard");
                            String gstin=jsonObject.getString("gstin");
                            String isAadharVerified = jsonObject.getString("isaadharverified");
                            String isPancardVerified = jsonObject.getString("ispancardverified");
                            String isGstinVerified = jsonObject.getString("isgstinverified");
                            String aadPath = jsonObject.getString("aadhaarfilepath");
                            String panPath = jsonObject.getString("pancardfilepath");
                            String shopAndPerson = jsonObject.getString("validateaadharandpan");
                            // Never read from the reply; always saved as an empty string.
                            String signupDate = "";
                            String totalSuccess = jsonObject.getString("totalsuccess");
                            String totalFailed = jsonObject.getString("totalfailed");
                            String totalPending = jsonObject.getString("totalpending");
                            String totalRefund = jsonObject.getString("totalrefund");

                            String downlinemasterdistpackage = jsonObject.getString("downlinemasterdistpackage");
                            String downlinedistributorpackage = jsonObject.getString("downlinedistributorpackage");
                            String downlineretailerpackage = jsonObject.getString("downlineretailerpackage");

                            String enabletranservedmr = jsonObject.getString("enabletranservedmr");
                            String enableinstantpaydmr = jsonObject.getString("enableinstantpaydmr");

                            String utiusername = jsonObject.getString("utiusername");
                            String utipassword = jsonObject.getString("utipassword");
                            String pancardbookingopcode = jsonObject.getString("pancardbookingopcode");
                            String pancardbookingamount = jsonObject.getString("pancardbookingamount");
                            String jiophonebookingopcode = jsonObject.getString("jiophonebookingopcode");
                            String jiophonebookingamount = jsonObject.getString("jiophonebookingamount");

                            String enableKyc = jsonObject.getString("enablekyc");
                            String kycStatus = jsonObject.getString("kycstatus");
                            String kycRemarks = jsonObject.getString("kycremark");

                            String kycAadhaarNumber = "";
                            String kycPan = "";
                            String kycAadhaarFilePath = "";
                            String kycAadhaarFile2Path = "";
                            String kycPanFilePath = "";
                            String kycProfilePicPath = "";
                            String kycShopPicPath = "";
                            // kyc is optional. It is read only when the key exists and its value
                            // is not JSON null, which getString renders as "null". Otherwise all
                            // seven kyc values stay empty. When present, the object must hold all
                            // seven keys.
                            if(jsonObject.has("kyc") && !jsonObject.getString("kyc").equals("null"))
                            {
                                JSONObject kycObj = jsonObject.getJSONObject("kyc");
                                kycAadhaarNumber = kycObj.getString("aadhaarnumber");
                                kycPan = kycObj.getString("pancard");
                                kycAadhaarFilePath = kycObj.getString("aadhaarfilepath");
                                kycAadhaarFile2Path = kycObj.getString("aadhaarfile2path");
                                kycPanFilePath = kycObj.getString("pancardfilepath");
                                kycProfilePicPath = kycObj.getString("profilepicturepath");
                                kycShopPicPath = kycObj.getString("shoppicturepath");
                            }

                            // The notices array is required, and each entry needs both a message
                            // and a type.
                            JSONArray noticesListJson = jsonObject.getJSONArray("notices");
                            for (int i=0;i<noticesListJson.length();i++){
                                JSONObject jsonObj = noticesListJson.getJSONObject(i);
                                Notice notice = new Notice();
                                notice.setMessage(jsonObj.getString("message"));
                                notice.setType(jsonObj.getString("type"));
                                notices.add(notice);
                            }
                            // Defaults kept when lastrecharge is JSON null: empty strings, an
                            // amount of "0.0" and the text "null" as the timestamp.
                            String lastRechargeProviderName="";
                            String lastRechargeAmount="0.0";
                            String lastRechargeMobileNumber="";
                            String lastRechargeStatus="";
                            String lastRechargeTimestamp="null";

                            // Unlike kyc, lastrecharge has no has() check. The key must exist, and
                            // only its value may be null.
                            if(!jsonObject.getString("lastrecharge").equals("null"))
                            {
                                JSONObject lastRechargeJson = jsonObject.getJSONObject("lastrecharge");

                                lastRechargeProviderName=lastRechargeJson.getString("providername");
                                lastRechargeMobileNumber=lastRechargeJson.getString("mn");
                                lastRechargeAmount=lastRechargeJson.getString("amt");
                                lastRechargeTimestamp=lastRechargeJson.getString("timestamp");
                                lastRechargeStatus=lastRechargeJson.getString("status");
                            }

                        // A SUCCESS reply is accepted only with otpstatus "false". For example,
                        // SUCCESS with otpstatus "true" stores nothing and calls back with ERROR.
                        if(otpsatus.equals("false"))
                        {
                            // Saves the stored credentials, the loginStatus field chosen in
                            // requestLogin, the server's apiToken, a fixed "hi" argument and every
                            // parsed value.
                            sessionStore.saveLoginData(context,loginStatus,loginId,secret,balance,lastLogin,lastActivity,email,showAd,addUnitId,apiToken,"hi",firstName,lastName,outletName,enableMobile,enablePostpaid,enableDth,enableDatacard,enableElectricity,enableGas,enableInsurance,enableImps,enableDthBooking,enableBusBooking,dob,role,lastRechargeProviderName,lastRechargeMobileNumber,lastRechargeAmount,lastRechargeTimestamp,lastRechargeStatus,allowaddbalance,allowreversebalance,allowrequestpayment,allowupdatepaymentrequests,showBackground,backgroundImagePath,enableClareImps,separateDmrBalance,dmrBalance,iconPath,showCustomerMobileInElectricity,enableMembers,aadhaarNumber,panCard,gstin,isAadharVerified,isPancardVerified,isGstinVerified,aadPath,panPath,shopAndPerson,signupDate,totalSuccess,totalFailed,totalPending,totalRefund,downlinemasterdistpackage,downlinedistributorpackage,downlineretailerpackage,enabletranservedmr,enableinstantpaydmr,enablePancardApplication,enableJiophoneBooking,utiusername,utipassword,pancardbookingopcode,pancardbookingamount,jiophonebookingopcode,jiophonebookingamount,kycAadhaarNumber,kycPan,kycAadhaarFilePath,kycAadhaarFile2Path,kycPanFilePath,kycProfilePicPath,kycShopPicPath,enableKyc,kycStatus,kycRemarks, enableLandline, enableWaterbill);
                            // Notices go to AppData and the store before the callback, so code
                            // reacting to the result sees the new session and notices.
                            AppData.notices = notices;
                            sessionStore.setNotices(notices);
                            // Passes "SUCCESS" and the server's message.
                            this.resultCallback.onResult(status, message);
                        }
                        else
                        {
                            this.resultCallback.onResult("ERROR", "Something wrong happening!!!");
                        }

                    }
                    else if(status.equals("LOGINOTP"))
                    {
                        // Same required fields as SUCCESS except apiToken, which this branch does
                        // not read. A missing key again ends in the catch block.
                        String balance = jsonObject.getString("balance");
                        String dmrBalance = jsonObject.getString("dmrbalance");
                        String lastLogin= jsonObject.getString("lastlogin");
                        String lastActivity=jsonObject.getString("lastactivity");
                        String email=jsonObject.getString("email");
                        String showAd=jsonObject.getString("showad");
                        String addUnitId=jsonObject.getString("addunitid");
                        String enableMobile =jsonObject.getString("enablemobile");
                        String enableDth=jsonObject.getString("enabledth");
                        String enableDatacard=jsonObject.getString("enabledatacard");
                        String enablePostpaid=jsonObject.getString("enablepostpaid");
                        String enableElectricity=jsonObject.getString("enableelectricity");
                        String enableGas=jsonObject.getString("enablegas");
                        String enableInsurance = jsonObject.getString("enableinsurance");
                        String enableImps=jsonObject.getString("enablemoneytransferimps");
                        String enableDthBooking=jsonObject.getString("enabledthconnection");
                        String enableBusBooking=jsonObject.getString("enablebusbooking");
                        String enableLandline=jsonObject.getString("enablelandline");
                        String enableWaterbill=jsonObject.getString("enablewaterbill");
                        String enablePancardApplication=jsonObject.getString("enablepancardapplication");
                        String enableJiophoneBooking= jsonObject.getString("enablejiophonebooking");
                        String firstName =jsonObject.getString("firstname");
                        String lastName =jsonObject.getString("lastname");
                        String outletName =jsonObject.getString("outletname");
                        String dob =jsonObject.getString("dob");
                        String role =jsonObject.getString("role");
                        String allowaddbalance =jsonObject.getString("allowaddbalance");
                        String allowreversebalance =jsonObject.getString("allowreversebalance");
                        String allowrequestpayment =jsonObject.getString("allowrequestpayment");
                        String allowupdatepaymentrequests =jsonObject.getString("allowupdatepaymentrequests");
                        String otpsatus = jsonObject.getString("otpstatus");
                        String showBackground=jsonObject.getString("showbackground");
                        String backgroundImagePath=jsonObject.getString("backgroundimagepath");
                        String enableClareImps=jsonObject.getString("enableclareimps");
                        String separateDmrBalance=jsonObject.getString("separatedmrbalance");
                        String iconPath=jsonObject.getString("iconpath");
                        String showCustomerMobileInElectricity = jsonObject.getString("showcustomermobileinelectricity");
                        String enableMembers =jsonObject.getString("enablemembers");
                        String aadhaarNumber=jsonObject.getString("aadhaarnumber");
                        String panCard=jsonObject.getString("pancard");
                        String gstin=jsonObject.getString("gstin");
                        String isAadharVerified = jsonObject.getString("isaadharverified");
                        String isPancardVerified = jsonObject.getString("ispancardverified");
                        String isGstinVerified = jsonObject.getString("isgstinverified");
                        String aadPath = jsonObject.getString("aadhaarfilepath");
                        String panPath = jsonObject.getString("pancardfilepath");
                        String shopAndPerson = jsonObject.getString("validateaadharandpan");
                        String signupDate = "";
                        String totalSuccess = jsonObject.getString("totalsuccess");
                        String totalFailed = jsonObject.getString("totalfailed");
                        String totalPending = jsonObject.getString("totalpending");
                        String totalRefund = jsonObject.getString("totalrefund");

                        String downlinemasterdistpackage = jsonObject.getString("downlinemasterdistpackage");
                        String downlinedistributorpackage = jsonObject.getString("downlinedistributorpackage");
                        String downlineretailerpackage = jsonObject.getString("downlineretailerpackage");

                        String enabletranservedmr = jsonObject.getString("enabletranservedmr");
                        String enableinstantpaydmr = jsonObject.getString("enableinstantpaydmr");

                        String utiusername = jsonObject.getString("utiusername");
                        String utipassword = jsonObject.getString("utipassword");
                        String pancardbookingopcode = jsonObject.getString("pancardbookingopcode");
                        String pancardbookingamount = jsonObject.getString("pancardbookingamount");
                        String jiophonebookingopcode = jsonObject.getString("jiophonebookingopcode");
                        String jiophonebookingamount = jsonObject.getString("jiophonebookingamount");

                        String enableKyc = jsonObject.getString("enablekyc");
                        String kycStatus = jsonObject.getString("kycstatus");
                        String kycRemarks = jsonObject.getString("kycremark");

                        String kycAadhaarNumber = "";
                        String kycPan = "";
                        String kycAadhaarFilePath = "";
                        String kycAadhaarFile2Path = "";
                        String kycPanFilePath = "";
                        String kycProfilePicPath = "";
                        String kycShopPicPath = "";
                        if(jsonObject.has("kyc") && !jsonObject.getString("kyc").equals("null"))
                        {
                            JSONObject kycObj = jsonObject.getJSONObject("kyc");
                            kycAadhaarNumber = kycObj.getString("aadhaarnumber");
                            kycPan = kycObj.getString("pancard");
                            kycAadhaarFilePath = kycObj.getString("aadhaarfilepath");
                            kycAadhaarFile2Path = kycObj.getString("aadhaarfile2path");
                            kycPanFilePath = kycObj.getString("pancardfilepath");
                            kycProfilePicPath = kycObj.getString("profilepicturepath");
                            kycShopPicPath = kycObj.getString("shoppicturepath");
                        }

                        JSONArray noticesListJson = jsonObject.getJSONArray("notices");
                        for (int i=0;i<noticesListJson.length();i++){
                            JSONObject jsonObj = noticesListJson.getJSONObject(i);
                            Notice notice = new Notice();
                            notice.setMessage(jsonObj.getString("message"));
                            notice.setType(jsonObj.getString("type"));
                            notices.add(notice);
                        }

                            String lastRechargeProviderName="";
                            String lastRechargeAmount="0.0";
                            String lastRechargeMobileNumber="";
                            String lastRechargeStatus="";
                            String lastRechargeTimestamp="null";
                            // This local hides the loginStatus field, so this branch saves
                            // "logout" whatever flag requestLogin received.
                            String loginStatus="logout";
                        if(!jsonObject.getString("lastrecharge").equals("null"))
                        {
                            JSONObject lastRechargeJson = jsonObject.getJSONObject("lastrecharge");

                            lastRechargeProviderName=lastRechargeJson.getString("providername");
                            lastRechargeMobileNumber=lastRechargeJson.getString("mn");
                            lastRechargeAmount=lastRechargeJson.getString("amt");
                            lastRechargeTimestamp=lastRechargeJson.getString("timestamp");
                            lastRechargeStatus=lastRechargeJson.getString("status");
                        }


                        // LOGINOTP is accepted only with otpstatus "true". The session is then
                        // saved with token "0", and the callback gets "LOGINOTP" and the server's
                        // message. Any other otpstatus stores nothing and reports ERROR.
                        if(otpsatus.equals("true")) {
                            loginStatus = "logout";
                            sessionStore.saveLoginData(context, loginStatus, loginId, secret, balance, lastLogin, lastActivity, email, showAd, addUnitId, "0","hi", firstName, lastName, outletName, enableMobile, enablePostpaid, enableDth, enableDatacard, enableElectricity, enableGas, enableInsurance, enableImps, enableDthBooking, enableBusBooking, dob, role, lastRechargeProviderName, lastRechargeMobileNumber, lastRechargeAmount, lastRechargeTimestamp, lastRechargeStatus, allowaddbalance, allowreversebalance, allowrequestpayment, allowupdatepaymentrequests, showBackground, backgroundImagePath, enableClareImps, separateDmrBalance, dmrBalance, iconPath, showCustomerMobileInElectricity, enableMembers, aadhaarNumber, panCard, gstin, isAadharVerified, isPancardVerified, isGstinVerified, aadPath, panPath, shopAndPerson, signupDate, totalSuccess, totalFailed, totalPending, totalRefund, downlinemasterdistpackage, downlinedistributorpackage, downlineretailerpackage, enabletranservedmr, enableinstantpaydmr,
                                    enablePancardApplication, enableJiophoneBooking, utiusername, utipassword, pancardbookingopcode, pancardbookingamount, jiophonebookingopcode, jiophonebookingamount, kycAadhaarNumber, kycPan, kycAadhaarFilePath, kycAadhaarFile2Path, kycPanFilePath, kycProfilePicPath, kycShopPicPath, enableKyc, kycStatus, kycRemarks, enableLandline, enableWaterbill);
                            AppData.notices = notices;
                            sessionStore.setNotices(notices);
                            this.resultCallback.onResult(status, message);
                        }
                        else
                        {
                            this.resultCallback.onResult("ERROR", "Something wrong happening!!!");
                        }
                    }
                    else if(status.equals("FAILED"))
                    {
                        // FAILED is passed through unchanged, with the server's message.
                        this.resultCallback.onResult(status, message);
                    }
                    else
                    {
                        // Any other status word becomes ERROR but keeps the server's message.
                        this.resultCallback.onResult("ERROR", message);
                    }
                }


        }
        catch (Exception e)
        {
            // Reached on a null response, a non-object body, a missing or mistyped key, or an
            // exception from the callback. The caller gets only the generic message.
            this.resultCallback.onResult("ERROR", "Something wrong happening!!!");
            // Logs the full response body with the request URL and keys.
            ErrorLogger.logException(new Exception(lastRequestInfo+" "+response));
            if (AppConstants.enabled)
            {
                Log.e(TAG,e.toString());
            }
        }

        // Runs after every reply, parsed or not, and prints the raw body.
        if (AppConstants.enabled)
        {
            Log.e(TAG,"Response  :: "+response);
        }
    }
}
