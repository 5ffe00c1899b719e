/*
 * Keeps the app's login session, user profile, service switches and payment settings in the
 * default SharedPreferences of the given Context, and mirrors many of those values in public
 * static String fields. Every *Prefs handle points at that one preferences file, so all keys share
 * one namespace. Bulk writers (saveLoginData, saveLoginOtpSession, saveSettings, setUrlsJson,
 * setIpayDetails and the list setters) fill it, and getters read single values back, falling back
 * to fixed defaults when a key is absent. Each write takes a fresh editor and calls apply, so
 * later reads see the new value at once while the disk write finishes in the background.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.json.JSONObject;

/**
 * The value fields below are static while the methods are instance methods, so every SessionStore
 * object reads and overwrites one shared set of cached strings; assignments written as this.x
 * still land in those statics.
 */
public class SessionStore
{
    /**
     * Log tag for the debug lines, also passed to ErrorLogger when isPlanConfigured fails; it is
     * public and not final, so reassigning it changes every later log line.
     */
    public static  String TAG = "Waa";
    /**
     * All of these handles receive the same default SharedPreferences in the constructor, so what
     * separates one value from another is only the string key passed to getString or putString. A
     * key must be spelled identically in its getter and its writer, for example "INSURENCE" or the
     * mixed-case "Reverse".
     */
    public SharedPreferences prefs,iconPrefs,imgPrefs,regPrefs,imagePrefs,deviceLocPrefs,deviceIdPrefs,
            userLoginPrefs,userNamePrefs,userPassPrefs,userBalancePrefs,userLastLoginPrefs,userLastActivityPrefs,userEmailPrefs,userLastLoginSecondPrefs,userLastActivitySecondPrefs,
            userApiTokenPrefs,firstNamePrefs,lastNamePrefs,dboPrefs,rolePrefs,noticePrefs,prepaidPrefs,postpaidPrefs,dthPrefs,dataCardPrefs,electricityPrefs,gasPrefs,insurancePrefs,impsPrefs,
            dthConnectionPrefs,busBookingPrefs,impsTwoPrefs,separateDmrPrefs,showPrefs,providerPrefs,mobilePrefs,amountPrefs,timePrefs,rechargeStatusPrefs,
            opPrefs,dmrBalancePrefs,modePrefs,addPrefs,reversePrefs,payPrefs,requestPrefs,customerPrefs,backPathPrefs,backPrefs,addressPrefs,contactPrefs,emailPrefs,
            hrsPrefs,websitePrefs,checkGstPrefs,forceGstPrefs,gstReadOnlyPrefs,allowGstSkipPrefs,balancePrefs,remitLimitPrefs,membersPrefs,aadhaarNumberPrefs,
            panCardPrefs,gstinPrefs,aadhaarVerifiedPrefs,panCardVerifiedPrefs,gstinVerifiedPrefs,aadhaarFilePathPrefs,panCardFilePathPrefs,aadhaarAndPanPrefs,
            panCardValidationPrefs,miscPrefs,totalSuccessPrefs,totalFailedPrefs,totalPendingPrefs,totalRefundPrefs,masterDistPrefs,distributorPrefs,retailerPrefs,rblPrefs,
            ipayPrefs;

    /**
     * Used in the constructor to open preferences and set up the image loader; saveLoginData
     * replaces it, but the preference handles opened earlier stay bound to the constructor's
     * context.
     */
    public Context context;
    /**
     * Shared editor slot reused by every write: each write stores a fresh edit() result here
     * before putString and apply, so the field only holds the most recent editor.
     */
    public SharedPreferences.Editor editor;

    /*User Info*/
    public static  String auth;
    /**
     * Static caches like this one hold whatever the last matching getter or setter saw and are not
     * reloaded on their own, so code that needs the stored value should go through the getter.
     */
    public static  String key;
    public static  String icon;
    /**
     * Key constants for the KYC values: saveLoginData writes through them and the KYC getters read
     * through them, so both sides follow any change to the text, including a runtime reassignment,
     * since they are not final.
     */
    public static  String kycEnableKey = "KYC_ENABLEKYC";
    public static  String kycEnable;
    public static  String kycStatusKey = "KYC_KYCSTATUS";
    public static  String kycStatus;
    public static  String kycRemarkKey = "KYC_KYCREMARK";
    public static  String kycRemark;
    public static  String kycAadhaarNumberKey = "KYC_AADHAARNUMBER";
    public static  String kycAadhaarNumber;
    public static  String kycPanCardKey = "KYC_PANCARD";
    public static  String kycPanCard;
    public static  String kycAadhaarFrontPathKey = "KYC_AADHAARFILEPATHFRONT";
    public static  String kycAadhaarFrontPath;
    public static  String kycAadhaarBackPathKey = "KYC_AADHAARFILEPATHBACK";
    public static  String kycAadhaarBackPath;
    public static  String kycPanCardPathKey = "KYC_PANCARDFILEPATH";
    public static  String kycPanCardPath;
    public static  String kycProfilePicturePathKey = "YC_PROFILEPICTUREPATH";
    public static  String kycProfilePicturePath;
    public static  String kycShopPicturePathKey = "KYC_SHOPPICTUREPATH";
    public static  String kycShopPicturePath;
    public static  String registration;
    public static  String customer;
    public static  String img;
    public static  String image;

    /**
     * User profile caches below are filled by saveLoginData and refreshed each time their getter
     * runs.
     */
    public static  String deviceLocation;
    public static  String deviceId;
    public static  String userLogin;
    public static  String userName;
    public static  String userPassword;
    public static  String userBalance;
    public static  String userEmail;
    public static  String userLastLogin;
    public static  String userLastActivity;
    public static  String userLastLoginSecond;
    public static  String userLastActivitySecond;
    public static  String userApiToken;
    public static  String firstName;
    public static  String lastName;
    public static  String outlet;
    public static  String dbo;
    public static  String role;

    /*Service status and sub status*/
    public static  String notice;
    /**
     * Service switches start as the string "true" before any login data arrives, and most of their
     * getters also fall back to "true" when the key is absent.
     */
    public static  String busBooking = "true";
    public static  String prepaid = "true";
    public static  String postpaid = "true";
    public static  String dth = "true";
    public static  String dataCard = "true";
    public static  String electricity = "true";
    public static  String waterBill = "true";
    public static  String insurance = "true";
    public static  String gas = "true";
    public static  String landline = "true";
    public static  String dthConnection = "true";
    public static  String jioBooking = "true";
    public static  String panCard = "true";
    /**
     * Operator and amount details for the PAN card and booking services start as empty strings,
     * which the matching getters also return when nothing has been stored.
     */
    public static  String panCardOp = "";
    public static  String panCardAmount = "";
    public static  String panCardUtip = "";
    public static  String panCardUtiu = "";
    public static  String imps = "true";
    public static  String impsTwo = "true";
    public static  String separateDmrBalance = "true";
    public static  String jioBookingOp = "";
    public static  String jioBookingAmount = "";
    /**
     * Cache of the SHOW value, refreshed by getMobileFieldEnabled.
     */
    public static String show;
    public static  String provider;
    public static  String mobileNumber;
    public static  String amount;
    public static  String time;
    public static  String rechargeStatus;
    public static  String dmrUserBalance;
    /**
     * Last JSON text produced by setOpList and setModes respectively; Gson serialises the whole
     * list into one string.
     */
    public static  String opJson;
    public static  String modeJson;
    public static  String add;
    public static  String reverse;
    public static  String pay;
    public static  String request;
    public static  String back;
    public static  String backPath;
    public static  String address;
    public static  String contact;
    public static  String email;
    public static  String hrs;
    public static  String website;
    public static  String checkGst;
    public static  String forceGst;
    public static  String gstReadOnly;
    public static  String allowGstSkip;
    public static  String balance;
    public static  String remitLimitAvailable;
    public static  String members;
    public static  String aadhaarNumber;
    public static  String panCardNumber;
    public static  String gstin;
    public static  String aadhaarVerified;
    public static  String panCardVerified;
    public static  String gstinVerified;
    public static  String aadhaarFilePath;
    public static  String panCardFilePath;
    public static  String aadhaarAndPanValidation;
    public static  String panCardValidation;
    public static  String totalSuccess;
    public static  String totalFailed;
    public static  String totalPending;
    public static  String totalRefund;

    /*DOWNLINE*/
    public static  String masterDistPackage;
    /**
     * Package values for the three downline levels, each persisted under its own DOWNLINE_ key by
     * saveLoginData.
     */
    public static  String distributorPackage;
    public static  String retailerPackage;

    /*RBL*/
    public static  String rbl;
    /**
     * Sender and session data of the rbl group, all stored through rblPrefs under keys such as
     * SENDERNAME, SENDERLIMIT, GENDER and RBLSESSION.
     */
    public static  String senderName;
    public static  String gender;
    public static  String senderLimit;
    public static  String rblCustomer;
    public static  String rblSession;

    /**
     * Cache for the IPAY flag and, below it, the details that setIpayDetails saves under the IPAY_
     * prefix, one key per field.
     */
    public static  String ipay;
    public static  String ipayId;
    public static  String ipayName;
    public static  String ipayMobile;
    public static  String ipayAddress;
    public static  String ipayPincode;
    public static  String ipayCity;
    public static  String ipayState;
    public static  String ipayCustomer;
    public static  String ipayKycStatus;
    public static  String ipayKycDocs;
    public static  String ipayConsumedLimit;
    public static  String ipayRemainingLimit;
    public static  String ipayIsVerified;



    /**
     * Prepares the image loader and binds every preference handle; it must run before any getter
     * or setter, because all of them dereference these handles. A new instance opens the same file
     * and leaves the static caches as they were.
     */
    public SessionStore( Context context ) {
        this.context = context;
        // ImageLoader is a process-wide singleton, so the isInited check stops a second
        // SessionStore from initialising it again; the first caller's context supplies the default
        // configuration.
        ImageLoader imageLoader = ImageLoader.getInstance();
        if ( !imageLoader.isInited() ) {
            imageLoader.init( ImageLoaderConfiguration.createDefault( context ) );
        }
        // getDefaultSharedPreferences opens the app's single default preference file, so this
        // handle and every one after it address the same store.
        this.prefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        this.iconPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        this.imgPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        this.regPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        this.imagePrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        this.deviceLocPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        this.deviceIdPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        this.userLoginPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        this.userNamePrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        this.userPassPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        this.userBalancePrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        this.userLastLoginPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        this.userLastActivityPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        this.userEmailPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        this.userLastLoginSecondPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        this.userLastActivitySecondPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        this.userApiTokenPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        this.firstNamePrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        this.lastNamePrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        this.dboPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        this.rolePrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        this.noticePrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        this.prepaidPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        this.postpaidPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        this.dthPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        this.dataCardPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        this.electricityPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        this.gasPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        this.insurancePrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        this.impsPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        this.dthConnectionPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        this.busBookingPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        this.impsTwoPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        this.separateDmrPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        this.showPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        this.providerPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        this.mobilePrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        this.amountPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        this.timePrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        this.rechargeStatusPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        this.opPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        this.dmrBalancePrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        this.modePrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        this.addPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        this.reversePrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        this.payPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        this.requestPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        this.customerPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        this.backPathPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        this.backPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        this.addressPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        this.contactPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        this.emailPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        this.hrsPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        this.websitePrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        this.checkGstPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        this.forceGstPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        this.gstReadOnlyPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        this.allowGstSkipPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        this.balancePrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        this.remitLimitPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        this.membersPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        this.aadhaarNumberPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        this.panCardPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        this.gstinPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        this.aadhaarVerifiedPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        this.panCardVerifiedPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        this.gstinVerifiedPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        this.aadhaarFilePathPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        this.panCardFilePathPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        this.aadhaarAndPanPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        this.panCardValidationPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        this.miscPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        this.totalSuccessPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        this.totalFailedPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        this.totalPendingPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        this.totalRefundPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        this.masterDistPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        this.distributorPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        this.retailerPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        this.rblPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        this.ipayPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
    }

    /**
     * Reads the bus booking switch into its static cache; an absent key yields "true", so the
     * service counts as on until saveLoginData stores a value.
     */
    public  String getBusBooking() {
        busBooking = this.busBookingPrefs.getString("BUSBOOKING","true");
        return busBooking;
    }

    /**
     * Unlike most getters, this one reads the shared prefs handle directly and leaves the static
     * jioBooking cache untouched.
     */
    public  String getJioBooking() {
        return this.prefs.getString("JIOBOOKING","true");
    }

    /**
     * The PAN card service flag lives under PANCARD_APP, separate from the PANCARD key that
     * getPanNumber reads for the card number.
     */
    public  String getPanCardFlag() {
        return this.prefs.getString("PANCARD_APP","true");
    }
    /**
     * The PANCARD_* detail getters return an empty string until saveLoginData has stored values.
     */
    public String getPanCardAmount() {
        return this.prefs.getString("PANCARD_AMT", "");
    }
    public String getPanCardUtip() {
        return this.prefs.getString("PANCARD_UTIP", "");
    }
    public String getPanCardOp() {
        return this.prefs.getString("PANCARD_OP", "");
    }
    public String getPanCardUtiu() {
        return this.prefs.getString("PANCARD_UTIU", "");
    }

    /**
     * Despite the name, returns the value setIpayCustomer saved under IPAYCUSTOMER (default "0"),
     * not the IPAY_MOBILE value that setIpayDetails writes.
     */
    public  String getMobile() {
        ipayCustomer = this.ipayPrefs.getString("IPAYCUSTOMER","0");
        return ipayCustomer;
    }
    /**
     * The ipay getters read from ipayPrefs and fall back to "0" when a key is missing, so a "0"
     * result cannot be told apart from a stored "0".
     */
    public String getIpayId() {
        return this.ipayPrefs.getString("IPAY_ID","0");
    }
    public String getIpayName() {
        return this.ipayPrefs.getString("IPAY_NAME","0");
    }
    public String getIpayKycStatus() {
        return this.ipayPrefs.getString("IPAY_KYCSTATUS","0");
    }
    public String getIpayKycDocs() {
        return this.ipayPrefs.getString("IPAY_KYCDOCS","0");
    }
    public String getIpayIsVerified() {
        return this.ipayPrefs.getString("IPAY_IS_VERIFIED","0");
    }
    public String getIpayConsumedLimit() {
        return this.ipayPrefs.getString("IPAY_CONSUMEDLIMIT","0");
    }
    public String getIpayRemainingLimit() {
        return this.ipayPrefs.getString("IPAY_REMAININGLIMIT","0");
    }
    public String getIpayPincode() {
        return this.ipayPrefs.getString("IPAY_PINCODE","0");
    }

    /**
     * The three MPLAN_ selection getters return empty strings until their setters run;
     * isPlanConfigured needs all three to be non-empty.
     */
    public String getMplanDthOp() {
        return this.prefs.getString("MPLAN_DTH_OP", "");
    }
    public String getMplanOp() {
        return this.prefs.getString("MPLAN_OP", "");
    }
    public String getMplanCircle() {
        return this.prefs.getString("MPLAN_CIRCLE", "");
    }
    /**
     * Returns the entire JSON text that setUrlsJson stored under MPLAN_URL, not a single address.
     */
    public String getMplanUrl() {
        return this.prefs.getString("MPLAN_URL", "");
    }

    /**
     * Reports whether all nine plan-lookup keys hold non-empty text. Five URL_ keys and MPLAN_URL
     * come from setUrlsJson, and MPLAN_CIRCLE, MPLAN_OP and MPLAN_DTH_OP come from their own
     * setters, so all four of those calls must have run first. Checks stop at the first empty key:
     * a store holding everything except MPLAN_OP returns false at that check.
     */
    public boolean isPlanConfigured() {
        try {
            // getString with a non-null default does not return null here, so equals always has a
            // string to work on; only a value stored under this key with another type would throw.
            String planUrl = this.prefs.getString("URL_ROFFER", "");
            if (planUrl.equals("")) return false;

            String specUrl = this.prefs.getString("URL_SIMPLE", "");
            if (specUrl.equals("")) return false;

            String inf = this.prefs.getString("URL_DTHINFO", "");
            if (inf.equals("")) return false;

            String dth = this.prefs.getString("URL_DTH", "");
            if (dth.equals("")) return false;

            String dthChannel = this.prefs.getString("URL_DTHCHANNEL", "");
            if (dthChannel.equals("")) return false;

            // What each check tests is set by its key string, not by the local variable name.
            String circleUrl = this.prefs.getString("MPLAN_URL", "");
            if (circleUrl.equals("")) return false;

            String circle = this.prefs.getString("MPLAN_CIRCLE", "");
            if (circle.equals("")) return false;

            String dthcircle = this.prefs.getString("MPLAN_OP", "");
            if (dthcircle.equals("")) return false;

            String op = this.prefs.getString("MPLAN_DTH_OP", "");
            if (op.equals("")) return false;

            return true;
        } catch (Exception e) {
            // Any exception, such as a ClassCastException from a key stored with a non-string
            // type, is logged through ErrorLogger with TAG, and the method then reports false.
            ErrorLogger.log(TAG);
            ErrorLogger.logException(e);
            e.printStackTrace();
        }
        return false;
    }

    /**
     * QR value written by setQrImage; empty until then.
     */
    public String getQrImage() { return prefs.getString("QR", ""); }
    /**
     * KYC getters read the shared prefs through the same static key constants saveLoginData writes
     * with, and return empty strings when nothing is stored; getKycReason returns the KYC remark.
     */
    public String getKycStatus() { return prefs.getString(kycStatusKey, ""); }
    public String getKycReason() { return prefs.getString(kycRemarkKey, ""); }
    public String getKycAadhaarNumber() { return prefs.getString(kycAadhaarNumberKey, ""); }
    public String getKycPanCard() { return prefs.getString(kycPanCardKey, ""); }
    public String getAadhaarFrontPath() { return prefs.getString(kycAadhaarFrontPathKey, ""); }
    public String getAadhaarBackPath() { return prefs.getString(kycAadhaarBackPathKey, ""); }
    public String getProfilePath() { return prefs.getString(kycProfilePicturePathKey, ""); }
    public String getShopPath() { return prefs.getString(kycShopPicturePathKey, ""); }

    public String getJioBookingAmount() {
        return this.prefs.getString("JIOBOOKING_AMT", "");
    }

    public String getJioBookingOp() {
        return this.prefs.getString("JIOBOOKING_OP", "");
    }

    /**
     * Water bill and landline switches default to "true" and are read without touching their
     * static caches.
     */
    public String getWaterBill() {
        return this.prefs.getString("WATERBILL","true");
    }

    public String getLandline() {
        return this.prefs.getString("LANDLINE","true");
    }

    /**
     * Returns the value setRegistration saved under REG and caches it; the result is an empty
     * string before the first save.
     */
    public  String getRegId() {
        registration = this.regPrefs.getString("REG","");
        return registration;
    }

    /**
     * Stores the registration value in the static cache and under REG; apply makes it visible to
     * getRegId immediately and writes the file asynchronously without reporting failure.
     */
    public  void setRegistration( String registration ) {
        this.registration  = registration;
        this.editor = this.regPrefs.edit();
        this.editor.putString("REG",this.registration);
        this.editor.apply();
        // Debug logging is gated on AppConstants.enabled, the same switch the other setters use.
        if ( AppConstants.enabled ) {
            Log.d(TAG, "REG Id modified!");
        }
    }

    /**
     * Returns the ICON value that saveLoginData stores, or "NO" when it is absent.
     */
    public  String getImageFolder() {
        icon = this.iconPrefs.getString("ICON","NO");
        return icon;
    }

    public  String getImg() {
        img = this.imgPrefs.getString("IMG","NO");
        return img;
    }

    /**
     * IMAGE falls back to the string "false" while IMG falls back to "NO"; code comparing these
     * must use the right fallback for each.
     */
    public  String getImage() {
        image = this.imagePrefs.getString("IMAGE","false");
        return image;
    }

    /**
     * Device location read from DEVICELOC, with the literal "address" when nothing was saved.
     */
    public  String getLocation() {
        deviceLocation = this.deviceLocPrefs.getString("DEVICELOC","address");
        return deviceLocation;
    }

    public  void setDeviceLocation( String deviceLocation ) {
        this.deviceLocation  = deviceLocation;
        this.editor = this.deviceLocPrefs.edit();
        this.editor.putString("DEVICELOC",this.deviceLocation);
        this.editor.apply();
        if ( AppConstants.enabled ) {
            Log.d(TAG, "User location modified!");
        }
    }

    /**
     * DEVICEID is written both by setDeviceId and by saveLoginOtpSession, so whichever ran last
     * decides the value; an absent key yields "0".
     */
    public  String getDeviceId() {
        deviceId = this.deviceIdPrefs.getString("DEVICEID","0");
        return deviceId;
    }

    public  void setDeviceId( String deviceId ) {
        this.deviceId  = deviceId;
        this.editor = this.deviceIdPrefs.edit();
        this.editor.putString("DEVICEID",this.deviceId);
        this.editor.apply();
        if ( AppConstants.enabled ) {
            Log.d(TAG, "User Device Id modified!");
        }
    }

    /**
     * Login state stored under USER_LOGIN by saveLoginData or saveLoginOtpSession, defaulting to
     * "logout"; isLoggedIn does not read it and checks KEY and AUTH instead.
     */
    public  String getLoginStatus() {
        userLogin = this.userLoginPrefs.getString("USER_LOGIN","logout");
        return userLogin;
    }

    public  String getUsername() {
        userName = this.userNamePrefs.getString("USER_NAME","username");
        return userName;
    }

    public  String getPassword() {
        userPassword = this.userPassPrefs.getString("USER_PASS","password");
        return userPassword;
    }

    /**
     * USER_BALANCE is written by setBalance(String) and by saveLoginData; it is a different key
     * from the BALANCE written by the two-argument setBalance.
     */
    public  String getBalance() {
        userBalance = this.userBalancePrefs.getString("USER_BALANCE","0.0");
        return userBalance;
    }

    /**
     * Overwrites only the main balance; the remittance balance and limit go through
     * setBalance(String, String).
     */
    public  void setBalance( String userBalance ) {
        this.userBalance  = userBalance;
        this.editor = this.userBalancePrefs.edit();
        this.editor.putString("USER_BALANCE",this.userBalance);
        this.editor.apply();
        if ( AppConstants.enabled ) {
            Log.d(TAG, "User Balance update modified!");
        }
    }

    public  String getUserEmail() {
        userEmail = this.userEmailPrefs.getString("USER_EMAIL","demo@example.com");
        return userEmail;
    }

    /**
     * Token saved by both login paths under USER_API_TOKEN; "00" when absent.
     */
    public  String getApiToken() {
        userApiToken = this.userApiTokenPrefs.getString("USER_API_TOKEN","00");
        return userApiToken;
    }

    public  String getFirstName() {
        firstName = this.firstNamePrefs.getString("FIRST","ABCD");
        return firstName;
    }

    public  String getLastName() {
        lastName = this.lastNamePrefs.getString("LAST","ABCD");
        return lastName;
    }

    /**
     * Date of birth under the DBO key; saveLoginData stores an empty string here when the server
     * sent the text "null".
     */
    public  String getDob() {
        dbo = this.dboPrefs.getString("DBO","01-01-2000");
        return dbo;
    }

    /**
     * Role read from ROLE, as saved by saveLoginData.
     */
    public  String getUserType() {
        role = this.rolePrefs.getString("ROLE","01-01-2000");
        return role;
    }

    /**
     * AUTH and KEY are the two values isLoggedIn checks; both read as empty strings until setAuth
     * and setKey store them.
     */
    public  String getAuth() { auth = this.prefs.getString("AUTH", ""); return auth; }

    public  String getKey() { key = this.prefs.getString("KEY", ""); return key; }

    /**
     * Each service flag getter refreshes its static cache from the key saveLoginData writes and
     * returns "true" when the key is missing.
     */
    public  String getPostpaid() {
        postpaid = this.postpaidPrefs.getString("POSTPAID","true");
        return postpaid;
    }

    public  String getPrepaid() {
        prepaid = this.prepaidPrefs.getString("PREPAID","true");
        return prepaid;
    }

    public  String getDth() {
        dth = this.dthPrefs.getString("DTH","true");
        return dth;
    }

    public  String getDataCard() {
        dataCard = this.dataCardPrefs.getString("DATACARD","true");
        return dataCard;
    }

    public  String getElectricity() {
        electricity = this.electricityPrefs.getString("ELECTRICITY","true");
        return electricity;
    }

    /**
     * The key text is INSURENCE, exactly as saveLoginData writes it; changing it in only one of
     * the two places would make this fall back to the default.
     */
    public  String getInsurance() {
        insurance = this.insurancePrefs.getString("INSURENCE","true");
        return insurance;
    }

    public  String getGas() {
        gas = this.gasPrefs.getString("GAS","true");
        return gas;
    }

    public  String getDthConnection() {
        dthConnection = this.dthConnectionPrefs.getString("DTHCONNECTION","true");
        return dthConnection;
    }

    /**
     * Returns the SEPARATEDMRBALANCE flag, not a balance amount.
     */
    public  String getDmrFlag() {
        separateDmrBalance = this.separateDmrPrefs.getString("SEPARATEDMRBALANCE","true");
        return separateDmrBalance;
    }

    /**
     * Returns the SHOW value that saveLoginData stores, defaulting to "true".
     */
    public  String getMobileFieldEnabled() {
        show = this.showPrefs.getString("SHOW","true");
        return show;
    }

    /**
     * Saves the plan-lookup URLs from a JSON object: each of the five URL_ fields goes under its
     * own key, then the whole original text is kept under MPLAN_URL. Each key is applied on its
     * own, so if URL_DTH is missing, getString throws JSONException after URL_ROFFER, URL_SIMPLE
     * and URL_DTHINFO were already written, and the catch only prints the exception.
     */
    public  void setUrlsJson( String json ) {
        try {
            // The literal texts "null", "" and "{}" are skipped, so an empty server reply leaves
            // earlier URLs in place; a null argument throws here and the catch absorbs it.
            if ( !json.equals("null") && !json.equals("") && !json.equals("{}") ) {
                // A reply that is not a JSON object makes this constructor throw before any key is
                // written.
                JSONObject jsonObject = new JSONObject( json );
                this.editor = this.prefs.edit();
                this.editor.putString("URL_ROFFER", jsonObject.getString("URL_ROFFER"));
                this.editor.apply();
                this.editor = this.prefs.edit();
                this.editor.putString("URL_SIMPLE", jsonObject.getString("URL_SIMPLE"));
                this.editor.apply();
                this.editor = this.prefs.edit();
                this.editor.putString("URL_DTHINFO", jsonObject.getString("URL_DTHINFO"));
                this.editor.apply();
                this.editor = this.prefs.edit();
                this.editor.putString("URL_DTH", jsonObject.getString("URL_DTH"));
                this.editor.apply();
                this.editor = this.prefs.edit();
                this.editor.putString("URL_DTHCHANNEL", jsonObject.getString("URL_DTHCHANNEL"));
                this.editor.apply();
                this.editor = this.prefs.edit();
                // MPLAN_URL receives the raw input, which is why getMplanUrl returns the full JSON
                // text.
                this.editor.putString("MPLAN_URL", json);
                this.editor.apply();
            }
        } catch ( Exception e ) { e.printStackTrace(); }
    }

    /**
     * The individual URL getters return empty strings until setUrlsJson has stored their keys.
     */
    public String getUrlRoffer() { return this.prefs.getString("URL_ROFFER", ""); }
    public String getUrlSimple() { return this.prefs.getString("URL_SIMPLE", ""); }
    public String getUrlDthInfo() { return this.prefs.getString("URL_DTHINFO", ""); }
    public String getUrlDth() { return this.prefs.getString("URL_DTH", ""); }


    /**
     * Balance stored by saveLoginData under DMRUSER_BALANCE, defaulting to "0.0".
     */
    public  String getDmrBalance() {
        dmrUserBalance = this.dmrBalancePrefs.getString("DMRUSER_BALANCE","0.0");
        return dmrUserBalance;
    }

    /**
     * The IPAY flag falls back to "false", unlike the service switches, so this service reads as
     * off until saveLoginData stores a value.
     */
    public  String getIpay() {
        ipay = this.ipayPrefs.getString("IPAY","false");
        return ipay;
    }
    /**
     * Stores a customer number under CUSTOMER; getCustomer reads it back and returns a fixed
     * placeholder when it was never set.
     */
    public  void setCustomer( String customer ) {
        this.customer  = customer;
        this.editor = this.customerPrefs.edit();
        this.editor.putString("CUSTOMER",this.customer);
        this.editor.apply();
        if ( AppConstants.enabled ) {
            Log.d(TAG, "Customer no modified!");
        }
    }
    /**
     * Writes IPAYCUSTOMER, which getMobile reads back; unlike setCustomer it emits no log line.
     */
    public  void setIpayCustomer( String ipayCustomer ) {
        this.ipayCustomer  = ipayCustomer;
        this.editor = this.ipayPrefs.edit();
        this.editor.putString("IPAYCUSTOMER",this.ipayCustomer);
        this.editor.apply();
    }

    /**
     * Rewrites IPAY_ID on its own, a key setIpayDetails also writes, so the later call decides the
     * stored value; the static cache is not updated.
     */
    public  void setIpayId( String ipayId ) {
        this.editor = this.ipayPrefs.edit();
        this.editor.putString("IPAY_ID",ipayId);
        this.editor.apply();
    }

    /**
     * Rewrites IPAY_IS_VERIFIED alone, overriding what setIpayDetails last stored, without
     * touching the static cache.
     */
    public  void setIpayIsVerified( String ipayIsVerified ) {
        this.editor = this.ipayPrefs.edit();
        this.editor.putString("IPAY_IS_VERIFIED",ipayIsVerified);
        this.editor.apply();
    }

    public  String getCustomer() {
        customer = this.customerPrefs.getString("CUSTOMER","1234567890");
        return customer;
    }
    /**
     * RBLCUSTOMER falls back to "0" when setRblCustomer has not saved a customer.
     */
    public  String getRblCustomer() {
        rblCustomer = this.rblPrefs.getString("RBLCUSTOMER","0");
        return rblCustomer;
    }

    public  void setRblCustomer( String rblCustomer ) {
        this.rblCustomer  = rblCustomer;
        this.editor = this.rblPrefs.edit();
        this.editor.putString("RBLCUSTOMER",this.rblCustomer);
        this.editor.apply();
        if ( AppConstants.enabled ) {
            Log.d(TAG, "Customer no modified!");
        }
    }

    /**
     * GENDER falls back to "MALE" until setGender stores a value.
     */
    public  String getGender() {
        gender = this.rblPrefs.getString("GENDER","MALE");
        return gender;
    }

    /**
     * The sender limit and name come from setSender; the limit falls back to "0.0" and the name to
     * an empty string.
     */
    public  String getSenderLimit() {
        senderLimit = this.rblPrefs.getString("SENDERLIMIT","0.0");
        return senderLimit;
    }

    public  String getSenderName() {
        senderName = this.rblPrefs.getString("SENDERNAME","");
        return senderName;
    }

    /**
     * Session id saved by saveSessionId under RBLSESSION; "0" is returned when none is stored.
     */
    public  String getSessionId() {
        rblSession = this.rblPrefs.getString("RBLSESSION","0");
        return rblSession;
    }
    public  void setGender( String gender ) {
        this.gender = gender;
        this.editor = this.rblPrefs.edit();
        this.editor.putString("GENDER",this.gender);
        this.editor.apply();
        if ( AppConstants.enabled ) {
            Log.d(TAG, "Customer  modified!");
        }
    }
    /**
     * Pairs with getSessionId; the new value is readable there as soon as apply returns.
     */
    public  void saveSessionId( String rblSession ) {
        this.rblSession = rblSession;
        this.editor = this.rblPrefs.edit();
        this.editor.putString("RBLSESSION",this.rblSession);
        this.editor.apply();
        if ( AppConstants.enabled ) {
            Log.d(TAG, "User rbl session update!");
        }
    }

    /**
     * The document getters that follow read what saveLoginData stored for the profile's Aadhaar,
     * PAN and GSTIN data, returning empty strings when absent.
     */
    public  String getAadhaarAttachment() {
        aadhaarFilePath = this.aadhaarFilePathPrefs.getString("AADHAARFILEPATH","");
        return aadhaarFilePath;
    }

    public  String getAadhaarNumber() {
        aadhaarNumber = this.aadhaarNumberPrefs.getString("AADHAAR_NUMBER","");
        return aadhaarNumber;
    }

    public  String getPanAttachment() {
        panCardFilePath = this.panCardFilePathPrefs.getString("PANCARDFILEPATH","");
        return panCardFilePath;
    }

    public  String getPanNumber() {
        panCardNumber = this.panCardPrefs.getString("PANCARD","");
        return panCardNumber;
    }

    public  String getGstin() {
        gstin = this.gstinPrefs.getString("GSTIN","");
        return gstin;
    }

    /**
     * Returns the stored text under ISAADHARVERIFIED rather than a boolean, so callers compare the
     * string themselves; an absent key gives an empty string.
     */
    public  String isAadhaarLocked() {
        aadhaarVerified = this.aadhaarVerifiedPrefs.getString("ISAADHARVERIFIED","");
        return aadhaarVerified;
    }

    public  String isPanLocked() {
        panCardVerified = this.panCardVerifiedPrefs.getString("ISPANCARDVERIFIED","");
        return panCardVerified;
    }

    public  String isGstinLocked() {
        gstinVerified = this.gstinVerifiedPrefs.getString("ISGSTINVERIFIED","");
        return gstinVerified;
    }
    /**
     * Returns the AADHAARANDPANVALIDATION value saved at login.
     */
    public  String getKycMode() {
        aadhaarAndPanValidation = this.aadhaarAndPanPrefs.getString("AADHAARANDPANVALIDATION","");
        return aadhaarAndPanValidation;
    }

    /**
     * Transaction counters are stored under lowercase keys and default to the text "0.0", so any
     * arithmetic must parse them first.
     */
    public  String getSuccessCount() {
        totalSuccess = this.totalSuccessPrefs.getString("totalsuccess","0.0");
        return totalSuccess;
    }

    public  String getFailedCount() {
        totalFailed = this.totalFailedPrefs.getString("totalfailed","0.0");
        return totalFailed;
    }

    public  String getPendingCount() {
        totalPending = this.totalPendingPrefs.getString("totalpending","0.0");
        return totalPending;
    }

    public  String getRefundCount() {
        totalRefund = this.totalRefundPrefs.getString("totalrefund","0.0");
        return totalRefund;
    }
    /**
     * The GST settings come from saveSettings and read back as empty strings until it has run.
     */
    public  String getAllowGstSkip() {
        allowGstSkip = this.allowGstSkipPrefs.getString("ALLOWGSTSKIP","");
        return allowGstSkip;
    }
    public  String getCheckGst() {
        checkGst = this.checkGstPrefs.getString("CHECKGST","");
        return checkGst;
    }
    public  String getForceGst() {
        forceGst = this.forceGstPrefs.getString("FORCEGST","");
        return forceGst;
    }
    /**
     * Returns the GSTREADONLY value stored by saveSettings.
     */
    public  String getProfileCheckEnabled() {
        gstReadOnly = this.gstReadOnlyPrefs.getString("GSTREADONLY","");
        return gstReadOnly;
    }

    /**
     * Written together with REMITLIMITAVAILABLE by setBalance(String, String); both default to
     * "0.0".
     */
    public  String getRemitBalance() {
        balance = this.balancePrefs.getString("BALANCE","0.0");
        return balance;
    }

    public  String getRemitLimitAvailable() {
        remitLimitAvailable = this.remitLimitPrefs.getString("REMITLIMITAVAILABLE","0.0");
        return remitLimitAvailable;
    }

    /*DOWNLINE*/
    public  String getMasterDistPackage() {
        // Each downline package getter reads what saveLoginData last stored and returns an empty
        // string when it is absent.
        masterDistPackage = this.masterDistPrefs.getString("DOWNLINE_MASTERDISTPACKAGE","");
        return masterDistPackage;
    }
    public  String getDistributorPackage() {
        distributorPackage = this.distributorPrefs.getString("DOWNLINE_DISTRIBUTORPACKAGE","");
        return distributorPackage;
    }
    public  String getRetailerPackage() {
        retailerPackage = this.retailerPrefs.getString("DOWNLINE_RETAILERPACKAGE","");
        return retailerPackage;
    }

    /**
     * Rebuilds the payment mode list from the MODE JSON that setModes wrote. Returns null, not an
     * empty list, when MODE was never saved, so callers must check for null; otherwise it returns
     * a new ArrayList the caller may change without affecting the stored text.
     */
    public  ArrayList<ModeItem> getModes() {

        ArrayList<ModeItem> modes = new ArrayList<ModeItem>();
        // contains separates never saved from saved empty: setModes with an empty list stores
        // "[]", which parses to a zero-length array and gives an empty list here.
        if ( this.modePrefs.contains( "MODE" ) ) {
            String json = this.modePrefs.getString("MODE",null);
            Gson mapper = new Gson();
            // Gson maps the JSON array onto ModeItem objects by field name; malformed text throws
            // a Gson runtime exception that this method does not catch.
            ModeItem[] items = mapper.fromJson(json, ModeItem[].class);
            // Arrays.asList gives a fixed-size view, so it is copied into an ArrayList so callers
            // can add or remove entries.
            List<ModeItem> list = Arrays.asList( items );
            modes = new ArrayList<>( list );
            return modes;
        } else {
            return null;
        }
    }

    /**
     * The contact details come from saveSettings; each getter returns an empty string when its key
     * is absent.
     */
    public  String getWebsite() {
        website = this.websitePrefs.getString("WEBSITE","");
        return website;
    }

    public  String getContact() {
        contact = this.contactPrefs.getString("CONTACT","");
        return contact;
    }

    public  String getEmail() {
        email = this.emailPrefs.getString("EMAIL","");
        return email;
    }

    public  String getAddress() {
        address = this.addressPrefs.getString("ADDRESS","");
        return address;
    }
    public  String getHrs() {
        hrs = this.hrsPrefs.getString("HRS","");
        return hrs;
    }

    /**
     * The outlet name is stored in the shared prefs under OUTLET by saveLoginData, with "ABCD" as
     * the fallback.
     */
    public String getOutlet() { outlet = this.prefs.getString("OUTLET", "ABCD");return outlet; }

    /**
     * The payment and request flags fall back to "true", while the debit flag under "Reverse"
     * falls back to "false".
     */
    public  String getUserPaymentRequestFlag() {
        request = this.requestPrefs.getString("REQUEST","true");
        return request;
    }
    public  String getPaymentRequestFlag() {
        pay = this.payPrefs.getString("PAY","true");
        return pay;
    }
    /**
     * The key is the mixed-case "Reverse", matching saveLoginData exactly, since SharedPreferences
     * keys are case-sensitive.
     */
    public  String getDebitFlag() {
        reverse = this.reversePrefs.getString("Reverse","false");
        return reverse;
    }
    public  String getCreditFlag() {
        add = this.addPrefs.getString("ADD","true");
        return add;
    }


    /*    /////////////////////////////////////Saver Functions////////////////////////////////////////*/

    public  void setKey(String key) {
        // Stores the KEY value that, together with AUTH, makes isLoggedIn return true.
        this.key  = key;
        editor = prefs.edit();
        editor.putString("KEY",this.key);
        editor.apply();
    }

    /**
     * A single-key write with no logging and no static caching.
     */
    public  void setQrImage(String qr) {
        editor = prefs.edit();
        editor.putString("QR",qr);
        editor.apply();
    }
    /**
     * The three MPLAN_ setters supply the selections isPlanConfigured requires besides the URLs
     * from setUrlsJson.
     */
    public  void setMplanDthOp(String value) {
        editor = prefs.edit();
        editor.putString("MPLAN_DTH_OP",value);
        editor.apply();
    }

    public  void setMplanOp(String value) {
        editor = prefs.edit();
        editor.putString("MPLAN_OP",value);
        editor.apply();
    }

    public  void setMplanCircle(String value) {
        editor = prefs.edit();
        editor.putString("MPLAN_CIRCLE",value);
        editor.apply();
    }

    /**
     * Copies each of the twelve ipay fields into its static and writes it under its own IPAY_ key.
     * The writes are separate applies rather than one batch, but each is readable as soon as it is
     * applied.
     */
    public  void setIpayDetails( String ipayId,String ipayName,String ipayMobile,String ipayAddress,String ipayPincode,String ipayCity,String ipayState,String ipayKycStatus,
                                 String ipayKycDocs,String ipayConsumedLimit,String ipayRemainingLimit,String ipayIsVerified ) {
        this.ipayId  = ipayId;
        this.ipayName  = ipayName;
        this.ipayMobile = ipayMobile;
        this.ipayAddress = ipayAddress;
        this.ipayPincode = ipayPincode;
        this.ipayCity = ipayCity;
        this.ipayState = ipayState;
        this.ipayKycStatus = ipayKycStatus;
        this.ipayKycDocs = ipayKycDocs;
        this.ipayConsumedLimit = ipayConsumedLimit;
        this.ipayRemainingLimit = ipayRemainingLimit;
        this.ipayIsVerified = ipayIsVerified;
        this.editor = this.ipayPrefs.edit();
        this.editor.putString("IPAY_ID",this.ipayId);
        this.editor.apply();
        this.editor = this.ipayPrefs.edit();
        this.editor.putString("IPAY_NAME",this.ipayName);
        this.editor.apply();
        this.editor = this.ipayPrefs.edit();
        this.editor.putString("IPAY_MOBILE",this.ipayMobile);
        this.editor.apply();
        this.editor = this.ipayPrefs.edit();
        this.editor.putString("IPAY_ADDRESS",this.ipayAddress);
        this.editor.apply();
        this.editor = this.ipayPrefs.edit();
        this.editor.putString("IPAY_PINCODE",this.ipayPincode);
        this.editor.apply();
        this.editor = this.ipayPrefs.edit();
        this.editor.putString("IPAY_CITY",this.ipayCity);
        this.editor.apply();
        this.editor = this.ipayPrefs.edit();
        this.editor.putString("IPAY_STATE",this.ipayState);
        this.editor.apply();
        this.editor = this.ipayPrefs.edit();
        this.editor.putString("IPAY_KYCSTATUS",this.ipayKycStatus);
        this.editor.apply();
        this.editor = this.ipayPrefs.edit();
        this.editor.putString("IPAY_KYCDOCS",this.ipayKycDocs);
        this.editor.apply();
        this.editor = this.ipayPrefs.edit();
        this.editor.putString("IPAY_CONSUMEDLIMIT",this.ipayConsumedLimit);
        this.editor.apply();
        this.editor = this.ipayPrefs.edit();
        this.editor.putString("IPAY_REMAININGLIMIT",this.ipayRemainingLimit);
        this.editor.apply();
        this.editor = this.ipayPrefs.edit();
        this.editor.putString("IPAY_IS_VERIFIED",this.ipayIsVerified);
        this.editor.apply();
    }


    /**
     * Logged in means both KEY and AUTH hold non-empty strings, and USER_LOGIN is not consulted.
     * After setKey("k") alone this returns false; once setAuth("a") has also run it returns true.
     */
    public boolean isLoggedIn() {
        if ( this.prefs.getString("KEY", "").equals("") ) {
            return false;
        } else {
            return !this.prefs.getString("AUTH", "").equals("");
        }
    }

    /**
     * Stores AUTH, the second value isLoggedIn requires.
     */
    public  void setAuth(String auth) {
        this.auth  = auth;
        editor = prefs.edit();
        editor.putString("AUTH",this.auth);
        editor.apply();
    }

    /**
     * Serialises the operator list with Gson and stores it under OP; Gson turns a null list into
     * the text "null".
     */
    public  void setOpList( List<OpItem> op) {
        editor = opPrefs.edit();
        Gson mapper = new Gson();
        opJson = mapper.toJson(op);
        editor.putString("OP",opJson);
        editor.apply();
        if ( AppConstants.enabled ) {
            Log.d(TAG, "User op session modified!");
        }
    }

    /**
     * Stores the notices as JSON under USER_APP_NOTICE, the same key getMarqueeText later
     * overwrites with HTML, so a reader of this key gets whichever of the two ran last.
     */
    public  void setNotices( List<Notice> commonNotice) {
        editor = noticePrefs.edit();
        Gson mapper = new Gson();
        notice = mapper.toJson(commonNotice);
        editor.putString("USER_APP_NOTICE",notice);
        editor.apply();
        if ( AppConstants.enabled ) {
            Log.d(TAG, "User Notices session modified!");
        }
    }

    /**
     * Stores the mode list as a JSON array under MODE; getModes reverses this with Gson.
     */
    public  void setModes( List<ModeItem> modes) {
        editor = modePrefs.edit();
        Gson mapper = new Gson();
        modeJson = mapper.toJson(modes);
        editor.putString("MODE",modeJson);
        editor.apply();
        if ( AppConstants.enabled ) {
            Log.d(TAG, "User mode session modified!");
        }
    }

    /**
     * Writes the remittance balance and available limit under BALANCE and REMITLIMITAVAILABLE,
     * separate from the USER_BALANCE key used by the one-argument overload.
     */
    public  void setBalance( String balance,String remitLimitAvailable) {
        this.balance  = balance;
        this.remitLimitAvailable = remitLimitAvailable;
        editor = balancePrefs.edit();
        editor.putString("BALANCE",this.balance);
        editor.apply();
        editor = remitLimitPrefs.edit();
        editor.putString("REMITLIMITAVAILABLE",this.remitLimitAvailable);
        editor.apply();
        if ( AppConstants.enabled ) {
            Log.d(TAG, "User Validate session modified!");
        }
    }

    /**
     * Builds the notice HTML from AppData.notices, not from the stored JSON. Each notice of type
     * "0" to "3" becomes three &nbsp entities followed by its text in a font tag whose color
     * depends on the type; any other type is left out. The result overwrites USER_APP_NOTICE and
     * is then read back. Example: a type "2" notice with text "Hi" plus a type "9" notice give
     * "&nbsp&nbsp&nbsp<font color='red'>Hi</font>".
     */
    public String getMarqueeText() {

        String htmlNotice = "";
        String noticeV="Admin Notice to App User : Hello, Friends.....";
        // AppData.notices must be non-null and each entry's getType must return non-null, or the
        // call throws; this method has no catch.
        for (int i = 0; i < AppData.notices.size(); i++) {
            if (AppData.notices.get(i).getType().equals("0")) {

                htmlNotice = htmlNotice + "&nbsp&nbsp&nbsp<font color='#0500C3'>" + AppData.notices.get(i).getText() + "</font>";
            }
            else if (AppData.notices.get(i).getType().equals("1")) {

                htmlNotice = htmlNotice + "&nbsp&nbsp&nbsp<font color='#00C305'>" + AppData.notices.get(i).getText() + "</font>";
            }
            else if (AppData.notices.get(i).getType().equals("2")) {

                htmlNotice = htmlNotice + "&nbsp&nbsp&nbsp<font color='red'>" +  AppData.notices.get(i).getText() + "</font>";
            }
            else if (AppData.notices.get(i).getType().equals("3")) {

                htmlNotice = htmlNotice + "&nbsp&nbsp&nbsp<font color='#E3EA00'>" + AppData.notices.get(i).getText() + "</font>";
            }

        }
        // apply updates the in-memory preferences at once, which is why the getString that follows
        // sees the new HTML without waiting for the disk write.
        editor = noticePrefs.edit();
        editor.putString("USER_APP_NOTICE",htmlNotice);
        editor.apply();
        notice = noticePrefs.getString("USER_APP_NOTICE",noticeV);
        return notice;
    }

    /**
     * Saves the three values from the OTP step, login state, API token and device id, under the
     * same keys that saveLoginData and setDeviceId use.
     */
    public  void saveLoginOtpSession( String userLogin,String userApiToken,String deviceId ) {
        this.userLogin  = userLogin;
        this.userApiToken = userApiToken;
        this.deviceId = deviceId;
        editor = userLoginPrefs.edit();
        editor.putString("USER_LOGIN",this.userLogin);
        editor.apply();
        editor = userApiTokenPrefs.edit();
        editor.putString("USER_API_TOKEN",this.userApiToken);
        editor.apply();
        editor = deviceIdPrefs.edit();
        editor.putString("DEVICEID",this.deviceId);
        editor.apply();
        if ( AppConstants.enabled ) {
            Log.d(TAG, "User login otp session modified!");
        }
    }

    /**
     * Persists the whole login payload: it copies the arguments into the static caches, then
     * writes each value under its fixed key with its own apply. lastName and dbo must not be null,
     * because they are compared with the text "null". A null passed for another value removes its
     * key, as SharedPreferences does for putString with null, so that getter then returns its
     * default.
     */
    public  void saveLoginData( Context context, String userLogin, String userName, String userPassword, String userBalance, String userLastLogin,
                                   String userLastActivity, String userEmail, String userLastLoginSecond, String userLastActivitySecond, String userApiToken,
                                   String unusedValue, String firstName, String lastName, String outlet, String prepaid, String postpaid, String dth,
                                   String dataCard, String electricity, String gas, String insurance, String impsIgnored, String dthConnection,
                                   String busBooking, String dbo, String role, String provider, String mobileNumber, String amount, String time,
                                   String rechargeStatus, String add, String reverse, String pay, String request, String image, String img,
                                   String impsTwoIgnored, String separateDmrBalance, String dmrUserBalance, String icon, String show, String members,
                                   String aadhaarNumber, String panCardNumber, String gstin, String aadhaarVerified, String panCardVerified,
                                   String gstinVerified, String aadhaarFilePath, String panCardFilePath, String aadhaarAndPanValidation,
                                   String panCardValidation, String totalSuccess, String totalFailed, String totalPending, String totalRefund,
                                   String masterDistPackage, String distributorPackage, String retailerPackage, String rblIgnored, String ipay,
                                   String panCard, String jioBooking, String panCardUtiu, String panCardUtip, String panCardOp,
                                   String panCardAmount, String jioBookingOp, String jioBookingAmount, String kycAadhaarNumber, String kycPanCard,
                                   String kycAadhaarFrontPath, String kycAadhaarBackPath, String kycPanCardPath, String kycProfilePicturePath,
                                   String kycShopPicturePath, String kycEnable, String kycStatus, String kycRemark, String landline,
                                   String waterBill ) {
        // Replacing the context here does not rebind the preference handles; they keep the file
        // opened in the constructor.
        this.context = context;
        this.userLogin = userLogin;
        this.userName = userName;
        this.userPassword = userPassword;
        this.userBalance = userBalance;
        this.dmrUserBalance = dmrUserBalance;
        this.userLastLogin = userLastLogin;
        this.userLastActivity = userLastActivity;
        this.userEmail = userEmail;
        this.userLastLoginSecond = userLastLoginSecond;
        this.userLastActivitySecond = userLastActivitySecond;
        this.userApiToken = userApiToken;
        this.firstName = firstName;
        this.outlet = outlet;
        // The server may send the literal text "null" for an empty last name or date of birth; it
        // is stored as an empty string, so getLastName and getDob return "" rather than "null".
        if ( lastName.equals("null") ) {
            this.lastName = "";
        } else {
            this.lastName = lastName;
        }
        if ( dbo.equals("null") ) {
            this.dbo = "";
        } else {
            this.dbo = dbo;
        }
        this.role = role;
        this.add = add;
        this.reverse = reverse;
        this.pay = pay;
        this.request = request;
        this.prepaid = prepaid;
        this.postpaid = postpaid;
        this.dth = dth;
        this.dataCard = dataCard;
        this.electricity = electricity;
        this.gas = gas;
        /* IMPS, second IMPS and RBL are always switched off here, whatever the server sends */
        imps = "false";
        this.insurance = insurance;
        this.dthConnection = dthConnection;
        this.busBooking = busBooking;
        this.landline = landline;
        this.waterBill = waterBill;
        impsTwo = "false";
        rbl = "false";
        // The IPAY value is taken from the argument, while the IMPS and RBL switches set above
        // ignore theirs.
        this.ipay = ipay;
        this.separateDmrBalance = separateDmrBalance;
        this.kycEnable = kycEnable;
        this.kycStatus = kycStatus;
        this.kycRemark = kycRemark;
        this.kycAadhaarNumber = kycAadhaarNumber;
        this.kycPanCard = kycPanCard;
        this.kycAadhaarFrontPath = kycAadhaarFrontPath;
        this.kycAadhaarBackPath = kycAadhaarBackPath;
        this.kycPanCardPath = kycPanCardPath;
        this.kycProfilePicturePath = kycProfilePicturePath;
        this.kycShopPicturePath = kycShopPicturePath;
        this.panCard = panCard;
        this.panCardOp = panCardOp;
        this.panCardAmount = panCardAmount;
        this.panCardUtiu = panCardUtiu;
        this.panCardUtip = panCardUtip;
        this.jioBooking = jioBooking;
        this.jioBookingOp = jioBookingOp;
        this.jioBookingAmount = jioBookingAmount;
        this.show = show;
        this.provider = provider;
        this.mobileNumber = mobileNumber;
        this.amount = amount;
        this.time = time;
        this.rechargeStatus = rechargeStatus;
        this.image = image;
        this.img = img;
        this.icon = icon;
        this.members = members;
        this.aadhaarNumber = aadhaarNumber;
        this.panCardNumber = panCardNumber;
        this.gstin = gstin;
        this.aadhaarVerified = aadhaarVerified;
        this.panCardVerified = panCardVerified;
        this.gstinVerified = gstinVerified;
        this.aadhaarFilePath = aadhaarFilePath;
        this.panCardFilePath = panCardFilePath;
        this.aadhaarAndPanValidation = aadhaarAndPanValidation;
        this.panCardValidation = panCardValidation;
        this.totalSuccess = totalSuccess;
        this.totalFailed = totalFailed;
        this.totalPending = totalPending;
        this.totalRefund = totalRefund;
        this.masterDistPackage = masterDistPackage;
        this.distributorPackage = distributorPackage;
        this.retailerPackage = retailerPackage;

        // Each key below is independent, so the order of writes carries no meaning; every apply
        // makes its value readable at once.
        this.editor = this.masterDistPrefs.edit();
        this.editor.putString("DOWNLINE_MASTERDISTPACKAGE",this.masterDistPackage);
        this.editor.apply();
        this.editor = this.distributorPrefs.edit();
        this.editor.putString("DOWNLINE_DISTRIBUTORPACKAGE",this.distributorPackage);
        this.editor.apply();
        this.editor = this.retailerPrefs.edit();
        this.editor.putString("DOWNLINE_RETAILERPACKAGE",this.retailerPackage);
        this.editor.apply();
        this.editor = this.totalSuccessPrefs.edit();
        this.editor.putString("totalsuccess",this.totalSuccess);
        this.editor.apply();
        this.editor = this.totalFailedPrefs.edit();
        this.editor.putString("totalfailed",this.totalFailed);
        this.editor.apply();
        this.editor = this.totalPendingPrefs.edit();
        this.editor.putString("totalpending",this.totalPending);
        this.editor.apply();
        this.editor = this.totalRefundPrefs.edit();
        this.editor.putString("totalrefund",this.totalRefund);
        this.editor.apply();
        this.editor = this.aadhaarAndPanPrefs.edit();
        this.editor.putString("AADHAARANDPANVALIDATION",this.aadhaarAndPanValidation);
        this.editor.apply();
        this.editor = this.panCardValidationPrefs.edit();
        this.editor.putString("PANCARDVALIDATION",this.panCardValidation);
        this.editor.apply();
        this.editor = this.aadhaarFilePathPrefs.edit();
        this.editor.putString("AADHAARFILEPATH",this.aadhaarFilePath);
        this.editor.apply();
        this.editor = this.panCardFilePathPrefs.edit();
        this.editor.putString("PANCARDFILEPATH",this.panCardFilePath);
        this.editor.apply();
        this.editor = this.aadhaarVerifiedPrefs.edit();
        this.editor.putString("ISAADHARVERIFIED",this.aadhaarVerified);
        this.editor.apply();
        this.editor = this.panCardVerifiedPrefs.edit();
        this.editor.putString("ISPANCARDVERIFIED",this.panCardVerified);
        this.editor.apply();
        this.editor = this.gstinVerifiedPrefs.edit();
        this.editor.putString("ISGSTINVERIFIED",this.gstinVerified);
        this.editor.apply();
        this.editor = this.aadhaarNumberPrefs.edit();
        this.editor.putString("AADHAAR_NUMBER",this.aadhaarNumber);
        this.editor.apply();
        this.editor = this.panCardPrefs.edit();
        this.editor.putString("PANCARD",this.panCardNumber);
        this.editor.apply();
        this.editor = this.gstinPrefs.edit();
        this.editor.putString("GSTIN",this.gstin);
        this.editor.apply();
        this.editor = this.showPrefs.edit();
        this.editor.putString("SHOW",this.show);
        this.editor.apply();
        this.editor = this.membersPrefs.edit();
        this.editor.putString("MEMBERS",this.members);
        this.editor.apply();
        this.editor = this.iconPrefs.edit();
        this.editor.putString("ICON",this.icon);
        this.editor.apply();
        this.editor = this.imagePrefs.edit();
        this.editor.putString("IMAGE",this.image);
        this.editor.apply();
        this.editor = this.imgPrefs.edit();
        this.editor.putString("IMG",this.img);
        this.editor.apply();
        this.editor = this.userLoginPrefs.edit();
        this.editor.putString("USER_LOGIN",this.userLogin);
        this.editor.apply();
        this.editor = this.userNamePrefs.edit();
        this.editor.putString("USER_NAME",this.userName);
        this.editor.apply();
        this.editor = this.userPassPrefs.edit();
        this.editor.putString("USER_PASS",this.userPassword);
        this.editor.apply();
        this.editor = this.userBalancePrefs.edit();
        this.editor.putString("USER_BALANCE",this.userBalance);
        this.editor.apply();
        this.editor = this.userLastLoginPrefs.edit();
        this.editor.putString("USER_LAST_LOGIN",this.userLastLogin);
        this.editor.apply();
        this.editor = this.userLastActivityPrefs.edit();
        this.editor.putString("USER_LAST_ACTIVITY",this.userLastActivity);
        this.editor.apply();
        this.editor = this.userEmailPrefs.edit();
        this.editor.putString("USER_EMAIL",this.userEmail);
        this.editor.apply();
        this.editor = this.userLastLoginSecondPrefs.edit();
        this.editor.putString("USER_LAST_LOGIN_SECOND",this.userLastLoginSecond);
        this.editor.apply();
        this.editor = this.userLastActivitySecondPrefs.edit();
        this.editor.putString("USER_LAST_ACTIVITY_SECOND",this.userLastActivitySecond);
        this.editor.apply();
        this.editor = this.userApiTokenPrefs.edit();
        this.editor.putString("USER_API_TOKEN",this.userApiToken);
        this.editor.apply();
        this.editor = this.firstNamePrefs.edit();
        this.editor.putString("FIRST",this.firstName);
        this.editor.apply();
        this.editor = this.lastNamePrefs.edit();
        this.editor.putString("LAST",this.lastName);
        this.editor.apply();
        // OUTLET goes to the shared prefs handle, which is the one getOutlet reads.
        this.editor = this.prefs.edit();
        this.editor.putString("OUTLET",this.outlet);
        this.editor.apply();
        this.editor = this.dboPrefs.edit();
        this.editor.putString("DBO",this.dbo);
        this.editor.apply();
        this.editor = this.rolePrefs.edit();
        this.editor.putString("ROLE",this.role);
        this.editor.apply();
        this.editor = this.addPrefs.edit();
        this.editor.putString("ADD",this.add);
        this.editor.apply();
        this.editor = this.payPrefs.edit();
        this.editor.putString("PAY",this.pay);
        this.editor.apply();
        this.editor = this.requestPrefs.edit();
        this.editor.putString("REQUEST",this.request);
        this.editor.apply();
        // The mixed-case key must match getDebitFlag exactly.
        this.editor = this.reversePrefs.edit();
        this.editor.putString("Reverse",this.reverse);
        this.editor.apply();
        this.editor = this.prepaidPrefs.edit();
        this.editor.putString("PREPAID",this.prepaid);
        this.editor.apply();
        this.editor = this.postpaidPrefs.edit();
        this.editor.putString("POSTPAID",this.postpaid);
        this.editor.apply();
        this.editor = this.dthPrefs.edit();
        this.editor.putString("DTH",this.dth);
        this.editor.apply();
        this.editor = this.dataCardPrefs.edit();
        this.editor.putString("DATACARD",this.dataCard);
        this.editor.apply();
        this.editor = this.electricityPrefs.edit();
        this.editor.putString("ELECTRICITY",this.electricity);
        this.editor.apply();
        this.editor = this.gasPrefs.edit();
        this.editor.putString("GAS",this.gas);
        this.editor.apply();
        this.editor = this.insurancePrefs.edit();
        this.editor.putString("INSURENCE",this.insurance);
        this.editor.apply();
        // IMPS, IMPS_TWO and RBL are stored with the forced "false" values assigned earlier in
        // this method.
        this.editor = this.impsPrefs.edit();
        this.editor.putString("IMPS",imps);
        this.editor.apply();
        this.editor = this.impsTwoPrefs.edit();
        this.editor.putString("IMPS_TWO",impsTwo);
        this.editor.apply();
        this.editor = this.rblPrefs.edit();
        this.editor.putString("RBL",rbl);
        this.editor.apply();
        this.editor = this.dmrBalancePrefs.edit();
        this.editor.putString("DMRUSER_BALANCE",this.dmrUserBalance);
        this.editor.apply();
        this.editor = this.ipayPrefs.edit();
        this.editor.putString("IPAY",this.ipay);
        this.editor.apply();
        this.editor = this.separateDmrPrefs.edit();
        this.editor.putString("SEPARATEDMRBALANCE",this.separateDmrBalance);
        this.editor.apply();
        this.editor = this.dthConnectionPrefs.edit();
        this.editor.putString("DTHCONNECTION",this.dthConnection);
        this.editor.apply();
        this.editor = this.busBookingPrefs.edit();
        this.editor.putString("BUSBOOKING",this.busBooking);
        this.editor.apply();
        this.editor = this.providerPrefs.edit();
        this.editor.putString("PROVIDER",this.provider);
        this.editor.apply();
        this.editor = this.mobilePrefs.edit();
        this.editor.putString("MOBILENUMBER",this.mobileNumber);
        this.editor.apply();
        this.editor = this.amountPrefs.edit();
        this.editor.putString("AMOUNT",this.amount);
        this.editor.apply();
        this.editor = this.timePrefs.edit();
        this.editor.putString("TIME",this.time);
        this.editor.apply();
        this.editor = this.rechargeStatusPrefs.edit();
        this.editor.putString("RECHARGESTATUS",this.rechargeStatus);
        this.editor.apply();
        // KYC values are written through the static key constants, so getKycStatus,
        // getAadhaarFrontPath and the other KYC getters read the same keys.
        this.editor = this.prefs.edit();
        this.editor.putString(kycEnableKey,this.kycEnable);
        this.editor.apply();
        this.editor = this.prefs.edit();
        this.editor.putString(kycStatusKey,this.kycStatus);
        this.editor.apply();
        this.editor = this.prefs.edit();
        this.editor.putString(kycRemarkKey,this.kycRemark);
        this.editor.apply();
        this.editor = this.prefs.edit();
        this.editor.putString(kycAadhaarNumberKey,this.kycAadhaarNumber);
        this.editor.apply();
        this.editor = this.prefs.edit();
        this.editor.putString(kycPanCardKey,this.kycPanCard);
        this.editor.apply();
        this.editor = this.prefs.edit();
        this.editor.putString(kycAadhaarFrontPathKey,this.kycAadhaarFrontPath);
        this.editor.apply();
        this.editor = this.prefs.edit();
        this.editor.putString(kycAadhaarBackPathKey,this.kycAadhaarBackPath);
        this.editor.apply();
        this.editor = this.prefs.edit();
        this.editor.putString(kycPanCardPathKey,this.kycPanCardPath);
        this.editor.apply();
        this.editor = this.prefs.edit();
        this.editor.putString(kycProfilePicturePathKey,this.kycProfilePicturePath);
        this.editor.apply();
        this.editor = this.prefs.edit();
        this.editor.putString(kycShopPicturePathKey,this.kycShopPicturePath);
        this.editor.apply();
        // PAN card and booking service details go to the shared prefs under the PANCARD_* and
        // JIOBOOKING* keys their getters read.
        this.editor = this.prefs.edit();
        this.editor.putString("PANCARD_APP",this.panCard);
        this.editor.apply();
        this.editor = this.prefs.edit();
        this.editor.putString("PANCARD_OP",this.panCardOp);
        this.editor.apply();
        this.editor = this.prefs.edit();
        this.editor.putString("PANCARD_AMT",this.panCardAmount);
        this.editor.apply();
        this.editor = this.prefs.edit();
        this.editor.putString("PANCARD_UTIU",this.panCardUtiu);
        this.editor.apply();
        this.editor = this.prefs.edit();
        this.editor.putString("PANCARD_UTIP",this.panCardUtip);
        this.editor.apply();
        this.editor = this.prefs.edit();
        this.editor.putString("JIOBOOKING",this.jioBooking);
        this.editor.apply();
        this.editor = this.prefs.edit();
        this.editor.putString("JIOBOOKING_OP",this.jioBookingOp);
        this.editor.apply();
        this.editor = this.prefs.edit();
        this.editor.putString("JIOBOOKING_AMT",this.jioBookingAmount);
        this.editor.apply();
        this.editor = this.prefs.edit();
        this.editor.putString("LANDLINE",this.landline);
        this.editor.apply();
        this.editor = this.prefs.edit();
        this.editor.putString("WATERBILL",this.waterBill);
        this.editor.apply();
        // One debug line for the whole save, written only when AppConstants.enabled is set.
        if ( AppConstants.enabled ) {
            Log.d(TAG, "User login session modified!");
        }
    }

    /**
     * Saves the settings reply (contact details, BACK and BACKPATH values and the four GST
     * switches), each cached statically and written under its own key for the matching getter.
     */
    public  void saveSettings( String website,String contact, String email,String address,String hrs,String back,String backPath,String checkGst,String forceGst,String gstReadOnly,
                               String allowGstSkip ) {
        this.website  = website;
        this.contact  = contact;
        this.email  = email;
        this.address  = address;
        this.hrs  = hrs;
        this.back  = back;
        this.backPath  = backPath;
        this.checkGst  = checkGst;
        this.forceGst  = forceGst;
        this.gstReadOnly  = gstReadOnly;
        this.allowGstSkip  = allowGstSkip;

        this.editor = this.websitePrefs.edit();
        this.editor.putString("WEBSITE",this.website);
        this.editor.apply();
        this.editor = this.contactPrefs.edit();
        this.editor.putString("CONTACT",this.contact);
        this.editor.apply();
        this.editor = this.emailPrefs.edit();
        this.editor.putString("EMAIL",this.email);
        this.editor.apply();
        this.editor = this.addressPrefs.edit();
        this.editor.putString("ADDRESS",this.address);
        this.editor.apply();
        this.editor = this.hrsPrefs.edit();
        this.editor.putString("HRS",this.hrs);
        this.editor.apply();
        this.editor = this.backPrefs.edit();
        this.editor.putString("BACK",this.back);
        this.editor.apply();
        this.editor = this.backPathPrefs.edit();
        this.editor.putString("BACKPATH",this.backPath);
        this.editor.apply();
        this.editor = this.checkGstPrefs.edit();
        this.editor.putString("CHECKGST",this.checkGst);
        this.editor.apply();
        this.editor = this.forceGstPrefs.edit();
        this.editor.putString("FORCEGST",this.forceGst);
        this.editor.apply();
        this.editor = this.gstReadOnlyPrefs.edit();
        this.editor.putString("GSTREADONLY",this.gstReadOnly);
        this.editor.apply();
        this.editor = this.allowGstSkipPrefs.edit();
        this.editor.putString("ALLOWGSTSKIP",this.allowGstSkip);
        this.editor.apply();
        if ( AppConstants.enabled ) {
            Log.d(TAG, "User settings session modified!");
        }
    }

    /**
     * Stores the sender name and limit under SENDERNAME and SENDERLIMIT in rblPrefs, where
     * getSenderName and getSenderLimit read them back.
     */
    public  void setSender( String senderName,String senderLimit ) {
        this.senderName  = senderName;
        this.senderLimit  = senderLimit;
        this.editor = this.rblPrefs.edit();
        this.editor.putString("SENDERNAME",this.senderName);
        this.editor.apply();
        this.editor = this.rblPrefs.edit();
        this.editor.putString("SENDERLIMIT",this.senderLimit);
        this.editor.apply();
        if ( AppConstants.enabled ) {
            Log.d(TAG, "Customer name modified!");
        }
    }

}
