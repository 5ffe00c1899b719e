package unnamed;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.dravovik.ipaydmr.activity.IPayCreateSenderActivity;

/**
 * OK of the "OTP sent" dialog: closes it, leaving the OTP field to fill.
 */
public class SuccessDismissListener implements SweetAlertDialog.OnSweetClickListener {
    public final IPayCreateSenderActivity activity;

    public SuccessDismissListener(IPayCreateSenderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(SweetAlertDialog dialog) {
        // Only dismisses. The form stays open so the OTP can be typed.
        dialog.dismiss();
    }
}
