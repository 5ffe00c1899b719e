/*
 * Swaps the fragment in R.id.rootLayout when a bottom navigation item is chosen, using three
 * static flags on CustomMain to remember which tab is showing. Each tab has its own flag: it must
 * be true for the swap to happen, and the swap sets it false and the other two true. Selecting the
 * tab already shown therefore finds its flag false and returns false without rebuilding the
 * fragment.
 */
package unnamed;

import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;

import com.dravovik.R;
import com.dravovik.activity.CustomMain;

public class BottomNavListener implements BottomNavigationView.OnNavigationItemSelectedListener {

    public final CustomMain activity;

    public BottomNavListener(CustomMain customMain) {
        activity = customMain;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Home is guarded by isBalanceVisible, settings by isDrawerEnabled and sms by
        // isBottomNavEnabled; for example, after home is shown balanceVisible is false, so a
        // second tap on home falls through to break while settings and sms still switch.
        switch (item.getItemId()) {
            case R.id.navigation_home:
                if (CustomMain.isBalanceVisible(activity)) {
                    HomeFragment homeFragment = HomeFragment.newInstance();
                    FragmentTransaction fragmentTransactionHelper = activity.getSupportFragmentManager().beginTransaction();
                    fragmentTransactionHelper.replace(R.id.rootLayout, homeFragment);
                    fragmentTransactionHelper.commit();
                    CustomMain.setBalanceVisible(activity, false);
                    CustomMain.setDrawerEnabled(activity, true);
                    CustomMain.setBottomNavEnabled(activity, true);
                    return true;
                }
                break;
            case R.id.navigation_setting:
                if (CustomMain.isDrawerEnabled(activity)) {
                    RechargeFragment rechargeFragment = RechargeFragment.newInstance();
                    FragmentTransaction fragmentTransactionHelper = activity.getSupportFragmentManager().beginTransaction();
                    fragmentTransactionHelper.replace(R.id.rootLayout, rechargeFragment);
                    fragmentTransactionHelper.commit();
                    CustomMain.setDrawerEnabled(activity, false);
                    CustomMain.setBalanceVisible(activity, true);
                    CustomMain.setBottomNavEnabled(activity, true);
                    return true;
                }
                break;
            case R.id.navigation_sms:
                if (CustomMain.isBottomNavEnabled(activity)) {
                    MoreFragment moreFragment = MoreFragment.newInstance();
                    FragmentTransaction fragmentTransactionHelper = activity.getSupportFragmentManager().beginTransaction();
                    fragmentTransactionHelper.replace(R.id.rootLayout, moreFragment);
                    fragmentTransactionHelper.commit();
                    CustomMain.setBalanceVisible(activity, true);
                    CustomMain.setDrawerEnabled(activity, true);
                    CustomMain.setBottomNavEnabled(activity, false);
                    return true;
                }
                break;
            default:
                break;
        }
        // Returning false covers both unknown item ids and a tab that is already current;
        // BottomNavigationView then does not mark the item as selected.
        return false;
    }
}
