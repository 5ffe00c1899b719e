/*
 * Handles the end of the login screen's remote-config fetch. On success it activates the fetched
 * values, copies six of them into the activity's session store, makes the login, forgot and
 * register buttons clickable, and then loads the settings. On failure it only shows a server
 * toast.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.widget.Toast;

import com.dravovik.R;
import com.dravovik.activity.LoginActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Ends the login screen's remote-config fetch: the fetched keys go into the session, the buttons
 * are enabled again and the app settings are loaded.
 */
public class LoginTaskListener implements OnCompleteListener<Void> {
    public final LoginActivity activity;

    public LoginTaskListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(@NonNull Task<Void> task) {
        if (task.isSuccessful()) {
            RemoteConfig config = activity.remoteConfig;
            // Activation must come before the reads below, because getString returns the active
            // values, not the newly fetched ones.
            config.activateFetched();
            activity.sessionStore.setAuth(config.getString(AppConstants.authTokenKey));
            activity.sessionStore.setKey(config.getString(AppConstants.apiKeyKey));
            activity.sessionStore.setUrlsJson(config.getString(AppConstants.mplanUrlKey));
            activity.sessionStore.setMplanCircle(config.getString(AppConstants.mplanCircleKey));
            activity.sessionStore.setMplanOp(config.getString(AppConstants.mplanOpKey));
            activity.sessionStore.setMplanDthOp(config.getString(AppConstants.mplanDthOpKey));
            activity.loginButton.setText(activity.getString(R.string.login));
            activity.loginButton.setClickable(true);
            activity.findViewById(R.id.btn_forgot).setClickable(true);
            activity.findViewById(R.id.btn_reg).setClickable(true);
            // Settings are loaded only on this success path, after every session value has been
            // stored.
            activity.fetchSettings();
        } else {
            // On failure nothing is stored and the buttons are left unchanged.
            Toast.makeText(activity, activity.getString(R.string.server), Toast.LENGTH_LONG).show();
        }
    }
}
