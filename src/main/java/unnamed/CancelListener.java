package unnamed;

import android.app.Dialog;
import android.view.View;

import com.dravovik.activity.PrepaidActivity;

public class CancelListener implements ConfirmDialog3.DialogClickListener {
    public final PrepaidActivity activity;

    public CancelListener(PrepaidActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v, Dialog d1) {
        // Cancelling only dismisses the dialog; nothing else is triggered.
        d1.dismiss();
    }
}
