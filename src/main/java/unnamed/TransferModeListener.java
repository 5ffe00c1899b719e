/*
 * Maps a radio-button selection to a transfer mode on the transfer activity: the imps button sets
 * "IMPS" and the neft button sets "NEFT". Any other checked id makes no call.
 */
package unnamed;

import android.widget.RadioGroup;

import com.dravovik.R;
import com.dravovik.rbldmr.activity.RBLTransferActivity;

public class TransferModeListener implements RadioGroup.OnCheckedChangeListener {
    public final RBLTransferActivity activity;

    public TransferModeListener(RBLTransferActivity activity) {
        this.activity = activity;
    }

    @Override public void onCheckedChanged(RadioGroup group, int id) {
        if (id == R.id.imps)
            RBLTransferActivity.setTransferMode(activity, "IMPS");
        else if (id == R.id.neft)
            RBLTransferActivity.setTransferMode(activity, "NEFT");
    }
}
