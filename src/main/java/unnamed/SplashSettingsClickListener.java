/*
 * Click handler that ignores which view was tapped and calls
 * SplashScreenActivity.showSettingsDialog for the activity it was built with.
 */
package unnamed;

import android.view.View;

import com.dravovik.activity.SplashScreenActivity;

public class SplashSettingsClickListener implements View.OnClickListener {
    public final SplashScreenActivity activity;

    public SplashSettingsClickListener(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SplashScreenActivity.showSettingsDialog(this.activity);
    }
}
