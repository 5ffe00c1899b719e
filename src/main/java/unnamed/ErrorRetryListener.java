package unnamed;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.dravovik.ipaydmr.activity.IPayCreateSenderActivity;

/**
 * OK of the failed-verification dialog: closes it, leaving the cleared form for another try.
 */
public class ErrorRetryListener implements SweetAlertDialog.OnSweetClickListener {
    public final IPayCreateSenderActivity activity;

    public ErrorRetryListener(IPayCreateSenderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(SweetAlertDialog dialog) {
        // Only closes the dialog; no request is resent from here.
        dialog.dismiss();
    }
}
