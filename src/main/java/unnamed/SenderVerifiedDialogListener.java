/*
 * On confirmation of the sender-verified alert, dismisses the dialog and opens the tabs screen. It
 * then applies a custom transition and finishes the current activity, so it is removed from the
 * back stack.
 */
package unnamed;

import cn.pedant.SweetAlert.SweetAlertDialog;

import android.app.Activity;
import android.content.Intent;

import com.dravovik.R;
import com.dravovik.ipaydmr.activity.IPayCreateSenderIsVerifiedActivity;
import com.dravovik.ipaydmr.activity.IPayTabsActivity;

public class SenderVerifiedDialogListener
        implements SweetAlertDialog.OnSweetClickListener
{
    public final IPayCreateSenderIsVerifiedActivity activity;
    
    public SenderVerifiedDialogListener(IPayCreateSenderIsVerifiedActivity senderActivity)
    {
        activity = senderActivity;
    }
    
    @Override
    public void onClick(SweetAlertDialog dialog)
    {
        dialog.dismiss();
        // The activity's context field must be an Activity, because it is cast to one for the
        // transition and finish. The transition override follows startActivity so that it applies
        // to this launch.
        activity.startActivity(new Intent(activity.context, IPayTabsActivity.class));
        ((Activity)activity.context).overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
        ((Activity)activity.context).finish();
    }
}
