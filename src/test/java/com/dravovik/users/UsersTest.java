/*
 * Drives the user-management screens under Robolectric against the stub server: creating and
 * searching users, moving balance by credit and debit, raising and reviewing payment requests, and
 * listing, deleting and clearing notifications. Tests that change balances first create a fresh
 * retailer through the app's request client, and the distributor login this takes stays the
 * current session afterwards. Rows in list screens are found by searching the view tree for a
 * label with given text and climbing to the ancestor that holds the wanted button. Alerts are
 * awaited by type, and the dialog record is reset after each so the next wait cannot match an old
 * one.
 */
package com.dravovik.users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.dravovik.R;
import com.dravovik.TestBackend;
import com.dravovik.activity.CreateUsersActivity;
import com.dravovik.activity.CreditAndDebitActivity;
import com.dravovik.activity.NotificationsActivity;
import com.dravovik.activity.PaymentRequestActivity;
import com.dravovik.activity.UserListActivity;
import com.dravovik.activity.UserPaymentRequestActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import java.util.HashMap;
import java.util.Map;

import stubserver.StubServer;
import unnamed.AllPaymentRequestFragment;
import unnamed.AppConstants;
import unnamed.PaymentRequestFragment;
import unnamed.SessionStore;
import unnamed.StatusApiClient;

@RunWith(RobolectricTestRunner.class)
public class UsersTest {
    /**
     * Started before each test; balances, payment requests and notifications are read from it to
     * check what the screens did.
     */
    StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
    }

    /** Logs a seeded account in through the app's own login client, as the login screen does. */
    private void login(String user, String password) throws Exception {
        TestBackend.start();
        // A login that does not report SUCCESS fails the test at once.
        assertEquals("SUCCESS", TestBackend.login(user, password));
    }

    /**
     * A new retailer under the distributor 9000000003 (password "pass123"), so that the seeded
     * accounts other tests read keep their balances and notifications.
     */
    private String newRetailer(String firstName) throws Exception {
        login("9000000003", "dist123");
        // 98 is followed by eight digits from the clock: a microsecond count of 123456789 gives
        // 123456789 % 89999999 = 33456790, plus 10000000 is 43456790, so the mobile is 9843456790;
        // the sum stays between 10000000 and 99999998, so the number always has ten digits.
        String mobile = "98" + (10000000 + (System.nanoTime() / 1000) % 89999999);
        // A one-slot array lets the callback lambda store the reply code, since a captured local
        // must be effectively final.
        final String[] code = new String[1];
        Map<String, String> params = new HashMap<>();
        params.put(AppConstants.apiTokenKey, new SessionStore(RuntimeEnvironment.getApplication()).getApiToken());
        params.put(AppConstants.roleKey, "Vendor");
        params.put(AppConstants.usernameKey, mobile);
        params.put(AppConstants.firstNameParamKey, firstName);
        params.put(AppConstants.lastNameParamKey, "Test");
        params.put(AppConstants.passwordKey, "pass123");
        params.put(AppConstants.formatKey, AppConstants.jsonKey);
        // The request goes straight through the client with the distributor's API token from the
        // session, not through the create screen.
        StatusApiClient.getInstance(RuntimeEnvironment.getApplication()).sendRequest((c, m) -> code[0] = c, AppConstants.createUserUrl, params);
        // The callback comes asynchronously, so the test polls until a code is set.
        TestBackend.waitFor(() -> code[0] != null);
        assertEquals("SUCCESS", code[0]);
        return mobile;
    }

    /** Waits for the message dialog the screen shows and returns it. */
    private SweetAlertDialog waitForMessage(int type) throws Exception {
        // The alert type is given as a raw int, and the wait holds until the latest dialog is a
        // SweetAlertDialog of exactly that type.
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog
                && ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getAlerType() == type);
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        // Clearing the dialog record means a later wait cannot be satisfied by this same dialog.
        ShadowDialog.reset();
        return dialog;
    }

    /** Clicks the button buttonId of the list row whose text view textId shows text. */
    private void clickRow(View list, int textId, String text, int buttonId) {
        // The label must be on screen: when findLabel returns null, the loop below throws on a
        // null view.
        View view = findLabel(list, textId, text);
        // Climbs from the label through its ancestors until one contains the button, which is the
        // row holding both.
        while (view.findViewById(buttonId) == null) {
            view = (View) view.getParent();
        }
        view.findViewById(buttonId).performClick();
    }

    private View findLabel(View view, int textId, String text) {
        // Depth-first and the first match wins; the text only has to be contained, so 251.00 would
        // also match a label showing 1251.00, and any view with textId is cast to TextView.
        if (view.getId() == textId && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findLabel(((ViewGroup) view).getChildAt(i), textId, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void confirm(Dialog dialog) {
        // Clicks the confirm button inside the SweetAlert layout, which accepts the question the
        // dialog asked.
        dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
    }

    @Test
    public void userIsCreatedAndFoundBySearch() throws Exception {
        login("9000000003", "dist123");
        // Built the same way as in newRetailer, so it is a fresh ten-digit number.
        String mobile = "98" + (10000000 + (System.nanoTime() / 1000) % 89999999);
        CreateUsersActivity create = Robolectric.buildActivity(CreateUsersActivity.class).setup().get();
        // The role spinner starts on Vendor, the role the list below is opened for.
        assertEquals("Vendor", create.roleSpinner.getSelectedItem());
        create.mobileInput.setText(mobile);
        create.firstNameInput.setText("Kavya");
        create.lastNameInput.setText("Joshi");
        create.emailInput.setText("kavya@example.com");
        create.addressInput.setText("2 Station Road");
        create.findViewById(R.id.btn_create).performClick();
        assertTrue(waitForMessage(2).getContentText().startsWith("User " + mobile + " created"));
        // A successful create clears the form, which the empty mobile field shows.
        assertEquals("", create.mobileInput.getText().toString());

        Intent intent = new Intent().putExtra(AppConstants.roleKey, "Vendor");
        UserListActivity list = Robolectric.buildActivity(UserListActivity.class, intent).setup().get();
        // The adapter is set only when the list reply arrives, so its existence is waited for
        // first.
        TestBackend.waitFor(() -> list.userAdapter != null);
        assertTrue(list.userAdapter.getCount() >= 3);
        list.userNameField.setText("Kavya");
        list.findViewById(R.id.search).performClick();
        // The search narrows the list to the user just created, whose row shows first and last
        // name joined by a space.
        TestBackend.waitFor(() -> list.userAdapter.getCount() == 1);
        assertEquals(mobile, list.userAdapter.items.get(0).getUsername());
        assertEquals("Kavya Joshi", list.userAdapter.items.get(0).getName());
    }

    @Test
    public void userListStartedWithoutARoleListsRetailers() throws Exception {
        login("9000000003", "dist123");
        UserListActivity list = Robolectric.buildActivity(UserListActivity.class, new Intent().putExtra("from", "menu")).setup().get();
        // Without a role extra the toolbar takes the user_list_D title and the list still fills.
        assertEquals(list.getString(R.string.user_list_D), list.toolbar.getTitle().toString());
        TestBackend.waitFor(() -> list.userAdapter != null && list.userAdapter.getCount() > 0);
    }

    @Test
    public void creditAndDebitMoveBalanceBothWays() throws Exception {
        String retailer = newRetailer("Credit");
        login("9000000002", "master123");
        CreditAndDebitActivity activity = Robolectric.buildActivity(CreditAndDebitActivity.class).setup().get();
        // A count above one means the payment modes have arrived from the server.
        TestBackend.waitFor(() -> activity.paymentModeSpinner.getCount() > 1);
        // Both balances are read before the moves so every check is relative.
        double mine = server.balance("9000000002"), theirs = server.balance(retailer);

        activity.paymentModeSpinner.setSelection(1);
        activity.usernameInput.setText(retailer);
        activity.amountInput.setText("120");
        activity.infoInput.setText("cash at counter");
        activity.submitButton.performClick();
        assertEquals("Rs 120.00 credited to " + retailer, waitForMessage(2).getContentText());
        assertEquals(mine - 120, server.balance("9000000002"), 0.001);
        assertEquals(theirs + 120, server.balance(retailer), 0.001);
        // the session is reloaded and the screen shows the new balance
        TestBackend.waitFor(() -> activity.balanceText.getText().toString().equals(AppConstants.rupeePrefix + (mine - 120)));

        // The balance wait above expects the prefix followed by the double as Java prints it, so a
        // start of 1000.0 expects 880.0. Debit is chosen with its own control and the same form is
        // filled again; the checks are net, 120 out and 20 back leaving the sender 100 lower and
        // the retailer 100 higher.
        activity.findViewById(R.id.debit).performClick();
        activity.paymentModeSpinner.setSelection(2);
        activity.usernameInput.setText(retailer);
        activity.amountInput.setText("20");
        activity.infoInput.setText("correction");
        activity.submitButton.performClick();
        assertEquals("Rs 20.00 debited from " + retailer, waitForMessage(2).getContentText());
        assertEquals(mine - 100, server.balance("9000000002"), 0.001);
        assertEquals(theirs + 100, server.balance(retailer), 0.001);
    }

    @Test
    public void emptyUsernameIsRefusedBeforeAnyRequest() throws Exception {
        login("9000000002", "master123");
        CreditAndDebitActivity activity = Robolectric.buildActivity(CreditAndDebitActivity.class).setup().get();
        TestBackend.waitFor(() -> activity.paymentModeSpinner.getCount() > 1);
        double theirs = server.balance("9000000003");
        activity.paymentModeSpinner.setSelection(1);
        activity.amountInput.setText("50");
        activity.infoInput.setText("cash");
        activity.submitButton.performClick();
        // An empty username is caught before any request, with the field's error made visible.
        assertEquals(View.VISIBLE, activity.usernameError.getVisibility());
        assertEquals(activity.getString(R.string.err_msg_usernamep), activity.usernameError.getText().toString());
        // Five digits fill the field but fail the format check, which has its own message; the
        // amount typed earlier stays in place.
        activity.usernameInput.setText("90000");
        activity.submitButton.performClick();
        assertEquals(activity.getString(R.string.err_v_msg_usernamep), activity.usernameError.getText().toString());
        assertEquals("50", activity.amountInput.getText().toString());
        // A balance read before both submits is unchanged, another sign that nothing was sent.
        assertEquals(theirs, server.balance("9000000003"), 0.001);
    }

    @Test
    public void paymentRequestsAreAcceptedAndRejected() throws Exception {
        String retailer = newRetailer("Asks");
        login(retailer, "pass123");
        PaymentRequestActivity ask = Robolectric.buildActivity(PaymentRequestActivity.class).setup().get();
        // The pager's first fragment is the request form; its mode spinner fills from a request,
        // hence the wait.
        PaymentRequestFragment form = (PaymentRequestFragment) ask.getSupportFragmentManager().getFragments().get(0);
        TestBackend.waitFor(() -> form.modeSpinner.getCount() > 1);
        // Each pass fills and sends one request, 251 then 262, with a UTR note built from its
        // amount, and waits for its success message before the next.
        for (String amount : new String[]{"251", "262"}) {
            form.modeSpinner.setSelection(2);
            form.amountInput.setText(amount);
            form.infoInput.setText("UTR " + amount);
            form.getView().findViewById(R.id.btn_request).performClick();
            assertEquals("Payment request sent", waitForMessage(2).getContentText());
        }
        // the second tab lists the account's own requests
        AllPaymentRequestFragment mine = (AllPaymentRequestFragment) ask.getSupportFragmentManager().getFragments().get(1);
        // Moving to the second tab loads the account's own requests; the wait ends when the
        // adapter has as many rows as the server holds for the retailer.
        ask.viewPager.setCurrentItem(1);
        TestBackend.waitFor(() -> mine.adapter != null && mine.adapter.getCount() == server.paymentRequests(retailer).size());

        // Balances are taken before the distributor logs in to review.
        double parent = server.balance("9000000003"), child = server.balance(retailer);
        login("9000000003", "dist123");
        UserPaymentRequestActivity review = Robolectric.buildActivity(UserPaymentRequestActivity.class).setup().get();
        // At least the two new requests must be listed; older ones may be there too.
        TestBackend.waitFor(() -> review.requestAdapter != null && review.requestAdapter.getCount() >= 2);
        View list = review.findViewById(R.id.activity_stickylistheaders_listview);

        // Amounts are matched with two decimals, as the rows show them, and the row is scrolled
        // into view first because a row off screen has no view to click.
        showRow(review, "251.00");
        clickRow(list, R.id.amt, "251.00", R.id.accept);
        // Accept opens a confirmation, and only its confirm button sends the request.
        confirm(ShadowDialog.getLatestDialog());
        // The request status is polled from the server until it reads ACCEPTED.
        TestBackend.waitFor(() -> status(retailer, "251.00").equals("ACCEPTED"));
        assertEquals(parent - 251, server.balance("9000000003"), 0.001);
        assertEquals(child + 251, server.balance(retailer), 0.001);

        // The list reloads after the accept, so rows are awaited again before the second amount is
        // looked for.
        TestBackend.waitFor(() -> review.requestAdapter.getCount() >= 1);
        showRow(review, "262.00");
        clickRow(list, R.id.amt, "262.00", R.id.reject);
        confirm(ShadowDialog.getLatestDialog());
        assertEquals("Payment request rejected", waitForMessage(2).getContentText());
        assertEquals("REJECTED", status(retailer, "262.00"));
        // Rejecting moves no money: the retailer keeps only the accepted 251.
        assertEquals(child + 251, server.balance(retailer), 0.001);
    }

    /** Scrolls the users' request list to the row of this amount (rows are tall). */
    private void showRow(UserPaymentRequestActivity review, String amount) throws Exception {
        StickyListHeadersListView list = review.findViewById(R.id.activity_stickylistheaders_listview);
        // Selects the last row whose amount equals the text, then waits until the list has laid
        // out a label with that amount.
        for (int i = 0; i < review.requestAdapter.items.size(); i++) {
            if (review.requestAdapter.items.get(i).getAmount().equals(amount)) {
                list.setSelection(i);
            }
        }
        TestBackend.waitFor(() -> findLabel(list, R.id.amt, amount) != null);
    }

    private String status(String user, String amount) {
        // Returns the status of the last request with that amount, or an empty string when none
        // matches.
        String status = "";
        for (JsonObject r : server.paymentRequests(user)) {
            if (r.get("amount").getAsString().equals(amount)) {
                status = r.get("status").getAsString();
            }
        }
        return status;
    }

    @Test
    public void notificationsAreListedDeletedAndCleared() throws Exception {
        String retailer = newRetailer("Notified");
        // newRetailer left the distributor logged in, so these credits go from the distributor to
        // the new retailer.
        CreditAndDebitActivity credit = Robolectric.buildActivity(CreditAndDebitActivity.class).setup().get();
        TestBackend.waitFor(() -> credit.paymentModeSpinner.getCount() > 1);
        for (String amount : new String[]{"5", "6"}) {
            credit.paymentModeSpinner.setSelection(1);
            credit.usernameInput.setText(retailer);
            credit.amountInput.setText(amount);
            credit.infoInput.setText("top up");
            credit.submitButton.performClick();
            // Each message is awaited and cleared before the next credit, so the second wait
            // cannot see the first dialog.
            waitForMessage(2);
        }
        login(retailer, "pass123");
        // The count comes from the server, at least the two credits, and the list must show
        // exactly that many rows.
        int count = server.notifications(retailer).size();
        assertTrue(count >= 2);
        NotificationsActivity activity = Robolectric.buildActivity(NotificationsActivity.class).setup().get();
        TestBackend.waitFor(() -> activity.adapter != null && activity.adapter.getCount() == count);
        View list = activity.findViewById(R.id.activity_stickylistheaders_listview);

        // The row of the 6.00 credit is found by its message text and its delete icon clicked;
        // after the confirm, one notification is gone both from the list and from the server.
        TestBackend.waitFor(() -> findLabel(list, R.id.text_msg, "Rs 6.00 credited") != null);
        clickRow(list, R.id.text_msg, "Rs 6.00 credited", R.id.ic_delete);
        confirm(ShadowDialog.getLatestDialog());
        TestBackend.waitFor(() -> activity.adapter.getCount() == count - 1);
        assertEquals(count - 1, server.notifications(retailer).size());

        // Clear removes every notification, leaving the list and the server both empty.
        activity.findViewById(R.id.btn_clear).performClick();
        TestBackend.waitFor(() -> activity.adapter.getCount() == 0);
        assertEquals(0, server.notifications(retailer).size());
    }
}
