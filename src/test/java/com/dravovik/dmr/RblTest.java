/*
 * Robolectric test of the RBL money-transfer flow against the stub server. It registers a new
 * sender, adds a beneficiary confirmed with an OTP, then sends a NEFT transfer. Each screen is
 * built from the Intent the previous one started, and each server reply is checked through the
 * newest alert dialog.
 */
package com.dravovik.dmr;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.dravovik.R;
import com.dravovik.TestBackend;
import com.dravovik.rbldmr.activity.MoneyRBLActivity;
import com.dravovik.rbldmr.activity.RBLOTPActivity;
import com.dravovik.rbldmr.activity.RBLTabsActivity;
import com.dravovik.rbldmr.activity.RBLTransferActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppData;

@RunWith(RobolectricTestRunner.class)
public class RblTest {

    /** RBL: session login, a new sender registered, a beneficiary added with the OTP, a NEFT transfer. */
    @Test
    public void newSenderRegistersAndSendsByNeft() throws Exception {
        Dmr.logIn("9000000001", "super123");
        MoneyRBLActivity home = Robolectric.buildActivity(MoneyRBLActivity.class).setup().get();
        Dmr.type(home, R.id.input_mobile, "9444444444");
        home.findViewById(R.id.btn_search).performClick();
        TestBackend.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        // The number is unknown to the server, so the search leads to the registration screen.
        assertEquals(RBLOTPActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        RBLOTPActivity register = Robolectric.buildActivity(RBLOTPActivity.class).setup().get();
        // Submitting with an empty name shows the name error and sends nothing.
        register.findViewById(R.id.btn_add).performClick();
        assertEquals(View.VISIBLE, register.findViewById(R.id.errorinputName).getVisibility());
        Dmr.type(register, R.id.input_name, "Mohan Das");
        register.findViewById(R.id.btn_add).performClick();
        SweetAlertDialog registered = Dmr.dialogAfter(null);
        assertEquals("Sender registered", registered.getContentText());
        Dmr.confirm(registered);
        assertEquals(RBLTabsActivity.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());

        RBLTabsActivity tabs = Robolectric.buildActivity(RBLTabsActivity.class).setup().get();
        Dmr.type(tabs, R.id.input_name, "Ritu Das");
        Dmr.type(tabs, R.id.input_account, "701100003333");
        Dmr.type(tabs, R.id.input_ifsc, "ICIC0000011");
        tabs.findViewById(R.id.btn_add_ben).performClick();
        SweetAlertDialog sent = Dmr.dialogAfter(registered);
        // The add-beneficiary reply has set AppData.beneficiaryId. The OTP is keyed by that id
        // with an "rbl:" prefix.
        Dmr.type(tabs, R.id.input_otp, TestBackend.server.lastOtp("rbl:" + AppData.beneficiaryId));
        tabs.findViewById(R.id.btn_verify_ben).performClick();
        assertEquals("Beneficiary registered", Dmr.dialogAfter(sent).getContentText());
        ListView list = (ListView) tabs.findViewById(R.id.ben_list);
        // The list loads after a server reply, so the test waits for the one new beneficiary to
        // appear.
        TestBackend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        shadowOf(list).performItemClick(0);
        Intent transfer = shadowOf(tabs).getNextStartedActivity();

        RBLTransferActivity pay = Robolectric.buildActivity(RBLTransferActivity.class, transfer).setup().get();
        // NEFT is picked before the amount is entered. The server must record it as the mode of
        // the transaction.
        pay.findViewById(R.id.neft).performClick();
        Dmr.type(pay, R.id.input_amount, "2000");
        pay.findViewById(R.id.btn_transfer).performClick();
        // The newest dialog is read just after the click, so the wait is for an alert that comes
        // later than that one.
        SweetAlertDialog done = Dmr.dialogAfter(Dmr.latest());
        assertEquals("SUCCESS", done.getTitleText());
        // The last transaction the server recorded for the account must carry the NEFT mode.
        assertEquals("NEFT", TestBackend.server.transactions("9000000001").get(TestBackend.server.transactions("9000000001").size() - 1).get("mode").getAsString());
    }
}
