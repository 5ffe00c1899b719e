/*
 * Negative-button handler for the confirm dialog that closes whichever dialog it is passed on each
 * click.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import android.app.Activity;

public class CancelListener implements ConfirmDialogFragment.NegativeClickListener {
    public final Activity activity;

    public CancelListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v, Dialog dialog) {
        dialog.dismiss();
    }
}
