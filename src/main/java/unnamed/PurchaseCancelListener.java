/*
 * Closes the PAN token notice without buying anything; the stored activity is not used by the
 * click.
 */
package unnamed;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.dravovik.activity.PancardActivity;

/**
 * "CANCEL" of the PAN token notice: closes it.
 */
public class PurchaseCancelListener implements SweetAlertDialog.OnSweetClickListener {
    public final PancardActivity activity;

    public PurchaseCancelListener(PancardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(SweetAlertDialog dialog) {
        dialog.dismiss();
    }
}
