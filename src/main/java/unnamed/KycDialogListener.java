/*
 * Handles a dialog click by starting the tabs screen and finishing the KYC activity's context.
 */
package unnamed;

import cn.pedant.SweetAlert.SweetAlertDialog;

import android.app.Activity;
import android.content.Intent;

import com.dravovik.ipaydmr.activity.IPayKycActivity;
import com.dravovik.ipaydmr.activity.IPayTabsActivity;

public class KycDialogListener implements SweetAlertDialog.OnSweetClickListener
{
    public final IPayKycActivity activity;

    public KycDialogListener(IPayKycActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(SweetAlertDialog dialog) {
        // The finish call casts activity.context to Activity, so that field must hold an Activity.
        activity.startActivity(new Intent(activity.context,IPayTabsActivity.class));
        ((Activity)activity.context).finish();
    }
}
