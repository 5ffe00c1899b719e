/*
 * On a click, passes the view and the dialog's selected value to its owner's click handler, then
 * closes the current dialog.
 */
package unnamed;

import android.view.View;

public class ContentClickListener implements View.OnClickListener {
    public final ChoiceDialog host;

    public ContentClickListener(ChoiceDialog host) {
        this.host = host;
    }

    @Override public void onClick(View v) {
        ChoiceDialog.getOwner(host).getClickHandler().onViewClicked(v, host.getSelectedValue());
        ChoiceDialog.getCurrentDialog().close();
    }
}
