package unnamed;

import android.view.View;

import com.dravovik.activity.KycActivity;

/**
 * "Show" action of the KYC screen's permission snackbar: asks for the permissions again.
 */
public class KycPermissionRetryListener implements View.OnClickListener {
    public final KycActivity activity;

    public KycPermissionRetryListener(KycActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Each tap runs the activity's permission check again; nothing here remembers an earlier
        // refusal.
        activity.checkPermissions();
    }
}
