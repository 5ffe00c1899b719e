/*
 * Drives the transaction-history screen SPRFActivity against the test backend. Each test logs the
 * super distributor in through the Dmr helper, takes the first beneficiary's bencode, and makes
 * IMPS remits to it over the web service. It then opens the screen and switches to its DMR tab.
 * The tests wait on the activity's dmrAdapter being set or replaced, because the tab loads off the
 * main thread and a reload puts in a new adapter. They cover row contents, the complaint flow with
 * its confirm and result dialogs, and paging of a searched list.
 */
package com.dravovik.dmr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.dravovik.R;
import com.dravovik.TestBackend;
import com.dravovik.activity.SPRFActivity;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import unnamed.AppData;
import unnamed.DmrListAdapter;
import unnamed.SessionStore;

@RunWith(RobolectricTestRunner.class)
public class SprfTest {

    /** The home card's list of today's successful transfers (DMR tab), and a complaint on one, which reloads the tab. */
    @Test
    public void dmrTransfersOfTodayListAndTakeAComplaint() throws Exception {
        // The beneficiary list comes back as a JSON array, and only its first entry's bencode is
        // used, so every remit in these tests goes to the same payee.
        SessionStore session = Dmr.logIn("9000000001", "super123");
        String bencode = new JSONArray(Dmr.post("/ws/dmrSPaisa/getBeneficiaries", "apiToken", session.getApiToken(), "mob", "9111111111"))
                .getJSONObject(0).getString("bencode");
        Dmr.post("/ws/dmrSPaisa/remit", "apiToken", session.getApiToken(), "mob", "9111111111", "bencode", bencode, "amount", "250", "impstype", "IMPS");
        // The "status" extra "0" opens the successful list, as against the "1" that the home
        // screen's failed card sends.
        SPRFActivity sprf = Robolectric.buildActivity(SPRFActivity.class, new Intent().putExtra("status", "0")).setup().get();
        sprf.findViewById(R.id.dmr).performClick();
        // Clicking the tab only starts the load; polling until dmrAdapter exists keeps the asserts
        // from reading an empty list.
        TestBackend.waitFor(() -> sprf.dmrAdapter != null);
        // The newest transfer sits at index 0, which the check after the reload confirms with the
        // 470 transfer.
        assertTrue(AppData.transactionList.get(0).getSummary().contains("250"));
        StickyListHeadersListView list = (StickyListHeadersListView) sprf.findViewById(R.id.activity_stickylistheaders_listview);
        // The row is built straight from the adapter, with the list's inner ListView as parent, so
        // its views can be read without scrolling.
        View row = sprf.dmrAdapter.getView(0, null, list.getWrappedList());
        assertEquals("SUCCESS", ((TextView) row.findViewById(R.id.trans_status)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.summary)).getText().toString().contains("Pooja Sharma"));
        TextView taken = (TextView) row.findViewById(R.id.deduction);
        // Money taken out is shown with a " DR" suffix and in red.
        assertTrue(taken.getText().toString().endsWith(" DR"));
        assertEquals(Color.RED, taken.getCurrentTextColor());

        // A transfer made while the list is open shows when the complaint reloads the DMR tab.
        Dmr.post("/ws/dmrSPaisa/remit", "apiToken", session.getApiToken(), "mob", "9111111111", "bencode", bencode, "amount", "470", "impstype", "IMPS");
        // The current adapter is kept so the later wait can tell when the complaint's reload has
        // put in a new one.
        DmrListAdapter shown = sprf.dmrAdapter;
        row.findViewById(R.id.request_refund).performClick();
        // The refund button first asks for confirmation; once that is confirmed, the next dialog
        // carries the server's reply.
        SweetAlertDialog sure = Dmr.latest();
        Dmr.confirm(sure);
        SweetAlertDialog done = Dmr.dialogAfter(sure);
        assertEquals(SweetAlertDialog.SUCCESS_TYPE, done.getAlerType());
        assertTrue(done.getContentText().startsWith("Complaint registered"));
        // Waiting for an adapter other than shown proves the tab was reloaded, not just that the
        // dialog closed.
        TestBackend.waitFor(() -> sprf.dmrAdapter != shown);
        assertTrue(AppData.transactionList.get(0).getSummary().contains("470"));
    }

    /** A second complaint on the same transfer is refused by the server. */
    @Test
    public void aSecondComplaintIsRefused() throws Exception {
        SessionStore session = Dmr.logIn("9000000001", "super123");
        String bencode = new JSONArray(Dmr.post("/ws/dmrSPaisa/getBeneficiaries", "apiToken", session.getApiToken(), "mob", "9111111111"))
                .getJSONObject(0).getString("bencode");
        Dmr.post("/ws/dmrSPaisa/remit", "apiToken", session.getApiToken(), "mob", "9111111111", "bencode", bencode, "amount", "300", "impstype", "IMPS");
        SPRFActivity sprf = Robolectric.buildActivity(SPRFActivity.class, new Intent().putExtra("status", "0")).setup().get();
        sprf.findViewById(R.id.dmr).performClick();
        TestBackend.waitFor(() -> sprf.dmrAdapter != null);
        String tranid = AppData.transactionList.get(0).getTransactionId();
        // The complaint is filed once directly through the web service, so the tap below makes the
        // second one for this transaction ID.
        Dmr.post("/ws/mobile/v5/complaint", "apiToken", session.getApiToken(), "tranid", tranid);
        // A null parent is enough here, because only the row's own button is used.
        View row = sprf.dmrAdapter.getView(0, null, null);
        row.findViewById(R.id.request_refund).performClick();
        SweetAlertDialog sure = Dmr.latest();
        Dmr.confirm(sure);
        SweetAlertDialog refused = Dmr.dialogAfter(sure);
        // The refusal is shown with the text of R.string.server.
        assertEquals(sprf.getString(R.string.server), refused.getContentText());
    }

    /**
     * Scrolling a searched list to its end fetches the next page once, from the loaded count; the
     * final short page is shown, and clearing the search keeps the paged rows.
     */
    @Test
    public void theFinalPageIsFetchedOnceAndKeptThroughASearch() throws Exception {
        SessionStore session = Dmr.logIn("9000000001", "super123");
        String bencode = new JSONArray(Dmr.post("/ws/dmrSPaisa/getBeneficiaries", "apiToken", session.getApiToken(), "mob", "9111111111"))
                .getJSONObject(0).getString("bencode");
        // There are 52 remits: the first 50 for 11 and the last two for 10, so a search can single
        // out the 50.
        for (int i = 0; i < 52; i++) {
            Dmr.post("/ws/dmrSPaisa/remit", "apiToken", session.getApiToken(), "mob", "9111111111", "bencode", bencode, "amount", i < 50 ? "11" : "10", "impstype", "IMPS");
        }
        SPRFActivity sprf = Robolectric.buildActivity(SPRFActivity.class, new Intent().putExtra("status", "0")).setup().get();
        // The main adapter is awaited first, so the home load has finished before the DMR tab is
        // opened.
        TestBackend.waitFor(() -> sprf.mainAdapter != null);
        sprf.findViewById(R.id.dmr).performClick();
        TestBackend.waitFor(() -> sprf.dmrAdapter != null);
        // loaded is the DMR count before any search or paging, and it is the offset the next page
        // is fetched from.
        int loaded = sprf.dmrAdapter.getCount();
        // The search text matches all 50 transfers of 11 and neither transfer of 10, as the count
        // of 50 shows.
        sprf.searchField.setText("-21.00");
        assertEquals(50, sprf.dmrAdapter.getCount());
        // Three transfers made after the load form the final page that the scroll brings in.
        for (int i = 0; i < 3; i++) {
            Dmr.post("/ws/dmrSPaisa/remit", "apiToken", session.getApiToken(), "mob", "9111111111", "bencode", bencode, "amount", "11", "impstype", "IMPS");
        }
        StickyListHeadersListView list = (StickyListHeadersListView) sprf.findViewById(R.id.activity_stickylistheaders_listview);
        // Asking twice for row 49, the last of the 50 searched rows, is what two scrolls to the
        // end would do. Only one page request may result, so the count later grows by 3 and not 6.
        sprf.dmrAdapter.getView(49, null, list.getWrappedList());
        sprf.dmrAdapter.getView(49, null, list.getWrappedList());
        // The progress dialog closing marks the end of the page request.
        TestBackend.waitFor(() -> !sprf.dmrAdapter.progressDialog.isShowing());
        // Time for a second request's reply, had one gone out.
        for (int i = 0; i < 50; i++) {
            // Fifty rounds of 20 ms give about one second of real time, and each round runs the
            // main looper's queued tasks so that a late reply would be applied.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Clearing the search shows every row again; loaded + 3 means the page fetched under the
        // search was kept in the full list.
        sprf.searchField.setText("");
        assertEquals(loaded + 3, sprf.dmrAdapter.getCount());

        // The list opened again pages on, though the last list reached its final page.
        DmrListAdapter ended = sprf.dmrAdapter;
        // Clicking the tab again builds a fresh adapter, and waiting for one other than ended
        // confirms it.
        sprf.findViewById(R.id.dmr).performClick();
        TestBackend.waitFor(() -> sprf.dmrAdapter != ended);
        int reloaded = sprf.dmrAdapter.getCount();
        Dmr.post("/ws/dmrSPaisa/remit", "apiToken", session.getApiToken(), "mob", "9111111111", "bencode", bencode, "amount", "11", "impstype", "IMPS");
        // The last row of the reloaded list must still start a fetch, and the one new transfer
        // makes the count reloaded + 1. This shows that the end reached by the old adapter does
        // not carry over.
        sprf.dmrAdapter.getView(reloaded - 1, null, list.getWrappedList());
        TestBackend.waitFor(() -> !sprf.dmrAdapter.progressDialog.isShowing());
        assertEquals(reloaded + 1, sprf.dmrAdapter.getCount());
    }
}
