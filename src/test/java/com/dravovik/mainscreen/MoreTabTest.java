/*
 * Opens the main screen's grid tab, reached through navigation_sms, for a given account and checks
 * which tiles it offers and where they lead. moreTab logs in, builds CustomMain, selects that
 * bottom item and idles the main looper so the tab's views exist before the grid is looked up. tap
 * clicks a tile found by its title through RechargeTabTest.tile.
 */
package com.dravovik.mainscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.widget.GridView;
import android.widget.TextView;

import com.dravovik.R;
import com.dravovik.activity.CustomMain;
import com.dravovik.activity.LoginActivity;
import com.dravovik.activity.ReportActivity;
import com.dravovik.activity.UserListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.SessionStore;

@RunWith(RobolectricTestRunner.class)
public class MoreTabTest {

    static CustomMain moreTab(String user, String password) throws Exception {
        LoggedIn.as(user, password);
        CustomMain main = Robolectric.buildActivity(CustomMain.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_sms);
        // Idling runs the work queued by the selection, so findViewById can then find the tab's
        // grid.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    static void tap(GridView grid, String title) {
        int i = RechargeTabTest.tile(grid, title);
        // The tile's view comes from the adapter, and its index is passed as both the position and
        // the id.
        grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
    }

    @Test
    public void superDistributorMenuOpensItsScreensAndTodaysReport() throws Exception {
        CustomMain main = moreTab("9000000001", "super123");
        assertEquals("Super Distributor Panel", ((TextView) main.findViewById(R.id.panel)).getText().toString());
        GridView grid = (GridView) main.findViewById(R.id.gridview);
        tap(grid, "Master\nDistributor list");
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(UserListActivity.class.getName(), next.getComponent().getClassName());
        // For this tile the list screen is opened with the role "MDealer".
        assertEquals("MDealer", next.getStringExtra("role"));
        main.findViewById(R.id.fab).performClick();
        assertEquals(ReportActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void retailerHasNoAddUsersAndLogoutReturnsToLogin() throws Exception {
        CustomMain main = moreTab("9000000004", "retail123");
        GridView grid = (GridView) main.findViewById(R.id.gridview);
        // tile throws AssertionError when no tile has the title, which is the expected path here.
        // If the tile exists, the IllegalStateException escapes the catch and fails the test.
        try {
            RechargeTabTest.tile(grid, "Add Users");
            throw new IllegalStateException("a retailer got the Add Users tile");
        } catch (AssertionError expected) {
        }
        tap(grid, "Logout");
        assertTrue(main.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // After logout, a freshly built SessionStore reads the API token as "00".
        assertEquals("00", new SessionStore(RuntimeEnvironment.getApplication()).getApiToken());
    }
}
