package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.dravovik.R;
import com.dravovik.ipaydmr.activity.IPayCreateSenderIsVerifiedActivity;
import com.dravovik.ipaydmr.activity.IPayTabsActivity;

public class SenderVerifiedDialogListener
        implements MessageDialog.ConfirmDialogListener
{
    public final IPayCreateSenderIsVerifiedActivity activity;
    
    public SenderVerifiedDialogListener(IPayCreateSenderIsVerifiedActivity senderActivity)
    {
        activity = senderActivity;
    }
    
    @Override
    public void onConfirm(MessageDialog dialog)
    {
        // Opens the tabs screen, then finishes, so Back does not return here. activity.context
        // must be an Activity or the casts throw.
        dialog.close();
        activity.startActivity(new Intent(activity.context, IPayTabsActivity.class));
        ((Activity)activity.context).overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
        ((Activity)activity.context).finish();
    }
}
