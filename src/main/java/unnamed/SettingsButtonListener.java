/*
 * Dialog click handler that sends the user from the splash activity it was built with to the
 * device's system settings screen.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.dravovik.activity.SplashScreenActivity;

/**
 * Positive button of the splash screen's settings dialog: opens the system settings.
 */
public class SettingsButtonListener implements DialogInterface.OnClickListener
{
    public final SplashScreenActivity activity;

    public SettingsButtonListener(SplashScreenActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // Only starts the settings screen; this listener does not finish the splash activity, so
        // it is still there when the user comes back.
        activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
    }
}
