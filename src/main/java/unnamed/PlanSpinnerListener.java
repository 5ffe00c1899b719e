/*
 * Puts the picked row's text in selectedBox, then looks that text up by name in AppData.dthPlans.
 * A match writes the plan's name, box, pack and amount into selectedPlan and the activity's views,
 * and shows the seven form sections. If row 0 is picked, the plan list is null, or no name
 * matches, selectedPlan is emptied and the same seven sections are hidden.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.dravovik.activity.DTHCActivity;

/**
 * Plan picker of the DTH connection screen: the picked row is the selected box; a picked plan fills
 * its box, pack and amount and shows the rest of the form; the "select" row hides it again.
 */
public class PlanSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final DTHCActivity activity;

    public PlanSpinnerListener(DTHCActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        PlanItem plan = null;
        // Set before any check, so row 0 and rows with no matching plan still change selectedBox.
        activity.selectedBox = parent.getItemAtPosition(position).toString();
        // Row 0 never matches a plan, even if a plan's name equals its text.
        if (position > 0 && AppData.dthPlans != null) {
            String name = parent.getItemAtPosition(position).toString();
            for (PlanItem item : AppData.dthPlans) {
                // The loop does not break, so when names repeat, the last matching plan wins.
                if (item.getName().equals(name)) {
                    plan = item;
                }
            }
        }
        if (plan != null) {
            activity.selectedPlan = plan.getName();
            activity.boxNameView.setText(plan.getName());
            activity.boxDescView.setText(plan.getBox());
            activity.packDescView.setText(plan.getPack());
            activity.amountInput.setText(plan.getAmount());
            activity.dropFieldDescLayout.setVisibility(View.VISIBLE);
            activity.amountLayout.setVisibility(View.VISIBLE);
            activity.proceedLayout.setVisibility(View.VISIBLE);
            activity.nameFieldLayout.setVisibility(View.VISIBLE);
            activity.mobileFieldLayout.setVisibility(View.VISIBLE);
            activity.pinFieldLayout.setVisibility(View.VISIBLE);
            activity.addressFieldLayout.setVisibility(View.VISIBLE);
        } else {
            // An empty string, not null, means no plan is chosen; the views keep their last texts
            // and are only hidden.
            activity.selectedPlan = "";
            activity.dropFieldDescLayout.setVisibility(View.GONE);
            activity.amountLayout.setVisibility(View.GONE);
            activity.proceedLayout.setVisibility(View.GONE);
            activity.nameFieldLayout.setVisibility(View.GONE);
            activity.mobileFieldLayout.setVisibility(View.GONE);
            activity.pinFieldLayout.setVisibility(View.GONE);
            activity.addressFieldLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
