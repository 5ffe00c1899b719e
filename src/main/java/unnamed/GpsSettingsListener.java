package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.dravovik.activity.LoginActivity;

/**
 * "Settings" button of the login screen's GPS dialog: opens the location settings.
 */
public class GpsSettingsListener implements DialogInterface.OnClickListener {
    public final LoginActivity activity;

    public GpsSettingsListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Opens the system location settings; the login activity is not finished here.
        activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }
}
