package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.dravovik.activity.ElectricityActivity;

/**
 * A tap in the field-one picker list keeps the option and shows it above the list.
 */
public class FieldOneItemClickListener implements AdapterView.OnItemClickListener {
    public final ElectricityActivity activity;

    public FieldOneItemClickListener(ElectricityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item's toString is kept, so the list items must render as the option text.
        String item = parent.getItemAtPosition(position).toString();
        ElectricityActivity.setFieldOneValue(activity, item);
        // The choice appears in the picker's header view until Select copies it into the field.
        ElectricityActivity.getIfscSelectText(activity).setText(item);
    }
}
