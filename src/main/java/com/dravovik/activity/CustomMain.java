/*
 * Hosts the signed-in home screen. onCreate sets the toolbar and registers this activity in
 * AppConstants as the balance listener and app context. It then fills the toolbar from the
 * session, wires the bottom navigation, puts the home tab into R.id.rootLayout and builds the
 * drawer. Later balance changes reach the toolbar through onUpdate, called on the instance stored
 * in AppConstants.mainBalanceListener.
 */
package com.dravovik.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.widget.Toast;

import com.dravovik.R;

import unnamed.AppConstants;
import unnamed.BalanceUpdateListener;
import unnamed.BottomNavListener;
import unnamed.HomeFragment;
import unnamed.RechargeResponse;
import unnamed.SessionStore;

/**
 * The main screen after login: a toolbar, the tab shown in R.id.rootLayout and the bottom
 * navigation (home, recharge, more). Each tab's flag is true while that tab can be opened.
 * The toolbar shows the user's name and balance; its drawer opens the profile tools, one item each.
 */
public class CustomMain extends AppCompatActivity implements BalanceUpdateListener
{
    /**
     * Time of the last back press in milliseconds; starting at 0 means the first press only shows
     * the exit toast.
     */
    public long lastBackPressTime = 0;
    public boolean balanceVisible = false;
    public boolean drawerEnabled = true;
    public boolean bottomNavEnabled = true;
    public BottomNavigationView navigation;

    /**
     * These static pairs read and write the flags of a given instance for code outside the class.
     */
    public static boolean isBalanceVisible(CustomMain activity)
    {
        return activity.balanceVisible;
    }

    public static void setBalanceVisible(CustomMain activity, boolean value)
    {
        activity.balanceVisible = value;
    }

    public static boolean isDrawerEnabled(CustomMain activity)
    {
        return activity.drawerEnabled;
    }

    public static void setDrawerEnabled(CustomMain activity, boolean value)
    {
        activity.drawerEnabled = value;
    }

    public static boolean isBottomNavEnabled(CustomMain activity)
    {
        return activity.bottomNavEnabled;
    }

    public static void setBottomNavEnabled(CustomMain activity, boolean value)
    {
        activity.bottomNavEnabled = value;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_main);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        navigation = (BottomNavigationView) findViewById(R.id.navigation);
        // Stored before onUpdate runs and the listeners are set, so code that runs later can reach
        // this activity through AppConstants; each new CustomMain replaces the stored one.
        AppConstants.mainBalanceListener = this;
        AppConstants.appContext = this;
        // Fills the title and balance at once from the session; onUpdate reads no other argument,
        // so nulls are passed.
        onUpdate(new SessionStore(this), null, null, null);
        navigation.setOnNavigationItemSelectedListener(new BottomNavListener(this));
        // Uses replace rather than add, so a recreated activity shows only the home tab in
        // rootLayout.
        getSupportFragmentManager().beginTransaction().replace(R.id.rootLayout, HomeFragment.newInstance()).commit();
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, (Toolbar) findViewById(R.id.toolbar), R.string.drawer_open, R.string.drawer_close);
        drawer.addDrawerListener(toggle);
        // syncState draws the toggle's icon to match whether the drawer is open or closed.
        toggle.syncState();
        // An item with an intent and no selection listener starts its screen when tapped.
        Menu menu = ((NavigationView) findViewById(R.id.nav_view)).getMenu();
        menu.add(AppConstants.profileTitle).setIntent(new Intent(this, MainProfileActivity.class));
        menu.add(R.string.title_nav_kyc).setIntent(new Intent(this, KycActivity.class));
        menu.add(R.string.title_nav_qrcode).setIntent(new Intent(this, QRCodeActivity.class));
        menu.add(AppConstants.changePasswordTitle).setIntent(new Intent(this, ChangePasswordActivity.class));
        menu.add(AppConstants.shareFeedbackTitle).setIntent(new Intent(this, FeedbackActivity.class));
    }

    @Override
    public void onUpdate(SessionStore session, RechargeResponse response, String first, String second)
    {
        // Only the session is read: the title is the first and last name, and the subtitle is the
        // wallet label, the rupee sign and the stored balance.
        getSupportActionBar().setTitle(session.getFirstName() + " " + session.getLastName());
        getSupportActionBar().setSubtitle(AppConstants.mainWalletLabel + "\u20b9 " + session.getBalance());
    }

    @Override
    public void onBackPressed()
    {
        // A second press within two seconds leaves the app.
        if (lastBackPressTime + 2000L > System.currentTimeMillis()) {
            super.onBackPressed();
        } else {
            Toast.makeText(this, R.string.exit, Toast.LENGTH_SHORT).show();
        }
        // Set after the check on every press, so each toast starts a new two-second window.
        lastBackPressTime = System.currentTimeMillis();
    }
}
