package unnamed;

import android.view.View;

import com.dravovik.activity.LoginActivity;

/**
 * "Show" action of the login screen's permission snackbar: asks for the permissions again.
 */
public class LoginPermissionRetryListener implements View.OnClickListener {
    public final LoginActivity activity;

    public LoginPermissionRetryListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Each tap runs the activity's permission check again; nothing here remembers an earlier
        // refusal.
        activity.checkPermissions();
    }
}
