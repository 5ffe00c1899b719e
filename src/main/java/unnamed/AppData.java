/*
 * Holds static fields that the screens and requests share for the life of the process, with no
 * locking. Requests write them and screens read them. Most fields start null; only transactionList
 * and beneficiaries start as empty lists.
 */
package unnamed;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's in-memory cache of what the server sent, kept while the app runs.
 */
public class AppData {
    public static SessionHolder sessionHolder;
    public static List<OpItem> providers;
    public static List<OpItem> operatorList;
    public static List<Field1Option> fieldOneList;
    public static List<Field2Option> fieldTwoList;
    public static List<BillItem> billList;
    public static List<PlanItem> dthPlans;
    public static List<SliderImage> banners;
    public static List<TransactionItem> lastTenTransactions;
    public static JSONObject todaysReport;
    public static List<Notice> notices;
    /**
     * Because these two lists start out empty rather than null, they can be read or added to
     * before any reply arrives.
     */
    public static List<TransactionItem> transactionList = new ArrayList<>();
    public static List<BeneficiaryItem> beneficiaries = new ArrayList<>();
    /**
     * Each "101" validation reply replaces this object whole; nothing is merged.
     */
    public static AccountDetails accountDetails;
    public static String beneficiaryId;
    public static List<CommissionGroup> commissions;
    public static List<BankInfo> bankList;
    public static List<UserItem> userList;
    public static List<ModeItem> paymentModeList;
    public static List<RequestItem> paymentRequests;
    public static List<HistoryItem> myPaymentRequests;
    public static List<NotificationItem> notifications;
}
