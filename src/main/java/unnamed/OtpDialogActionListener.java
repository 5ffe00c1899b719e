/*
 * Confirm handler for a SweetAlertDialog on the RBLOTPActivity screen. It dismisses the dialog,
 * starts RBLTabsActivity and finishes the activity's context, which must be an Activity.
 */
package unnamed;

import cn.pedant.SweetAlert.SweetAlertDialog;

import android.app.Activity;
import android.content.Intent;

import com.dravovik.rbldmr.activity.RBLOTPActivity;
import com.dravovik.rbldmr.activity.RBLTabsActivity;

public class OtpDialogActionListener implements SweetAlertDialog.OnSweetClickListener {

	public final RBLOTPActivity activity;

	public OtpDialogActionListener(RBLOTPActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(SweetAlertDialog dialog) {
		dialog.dismiss();
		activity.startActivity(new Intent(activity.context, RBLTabsActivity.class));
		((Activity) activity.context).finish();
	}
}
