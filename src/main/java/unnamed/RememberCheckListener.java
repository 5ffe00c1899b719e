/*
 * Only sets the activity's rememberMe field on each change; nothing is saved here.
 */
package unnamed;

import android.widget.CompoundButton;

import com.dravovik.activity.LoginActivity;

/**
 * Keeps the login screen's "remember me" choice.
 */
public class RememberCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final LoginActivity activity;

    public RememberCheckListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.rememberMe = isChecked;
    }
}
