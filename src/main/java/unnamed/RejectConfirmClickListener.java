package unnamed;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Confirm button of the reject dialog: marks the request of the row rejected.
 */
public class RejectConfirmClickListener implements SweetAlertDialog.OnSweetClickListener {
    public final RequestListAdapter owner;
    public final int position;

    public RejectConfirmClickListener(RequestListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(SweetAlertDialog confirmDialog) {
        confirmDialog.dismiss();
        // "2" is the reject action. The row is looked up by position at click time, so the list
        // must not have shifted.
        RequestListAdapter.postTransferAction(owner, RequestListAdapter.getItems(owner).get(position).getId(), "2");
    }
}
