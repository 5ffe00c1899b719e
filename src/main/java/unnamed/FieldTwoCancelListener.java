/*
 * Only dismisses the picker dialog. The kept field-two value and the field text stay as they were,
 * and the stored activity is never read.
 */
package unnamed;

import android.content.DialogInterface;

import com.dravovik.activity.ElectricityActivity;

/**
 * "Cancel" button of the field-two picker: closes it.
 */
public class FieldTwoCancelListener implements DialogInterface.OnClickListener {
    public final ElectricityActivity activity;

    public FieldTwoCancelListener(ElectricityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
