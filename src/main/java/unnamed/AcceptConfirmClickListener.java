package unnamed;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Confirm button of the accept dialog: credits the request's amount to its sender (addbalance by
 * request id); the CRDR reply then marks the request accepted.
 */
public class AcceptConfirmClickListener implements SweetAlertDialog.OnSweetClickListener {
    public final RequestListAdapter owner;
    public final int position;

    public AcceptConfirmClickListener(RequestListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(SweetAlertDialog confirmDialog) {
        confirmDialog.dismiss();
        // position indexes the adapter's items as they are when the button is pressed.
        RequestItem item = (RequestItem) RequestListAdapter.getItems(owner).get(position);
        // The id is stored before the request so the reply can be matched to this request.
        RequestListAdapter.setSelectedId(owner, item.getId());
        RequestListAdapter.postAction(owner, item.getId(), item.getAmount(), item.getMode(), item.getAccountNumber());
    }
}
