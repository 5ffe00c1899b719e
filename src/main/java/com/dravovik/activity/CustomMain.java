package com.dravovik.activity;

import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.dravovik.R;

/**
 * The main screen after login: a toolbar, the tab shown in R.id.rootLayout and the bottom
 * navigation (home, recharge, more). Each tab's flag is true while that tab can be opened.
 */
public class CustomMain extends AppCompatActivity
{
    public boolean balanceVisible = false;
    public boolean drawerEnabled = true;
    public boolean bottomNavEnabled = true;
    public BottomNavigationView navigation;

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
    }
}
