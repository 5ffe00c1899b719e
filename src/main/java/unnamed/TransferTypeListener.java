/*
 * Sets the transfer activity's transfer type to "IMPS" or "NEFT", depending on which radio button
 * is checked.
 */
package unnamed;

import android.widget.RadioGroup;

import com.dravovik.R;
import com.dravovik.ipaydmr.activity.IPayTransferActivity;

public class TransferTypeListener implements RadioGroup.OnCheckedChangeListener {
    public final IPayTransferActivity activity;

    public TransferTypeListener(IPayTransferActivity iPayTransferActivity) {
        this.activity = iPayTransferActivity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        if (checkedId == R.id.imps) {
            IPayTransferActivity.setTransferType(activity, "IMPS");
        } else if (checkedId == R.id.neft) {
            // Any other checked id, including -1 when the group is cleared, leaves the current
            // transfer type unchanged.
            IPayTransferActivity.setTransferType(activity, "NEFT");
        }
    }
}
