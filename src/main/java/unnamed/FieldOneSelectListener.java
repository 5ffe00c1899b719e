package unnamed;

import android.content.DialogInterface;

import com.dravovik.activity.ElectricityActivity;

/**
 * "Select" button of the field-one picker: puts the kept option into the field.
 */
public class FieldOneSelectListener implements DialogInterface.OnClickListener {
    public final ElectricityActivity activity;

    public FieldOneSelectListener(ElectricityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Copies activity.selectedOne as it stands when Select is pressed.
        ElectricityActivity.getDropFieldOne(activity).setText(activity.selectedOne);
    }
}
