/*
 * Robolectric tests of the iPay money-transfer screens, run against the stub server. Screens are
 * built one at a time, and the Intent each one starts is handed to the next. Each step waits for
 * the server's reply and checks the alert dialog it brings up. OTPs come from the stub server, and
 * the wallet balance is checked there as well.
 */
package com.dravovik.dmr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.dravovik.R;
import com.dravovik.TestBackend;
import com.dravovik.ipaydmr.activity.IPayCreateSenderActivity;
import com.dravovik.ipaydmr.activity.IPayKycActivity;
import com.dravovik.ipaydmr.activity.IPayTabsActivity;
import com.dravovik.ipaydmr.activity.IPayTransferActivity;
import com.dravovik.ipaydmr.activity.MoneyIPayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppConstants;
import unnamed.AppData;
import unnamed.LoginRequestHandler;
import unnamed.RemitterApiClient;
import unnamed.SessionStore;
import unnamed.TransactionRequestHandler;

@RunWith(RobolectricTestRunner.class)
public class IPayTest {

    /** A new sender is looked up, created with the OTP, gets two beneficiaries, and sends money. */
    @Test
    public void newSenderIsCreatedVerifiedAndSendsMoney() throws Exception {
        // The super account must log in first. Its session supplies the API token that the screens
        // send.
        SessionStore session = Dmr.logIn("9000000001", "super123");
        MoneyIPayActivity home = Robolectric.buildActivity(MoneyIPayActivity.class).setup().get();
        Dmr.type(home, R.id.input_mobile, "9222222222");
        home.findViewById(R.id.btn_search).performClick();
        // The search reply arrives asynchronously, so the test waits until the screen has started
        // its next activity.
        TestBackend.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent next = shadowOf(home).getNextStartedActivity();
        // The number has no sender on the server yet, so the lookup leads to the sender-creation
        // screen.
        assertEquals(IPayCreateSenderActivity.class.getName(), next.getComponent().getClassName());

        // The started Intent is passed on, so the creation screen receives whatever extras the
        // search screen set.
        IPayCreateSenderActivity create = Robolectric.buildActivity(IPayCreateSenderActivity.class, next).setup().get();
        Dmr.type(create, R.id.input_first, "Anil");
        Dmr.type(create, R.id.input_surname, "Verma");
        Dmr.type(create, R.id.input_address, "400001");
        create.findViewById(R.id.btn_sendotp).performClick();
        // Null accepts any alert. This one confirms that the OTP was sent.
        SweetAlertDialog sent = Dmr.dialogAfter(null);
        assertEquals(SweetAlertDialog.SUCCESS_TYPE, sent.getAlerType());
        Dmr.confirm(sent);
        // The OTP is read from the stub server under the sender's mobile number.
        Dmr.type(create, R.id.input_otp, TestBackend.server.lastOtp("9222222222"));
        create.findViewById(R.id.btn_add).performClick();
        SweetAlertDialog verified = Dmr.dialogAfter(sent);
        assertEquals("Remitter verified", verified.getContentText());
        Dmr.confirm(verified);
        assertEquals(IPayTabsActivity.class.getName(), shadowOf(create).getNextStartedActivity().getComponent().getClassName());

        // The tabs screen is built without an Intent, so the sender it shows comes from session
        // state set by the earlier steps.
        IPayTabsActivity tabs = Robolectric.buildActivity(IPayTabsActivity.class).setup().get();
        TestBackend.waitFor(() -> ((TextView) tabs.findViewById(R.id.sender)).getText().length() > 0);
        // Holds the newest dialog, so that each later dialogAfter waits for a dialog that has not
        // been seen yet.
        SweetAlertDialog last = verified;
        for (String[] ben : new String[][]{{"Kiran Rao", "501100001111", "HDFC0000123"}, {"Usha Rao", "601100002222", "SBIN0000454"}}) {
            Dmr.type(tabs, R.id.input_name, ben[0]);
            Dmr.type(tabs, R.id.input_account, ben[1]);
            Dmr.type(tabs, R.id.input_ifsc, ben[2]);
            tabs.findViewById(R.id.btn_add_ben).performClick();
            last = Dmr.dialogAfter(last);
            // The add-beneficiary reply has set AppData.beneficiaryId. The OTP is keyed by that id
            // with an "ipay:" prefix.
            Dmr.type(tabs, R.id.input_otp, TestBackend.server.lastOtp("ipay:" + AppData.beneficiaryId));
            tabs.findViewById(R.id.btn_verify_ben).performClick();
            last = Dmr.dialogAfter(last);
            assertEquals("Beneficiary added", last.getContentText());
        }
        ListView list = (ListView) tabs.findViewById(R.id.ben_list);
        // The list fills in after a server reply, so the test waits until both added beneficiaries
        // are shown.
        TestBackend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // Position 1 is the second beneficiary. The transfer screen below must show its account
        // number, 601100002222.
        shadowOf(list).performItemClick(1);
        Intent transfer = shadowOf(tabs).getNextStartedActivity();
        assertEquals(IPayTransferActivity.class.getName(), transfer.getComponent().getClassName());

        IPayTransferActivity pay = Robolectric.buildActivity(IPayTransferActivity.class, transfer).setup().get();
        assertTrue(((TextView) pay.findViewById(R.id.beneficiary)).getText().toString().contains("601100002222"));
        double before = TestBackend.server.dmrBalance("9000000001");
        Dmr.type(pay, R.id.input_amount, "1000");
        pay.findViewById(R.id.btn_transfer).performClick();
        SweetAlertDialog done = Dmr.dialogAfter(last);
        assertEquals("SUCCESS", done.getTitleText());
        // For a 1000 transfer the wallet must fall by 1010, which is 10 more than the amount.
        assertEquals(before - 1010, TestBackend.server.dmrBalance("9000000001"), 0.001);
    }

    /** A short or empty sender number is not looked up; an empty amount is not sent. */
    @Test
    public void emptyFieldsAreNotSent() throws Exception {
        Dmr.logIn("9000000004", "retail123");
        MoneyIPayActivity home = Robolectric.buildActivity(MoneyIPayActivity.class).setup().get();
        // With the number field empty, tapping search shows the error view.
        home.findViewById(R.id.btn_search).performClick();
        assertEquals(View.VISIBLE, home.findViewById(R.id.errorinputMobile).getVisibility());
        // Five digits are too short. The error text must be the sender-mobile message, and no next
        // screen may start.
        Dmr.type(home, R.id.input_mobile, "92222");
        home.findViewById(R.id.btn_search).performClick();
        assertEquals(home.getString(R.string.err_v_msg_sender_mobile), ((TextView) home.findViewById(R.id.errorinputMobile)).getText().toString());
        assertTrue(shadowOf(home).peekNextStartedActivity() == null);

        // The extras are built by hand, so the transfer screen opens without any server round
        // trip.
        Intent intent = new Intent().putExtra("bencode", "B1").putExtra("acname", "Kiran").putExtra("acno", "1").putExtra("ifsc", "HDFC0000123");
        IPayTransferActivity pay = Robolectric.buildActivity(IPayTransferActivity.class, intent).setup().get();
        pay.findViewById(R.id.btn_transfer).performClick();
        assertEquals(View.VISIBLE, pay.findViewById(R.id.errorinputAmount).getVisibility());
        // No alert at all means the empty amount was stopped before any request or confirmation.
        assertTrue(Dmr.latest() == null);
    }

    /** KYC: a short Aadhaar number is refused; a 12 digit one and the OTP complete it and lead to the tabs. */
    @Test
    public void kycIsCompletedWithTheOtp() throws Exception {
        SessionStore session = Dmr.logIn("9000000001", "super123");
        // The resend-OTP call is posted directly to the server for 9333333333, since none of these
        // screens makes it. This gives the server an OTP for that number.
        Dmr.post("/ws/ipaydmr/remitter_resendotp", "apiToken", session.getApiToken(), "mobile", "9333333333", "name", "Geeta");
        // The KYC screen takes its sender number from the session.
        session.setIpayCustomer("9333333333");
        IPayKycActivity kyc = Robolectric.buildActivity(IPayKycActivity.class).setup().get();
        // Four digits are refused before any request is made.
        Dmr.type(kyc, R.id.input_aadhaar, "1234");
        kyc.findViewById(R.id.btn_submit).performClick();
        assertEquals(View.VISIBLE, kyc.findViewById(R.id.errorinputAadhaar).getVisibility());
        Dmr.type(kyc, R.id.input_aadhaar, "123412341234");
        kyc.findViewById(R.id.btn_submit).performClick();
        SweetAlertDialog sent = Dmr.dialogAfter(null);
        // After a valid 12-digit number the OTP field appears. The same submit button then sends
        // the OTP.
        assertEquals(View.VISIBLE, kyc.findViewById(R.id.otp).getVisibility());
        Dmr.type(kyc, R.id.input_otp, TestBackend.server.lastOtp("9333333333"));
        kyc.findViewById(R.id.btn_submit).performClick();
        SweetAlertDialog done = Dmr.dialogAfter(sent);
        assertEquals("KYC completed", done.getContentText());
        Dmr.confirm(done);
        assertEquals(IPayTabsActivity.class.getName(), shadowOf(kyc).getNextStartedActivity().getComponent().getClassName());
    }

    /** A request with no reply is reported as an error, to its own caller even when another follows it. */
    @Test
    public void noReplyIsReportedToItsOwnCaller() throws Exception {
        SessionStore session = Dmr.logIn("9000000001", "super123");
        // A request to this port gets no reply, because nothing is listening there.
        String noServer = TestBackend.noServer();
        List<String> results = new ArrayList<>();
        Map<String, String> params = new HashMap<>();
        params.put(AppConstants.apiTokenKey, session.getApiToken());
        params.put(AppConstants.formatKey, AppConstants.jsonKey);
        String[] other = new String[1];
        RemitterApiClient.getInstance(RuntimeEnvironment.getApplication()).sendRequest((c, m) -> results.add(c + " " + m), noServer, params);
        // The second request goes through the same singleton to the real server. Its result must
        // reach only its own callback, and the failure of the first request must not be delivered
        // there.
        RemitterApiClient.getInstance(RuntimeEnvironment.getApplication()).sendRequest((c, m) -> other[0] = c, AppConstants.remitterResendOtpUrl, params);
        // The login and transaction clients must also report their failures to their own callers.
        LoginRequestHandler.getInstance(RuntimeEnvironment.getApplication()).sendRequest((c, m) -> results.add(c + " " + m), noServer, params);
        TransactionRequestHandler.getInstance(RuntimeEnvironment.getApplication()).sendRequest((c, m) -> results.add(c + " " + m), noServer, params);
        // The test waits for all three failures and for the real reply.
        TestBackend.waitFor(() -> results.size() == 3 && other[0] != null);
        for (String result : results) {
            // Each failed request must report "ERROR" with the internal-server-error message.
            assertEquals("ERROR " + AppConstants.internalServerErrorMessage, result);
        }
        // No log line or logged exception may contain the session's API token.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.msg + item.throwable, (item.msg + item.throwable).contains(session.getApiToken()));
        }
    }
}
