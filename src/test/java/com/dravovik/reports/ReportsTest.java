/*
 * Checks the report screens of the more tab against rows the test itself creates on the stub
 * server. Each test signs in through Api and makes recharges, transfers or complaints by direct
 * POSTs. It then builds a screen, waits for its list to reach the count Api.rows computes, and
 * compares the total line with the text built from Api.deducted. Row text is read from adapter
 * views or items, and dialogs through ShadowDialog. The last test calls two client singletons with
 * an unreachable address to see their error result.
 */
package com.dravovik.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.dravovik.R;
import com.dravovik.TestBackend;
import com.dravovik.activity.AccountFillsActivity;
import com.dravovik.activity.BankDetailsActivity;
import com.dravovik.activity.CommActivity;
import com.dravovik.activity.DMRAccountFillsActivity;
import com.dravovik.activity.DMRHistoryActivity;
import com.dravovik.activity.DownActivity;
import com.dravovik.activity.HistoryActivity;
import com.dravovik.activity.ReportListActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.AppConstants;
import unnamed.BankListApiClient;
import unnamed.DmrRequest;
import unnamed.TransactionItem;

/**
 * The report screens of the more tab against the replacement server. Account 9000000007 (an API
 * member under 9000000001) is used by no other test, so its rows are the ones made here.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportsTest {

    private static String text(ReportListActivity a, int row, int id) {
        // Builds the row view with nothing to recycle and reads one TextView, so the check is on
        // text as the adapter renders it.
        return ((TextView) a.list.getAdapter().getView(row, null, a.list).findViewById(id)).getText().toString();
    }

    private static void waitForRows(ReportListActivity a, int rows) throws Exception {
        // The count must be exact, so the wait ends only when the list holds precisely that many
        // rows, not merely at least that many.
        TestBackend.waitFor(() -> a.list.getAdapter() != null && a.list.getAdapter().getCount() == rows);
    }

    private static String total(int rows, double sum) {
        // For example total(2, 158) gives "2 transactions, deducted ₹ 158.00".
        return String.format("%d transactions, deducted ₹ %.2f", rows, sum);
    }

    /** Two recharges, then the history lists them, a search finds one and misses another, a complaint is recorded. */
    @Test
    public void historyListsSearchesAndTakesAComplaint() throws Exception {
        String token = Api.signIn("9000000007", "api123");
        Api.recharge(token, "AT", "9800000011", "100");
        // The request id of the Jio recharge is kept for the search and the complaint below.
        String pending = Api.recharge(token, "JO", "9800000022", "58").get("reqid").getAsString();
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        int rows = Api.rows("9000000007", "MAIN", "RECHARGE");
        waitForRows(history, rows);
        assertEquals(total(rows, Api.deducted("9000000007", "MAIN", "RECHARGE")), history.total.getText().toString());
        // Row 0 is the Jio recharge made last, its summary ending in the request id in
        // parentheses, and its status PENDING.
        assertEquals("Jio 9800000022 (" + pending + ")", text(history, 0, R.id.summary));
        assertEquals("PENDING", text(history, 0, R.id.trans_status));

        // A search by number narrows the list to the Airtel row; a number with no rows then
        // empties it, and the total reads zero rows and 0.00.
        history.searchInput.setText("9800000011");
        history.findViewById(R.id.search_btn).performClick();
        waitForRows(history, 1);
        assertEquals("Airtel 9800000011", ((TransactionItem) history.list.getItemAtPosition(0)).getSummary());
        history.searchInput.setText("9899999999");
        history.findViewById(R.id.search_btn).performClick();
        waitForRows(history, 0);
        assertEquals(total(0, 0), history.total.getText().toString());

        // Searching by request id leaves one row; clicking it brings up the confirm dialog read
        // next.
        history.searchInput.setText(pending);
        history.findViewById(R.id.search_btn).performClick();
        waitForRows(history, 1);
        history.list.performItemClick(null, 0, 0);
        SweetAlertDialog ask = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.confirm_button).performClick();
        // The server's reply replaces the confirm dialog as the latest one, so the wait ends once
        // a different dialog is shown.
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != ask);
        SweetAlertDialog done = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(SweetAlertDialog.SUCCESS_TYPE, done.getAlerType());
        assertEquals("Complaint registered; Rs 58.00 refunded", done.getContentText());
        // The server row with that id must now carry status REFUND.
        for (JsonObject t : Api.server.transactions("9000000007"))
            if (t.get("tranid").getAsString().equals(pending)) assertEquals("REFUND", t.get("status").getAsString());
    }

    /** A second complaint about the same transaction is refused by the server, and the screen says so. */
    @Test
    public void aSecondComplaintIsRefused() throws Exception {
        String token = Api.signIn("9000000007", "api123");
        String id = Api.recharge(token, "VI", "9800000033", "50").get("reqid").getAsString();
        // The first complaint is made directly, so the one the screen sends is the second.
        Api.post("/ws/mobile/v5/complaint", "apiToken", token, "tranid", id);
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        // Setting complainId and calling onClick with a fresh dialog runs the confirm handling
        // without tapping a row.
        history.complainId = id;
        history.onClick(new SweetAlertDialog(history));
        // The wait ends when the latest dialog has content text, meaning the reply has been shown.
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog
                && ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText() != null);
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(SweetAlertDialog.WARNING_TYPE, dialog.getAlerType());
        assertEquals("A complaint is already registered for " + id, dialog.getContentText());
    }

    /** After a DMR top-up and a transfer, the DMR history lists both; a status filter narrows it. */
    @Test
    public void dmrHistoryListsTheTransferAndFilters() throws Exception {
        // The token of account 9000000001 funds the DMR wallet of 9000000007 with 1000 before the
        // transfer.
        String boss = Api.token("9000000001", "super123");
        String token = Api.signIn("9000000007", "api123");
        Api.post("/ws/mobile/v5/addbalance", "apiToken", boss, "uid", "9000000007", "amt", "1000", "type", "DMR");
        // The first beneficiary listed for that remitter mobile receives 500 by IMPS.
        JsonArray bens = (JsonArray) Api.post("/ws/dmrSPaisa/getBeneficiaries", "apiToken", token, "mob", "9111111111");
        String bencode = bens.get(0).getAsJsonObject().get("bencode").getAsString();
        Api.post("/ws/dmrSPaisa/remit", "apiToken", token, "mob", "9111111111", "bencode", bencode, "amount", "500", "impstype", "IMPS");
        DMRHistoryActivity dmr = Robolectric.buildActivity(DMRHistoryActivity.class).setup().get();
        // A null type counts every DMR row, the top-up included.
        int rows = Api.rows("9000000007", "DMR", null);
        waitForRows(dmr, rows);
        assertEquals(total(rows, Api.deducted("9000000007", "DMR", null)), dmr.total.getText().toString());
        assertTrue(text(dmr, 0, R.id.summary).startsWith("IMPS Rs 500.00 to Pooja Sharma"));
        // 510.00 is the 500 sent plus 10, the flat charge the commission test expects for the 1 to
        // 1000 slab.
        assertEquals("₹ 510.00", text(dmr, 0, R.id.deduction));

        Spinner spinner = DMRHistoryActivity.getSpinner(dmr);
        // The status at spinner position 3 matches none of this account's DMR rows, so the list
        // must empty.
        spinner.setSelection(3);
        waitForRows(dmr, 0);
    }

    /** A distributor sees the transactions of the users below; picking one narrows them to that user. */
    @Test
    public void downlineListsItsUsersTransactions() throws Exception {
        // This recharge uses a token only, leaving the app's session unchanged; the distributor is
        // signed in afterwards.
        String token = Api.token("9000000007", "api123");
        Api.recharge(token, "AT", "9800000044", "120");
        Api.signIn("9000000001", "super123");
        DownActivity down = Robolectric.buildActivity(DownActivity.class).setup().get();
        // Waits for both the user spinner to become visible and the list to be filled before
        // counting.
        TestBackend.waitFor(() -> down.userSpinner.getVisibility() == View.VISIBLE && down.list.getAdapter() != null);
        int all = 0;
        for (String u : new String[]{"9000000002", "9000000003", "9000000004", "9000000005", "9000000006", "9000000007"})
            all += Api.rows(u, "MAIN", null);
        // The check is a lower bound: rows beyond these six accounts do not fail it.
        assertTrue(down.list.getAdapter().getCount() >= all);
        // The position in usernames is used as the spinner position; its label combines a display
        // name with the account id.
        int asha = down.usernames.indexOf("9000000007");
        assertEquals("Asha Nair (9000000007)", down.userSpinner.getAdapter().getItem(asha));
        down.userSpinner.setSelection(asha);
        int rows = Api.rows("9000000007", "MAIN", null);
        waitForRows(down, rows);
        assertEquals(total(rows, Api.deducted("9000000007", "MAIN", null)), down.total.getText().toString());
    }

    /** The commission list: one group per service, each provider's rate, and the transfer charge slabs. */
    @Test
    public void commissionShowsRatesAndSlabs() throws Exception {
        Api.signIn("9000000007", "api123");
        CommActivity comm = Robolectric.buildActivity(CommActivity.class).setup().get();
        // The list field is set only once the commission data has loaded, hence the null check.
        TestBackend.waitFor(() -> comm.expandableList != null);
        ExpandableListView list = comm.expandableList;
        assertEquals("Prepaid", ((TextView) list.getExpandableListAdapter().getGroupView(0, false, null, list)
                .findViewById(R.id.expandable_item_social_name)).getText().toString());
        View airtel = list.getExpandableListAdapter().getChildView(0, 0, false, null, list);
        assertEquals("Airtel", ((TextView) airtel.findViewById(R.id.list_provider)).getText().toString());
        // The rate text keeps a trailing space after the percent sign.
        assertEquals("2.5 % ", ((TextView) airtel.findViewById(R.id.list_percent)).getText().toString());
        int last = list.getExpandableListAdapter().getGroupCount() - 1;
        // The first child of the last group holds the slab spinner; items 1 and 2 are the two
        // slabs checked, and item 0 is not checked.
        View dmr = list.getExpandableListAdapter().getChildView(last, 0, true, null, list);
        Spinner slabs = (Spinner) dmr.findViewById(R.id.list_slab);
        assertEquals("1 to 1000 =  ₹ 10", slabs.getAdapter().getItem(1));
        assertEquals("1001 to 25000 =  % 1", slabs.getAdapter().getItem(2));
        // Clicking flat position 0, the first group header, must expand group 0.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertTrue(list.isGroupExpanded(0));
    }

    /** The company's bank accounts with their IFSC codes. */
    @Test
    public void bankDetailsListsTheAccounts() throws Exception {
        Api.signIn("9000000007", "api123");
        BankDetailsActivity banks = Robolectric.buildActivity(BankDetailsActivity.class).setup().get();
        TestBackend.waitFor(() -> banks.list.getAdapter() != null);
        ListAdapter adapter = banks.list.getAdapter();
        // Three accounts, each item a two-line string of bank name and IFSC code.
        assertEquals(3, adapter.getCount());
        assertEquals("Bank Name : State Bank of India\nBank IFSC Code : SBIN0000454", adapter.getItem(0));
    }

    /** The main and DMR statements list every entry of their wallet with the right total. */
    @Test
    public void statementsListEachWallet() throws Exception {
        String token = Api.signIn("9000000007", "api123");
        Api.recharge(token, "AT", "9800000055", "80");
        AccountFillsActivity main = Robolectric.buildActivity(AccountFillsActivity.class).setup().get();
        int rows = Api.rows("9000000007", "MAIN", null);
        waitForRows(main, rows);
        assertEquals(total(rows, Api.deducted("9000000007", "MAIN", null)), main.total.getText().toString());
        // Item 0 is the newest row, the 80 recharge just made.
        assertEquals("Airtel 9800000055", ((TransactionItem) main.list.getItemAtPosition(0)).getSummary());
        DMRAccountFillsActivity dmr = Robolectric.buildActivity(DMRAccountFillsActivity.class).setup().get();
        int dmrRows = Api.rows("9000000007", "DMR", null);
        // The DMR statement is waited on by its total text being set rather than by a row count.
        TestBackend.waitFor(() -> dmr.total.getText().length() > 0);
        assertEquals(total(dmrRows, Api.deducted("9000000007", "DMR", null)), dmr.total.getText().toString());
    }

    /** A token the server no longer knows gets an error dialog and no rows. */
    @Test
    public void anUnknownTokenShowsAnError() throws Exception {
        Api.signIn("9000000007", "api123");
        // Replaces the stored token with one the server does not know, after a real sign-in.
        android.preference.PreferenceManager.getDefaultSharedPreferences(org.robolectric.RuntimeEnvironment.getApplication())
                .edit().putString("USER_API_TOKEN", "00").commit();
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(SweetAlertDialog.WARNING_TYPE, ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getAlerType());
        // The total line stays empty, since no rows were loaded.
        assertEquals(0, history.total.getText().length());
    }

    /** With nothing answering on the server's address, the bank list and a report get an error. */
    @Test
    public void noReplyIsReportedAsAnError() throws Exception {
        Api.signIn("9000000007", "api123");
        String noServer = TestBackend.noServer();
        List<String> results = new ArrayList<>();
        // Each client reports through a callback that appends "code message"; both must give the
        // internal server error text, so their order does not matter.
        BankListApiClient.getInstance(RuntimeEnvironment.getApplication()).requestBankList((c, m) -> results.add(c + " " + m), noServer, new HashMap<>());
        DmrRequest.getInstance(RuntimeEnvironment.getApplication()).send((c, m) -> results.add(c + " " + m), noServer, new HashMap<>());
        TestBackend.waitFor(() -> results.size() == 2);
        assertEquals("ERROR " + AppConstants.internalServerErrorMessage, results.get(0));
        assertEquals("ERROR " + AppConstants.internalServerErrorMessage, results.get(1));
    }
}
