package unnamed;

import android.view.View;

public class ContentClickListener implements View.OnClickListener {
    public final ConfirmDialog3 host;

    public ContentClickListener(ConfirmDialog3 host) {
        this.host = host;
    }

    @Override public void onClick(View v) {
        // Reports the click with the selection, then closes whatever dialog is current, which may
        // not be host.
        ConfirmDialog3.getOwner(host).getClickHandler().onViewClicked(v, host.getSelectedValue());
        ConfirmDialog3.getCurrentDialog().close();
    }
}
