package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.dravovik.activity.LoginActivity;

/**
 * Receives the push registration and push message broadcasts while the login screen is shown:
 * a message is shown to the user.
 */
public class RegistrationReceiver extends BroadcastReceiver {
    public final LoginActivity activity;

    public RegistrationReceiver(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only the pushNotification action with a message extra shows anything; other broadcasts
        // and textless messages are ignored.
        if ("pushNotification".equals(intent.getAction()) && intent.getStringExtra("message") != null) {
            Toast.makeText(activity, intent.getStringExtra("message"), Toast.LENGTH_LONG).show();
        }
    }
}
