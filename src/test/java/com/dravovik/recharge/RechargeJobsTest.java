/*
 * Drives the recharge and bill screens under Robolectric against a stub server, and checks both
 * what the app shows and what the server recorded. Each test logs in through TestBackend and opens
 * OperatorsActivity with a service type extra. It then taps an operator in the grid and builds
 * whichever screen that tap started. Finally it types a number and amount, confirms, reads the
 * resulting SweetAlertDialog, and compares the server's balance and transaction rows. The tests
 * share the server field set in setUp, the static AppData.providers reset there, and the static
 * ConfirmDialogFragment.sharedInstance that pay reads.
 */
package com.dravovik.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.dravovik.R;
import com.dravovik.TestBackend;
import com.dravovik.activity.OperatorsActivity;
import com.dravovik.activity.PostpaidActivity;
import com.dravovik.activity.PrepaidActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import stubserver.StubServer;
import unnamed.AppConstants;
import unnamed.AppData;
import unnamed.ConfirmDialogFragment;
import unnamed.RechargeApiClient;
import unnamed.OperatorLoader;
import unnamed.OtherRechargeActivity;
import unnamed.RechargeActivity;

/** Recharges and bill payments, each from the operator grid a home tile opens. */
@RunWith(RobolectricTestRunner.class)
public class RechargeJobsTest {
    /**
     * Handle to the stub server started before each test; assertions read balances and transaction
     * rows from it to see what a payment changed on the server side.
     */
    StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        // Clears the static AppData.providers field before each test, so no value an earlier test
        // left there is seen by this one.
        AppData.providers = null;
    }

    void login(String user, String password) throws Exception {
        // A failed sign-in stops the test here, with the returned outcome in the message, rather
        // than failing later on a screen.
        assertEquals("SUCCESS", TestBackend.login(user, password));
    }

    /** Opens the operator grid as the tile does, picks the operator and returns the screen it opens. */
    <T extends Activity> T pick(String type, String operator, Class<T> screen) throws Exception {
        // Builds the grid with the service type in the same extra key the tile uses; setup() takes
        // the activity through create, start and resume.
        OperatorsActivity operators = Robolectric.buildActivity(OperatorsActivity.class,
                new Intent().putExtra(AppConstants.typeExtraKey, type)).setup().get();
        final GridView grid = (GridView) operators.findViewById(R.id.gridview);
        // The grid is read only after waitFor sees an adapter with at least one item, since the
        // operator list fills it.
        TestBackend.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        int at = -1;
        // The loop has no break, so if two operators share the name the last index wins; at stays
        // -1 when none match, and the assertion below then names the missing operator.
        for (int i = 0; i < operators.operators.size(); i++) {
            if (operators.operators.get(i).getOperatorName().equals(operator)) {
                at = i;
            }
        }
        assertTrue("operator " + operator, at >= 0);
        // Clicks the row view the adapter builds for that position, passing the position as the id
        // too, which runs the grid's item click handling as a tap would.
        grid.performItemClick(grid.getAdapter().getView(at, null, grid), at, at);
        // Robolectric records started activities instead of launching them. The intent is
        // therefore taken from the shadow and its target class checked. The next screen is then
        // built from that same intent, so it gets the extras the grid put in.
        Intent next = shadowOf(operators).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** Types number and amount, taps the pay button, continues in the confirm dialog, waits for the result. */
    SweetAlertDialog pay(Activity screen, int numberId, String number, String amount) throws Exception {
        ((EditText) screen.findViewById(numberId)).setText(number);
        ((EditText) screen.findViewById(R.id.input_amount)).setText(amount);
        // With valid input the pay button opens the confirm dialog; its positive button is only
        // available once that dialog has been built, hence the wait before clicking it.
        screen.findViewById(R.id.recharge).performClick();
        TestBackend.waitFor(() -> ConfirmDialogFragment.sharedInstance.positiveButton != null);
        ConfirmDialogFragment.sharedInstance.positiveButton.performClick();
        // The outcome of the request is taken from the latest dialog shown, once that is a
        // SweetAlertDialog.
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        return (SweetAlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void prepaidRechargeFromTheGrid() throws Exception {
        login("9000000004", "retail123");
        // Captured before paying so the expected balance can be derived from it.
        double before = server.balance("9000000004");
        PrepaidActivity screen = pick("Prepaid", "Airtel", PrepaidActivity.class);
        assertEquals("Airtel", ((TextView) screen.findViewById(R.id.input_op)).getText().toString());
        SweetAlertDialog result = pay(screen, R.id.input_prepaidnumber, "9876543210", "100");
        assertEquals("Recharge successful", result.getContentText());
        // The expected balance is the old one less the 100 paid plus 2.5 credited back; for
        // example 1000 before gives 902.5 after, within 0.001.
        assertEquals(before - 100 + 2.5, server.balance("9000000004"), 0.001);
        // The balance view must contain the server balance as String.valueOf prints a double, for
        // example "902.5" or "900.0", so the shown format has to match that text.
        assertTrue(((TextView) screen.findViewById(R.id.balance)).getText().toString()
                .contains(String.valueOf(server.balance("9000000004"))));
        // The last row in the server's list is the newest, and its mn field must be the number
        // just recharged.
        assertEquals("9876543210", server.transactions("9000000004").get(server.transactions("9000000004").size() - 1).get("mn").getAsString());
    }

    @Test
    public void prepaidRefusedForLowBalance() throws Exception {
        login("9000000005", "retail456");
        PrepaidActivity screen = pick("Prepaid", "Jio", PrepaidActivity.class);
        SweetAlertDialog result = pay(screen, R.id.input_prepaidnumber, "9876543210", "200");
        assertEquals("Insufficient balance", result.getContentText());
        // After the refusal the balance must still read 15, showing the 200 was not taken.
        assertEquals(15, server.balance("9000000005"), 0.001);
    }

    @Test
    public void prepaidShortNumberAndEmptyAmountAreStopped() throws Exception {
        login("9000000004", "retail123");
        PrepaidActivity screen = pick("Prepaid", "Airtel", PrepaidActivity.class);
        ((EditText) screen.findViewById(R.id.input_prepaidnumber)).setText("98765");
        screen.findViewById(R.id.recharge).performClick();
        assertEquals(screen.getString(R.string.err_v_msg_number), PrepaidActivity.getNumberError(screen).getText().toString());
        ((EditText) screen.findViewById(R.id.input_prepaidnumber)).setText("9876543210");
        screen.findViewById(R.id.recharge).performClick();
        assertEquals(screen.getString(R.string.err_msg_amount), PrepaidActivity.getAmountError(screen).getText().toString());
    }

    @Test
    public void postpaidBill() throws Exception {
        login("9000000004", "retail123");
        double before = server.balance("9000000004");
        // The operator name comes from the seed file, so the test follows whichever Postpaid
        // operator is listed first there.
        PostpaidActivity screen = pick("Postpaid", firstOperator("Postpaid"), PostpaidActivity.class);
        SweetAlertDialog result = pay(screen, R.id.input_postpaidnumber, "9812345678", "250");
        assertEquals("Recharge successful", result.getContentText());
        // Only a decrease is checked here, not its exact size.
        assertTrue(server.balance("9000000004") < before);
    }

    @Test
    public void landlineBill() throws Exception {
        login("9000000004", "retail123");
        double before = server.balance("9000000004");
        RechargeActivity screen = pick("Landline", firstOperator("Landline"), RechargeActivity.class);
        SweetAlertDialog result = pay(screen, R.id.input_postpaidnumber, "02512345678", "120");
        // Passes on either the success wording in the content text or SUCCESS in the title; the
        // message of a failure is the content text.
        assertTrue(result.getContentText(), result.getContentText().contains("Recharge successful") || result.getTitleText().contains("SUCCESS"));
        assertTrue(server.balance("9000000004") < before);
        // The first result dialog is closed before the second payment. The malformed number
        // "0251-" in that payment must come back with the invalid number or amount text.
        result.dismiss();
        assertEquals("Invalid number or amount", pay(screen, R.id.input_postpaidnumber, "0251-", "120").getContentText());
    }

    @Test
    public void confirmDialogRecreatedFromSavedStateKeepsItsTexts() throws Exception {
        login("9000000004", "retail123");
        RechargeActivity picked = pick("Landline", firstOperator("Landline"), RechargeActivity.class);
        // A second controller is built from the picked screen's intent because saving instance
        // state needs the controller, and pick returns only the activity.
        ActivityController<RechargeActivity> first = Robolectric.buildActivity(RechargeActivity.class, picked.getIntent()).setup();
        ((EditText) first.get().findViewById(R.id.input_postpaidnumber)).setText("02512345678");
        ((EditText) first.get().findViewById(R.id.input_amount)).setText("120");
        first.get().findViewById(R.id.recharge).performClick();
        // The confirm dialog is a fragment, so state is saved only once the fragment is added and
        // can be written into the bundle.
        TestBackend.waitFor(() -> ConfirmDialogFragment.sharedInstance.isAdded());
        Bundle saved = new Bundle();
        first.saveInstanceState(saved);
        // setup(saved) restores the new activity from the bundle, which recreates the dialog
        // fragment; it is then found by its tag.
        RechargeActivity again = Robolectric.buildActivity(RechargeActivity.class, picked.getIntent()).setup(saved).get();
        ConfirmDialogFragment restored = (ConfirmDialogFragment) again.getSupportFragmentManager().findFragmentByTag(ConfirmDialogFragment.TAG);
        // The restored title is the rupee prefix followed by the amount, and the body is the
        // number typed before saving.
        assertEquals(AppConstants.rupeePrefix + "120", restored.titleView.getText().toString());
        assertEquals("02512345678", restored.bodyView.getText().toString());
    }

    @Test
    public void otherServiceBill() throws Exception {
        login("9000000004", "retail123");
        double before = server.balance("9000000004");
        OtherRechargeActivity screen = pick("Water Bill", firstOperator("Water Bill"), OtherRechargeActivity.class);
        ((EditText) screen.findViewById(R.id.input_number)).setText("");
        // An empty number field fails with the number error before any request is sent.
        screen.findViewById(R.id.recharge).performClick();
        assertEquals(screen.getString(R.string.err_msg_number), screen.errorNumber.getText().toString());
        SweetAlertDialog result = pay(screen, R.id.input_number, "55501234", "80");
        assertEquals("SUCCESS", result.getTitleText());
        // Uses a tolerance of 5, so with 1000 before, any balance from 915 to 925 passes.
        assertEquals(before - 80, server.balance("9000000004"), 5);
    }

    /** With nothing answering on the server's address, the operator load and a recharge get an error. */
    @Test
    public void noReplyIsReportedAsAnError() throws Exception {
        login("9000000004", "retail123");
        String noServer = TestBackend.noServer();
        List<String> results = new ArrayList<>();
        // Each client reports through a callback that appends "code message". Both expected
        // strings are the same, so the order the two replies arrive in does not matter.
        OperatorLoader.getInstance(RuntimeEnvironment.getApplication()).requestOperators((c, m) -> results.add(c + " " + m), noServer, new HashMap<>());
        RechargeApiClient.getInstance(RuntimeEnvironment.getApplication()).sendRequest((c, m, r) -> results.add(c + " " + m), noServer, new HashMap<>());
        TestBackend.waitFor(() -> results.size() == 2);
        assertEquals("ERROR " + AppConstants.internalServerErrorMessage, results.get(0));
        assertEquals("ERROR " + AppConstants.internalServerErrorMessage, results.get(1));
    }

    String firstOperator(String type) throws Exception {
        // The path is relative to the working directory the tests run in; the seed file's
        // operators array is read on each call.
        com.google.gson.JsonArray ops = new com.google.gson.JsonParser().parse(
                new java.io.FileReader("stubs/stubserver/seed.json")).getAsJsonObject().getAsJsonArray("operators");
        for (com.google.gson.JsonElement e : ops) {
            // Returns the first entry whose providertype equals the type, and throws
            // AssertionError when none does.
            if (e.getAsJsonObject().get("providertype").getAsString().equals(type)) {
                return e.getAsJsonObject().get("providername").getAsString();
            }
        }
        throw new AssertionError("no operator of " + type);
    }
}
