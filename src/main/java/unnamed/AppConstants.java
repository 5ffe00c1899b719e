/*
 * Holds the app's shared settings as public static fields: server endpoints, request and extra
 * keys, display text, colour codes, role names, and slots for listeners and a Context. Each server
 * endpoint is built by joining strings onto serverRoot while the class initialises. Java runs
 * these initialisers from top to bottom, so every base value sits above the fields built from it,
 * and the endpoints stay fixed once the class has loaded. Most fields are not final, so any caller
 * can reassign them, and the listener and Context slots are null until something assigns them.
 */
package unnamed;

import android.content.Context;

public class AppConstants {
    /**
     * Uses <br/> tags for line breaks, so the text shows as separate lines only where it is
     * rendered as HTML; shown as plain text the tags appear literally.
     */
    public static String maintenanceHtml = "We’ll be back soon!<br/>Sorry for the inconvenience as we’re performing some maintenance at the moment. We’ll be back online shortly!<br/>— Dev Team<br/>";
    public static String badGatewayMessage = "The server was acting as a gateway or proxy and did not receive a timely response from the upstream server.";
    public static String internalServerErrorMessage = "Internal Server Error";
    public static String uploadDirErrorMessage = "Oops! Failed create  Android File Upload directory";
    public static String logoutAction = "logout";
    public static String zeroPadding = "00";
    public static String pleaseWaitMessage = "please wait...";
    /**
     * Ends in a space, so versionPrefix + appVersion gives "Version 1.1", while versionPrefixShort
     * + appVersion gives "v1.1" with no gap.
     */
    public static String versionPrefix = "Version ";
    public static String versionPrefixShort = "v";
    /**
     * Both store prefixes end at "id=", so they are complete only once an application id is
     * appended; the http form opens in any browser, while the market: form needs an installed app
     * that handles that scheme.
     */
    public static String playStoreUrlPrefix = "http://play.google.com/store/apps/details?id=";
    public static String marketUrlPrefix = "market://details?id=";
    /**
     * The server root; the system property dravovik.server points the app at another server.
     */
    public static String serverRoot = System.getProperty("dravovik.server", "https://www.app-service.example");
    /**
     * Copies serverRoot's value at initialisation and is the base of the /ws data URL and the two
     * .ashx callback URLs further down.
     */
    public static String websiteUrl = serverRoot;
    public static String pngExtension = ".png";
    public static String jpgExtension = ".jpg";
    /**
     * Has no trailing slash, so each endpoint under it adds its own leading slash; for example,
     * loginUrl becomes serverRoot + "/ws/mobile/v5/login".
     */
    public static String apiBaseUrl = serverRoot + "/ws/mobile/v5";
    public static String viewBillUrl = serverRoot + "/ws/viewbill";
    public static boolean enabled = false;
    public static String appVersion = "1.1";
    public static String versionKey = "version";
    /**
     * The two patterns differ only in order: day-month-year for display and year-month-day for
     * requests. Converting a value means parsing with one pattern and formatting with the other.
     * Upper-case MM is the month, and lower-case mm would mean minutes.
     */
    public static String displayDateFormat = "dd-MM-yyyy";
    public static String apiDateFormat = "yyyy-MM-dd";
    public static String lineBreakTag = "<br/>";
    /**
     * This is the four-letter text "null", not a null reference, so it only matches through a
     * string comparison.
     */
    public static String nullString = "null";
    /**
     * Null until some code assigns it, so any read before that point gets null.
     */
    public static Context appContext = null;
    /**
     * The status values are upper case, and equals() is case-sensitive, so "Success" would not
     * match statusSuccess unless compared with equalsIgnoreCase.
     */
    public static String statusSuccess = "SUCCESS";
    public static String statusPending = "PENDING";
    public static String statusRefund = "REFUND";
    public static String statusFailed = "FAILED";
    /**
     * The colours mix eight-digit #AARRGGBB values, with alpha first and ff meaning fully opaque,
     * and six-digit #RRGGBB values such as colorPurple; Android's Color.parseColor accepts both
     * and treats six-digit values as opaque.
     */
    public static String colorGreen = "#ff43ba02";
    public static String colorBlue = "#ff33b5e5";
    public static String colorPurple = "#9C27B0";
    public static String colorRed = "#ffff4444";
    public static String colorWhite = "#FFFFFF";
    public static String colorAmber = "#f4b400";
    public static String colorGrey = "#FFA9A7A8";
    public static String colorLightGreen = "#22BB00";
    /**
     * Each slot holds one listener, so a later assignment replaces the earlier one. All are null
     * until assigned, so callers have to check for null before calling them.
     */
    public static BalanceUpdateListener mainBalanceListener = null;
    public static BalanceUpdateListener spSecondListener = null;
    public static BalanceUpdateListener spListener = null;
    public static ListRefreshCallback listRefreshCallback = null;
    public static String notFoundMessage = "The requested resource could not be found but may be available in the future.";
    public static String genericErrorMessage = "A generic error message, given when an unexpected condition was encountered and no more specific message is suitable";
    /**
     * Each endpoint keeps the value apiBaseUrl had when this line ran, so reassigning apiBaseUrl
     * at run time does not move loginUrl or any endpoint after it.
     */
    public static String loginUrl = apiBaseUrl + "/login";
    public static String loginOtpUrl = apiBaseUrl + "/loginOTP";
    public static String forgotUrl = apiBaseUrl + "/forgot";
    public static String registerUrl = apiBaseUrl + "/register";
    public static String operatorsUrl = apiBaseUrl + "/operators";
    public static String getOperatorUrl = apiBaseUrl + "/getoperator";
    public static String transactionsUrl = apiBaseUrl + "/transactions";
    public static String transactionsDmrUrl = apiBaseUrl + "/transactionsdmr";
    public static String rechargeUrl = apiBaseUrl + "/recharge";
    public static String tranSearchUrl = apiBaseUrl + "/tranSearch";
    public static String complaintUrl = apiBaseUrl + "/complaint";
    public static String changePasswordUrl = apiBaseUrl + "/change";
    public static String commissionUrl = apiBaseUrl + "/commission";
    public static String banksUrl = apiBaseUrl + "/banks";
    public static String getSettingsUrl = apiBaseUrl + "/getsettings";
    public static String feedbackUrl = apiBaseUrl + "/feedback";
    public static String lastTenTxnsUrl = apiBaseUrl + "/getlasttentxns";
    public static String createUserUrl = apiBaseUrl + "/createuser";
    public static String packagesUrl = apiBaseUrl + "/packages";
    public static String paymentModesUrl = apiBaseUrl + "/paymentmodes";
    public static String addBalanceUrl = apiBaseUrl + "/addbalance";
    public static String reverseBalanceUrl = apiBaseUrl + "/reversebalance";
    public static String usersUrl = apiBaseUrl + "/users";
    public static String searchUserUrl = apiBaseUrl + "/searchuser";
    public static String paymentRequestUrl = apiBaseUrl + "/paymentrequest";
    public static String myPaymentRequestsUrl = apiBaseUrl + "/mypaymentrequests";
    public static String paymentRequestDeleteUrl = apiBaseUrl + "/paymentrequestdelete";
    public static String paymentRequestsUrl = apiBaseUrl + "/paymentrequests";
    public static String updatePaymentRequestStatusUrl = apiBaseUrl + "/updatepaymentrequeststatus";
    public static String myStatementUrl = apiBaseUrl + "/mystatement";
    public static String myStatementNewUrl = apiBaseUrl + "/mystatementnew";
    public static String updateProfileUrl = apiBaseUrl + "/updateprofile";
    public static String downlineUsersUrl = apiBaseUrl + "/getdownlineusers";
    public static String downlineTransactionsUrl = apiBaseUrl + "/getdownlinetransactions";
    public static String myStatementNewDmrUrl = apiBaseUrl + "/mystatementnewdmr";
    public static String notificationsUrl = apiBaseUrl + "/notifications";
    public static String clearNotificationsUrl = apiBaseUrl + "/clearnotifications";
    public static String todaysReportUrl = apiBaseUrl + "/todaysreport";
    public static String todaysReportDmrUrl = apiBaseUrl + "/todaysreportdmr";
    public static String jioPhoneRequestOtpUrl = apiBaseUrl + "/jiophonerequestotp";
    public static String jioPhoneValidateOtpUrl = apiBaseUrl + "/jiophonevalidateotp";
    public static String sliderImagesUrl = apiBaseUrl + "/getsliderimages";
    public static String updateKycUrl = apiBaseUrl + "/updatekyc";
    /**
     * Sits outside apiBaseUrl, directly under serverRoot, so dthPlansUrl resolves to serverRoot +
     * "/ws/dthcon/getplans".
     */
    public static String dthBaseUrl = serverRoot + "/ws/dthcon";
    public static String dthPlansUrl = dthBaseUrl + "/getplans";
    /**
     * These two return to apiBaseUrl even though they sit between the dth and dmr groups.
     */
    public static String getNameByUsernameUrl = apiBaseUrl + "/getnamebyusername";
    public static String addBalanceQrCodeUrl = apiBaseUrl + "/addbalanceqrcode";
    /**
     * Paths in this group keep camel case, such as "/getBalance" and "/reInitialize", except
     * dmrGetBanksUrl, which uses the lower-case "/getbanks".
     */
    public static String dmrBaseUrl = serverRoot + "/ws/dmrSPaisa";
    public static String dmrBalanceUrl = dmrBaseUrl + "/getBalance";
    public static String dmrValidateCustomerUrl = dmrBaseUrl + "/validateCustomer";
    public static String dmrRegisterCustomerUrl = dmrBaseUrl + "/registerCustomer";
    public static String dmrAddBeneficiaryUrl = dmrBaseUrl + "/addBeneficiary";
    public static String dmrAddBeneficiaryOtcUrl = dmrBaseUrl + "/addBeneficiaryOTC";
    public static String dmrAddBeneficiaryOtcResendUrl = dmrBaseUrl + "/addBeneficiaryOTCResend";
    public static String dmrGetBeneficiariesUrl = dmrBaseUrl + "/getBeneficiaries";
    public static String dmrRemitUrl = dmrBaseUrl + "/remit";
    public static String dmrDeleteBeneficiaryUrl = dmrBaseUrl + "/deleteBeneficiary";
    public static String dmrReInitializeUrl = dmrBaseUrl + "/reInitialize";
    public static String dmrGetBanksUrl = dmrBaseUrl + "/getbanks";
    public static String dmrTransactionHistoryUrl = dmrBaseUrl + "/getTransactionHistory";
    public static String dmrValidateBeneficiaryUrl = dmrBaseUrl + "/validateBeneficiary";
    /**
     * The data URL sits under websiteUrl + "/ws", while the two callback URLs sit at the server
     * root with no /ws segment.
     */
    public static String payUBaseUrl = websiteUrl + "/ws";
    public static String payUSuccessUrl = websiteUrl + "/callbackPayUSuccess.ashx";
    public static String payUFailUrl = websiteUrl + "/callbackPayUFail.ashx";
    public static String payUDataUrl = payUBaseUrl + "/getPayUData";
    /**
     * Keys from here on are sent exactly as written. Several hold the same text under different
     * names, so changing one name's value leaves the other unchanged.
     */
    public static String titleKey = "title";
    public static String messageKey = "message";
    public static String beneficiaryCodeKey = "bencode";
    public static String accountNameKey = "acname";
    public static String accountNumberKey = "acno";
    public static String ifscKey = "ifsc";
    public static String mobileKey = "mob";
    public static String agentKey = "agent";
    /**
     * Holds "amt", the same text as amtKey, while amountParamKey and amountKey2 hold the longer
     * "amount".
     */
    public static String amountKey = "amt";
    public static String jsonKey = "json";
    public static String uidKey = "uid";
    public static String passwordKey = "pwd";
    public static String ipKey = "ip";
    public static String locationKey = "location";
    public static String regIdKey = "regid";
    public static String otpKey = "otp";
    public static String mobileParamKey = "mobile";
    public static String emailKey = "email";
    public static String nameKey = "name";
    public static String firstNameKey = "fname";
    public static String lastNameKey = "lname";
    public static String dobKey = "dob";
    /**
     * aadhaarNumberKey and aadhaarNumberFieldKey both hold "aadhaarnumber", and panCardKey and
     * panCardFieldKey both hold "pancard". aadhaarNumberKey3 is the snake-case "aadhaar_number", a
     * different key.
     */
    public static String aadhaarNumberKey = "aadhaarnumber";
    public static String panCardKey = "pancard";
    public static String gstinKey = "gstin";
    public static String aadhaarCopyKey = "aadhaarcopy";
    public static String panCopyKey = "pancopy";
    public static String aadhaarNumberFieldKey = "aadhaarnumber";
    public static String aadhaarCopyFrontKey = "aadhaarcopyfront";
    public static String aadhaarCopyBackKey = "aadhaarcopyback";
    public static String profileImageKey = "profileimage";
    public static String shopImageKey = "shopimage";
    public static String panCardFieldKey = "pancard";
    public static String apiTokenKey = "apiToken";
    public static String offsetKey = "offset";
    public static String rowsKey = "rows";
    /**
     * The lower and upper bounds of a date range are sent under the short names dt1 and dt2.
     */
    public static String fromDateKey = "dt1";
    public static String toDateKey = "dt2";
    /**
     * defaultPageSize is the string "50", while pageSize below is the int 20 and defaultLimit is
     * "10". These are separate values, so changing one does not affect the others.
     */
    public static String defaultPageSize = "50";
    public static String defaultZero = "0";
    public static int defaultInt = 0;
    public static String defaultLimit = "10";
    public static boolean showFetchProgress = true;
    public static boolean flagFalse = false;
    public static int pageSize = 20;
    public static int zeroInt = 0;
    public static String mnKey = "mn";
    public static String formatKey = "format";
    public static String opKey = "op";
    public static String amtKey = "amt";
    public static String field1Key = "field1";
    public static String field2Key = "field2";
    public static String reqIdKey = "reqid";
    public static String oldPasswordKey = "oldpassword";
    public static String newPasswordKey = "newpassword";
    /**
     * 3000 milliseconds is three seconds.
     */
    public static int splashDelayMillis = 3000;
    public static String logKey = "0";
    public static boolean hasMoreHistory = true;
    public static String oneString = "ONE";
    public static String colonSeparator = ":";
    public static String reportsTitle = "Reports";
    public static String dashboardTitle = "DashBoard";
    /**
     * Titles stay on one line, while the matching labels further down break with \n, so
     * rechargeTransactionsTitle and rechargeTransactionsLabel are different strings and never
     * compare equal.
     */
    public static String rechargeTransactionsTitle = "Recharge Transactions";
    public static String dmrTransactionsTitle = "DMR Transactions";
    public static String downlineTransactionsTitle = "DownLine Transactions History";
    public static String rechargeCommissionTitle = "Recharge Commission ";
    public static String bankDetailsTitle = "Bank Details";
    public static String paymentRequestTitle = "Payment Request";
    public static String accountFillsTitle = "Account Fills";
    public static String dmrAccountFillsTitle = "DMR Account Fills";
    public static String userPaymentRequestTitle = "User Payment Request";
    public static String viewBillTitle = "View Bill";
    public static String profileTitle = "Profile";
    public static String changePasswordTitle = "Change Password";
    public static String notificationsTitle = "Notifications";
    public static String contactUsTitle = "Contact Us";
    public static String aboutUsTitle = "About Us";
    public static String shareFeedbackTitle = "Share Your Feedback";
    public static String logoutTitle = "Logout";
    public static String spaceString = " ";
    /**
     * Log tags are written in the method-call style "name()", parentheses included.
     */
    public static String onCreateLogTag = "oncreate()";
    public static String setAnimationLoginLogTag = "setAnimationLogin()";
    public static String animationLogin2LogTag = "animationLogin2()";
    public static String animationLogin3LogTag = "animationLogin3()";
    /**
     * Ends with a newline, the rupee sign and a space, so appending "250.00" puts "₹ 250.00" on
     * the line after "Account Balance is".
     */
    public static String accountBalanceText = "Account Balance is \n \u20b9 ";
    public static String balanceText = "Balance : \u20b9 ";
    public static String rupeePrefix = "\u20b9 ";
    /**
     * The wallet labels end in a space and the suffixes start with one, so "Main " + "₹ 100" +
     * creditSuffix reads "Main ₹ 100 CR".
     */
    public static String mainWalletLabel = "Main ";
    public static String dmrWalletLabel = "DMR ";
    public static String creditSuffix = " CR";
    public static String debitSuffix = " DR";
    public static String cardBalanceLabel = "\uf0d6 Card Balance \u20b9 ";
    public static String transferLimitLabel = "\uf283 Transfer Limit Available \u20b9 ";
    /**
     * beneficiaryValidateMessage2 and beneficiaryValidateMessage3 hold the same text, so changing
     * the wording in one leaves the other two as they were.
     */
    public static String beneficiaryValidateMessage = "This will deduct \u20b9 5 from your wallet and \u20b9 1 will be credited to beneficiary's account. Are you sure to validate this beneficiary account?";
    public static String yourAccountBalanceText = "Your Account Balance is \n \u20b9 ";
    /**
     * This group uses camel-case parameter names such as "benAccountNumber" and "transRefId",
     * unlike the lower-case keys above.
     */
    public static String sessionKey = "session";
    public static String numberKey = "number";
    public static String pinKey = "pin";
    public static String firstNameParamKey = "firstname";
    public static String lastNameParamKey = "lastname";
    public static String mothersMaidenNameKey = "mothersMaidenName";
    public static String stateCodeKey = "statecode";
    public static String birthdayKey = "birthday";
    public static String genderKey = "gender";
    public static String addressKey = "address";
    public static String beneficiaryAccountNumberKey = "benAccountNumber";
    public static String beneficiaryNickKey = "benNick";
    public static String beneficiaryIfscKey = "benIFSC";
    public static String beneficiaryNameKey = "benName";
    public static String beneficiaryMobileKey = "benMobile";
    public static String otcKey = "otc";
    public static String otcRefCodeKey = "otcrefcode";
    public static String beneficiaryCodeParamKey = "benecode";
    public static String beneficiaryIfscParamKey = "beneifsc";
    public static String amountParamKey = "amount";
    public static String transRefIdKey = "transRefId";
    public static String impsTypeKey = "impstype";
    public static boolean flagTrue3 = true;
    /**
     * These upper-case keys are separate from the lower-case "otc" and "ifsc" keys, because Bundle
     * and Intent extra keys are case-sensitive.
     */
    public static String otcExtraKey = "OTC";
    public static String customerExtraKey = "CUST";
    public static String ifscExtraKey = "IFSC";
    public static String roleKey = "role";
    public static String packageIdKey = "packageid";
    public static String usernameKey = "username";
    public static String addressLabel = "Address";
    /**
     * userRole is lower case while the other roles are capitalised, and the dealer tiers use the
     * short forms "MDealer" and "SDealer", so comparisons must use these exact strings.
     */
    public static String userRole = "user";
    public static String vendorRole = "Vendor";
    public static String memberRole = "Member";
    public static String dealerRole = "Dealer";
    public static String masterDealerRole = "MDealer";
    public static String superDealerRole = "SDealer";
    public static boolean paymentModesNeeded = true;
    public static boolean flagTrue5 = true;
    public static boolean flagFalse2 = false;
    public static String paymentModeIdKey = "paymentmodeid";
    public static String paymentInfoKey = "paymentinfo";
    public static String bankIdKey = "bankid";
    public static String inputKey = "input";
    public static String typeKey = "type";
    public static String prIdKey = "prid";
    public static String statusKey = "status";
    public static String fromKey = "from";
    public static String toKey = "to";
    public static String idKey = "id";
    /**
     * The \n in these labels splits each one over two lines wherever it is drawn.
     */
    public static String scanToPayLabel = "Scan to\nPay";
    public static String prepaidLabel = "Prepaid";
    public static String postpaidLabel = "Postpaid";
    /**
     * dataCardType has no space and dataCardLabel has one; HEADING_DATA_CARD takes the spaced
     * label, so comparing it with dataCardType fails.
     */
    public static String dataCardType = "DataCard";
    public static String dataCardLabel = "Data Card";
    /**
     * There are three spellings here: "DTH", "DTH Connection" and the all-caps "DTH CONNECTION".
     * HEADING_DTHC takes the all-caps one, so it does not equal dthConnectionLabel.
     */
    public static String dthLabel = "DTH";
    public static String dthConnectionLabel = "DTH Connection";
    public static String dthConnectionUpper = "DTH CONNECTION";
    public static String electricityLabel = "Electricity";
    public static String gasLabel = "Gas";
    public static String utilitiesLabel = "Utilities";
    public static String insuranceLabel = "Insurance";
    public static String insurancePaymentApiLabel = "Insurance Payment API";
    public static String landlineLabel = "Landline";
    public static String waterBillLabel = "Water Bill";
    public static String panApplicationLabel = "PAN\nApplication";
    public static String panServiceAgentLabel = "PAN Service Agent (PSA)";
    public static String premiumPaymentsLabel = "Premium\nPayments";
    public static String busTicketLabel = "Bus\nTicket";
    public static String jioPhoneBookingLabel = "Jio Phone\nBooking";
    public static String cashWithdrawalLabel = "Cash\nWithdrawal";
    public static String shoppingMallLabel = "Shopping\nMall";
    public static String newDthConnectionLabel = "New DTH\nConnection";
    public static String retailerPanelLabel = "Retailer Panel";
    public static String distributorPanelLabel = "Distributor Panel";
    public static String masterDistributorPanelLabel = "Master Distributor Panel";
    public static String superDistributorPanelLabel = "Super Distributor Panel";
    public static String addUsersLabel = "Add Users";
    public static String creditDebitLabel = "Credit & Debit";
    public static String creditLabel = "Credit";
    public static String masterDistributorListLabel = "Master\nDistributor list";
    public static String distributorListLabel = "Distributor list";
    public static String retailerListLabel = "Retailer list";
    public static String rechargeTransactionsLabel = "Recharge\nTransactions";
    public static String dmrTransactionsLabel = "DMR\nTransactions";
    public static String downlineTransactionsLabel = "DownLine\nTransactions";
    public static String commissionLabel = "Commission";
    public static String bankDetailsLabel = "Bank Details";
    public static String paymentRequestLabel = "Payment Request";
    public static String accountFillsLabel = "Account\nfills";
    public static String dmrAccountFillsLabel = "DMR Account\nfills";
    public static String userPaymentRequestLabel = "User Payment\nRequest";
    public static String logoutLabel = "Logout";
    /**
     * These are single-listener slots like the earlier ones and stay null until assigned.
     */
    public static BalanceUpdateListener rblListener = null;
    public static BalanceUpdateListener rblSecondListener = null;
    public static ProgressHandler rblProgressHandler = null;
    public static String beneficiaryValidateMessage2 = "This will deduct \u20b9 5 from your wallet and \u20b9 1 will be credited to beneficiary's account. Are you sure to validate this beneficiary account?";
    /**
     * bencode, acname, ifsc and acno repeat the earlier keys' text, but amountKey2 is "amount"
     * rather than the "amt" held by amountKey.
     */
    public static String beneficiaryCodeKey2 = "bencode";
    public static String originalAccountNumberKey = "orgackno";
    public static String accountNameKey2 = "acname";
    public static String bankKey = "bank";
    public static String ifscKey2 = "ifsc";
    public static String accountNumberKey2 = "acno";
    public static String typeKey2 = "type";
    public static String amountKey2 = "amount";
    public static String tranIdKey = "tranid";
    public static int defaultInt2 = 0;
    /**
     * Ends in a slash while the paths below have none at the start, so loginApiUrl is serverRoot +
     * "/" + "ws/rbldmr/" + "Login" with exactly one slash at each join.
     */
    public static String baseUrl = serverRoot + "/";
    public static String mobileApiPath = "ws/mobile/v5/";
    public static String rblDmrPath = "ws/rbldmr/";
    /**
     * These finals are computed at run time from the non-final baseUrl, so they are not
     * compile-time constants. The compiler does not inline them into other classes, and each keeps
     * the value baseUrl held when its line ran.
     */
    public static final String loginApiUrl = baseUrl + rblDmrPath + "Login";
    public static final String keepAliveUrl = baseUrl + rblDmrPath + "KeepAlive";
    public static final String queryRegistrationUrl = baseUrl + rblDmrPath + "QueryRegistration";
    public static final String senderRegistrationUrl = baseUrl + rblDmrPath + "SenderRegistration";
    public static final String queryBeneficiaryListUrl = baseUrl + rblDmrPath + "QueryBeneficiaryList";
    public static final String beneficiaryRegistrationUrl = baseUrl + rblDmrPath + "BeneficiaryRegistration";
    public static final String reSendBeneficiaryOtpUrl = baseUrl + rblDmrPath + "ReSendBeneficiaryRegistrationOTP";
    public static final String validateBeneficiaryRegistrationUrl = baseUrl + rblDmrPath + "ValidateBeneficiaryRegistration";
    public static final String deactivateBeneficiaryUrl = baseUrl + rblDmrPath + "DeactivateBeneficiary";
    public static final String validateDeactivateBeneficiaryUrl = baseUrl + rblDmrPath + "ValidateDeactivateBeneficiary";
    public static final String getHistoryUrl = baseUrl + rblDmrPath + "gethistory";
    public static final String validateRefundTransactionAcVerifyUrl = baseUrl + rblDmrPath + "ValidateRefundTransactionAcVerify";
    public static final String refundTransactionUrl = baseUrl + rblDmrPath + "RefundTransaction";
    public static final String validateRefundTransactionUrl = baseUrl + rblDmrPath + "ValidateRefundTransaction";
    /**
     * rechargeApiUrl resolves to serverRoot + "/ws/mobile/v5/Recharge", which differs from
     * rechargeUrl only by the capital R.
     */
    public static final String rblRechargeUrl = baseUrl + mobileApiPath + "Rechargerbl";
    public static final String rechargeApiUrl = baseUrl + mobileApiPath + "Recharge";
    /**
     * Each label ends in " : ", so "Amount : " + "500" reads "Amount : 500".
     */
    public static String bankNameLabel = "Bank Name : ";
    public static String bankAccountNumberLabel = "Bank Account Number : ";
    public static String bankIfscLabel = "Bank IFSC Code : ";
    public static String transferTypeLabel = "Transfer Type : ";
    public static String statusLabel = "Status : ";
    public static String amountLabel = "Amount : ";
    public static String transIdLabel = "Trans ID : ";
    public static String timestampLabel = "Timestamp : ";
    /**
     * Like the other slots, these are null until something assigns them.
     */
    public static BalanceUpdateListener ipayListener = null;
    public static BalanceUpdateListener ipaySecondListener = null;
    public static ProgressHandler ipayProgressHandler = null;
    /**
     * baseUrl2 and mobileApiPath2 hold the same text as baseUrl and mobileApiPath. The group below
     * reads only these copies, so editing the initialiser of baseUrl moves only the earlier group.
     */
    public static String baseUrl2 = serverRoot + "/";
    public static String mobileApiPath2 = "ws/mobile/v5/";
    public static String ipayDmrPath = "ws/ipaydmr/";
    /**
     * This group mixes non-final fields, such as ipayBankDetailsUrl, kycRemitterUrl and
     * ipayHistoryUrl, which can be reassigned, with final fields, which cannot.
     */
    public static String ipayBankDetailsUrl = baseUrl2 + ipayDmrPath + "bank_details";
    public static String kycRemitterUrl = baseUrl2 + ipayDmrPath + "kyc_remitter";
    public static String kycRemitterValidateUrl = baseUrl2 + ipayDmrPath + "kyc_remitter_validate";
    public static String uploadKycMessage = "Upload KYC to increase limit";
    public static String kycPendingMessage = "Your KYC details Pending For Approval.....";
    public static String remitterDetailsUrl = baseUrl2 + ipayDmrPath + "remitter_details";
    public static final String remitterResendOtpUrl = baseUrl2 + ipayDmrPath + "remitter_resendotp";
    public static final String remitterValidateUrl = baseUrl2 + ipayDmrPath + "remitter_validate";
    public static String ipayHistoryUrl = baseUrl2 + ipayDmrPath + "gethistoryipaydmr";
    public static final String ipayBanksUrl = baseUrl2 + ipayDmrPath + "getbanks";
    public static final String ipayBeneficiaryRegisterUrl = baseUrl2 + ipayDmrPath + "beneficiary_register";
    public static final String ipayBeneficiaryResendOtpUrl = baseUrl2 + ipayDmrPath + "beneficiary_resend_otp";
    public static final String ipayBeneficiaryRegisterValidateUrl = baseUrl2 + ipayDmrPath + "beneficiary_register_validate";
    /**
     * Holds the same string as rechargeApiUrl, because it is built from identical parts.
     */
    public static final String ipayRechargeUrl = baseUrl2 + mobileApiPath2 + "Recharge";
    public static final String ipayRechargeIpayUrl = baseUrl2 + mobileApiPath2 + "rechargeipay";
    public static final String ipayBeneficiaryRemoveUrl = baseUrl2 + ipayDmrPath + "beneficiary_remove";
    public static final String ipayBeneficiaryRemoveValidateUrl = baseUrl2 + ipayDmrPath + "beneficiary_remove_validate";
    public static String beneficiaryValidateMessage3 = "This will deduct \u20b9 5 from your wallet and \u20b9 1 will be credited to beneficiary's account. Are you sure to validate this beneficiary account?";
    /**
     * These repeat the keys of the earlier group; orgackno, acname, bank, ifsc and acno appear
     * once more here.
     */
    public static String ipayBeneficiaryCodeKey = "bencode";
    public static String originalAccountNumberKey2 = "orgackno";
    public static String accountNameKey3 = "acname";
    public static String bankKey2 = "bank";
    public static String ifscKey3 = "ifsc";
    public static String accountNumberKey3 = "acno";
    /**
     * Ends in a space, so prefixing a number gives "+91", a space, then the digits.
     */
    public static String countryCodePrefix = "+91 ";
    public static String otpVerificationMessage = "Otp verification...";
    /**
     * Each label ends in a newline, the rupee sign and a space, so "Total Limit\n₹ " + "2000"
     * shows the amount on the line below the word.
     */
    public static String totalLimitLabel = "Total Limit\n\u20b9 ";
    public static String consumedLabel = "Consumed\n\u20b9 ";
    public static String remainingLabel = "Remaining\n\u20b9 ";
    /**
     * This group uses snake-case names such as "mobile_number" and "aadhaar_card", unlike the
     * other key groups.
     */
    public static String mobileNumberKey = "mobile_number";
    public static String aadhaarNumberKey3 = "aadhaar_number";
    public static String aadhaarCardKey = "aadhaar_card";
    public static String accountKey = "account";
    public static String filenameKey = "filename";
    public static String jioPhoneLabel = "JioPhone";
    /**
     * Holds the same value as websiteUrl and serverRoot.
     */
    public static String websiteBaseUrl = serverRoot;
    /**
     * Upper-case MPLAN keys; mplanCirclePlaceholder and mplanOpPlaceholder repeat the same strings.
     */
    public static String mplanUrlKey = "MPLAN_URL";
    public static String mplanCircleKey = "MPLAN_CIRCLE";
    public static String mplanDthOpKey = "MPLAN_DTH_OP";
    public static String mplanOpKey = "MPLAN_OP";
    public static String authTokenKey = "authtoken";
    public static String apiKeyKey = "key";
    /**
     * Null until assigned; each slot keeps only the most recently assigned listener.
     */
    public static AmountListener primaryAmountListener = null;
    public static AmountListener secondaryAmountListener = null;
    public static String inputNumberKey = "INPUTNUMBER";
    public static String mobilePlanType = "MOBILE";
    public static String dthPlanType = "DTH";
    public static String mplanTokenPlaceholder = "MPLAN_TOKEN";
    public static String mplanCirclePlaceholder = "MPLAN_CIRCLE";
    public static String mplanOpPlaceholder = "MPLAN_OP";
    public static String mplanNoPlaceholder = "MPLAN_NO";
    /**
     * Joins simpleType and rofferType with an underscore, but as a separate literal, so editing
     * either part does not update it.
     */
    public static String simpleRofferKey = "SIMPLE_ROFFER";
    public static String simpleType = "SIMPLE";
    public static String rofferType = "ROFFER";
    /**
     * Holds "type", the same text as typeKey and typeKey2.
     */
    public static String typeExtraKey = "type";
    public static String opCodeKey = "OPCODE";
    public static String opIconKey = "OPICON";
    public static String opNameKey = "OPNAME";
    /**
     * 3600 seconds is one hour; any API that takes milliseconds needs 3,600,000.
     */
    public static long cacheTimeoutSeconds = 3600;

    /**
     * The extras OperatorsItemClickListener sends are the keys the recharge screens read, and its
     * headings are the service labels the tiles send.
     */
    public static String EXTRA_HEADING = typeExtraKey;
    public static String EXTRA_OPERATOR_NAME = opNameKey;
    public static String EXTRA_OPERATOR_CODE = opCodeKey;
    public static String EXTRA_OPERATOR_CATEGORY = opIconKey;
    public static String HEADING_PREPAID = prepaidLabel;
    public static String HEADING_POSTPAID = postpaidLabel;
    /**
     * HEADING_RECHARGE holds "Landline", HEADING_INSURANCE holds "Insurance Payment API" rather
     * than insuranceLabel's "Insurance", and HEADING_OTHER holds "Water Bill".
     */
    public static String HEADING_RECHARGE = landlineLabel;
    public static String HEADING_DATA_CARD = dataCardLabel;
    public static String HEADING_DTH = dthLabel;
    public static String HEADING_DTHC = dthConnectionUpper;
    public static String HEADING_ELECTRICITY = electricityLabel;
    public static String HEADING_GAS = gasLabel;
    public static String HEADING_INSURANCE = insurancePaymentApiLabel;
    public static String HEADING_OTHER = waterBillLabel;
}
