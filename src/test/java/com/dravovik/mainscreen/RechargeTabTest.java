/*
 * Finds grid tiles by title and checks the recharge tab reached through navigation_setting. It
 * covers the tab's first tile, the operator screen the Prepaid tile opens and the notifications
 * screen the floating button opens. MoreTabTest shares tile for its own grid.
 */
package com.dravovik.mainscreen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.widget.GridView;

import com.dravovik.R;
import com.dravovik.activity.CustomMain;
import com.dravovik.activity.NotificationsActivity;
import com.dravovik.activity.OperatorsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.MenuItem2;

@RunWith(RobolectricTestRunner.class)
public class RechargeTabTest {

    /**
     * Scans the adapter in order and returns the first index whose MenuItem2 title equals title
     * exactly, including any "\n". With no match it throws AssertionError, which callers may catch
     * to test that a tile is absent.
     */
    static int tile(GridView grid, String title) {
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (title.equals(((MenuItem2) grid.getAdapter().getItem(i)).getTitle())) {
                return i;
            }
        }
        throw new AssertionError("no tile " + title);
    }

    @Test
    public void prepaidTileOpensPrepaidOperatorsAndFabOpensNotifications() throws Exception {
        LoggedIn.as("9000000004", "retail123");
        CustomMain main = Robolectric.buildActivity(CustomMain.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_setting);
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = (GridView) main.findViewById(R.id.gridview);
        assertEquals("Scan to\nPay", ((MenuItem2) grid.getAdapter().getItem(0)).getTitle());
        int prepaid = tile(grid, "Prepaid");
        grid.performItemClick(grid.getAdapter().getView(prepaid, null, grid), prepaid, prepaid);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(OperatorsActivity.class.getName(), next.getComponent().getClassName());
        // The operator screen gets the tile's kind as the "type" extra, here "Prepaid".
        assertEquals("Prepaid", next.getStringExtra("type"));
        main.findViewById(R.id.fab).performClick();
        assertEquals(NotificationsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
