/*
 * Works the remaining bill and booking screens end to end on top of RechargeJobsTest. setUp reuses
 * that class's setup and server and logs in the super distributor. Each test opens a screen
 * through jobs.pick, fills its fields and pays, then checks what the stub server recorded in the
 * account's last transaction. The screens answer in one of two ways: a SweetAlertDialog, or the
 * shared ConfirmDialogFragment whose title changes from the amount to the result, which
 * confirmResult reads. planConfig stores the plan settings that the DTH and plan-browser tests
 * need before their screens open.
 */
package com.dravovik.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.dravovik.R;
import com.dravovik.TestBackend;
import com.dravovik.activity.DTHCActivity;
import com.dravovik.activity.DataCardActivity;
import com.dravovik.activity.DthActivity;
import com.dravovik.activity.ElectricityActivity;
import com.dravovik.activity.GasActivity;
import com.dravovik.activity.InsuranceActivity;
import com.dravovik.activity.JioBookingActivity;
import com.dravovik.activity.PrepaidActivity;
import com.dravovik.plan.activity.PlanActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubserver.StubServer;
import unnamed.ConfirmDialogFragment;
import unnamed.SessionStore;

/** The other bill and booking jobs, and the plan browser, worked through their screens. */
@RunWith(RobolectricTestRunner.class)
public class BillsAndBookingsTest {
    /**
     * One RechargeJobsTest instance is held for its pick, pay and login helpers and its server.
     */
    final RechargeJobsTest jobs = new RechargeJobsTest();
    StubServer server;

    @Before
    public void setUp() throws Exception {
        jobs.setUp();
        // The server is taken from jobs only after jobs.setUp has started it.
        server = jobs.server;
        jobs.login("9000000001", "super123");
    }

    JsonObject lastTransaction() {
        List<JsonObject> all = server.transactions("9000000001");
        // The newest entry is taken to be the last one in the server's list for this account.
        return all.get(all.size() - 1);
    }

    void type(View screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** What the remote config gives: the plan look-up templates and the plan operator maps. */
    void planConfig() {
        SessionStore session = new SessionStore(RuntimeEnvironment.getApplication());
        // The look-up URL templates are stored as one JSON object keyed by look-up kind, each with
        // MPLAN_ markers in its query.
        session.setUrlsJson("{\"URL_SIMPLE\":\"/ws/mplan/simple?token=MPLAN_TOKEN&op=MPLAN_OP&circle=MPLAN_CIRCLE\","
                + "\"URL_ROFFER\":\"/ws/mplan/roffer?token=MPLAN_TOKEN&op=MPLAN_OP&mn=MPLAN_NO\","
                + "\"URL_DTH\":\"/ws/mplan/dth?token=MPLAN_TOKEN&op=MPLAN_OP\","
                + "\"URL_DTHINFO\":\"/ws/mplan/dthinfo?token=MPLAN_TOKEN&no=MPLAN_NO&op=MPLAN_OP\","
                + "\"URL_DTHCHANNEL\":\"/ws/mplan/dthchannel?token=MPLAN_TOKEN&op=MPLAN_OP\"}");
        // The circle and the two operator maps give Airtel and Tata Sky their plan codes, and
        // those are the operators the screens below use.
        session.setMplanCircle("Maharashtra");
        session.setMplanOp("[{\"operator\":\"Airtel\",\"code\":\"AT\",\"simple\":\"AT\",\"roffer\":\"AT\"}]");
        session.setMplanDthOp("[{\"operator\":\"Tata Sky\",\"code\":\"TS\",\"custinfo\":\"TS\",\"plan\":\"TS\"}]");
    }

    /** Waits for the result the screen shows in its ConfirmDialogFragment after the confirm dialog. */
    String confirmResult() throws Exception {
        // The positive button exists only once the fragment's view is built, so it is null until
        // then.
        TestBackend.waitFor(() -> ConfirmDialogFragment.sharedInstance.positiveButton != null);
        ConfirmDialogFragment.sharedInstance.positiveButton.performClick();
        // Before the result arrives, the title shows the amount with a leading rupee sign; the
        // wait ends once the fragment is added and the title no longer starts with that sign.
        TestBackend.waitFor(() -> ConfirmDialogFragment.sharedInstance.isAdded()
                && !ConfirmDialogFragment.sharedInstance.titleView.getText().toString().startsWith("\u20b9"));
        return ConfirmDialogFragment.sharedInstance.titleView.getText().toString();
    }

    @Test
    public void dataCardAndGasBills() throws Exception {
        double before = server.balance("9000000001");
        DataCardActivity card = jobs.pick("Data Card", "Jio Fi", DataCardActivity.class);
        // For each bill, both the returned dialog's text and the operator code the server recorded
        // are checked.
        assertEquals("Recharge successful", jobs.pay(card, R.id.input_number, "9123456780", "150").getContentText());
        assertEquals("JDC", lastTransaction().get("op").getAsString());
        GasActivity gas = jobs.pick("Gas", "Mahanagar Gas", GasActivity.class);
        assertEquals("Recharge successful", jobs.pay(gas, R.id.input_number, "210055556666", "455").getContentText());
        assertEquals("MGL", lastTransaction().get("op").getAsString());
        // Both payments come out of the balance, and the tolerance allows it to differ from before
        // minus 605 by up to 10.
        assertEquals(before - 150 - 455, server.balance("9000000001"), 10);
    }

    @Test
    public void dthCustomerInfoThenRecharge() throws Exception {
        planConfig();
        DthActivity screen = jobs.pick("DTH", "Tata Sky", DthActivity.class);
        // Fields are reached through the activity's content view.
        type(screen.findViewById(android.R.id.content), R.id.input_number, "1234567890");
        // The customer-info icon fetches the subscriber's details, so the test waits for the name
        // before checking it and the plan name.
        screen.findViewById(R.id.mdi_customerinfo).performClick();
        TextView name = (TextView) screen.findViewById(R.id.CustomerName);
        TestBackend.waitFor(() -> name.getText().length() > 0);
        assertEquals("Name : Kiran Mehta", name.getText().toString());
        assertEquals("=> Plan Name : Family Pack", ((TextView) screen.findViewById(R.id.planname)).getText().toString());
        assertEquals("Recharge successful", jobs.pay(screen, R.id.input_number, "1234567890", "299").getContentText());
        assertEquals("TS", lastTransaction().get("op").getAsString());
    }

    @Test
    public void dthConnectionBooking() throws Exception {
        DTHCActivity screen = jobs.pick("DTH CONNECTION", "Tata Sky Connection", DTHCActivity.class);
        Spinner boxes = (Spinner) screen.findViewById(R.id.drop_field_box);
        // The box list comes from the server, so at first the spinner has no adapter.
        TestBackend.waitFor(() -> boxes.getAdapter() != null);
        // Proceed stays hidden until a box is chosen.
        assertEquals(View.GONE, screen.findViewById(R.id.proceed).getVisibility());
        // Choosing index 1 shows the proceed section and puts that box's price, 1199, in the
        // amount field.
        boxes.setSelection(1);
        TestBackend.waitFor(() -> screen.findViewById(R.id.proceed).getVisibility() == View.VISIBLE);
        assertEquals("1199", ((EditText) screen.findViewById(R.id.input_amount)).getText().toString());
        View form = screen.findViewById(android.R.id.content);
        type(form, R.id.text_field_name, "Anil Shinde");
        type(form, R.id.text_field_mobile, "9822001122");
        type(form, R.id.text_field_pin, "411001");
        type(form, R.id.text_field_add, "12 Station Road");
        double before = server.balance("9000000001");
        screen.findViewById(R.id.proceed_btn).performClick();
        // Confirming the fragment sends the booking, and its result comes as a SweetAlertDialog
        // rather than in the fragment.
        TestBackend.waitFor(() -> ConfirmDialogFragment.sharedInstance.positiveButton != null);
        ConfirmDialogFragment.sharedInstance.positiveButton.performClick();
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        assertEquals("Recharge successful", ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText());
        // The booking's field1 holds the chosen box's name.
        assertEquals("SD Box + Basic Pack", lastTransaction().get("field1").getAsString());
        assertTrue(server.balance("9000000001") < before);
    }

    /** The electricity screen with the Pune unit chosen. */
    ElectricityActivity electricityInPune() throws Exception {
        ElectricityActivity screen = jobs.pick("Electricity", "MSEDCL", ElectricityActivity.class);
        // The search button opens an AlertDialog that lists units in its banklist view.
        screen.findViewById(R.id.search).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView units = (ListView) picker.findViewById(R.id.banklist);
        // The first unit is chosen and accepted; the unit field is filled after the dialog closes,
        // hence the wait for "Pune".
        units.performItemClick(units.getChildAt(0), 0, 0);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        EditText unit = (EditText) screen.findViewById(R.id.drop_field_one);
        TestBackend.waitFor(() -> unit.getText().toString().equals("Pune"));
        type(screen.findViewById(android.R.id.content), R.id.text_field_mobile, "9822001122");
        return screen;
    }

    @Test
    public void electricityBillFetchedByItsFieldsThenPaid() throws Exception {
        ElectricityActivity screen = electricityInPune();
        View form = screen.findViewById(android.R.id.content);
        type(form, R.id.input_accountnumber, "170012345678");
        // View bill fetches the bill for the account number and fills in the customer name and the
        // amount.
        screen.findViewById(R.id.view_bill).performClick();
        TextView customer = (TextView) screen.findViewById(R.id.bill_cust_name);
        TestBackend.waitFor(() -> customer.getText().toString().equals("Prakash Joshi"));
        // The fetched amount is put in the amount field with two decimals, as 1240.00.
        assertEquals("1240.00", ((EditText) screen.findViewById(R.id.input_amount)).getText().toString());
        double before = server.balance("9000000001");
        screen.findViewById(R.id.pay_btn).performClick();
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        assertEquals("Recharge successful", ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText());
        assertEquals("Pune", lastTransaction().get("field1").getAsString());
        // The balance must drop by more than 1200 for the 1240 bill.
        assertTrue(server.balance("9000000001") < before - 1200);
    }

    @Test
    public void electricityPendingPaymentIsTitledByTheServersMessage() throws Exception {
        ElectricityActivity screen = electricityInPune();
        View form = screen.findViewById(android.R.id.content);
        // The server leaves this account number's payment pending, and the amount is typed because
        // no bill is fetched.
        type(form, R.id.input_accountnumber, "170099999999");
        type(form, R.id.input_amount, "1238");
        screen.findViewById(R.id.pay_btn).performClick();
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        assertEquals("PENDING", lastTransaction().get("status").getAsString());
        // For the pending payment, the dialog's title carries the server's message.
        assertEquals("Recharge is pending", ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getTitleText());
    }

    @Test
    public void insurancePremiumWithItsDate() throws Exception {
        InsuranceActivity screen = jobs.pick("Insurance Payment API", "LIC", InsuranceActivity.class);
        View form = screen.findViewById(android.R.id.content);
        type(form, R.id.input_number, "501234567");
        type(form, R.id.input_amount, "640");
        // Paying with no date set shows the errorDate view.
        screen.findViewById(R.id.recharge).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.errorDate).getVisibility());
        screen.findViewById(R.id.input_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog counts months from 0, so month 4 is May and the field reads 12-05-1990
        // as day, month and year.
        picker.updateDate(1990, 4, 12);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        EditText date = (EditText) screen.findViewById(R.id.input_date);
        TestBackend.waitFor(() -> date.getText().toString().equals("12-05-1990"));
        screen.findViewById(R.id.recharge).performClick();
        assertEquals("SUCCESS", confirmResult());
        // The date is sent as field1 in that same form.
        assertEquals("12-05-1990", lastTransaction().get("field1").getAsString());
        assertEquals("LIC", lastTransaction().get("op").getAsString());
    }

    @Test
    public void jioPhoneBookingAfterOtp() throws Exception {
        // The Jio booking screen is built directly instead of being reached through pick.
        JioBookingActivity screen = Robolectric.buildActivity(JioBookingActivity.class).setup().get();
        View form = screen.findViewById(android.R.id.content);
        type(form, R.id.input_number, "9811122233");
        screen.findViewById(R.id.getotp).performClick();
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        // Get OTP answers with a dialog naming the number the code went to.
        assertEquals("OTP sent to 9811122233", ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText());
        // Recharge stays hidden until the OTP is validated.
        assertEquals(View.GONE, screen.findViewById(R.id.recharge).getVisibility());
        // The code typed is the one the stub server last issued for this number.
        type(form, R.id.input_otp, server.lastOtp("9811122233"));
        screen.findViewById(R.id.validateotp).performClick();
        TestBackend.waitFor(() -> screen.findViewById(R.id.recharge).getVisibility() == View.VISIBLE);
        assertEquals("OTP verified", ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText());
        type(form, R.id.input_name, "Sita Ram");
        type(form, R.id.input_address, "4 Hill Road");
        type(form, R.id.input_pincode, "411002");
        type(form, R.id.input_amount, "500");
        screen.findViewById(R.id.recharge).performClick();
        assertEquals("SUCCESS", confirmResult());
        assertEquals("JIOB", lastTransaction().get("op").getAsString());
        assertEquals("9811122233", lastTransaction().get("mn").getAsString());
        // field2 joins name, address and pincode with "|" and turns spaces into "+", so "Sita
        // Ram", "4 Hill Road" and "411002" become "Sita+Ram|4+Hill+Road|411002".
        assertEquals("Sita+Ram|4+Hill+Road|411002", lastTransaction().get("field2").getAsString());
    }

    @Test
    public void planPickedInTheBrowserFillsThePrepaidAmount() throws Exception {
        planConfig();
        PrepaidActivity prepaid = jobs.pick("Prepaid", "Airtel", PrepaidActivity.class);
        // The browse-plan icon shows once planConfig has stored the plan settings.
        assertEquals(View.VISIBLE, prepaid.findViewById(R.id.mdi_browseplan).getVisibility());
        type(prepaid.findViewById(android.R.id.content), R.id.input_prepaidnumber, "9876543210");
        prepaid.findViewById(R.id.mdi_browseplan).performClick();
        // Browsing starts PlanActivity, which is built here from the intent the prepaid screen
        // started.
        Intent browse = shadowOf(prepaid).getNextStartedActivity();
        PlanActivity plans = Robolectric.buildActivity(PlanActivity.class, browse).setup().get();
        ListView list = (ListView) plans.findViewById(R.id.plan_list);
        // The plan look-up returns two plans for this operator and circle.
        TestBackend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // Each entry shows the amount after a rupee sign, then the validity and the benefits,
        // separated by two spaces.
        assertEquals("\u20b9 479  56 days  1.5 GB/day, unlimited calls", list.getAdapter().getItem(1));
        // Picking a plan puts its amount, 479, into the prepaid screen's amount field and finishes
        // the browser.
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertEquals("479", ((EditText) prepaid.findViewById(R.id.input_amount)).getText().toString());
        assertTrue(plans.isFinishing());
    }
}
