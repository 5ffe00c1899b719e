/*
 * Copies the text of each selected feedback category into the activity's category field.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.dravovik.activity.FeedbackActivity;

/**
 * Feedback category spinner: keeps the chosen category on the screen.
 */
public class CategoryItemListener implements AdapterView.OnItemSelectedListener {
    public final FeedbackActivity activity;

    public CategoryItemListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The value is the adapter item's toString. When nothing is selected, the last chosen
        // value stays, because onNothingSelected does nothing.
        activity.category = parent.getItemAtPosition(position).toString();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
