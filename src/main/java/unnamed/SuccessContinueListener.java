package unnamed;

import cn.pedant.SweetAlert.SweetAlertDialog;

import android.content.Intent;

import com.dravovik.ipaydmr.activity.IPayCreateSenderActivity;
import com.dravovik.ipaydmr.activity.IPayTabsActivity;

/**
 * OK of the "remitter verified" dialog: opens the sender's tabs and closes the form.
 */
public class SuccessContinueListener implements SweetAlertDialog.OnSweetClickListener {
    public final IPayCreateSenderActivity activity;

    public SuccessContinueListener(IPayCreateSenderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(SweetAlertDialog dialog) {
        // Dismissed before the tabs start and the form finishes, so the dialog's window does not
        // outlive its activity.
        dialog.dismiss();
        activity.startActivity(new Intent(activity.context, IPayTabsActivity.class));
        activity.finish();
    }
}
