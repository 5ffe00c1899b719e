package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.dravovik.plan.activity.PlanActivity;

/**
 * Plan-type spinner: the picked type becomes the screen's title.
 */
public class PlanTypeSelectedListener implements AdapterView.OnItemSelectedListener {
    public final PlanActivity activity;

    public PlanTypeSelectedListener(PlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        activity.toolbar.setTitle(PlanActivity.updateTitle(activity, ((PlanTypeItem) parent.getItemAtPosition(position)).getLabel()));
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
