/*
 * Checks the main screen's navigation drawer and its back handling for a logged-in retailer. The
 * drawer test fires each menu item in turn and matches the started activity against a fixed list
 * of screens. The back test presses back twice in a row.
 */
package com.dravovik.mainscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.NavigationView;
import android.support.v7.view.menu.MenuBuilder;

import com.dravovik.R;
import com.dravovik.activity.ChangePasswordActivity;
import com.dravovik.activity.CustomMain;
import com.dravovik.activity.FeedbackActivity;
import com.dravovik.activity.KycActivity;
import com.dravovik.activity.MainProfileActivity;
import com.dravovik.activity.QRCodeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DrawerAndBackTest {

    @Test
    public void eachDrawerItemOpensItsScreen() throws Exception {
        LoggedIn.as("9000000004", "retail123");
        CustomMain main = Robolectric.buildActivity(CustomMain.class).setup().get();
        MenuBuilder menu = (MenuBuilder) ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
        Class<?>[] screens = {MainProfileActivity.class, KycActivity.class, QRCodeActivity.class,
                ChangePasswordActivity.class, FeedbackActivity.class};
        // The menu must hold exactly as many items as there are screens, in the same order, or the
        // index walk below would pair items with the wrong screens.
        assertEquals(screens.length, menu.size());
        for (int i = 0; i < screens.length; i++) {
            // Flag 0 runs the item's action the way a tap would.
            menu.performItemAction(menu.getItem(i), 0);
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        assertEquals("KYC", menu.getItem(1).getTitle().toString());
    }

    @Test
    public void backTwiceLeaves() throws Exception {
        LoggedIn.as("9000000004", "retail123");
        CustomMain main = Robolectric.buildActivity(CustomMain.class).setup().get();
        // The first press only shows a toast; the second press, made with no time passing,
        // finishes the activity.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
