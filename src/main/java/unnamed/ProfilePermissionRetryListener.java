package unnamed;

import android.view.View;

import com.dravovik.activity.ProfileActivity;

/**
 * "Show" action of the profile screen's permission snackbar: asks for the permissions again.
 */
public class ProfilePermissionRetryListener implements View.OnClickListener {
    public final ProfileActivity activity;

    public ProfilePermissionRetryListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Calling the profile screen's permission check is what asks again; the click does nothing
        // else.
        activity.hasStoragePermission();
    }
}
