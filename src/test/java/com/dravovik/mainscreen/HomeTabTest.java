/*
 * Checks the main screen's home tab after a seeded account has logged in through LoggedIn.as. It
 * covers the action bar's name and balance, the horizontal list of the last ten recharges, and the
 * banner slider with its auto-scroll. It also covers the failed-transactions card and the return
 * to login when the stored password no longer works. Parts that load from the server are awaited
 * with TestBackend.waitFor before they are read.
 */
package com.dravovik.mainscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dravovik.R;
import com.dravovik.TestBackend;
import com.dravovik.activity.CustomMain;
import com.dravovik.activity.LoginActivity;
import com.dravovik.activity.SPRFActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

import bannerslider.views.BannerSlider;
import unnamed.AutoScrollTimerTask;

@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    @Test
    public void homeShowsNameBalanceBannersAndLastTen() throws Exception {
        LoggedIn.as("9000000004", "retail123");
        CustomMain main = Robolectric.buildActivity(CustomMain.class).setup().get();
        assertEquals("Ravi Patel", main.getSupportActionBar().getTitle().toString());
        // The subtitle must hold the server's balance to two decimals, as String.format("%.2f")
        // renders it.
        assertTrue(main.getSupportActionBar().getSubtitle().toString().contains(String.format("%.2f", TestBackend.server.balance("9000000004"))));
        java.util.List<com.google.gson.JsonObject> recharges = new java.util.ArrayList<>();
        // Only MAIN-wallet RECHARGE entries count, and adding each at index 0 reverses the
        // server's order, so the last entry it lists comes first.
        for (com.google.gson.JsonObject t : TestBackend.server.transactions("9000000004"))
            if (t.get("wallet").getAsString().equals("MAIN") && t.get("type").getAsString().equals("RECHARGE")) recharges.add(0, t);
        RecyclerView lastTen = (RecyclerView) main.findViewById(R.id.lastten_horizontal_recycler_view);
        // The list shows at most ten recharges: with 14 it must hold 10, and with 3 it holds 3.
        TestBackend.waitFor(() -> lastTen.getAdapter() != null && lastTen.getAdapter().getItemCount() == Math.min(10, recharges.size()));
        BannerSlider slider = (BannerSlider) main.findViewById(R.id.banner_slider1);
        TestBackend.waitFor(() -> BannerSlider.getBanners(slider).size() == 2);
        // At a phone's size the notice takes one line, and the banners and cards show below it.
        View notice = main.findViewById(R.id.marqueetext), card = main.findViewById(R.id.card_failed);
        assertEquals(View.VISIBLE, notice.getVisibility());
        View screen = main.getWindow().getDecorView();
        // Measuring and laying out the whole window at 720 by 1280 gives real positions to
        // compare.
        screen.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 720, 1280);
        int[] n = new int[2], s = new int[2], c = new int[2];
        notice.getLocationInWindow(n);
        slider.getLocationInWindow(s);
        card.getLocationInWindow(c);
        // The slider must start at or below the notice's bottom and have height, and the failed
        // card must start below the slider and end within 1280.
        assertTrue(s[1] >= n[1] + notice.getHeight() && slider.getHeight() > 0 && c[1] > s[1] && c[1] + card.getHeight() <= 1280);
        // The recycler view is laid out at 1000 by 400 so that it binds view holders; without a
        // layout, position 0 would have no holder.
        lastTen.measure(0, 0);
        lastTen.layout(0, 0, 1000, 400);
        // The first row's mn must be the newest recharge's mn, matching the reversed list.
        assertEquals(recharges.get(0).get("mn").getAsString(),
                ((TextView) lastTen.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mn)).getText().toString());
    }

    @Test
    public void anAccountWithNoRechargesHasAnEmptyLastTenAndNoError() throws Exception {
        LoggedIn.as("9000000003", "dist123");
        CustomMain main = Robolectric.buildActivity(CustomMain.class).setup().get();
        RecyclerView lastTen = (RecyclerView) main.findViewById(R.id.lastten_horizontal_recycler_view);
        TestBackend.waitFor(() -> lastTen.getAdapter() != null);
        // No recharges gives an empty adapter, and no dialog is shown, so an empty result is not
        // treated as an error.
        assertEquals(0, lastTen.getAdapter().getItemCount());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void bannersTurnOnTheirTimerAndTheScreenGoesIdle() throws Exception {
        LoggedIn.as("9000000004", "retail123");
        CustomMain main = Robolectric.buildActivity(CustomMain.class).setup().get();
        BannerSlider slider = (BannerSlider) main.findViewById(R.id.banner_slider1);
        TestBackend.waitFor(() -> BannerSlider.getBanners(slider).size() == 2);
        // The slider's timer is set once banners are present.
        assertTrue(slider.timer != null);
        // Two timer ticks queued before either page change is handled.
        new AutoScrollTimerTask(slider).run();
        new AutoScrollTimerTask(slider).run();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Up to 100 tasks are run one at a time until the looper is idle; the cap ends the loop if
        // tasks keep getting queued.
        for (int i = 0; i < 100 && !looper.isIdle(); i++)
            looper.runOneTask();
        assertTrue(looper.isIdle());
        // Both queued ticks are applied rather than merged, and the pager ends on item 3.
        assertEquals(3, BannerSlider.getViewPager(slider).getCurrentItem());
        // From the copy of the first banner the slider jumps back to the real first page.
        looper.idleFor(Duration.ofMillis(400));
        assertEquals(1, BannerSlider.getViewPager(slider).getCurrentItem());
        // currentPage follows the pager, so both read 1.
        assertEquals(1, slider.currentPage);
    }

    @Test
    public void failedCardOpensTodaysFailedTransactions() throws Exception {
        LoggedIn.as("9000000004", "retail123");
        CustomMain main = Robolectric.buildActivity(CustomMain.class).setup().get();
        main.findViewById(R.id.card_failed).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SPRFActivity.class.getName(), next.getComponent().getClassName());
        // The status extra "1" selects failed transactions, against "0" for successful ones.
        assertEquals("1", next.getStringExtra("status"));
    }

    @Test
    public void refreshWithAStalePasswordGoesBackToLogin() throws Exception {
        LoggedIn.as("9000000004", "retail123");
        // Overwriting the stored password with "old" after login makes the main screen's refresh
        // fail, so it finishes and opens the login screen.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("USER_PASS", "old").commit();
        CustomMain main = Robolectric.buildActivity(CustomMain.class).setup().get();
        TestBackend.waitFor(main::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
