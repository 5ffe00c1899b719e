/*
 * Checks the day's report screen for a logged-in master distributor. Once loaded, it must show
 * closing balances for the main and DMR wallets that match the stub server. With the API token
 * replaced by "00", it must show a dialog and leave the main report empty.
 */
package com.dravovik.mainscreen;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.dravovik.R;
import com.dravovik.TestBackend;
import com.dravovik.activity.ReportActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ReportTest {

    @Test
    public void showsTodaysTotalsOfBothWallets() throws Exception {
        LoggedIn.as("9000000002", "master123");
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class).setup().get();
        TextView main = (TextView) report.findViewById(R.id.report_main);
        TextView dmr = (TextView) report.findViewById(R.id.report_dmr);
        // The report loads off the main thread, and the DMR text being non-empty is taken as the
        // sign that it has arrived.
        TestBackend.waitFor(() -> dmr.getText().length() > 0);
        // The text is passed as the assert message so that a failure shows what the screen held;
        // the balance is formatted to two decimals after the rupee sign.
        assertTrue(main.getText().toString(), main.getText().toString().contains(String.format("Closing balance: ₹ %.2f", TestBackend.server.balance("9000000002"))));
        assertTrue(dmr.getText().toString(), dmr.getText().toString().startsWith("DMR Wallet"));
        assertTrue(dmr.getText().toString().contains(String.format("Closing balance: ₹ %.2f", TestBackend.server.dmrBalance("9000000002"))));
    }

    @Test
    public void aLoggedOutTokenGetsTheServersRefusal() throws Exception {
        LoggedIn.as("9000000002", "master123");
        // Storing "00" as USER_API_TOKEN after login gives the screen a token the server refuses.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("USER_API_TOKEN", "00").commit();
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class).setup().get();
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(((TextView) report.findViewById(R.id.report_main)).getText().length() == 0);
    }
}
