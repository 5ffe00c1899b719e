/*
 * Filters the bank list live as the user types into field two. Each change reloads the options
 * through reloadFieldTwo. Empty text shows those options as they are. Otherwise only the
 * case-insensitive substring matches are kept, and they become the stored options. A new adapter
 * is set on the bank list, and the activity's list adapter is notified.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;

import com.dravovik.activity.ElectricityActivity;

import java.util.ArrayList;
import java.util.List;

public class FieldTwoSearchWatcher implements TextWatcher {
    public final ElectricityActivity activity;

    public FieldTwoSearchWatcher(final ElectricityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() == 0) {
            ElectricityActivity.reloadFieldTwo(activity);
            ElectricityActivity.getBankList(activity)
                    .setAdapter(new ArrayAdapter<>(
                            ElectricityActivity.getActivityContext(activity),
                            android.R.layout.simple_list_item_1,
                            ElectricityActivity.getFieldTwoOptions(activity)
                    ));
        } else {

            ElectricityActivity.reloadFieldTwo(activity);
            ArrayList<String> tempList = new ArrayList<>(ElectricityActivity.getFieldTwoOptions(activity)
                    .size());

            // The filter runs over the option list as it stands after reloadFieldTwo, not over the
            // last filtered result held in tempList.
            for (int i = 0; i< ElectricityActivity.getFieldTwoOptions(activity).size(); i++) {
                String str = ElectricityActivity.getFieldTwoOptions(activity).get(i);

                // Both sides are lowercased, so typing "sb" matches "SBI Bank".
                if (str.toLowerCase().contains(s.toString().toLowerCase())) {
                    tempList.add(str);
                }
            }
            // The old list is cleared only after tempList already holds the matches, so the
            // matches survive and then replace the stored options.
            ElectricityActivity.getFieldTwoOptions(activity).clear();
            ElectricityActivity.setFieldTwoOptions(activity, tempList);
            ElectricityActivity.getBankList(activity)
                    .setAdapter(new ArrayAdapter<>(
                            ElectricityActivity.getActivityContext(activity),
                            android.R.layout.simple_list_item_1,
                            ElectricityActivity.getFieldTwoOptions(activity)
                    ));
        }
        ElectricityActivity.getListAdapter(activity).notifyDataSetChanged();
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Intentionally empty
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Intentionally empty
    }
}
