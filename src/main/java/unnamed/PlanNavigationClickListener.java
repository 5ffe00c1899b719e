package unnamed;

import android.view.View;

import com.dravovik.plan.activity.PlanActivity;

/**
 * Toolbar back arrow of the plan browser: closes it.
 */
public class PlanNavigationClickListener implements View.OnClickListener {
    public final PlanActivity activity;

    public PlanNavigationClickListener(PlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Closes without picking a plan, so no amount is passed back.
        activity.finish();
    }
}
