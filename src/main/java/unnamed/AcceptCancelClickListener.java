package unnamed;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Cancel button of the accept / reject payment request dialogs: only dismisses the dialog.
 */
public class AcceptCancelClickListener implements SweetAlertDialog.OnSweetClickListener {
    public final RequestListAdapter owner;

    public AcceptCancelClickListener(RequestListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(SweetAlertDialog confirmDialog) {
        // Cancel leaves the request list and the held adapter untouched.
        confirmDialog.dismiss();
    }
}
