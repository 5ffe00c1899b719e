package unnamed;

import android.content.DialogInterface;

import com.dravovik.activity.ElectricityActivity;

/**
 * "Select" button of the field-two picker: puts the kept option into the field.
 */
public class FieldTwoSelectListener implements DialogInterface.OnClickListener {
    public final ElectricityActivity activity;

    public FieldTwoSelectListener(ElectricityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Copies activity.selectedTwo as it stands when Select is pressed.
        ElectricityActivity.getDropFieldTwo(activity).setText(activity.selectedTwo);
    }
}
