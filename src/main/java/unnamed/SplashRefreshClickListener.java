/*
 * Forwards each click to the splash activity's checkConnectionAndNotify, so pressing refresh
 * reruns its connection check.
 */
package unnamed;

import android.view.View;

import com.dravovik.activity.SplashScreenActivity;

public class SplashRefreshClickListener implements View.OnClickListener {

    public final SplashScreenActivity activity;

    public SplashRefreshClickListener(SplashScreenActivity splashScreenActivity) {
        activity = splashScreenActivity;
    }

    @Override
    public void onClick(View view) {
        activity.checkConnectionAndNotify();
    }
}
