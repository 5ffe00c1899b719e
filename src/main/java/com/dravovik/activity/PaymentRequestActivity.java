/*
 * Two-tab screen for payment requests: one tab holds PaymentRequestFragment and the other
 * AllPaymentRequestFragment. onCreate sets up the toolbar, then builds the ViewPager adapter, ties
 * the TabLayout to it, and replaces each tab's view with an icon-and-label layout. These steps
 * must run in that order. The TabLayout creates its tabs from the adapter, and setupTabIcons then
 * addresses those tabs by index.
 */
package com.dravovik.activity;

import android.support.v7.app.AppCompatDelegate;
import android.support.v7.app.AppCompatActivity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.dravovik.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AllPaymentRequestFragment;
import unnamed.ErrorLogger;
import unnamed.PaymentRequestFragment;
import unnamed.SessionStore;

public class PaymentRequestActivity extends AppCompatActivity {

    public static final String TAG = PaymentRequestActivity.class.getSimpleName();
    public SessionStore sessionManager;
    /**
     * Holds the bundle passed to onCreate, which is null on a first start.
     */
    public Bundle savedState;
    public CoordinatorLayout coordinatorLayout;
    public ProgressDialog progressDialog;
    public Context context;
    public Toolbar toolbar;
    public TabLayout tabLayout;
    public ViewPager viewPager;

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_and_list_tabs);

        context = this;
        savedState = savedInstanceState;

        sessionManager = new SessionStore(getApplicationContext());
        progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);

        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinator);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getResources().getString(R.string.payment_request));
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.abc_ic_ab_back_mtrl_am_alpha));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Any failure in the pager or tab setup is logged, and the screen stays open with whatever
        // part was already set up.
        try {
            viewPager = (ViewPager) findViewById(R.id.viewpager);

            // code for viewpages start
            setupViewPager(viewPager);
            //code for viewpages end

            // code for tabs start
            tabLayout = (TabLayout) findViewById(R.id.tabs);
            tabLayout.setupWithViewPager(viewPager);

            //code for tabs icon start
            setupTabIcons();
            //code for tabs icon ends

        } catch (Exception e) {
            ErrorLogger.logMessage(TAG);
            ErrorLogger.logException(e);
            e.printStackTrace();
        }
    }

    /**
     * The order of the fragments added here fixes the tab order: index 0 is PaymentRequestFragment
     * and index 1 is AllPaymentRequestFragment. These are the indexes setupTabIcons relies on.
     */
    public final void setupViewPager(ViewPager viewPager) {
        PaymentPagerAdapter adapter = new PaymentPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new PaymentRequestFragment(), "Payment Request");
        adapter.addFragment(new AllPaymentRequestFragment(), "All Payment Request");
        viewPager.setAdapter(adapter);
    }

    /**
     * Each tab gets a custom_tab TextView with its label and an icon in the top drawable slot, so
     * the icon sits above the text. getTabAt(0) and getTabAt(1) return null unless the pager
     * already has two pages, so adding or reordering fragments needs matching changes here.
     */
    public final void setupTabIcons() {
        // Inflated without a parent, because the TabLayout attaches the view when it becomes the
        // tab's custom view.
        TextView tabOne = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        tabOne.setText(getApplicationContext().getResources().getString(R.string.icon_payment));
        tabOne.setCompoundDrawablesWithIntrinsicBounds( 0, R.drawable.ic_request, 0, 0);
        tabLayout.getTabAt(0).setCustomView(tabOne);

        TextView tabTwo = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        tabTwo.setText(getApplicationContext().getResources().getString(R.string.icon_allrequest));
        tabTwo.setCompoundDrawablesWithIntrinsicBounds( 0, R.drawable.ic_benlist, 0, 0);
        tabLayout.getTabAt(1).setCustomView(tabTwo);

    }
    /**
     * Pager adapter backed by two parallel lists. addFragment appends to both, so a page and its
     * title always share an index.
     */
    class PaymentPagerAdapter extends FragmentPagerAdapter {
        public final List<Fragment> fragments = new ArrayList<>();
        public final List<String> titles = new ArrayList<>();
        public PaymentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The page count is the number of fragments added; with none added, the pager shows no
            // pages.
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Supplies the tab text that setupWithViewPager uses. The custom views set afterwards
            // show their own labels instead.
            return titles.get(position);
        }


    }
}
