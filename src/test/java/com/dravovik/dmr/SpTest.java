/*
 * Robolectric tests of the SP beneficiary list and transfer screens against the stub server. The
 * first test adds and confirms a beneficiary through direct server calls, shows it in the list
 * fragment, then transfers from its row and deletes it using the OTC. The second test checks that
 * an amount above the wallet is refused and that no money is taken.
 */
package com.dravovik.dmr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.dravovik.R;
import com.dravovik.TestBackend;
import com.dravovik.spdmr.sptransfer.SPOTCActivity;
import com.dravovik.spdmr.sptransfer.SPTransferActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import unnamed.AllBeneficiariesFragment;
import unnamed.AppData;
import unnamed.BeneficiaryItem;
import unnamed.SessionStore;

@RunWith(RobolectricTestRunner.class)
public class SpTest {

    /**
     * The SP beneficiary list (its host screen is not in the app: the test loads the seeded
     * customer's list as that host would): a transfer from a row, then the row's delete confirmed by OTC.
     */
    @Test
    public void beneficiaryListTransfersAndDeletesWithTheOtc() throws Exception {
        SessionStore session = Dmr.logIn("9000000001", "super123");
        // The list and transfer screens use the customer stored in the session.
        session.setCustomer("9111111111");
        // Adding a beneficiary returns an OTC reference. The OTC confirms the addition.
        String ref = new JSONObject(Dmr.post("/ws/dmrSPaisa/addBeneficiary", "apiToken", session.getApiToken(), "mob", "9111111111",
                "benName", "Arun Sharma", "benAccountNumber", "801100004444", "benIFSC", "SBIN0000454")).getString("OTCReferenceCode");
        Dmr.post("/ws/dmrSPaisa/addBeneficiaryOTC", "apiToken", session.getApiToken(), "otcrefcode", ref, "otc", TestBackend.server.lastOtp("sp:" + ref));
        JSONArray bens = new JSONArray(Dmr.post("/ws/dmrSPaisa/getBeneficiaries", "apiToken", session.getApiToken(), "mob", "9111111111"));
        // The newly added beneficiary is taken to be the last entry of the returned list.
        JSONObject b = bens.getJSONObject(bens.length() - 1);
        // The fragment reads AppData.beneficiaries, so the list is cleared first and the new
        // beneficiary becomes row 0.
        AppData.beneficiaries.clear();
        AppData.beneficiaries.add(new BeneficiaryItem(b.getString("bencode"), b.getString("bank"), b.getString("acname"), b.getString("acno"), b.getString("ifsc"), "Savings"));
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.setTheme(R.style.AppTheme);
        // commitNow attaches the fragment at once, so its list view can be found on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new AllBeneficiariesFragment()).commitNow();
        StickyListHeadersListView list = (StickyListHeadersListView) host.findViewById(R.id.activity_stickylistheaders_listview);
        // Row 0 is built directly from the adapter, so its buttons can be tapped without a layout
        // pass.
        View row = list.getAdapter().getView(0, null, list.getWrappedList());
        assertEquals("Bank : State Bank of India", ((TextView) row.findViewById(R.id.bank)).getText().toString());

        row.findViewById(R.id.trans).performClick();
        Intent transfer = shadowOf(host).getNextStartedActivity();
        assertEquals(SPTransferActivity.class.getName(), transfer.getComponent().getClassName());
        SPTransferActivity pay = Robolectric.buildActivity(SPTransferActivity.class, transfer).setup().get();
        Dmr.type(pay, R.id.input_amount, "500");
        pay.findViewById(R.id.btn_transfer).performClick();
        // The balance is read after the transfer tap but before the confirm, because the transfer
        // is sent only when the alert is confirmed.
        double before = TestBackend.server.dmrBalance("9000000001");
        SweetAlertDialog confirm = Dmr.latest();
        Dmr.confirm(confirm);
        SweetAlertDialog done = Dmr.dialogAfter(confirm);
        assertEquals("SUCCESS", done.getTitleText());
        // A 500 transfer must lower the wallet by 510, which is 10 more than the amount.
        assertEquals(before - 510, TestBackend.server.dmrBalance("9000000001"), 0.001);

        row.findViewById(R.id.del).performClick();
        SweetAlertDialog sure = Dmr.latest();
        Dmr.confirm(sure);
        // Confirming the delete reaches the server first. The test waits for the OTC screen that
        // the reply starts.
        TestBackend.waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent otc = shadowOf(host).getNextStartedActivity();
        assertEquals(SPOTCActivity.class.getName(), otc.getComponent().getClassName());
        SPOTCActivity code = Robolectric.buildActivity(SPOTCActivity.class, otc).setup().get();
        code.findViewById(R.id.btn_submit).performClick();
        // An empty OTC shows the error view and is not sent.
        assertEquals(View.VISIBLE, code.findViewById(R.id.errorinputotp).getVisibility());
        // The OTC is keyed by the "OTC" extra of the Intent, with an "sp:" prefix.
        Dmr.type(code, R.id.input_otp, TestBackend.server.lastOtp("sp:" + otc.getStringExtra("OTC")));
        code.findViewById(R.id.btn_submit).performClick();
        assertEquals("Beneficiary deleted", Dmr.dialogAfter(Dmr.latest()).getContentText());
        // After the delete, the account number must be gone from the server's list.
        assertTrue(!Dmr.post("/ws/dmrSPaisa/getBeneficiaries", "apiToken", session.getApiToken(), "mob", "9111111111").contains("801100004444"));
    }

    /** A transfer beyond the DMR wallet is refused with the server's reason and debits nothing. */
    @Test
    public void transferBeyondTheBalanceIsRefused() throws Exception {
        SessionStore session = Dmr.logIn("9000000004", "retail123");
        session.setCustomer("9111111111");
        // The transfer uses the seeded customer's first beneficiary, so no beneficiary has to be
        // added.
        String bencode = new JSONArray(Dmr.post("/ws/dmrSPaisa/getBeneficiaries", "apiToken", session.getApiToken(), "mob", "9111111111"))
                .getJSONObject(0).getString("bencode");
        SPTransferActivity pay = Robolectric.buildActivity(SPTransferActivity.class, new Intent().putExtra("bencode", bencode)).setup().get();
        double before = TestBackend.server.dmrBalance("9000000004");
        // The amount is the whole-number part of the balance plus 100. For example, a balance of
        // 2500.75 gives "2600", which is more than the wallet holds.
        Dmr.type(pay, R.id.input_amount, String.valueOf((int) before + 100));
        pay.findViewById(R.id.btn_transfer).performClick();
        SweetAlertDialog confirm = Dmr.latest();
        Dmr.confirm(confirm);
        assertEquals("Insufficient balance", Dmr.dialogAfter(confirm).getContentText());
        // The refusal must leave the wallet balance unchanged.
        assertEquals(before, TestBackend.server.dmrBalance("9000000004"), 0.001);
    }
}
