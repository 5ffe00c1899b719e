/*
 * Serves as the type spinner's listener, the plan list's click listener and the lookup's callback.
 * A pick chooses a URL template and an AmountListener, fills the template from the session token
 * and the activity's category, sub-type and region, shows progress and sends the request. onResult
 * fills Registry.planItems and the displayed rows in the same order. onItemClick uses the clicked
 * position as an index into Registry.planItems, so the two must stay aligned.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dravovik.R;
import com.dravovik.plan.activity.PlanActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Plan-type spinner: the picked type becomes the screen's title and its plans are fetched from the
 * type's plan-lookup template (URL_SIMPLE, URL_ROFFER or URL_DTH) into Registry.planItems and
 * listed; a tapped plan's amount goes back to the recharge screen through its AmountListener.
 */
public class PlanTypeSelectedListener implements AdapterView.OnItemSelectedListener, AdapterView.OnItemClickListener, ResultCallback {
    public final PlanActivity activity;
    /**
     * Stays null until the first type is picked; a later pick replaces it.
     */
    public AmountListener amountListener;

    public PlanTypeSelectedListener(PlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        String label = ((PlanTypeItem) parent.getItemAtPosition(position)).getLabel();
        SessionStore session = activity.session;
        // Defaults are the simple template and the primary listener; only the roffer and DTH
        // labels change them, and only DTH changes the listener.
        String template = session.getUrlSimple();
        amountListener = AppConstants.primaryAmountListener;
        if (label.equals(activity.getString(R.string.plan_roffer))) {
            template = session.getUrlRoffer();
        } else if (label.equals(activity.getString(R.string.plan_dth))) {
            template = session.getUrlDth();
            amountListener = AppConstants.secondaryAmountListener;
        }
        activity.toolbar.setTitle(PlanActivity.updateTitle(activity, label));
        // Placeholders are replaced first and spaces are encoded last, so spaces inside the
        // inserted values also become %20; for example, a region of "North East" is sent as
        // "North%20East".
        String url = AppConstants.websiteBaseUrl + template.replaceAll(AppConstants.mplanTokenPlaceholder, session.getApiToken())
                .replaceAll(AppConstants.mplanOpPlaceholder, PlanActivity.planCategoryOf(activity))
                .replaceAll(AppConstants.mplanCirclePlaceholder, PlanActivity.planSubTypeOf(activity))
                .replaceAll(AppConstants.mplanNoPlaceholder, PlanActivity.planRegionOf(activity))
                .replaceAll(" ", "%20");
        activity.progressDialog.setMessage(AppConstants.pleaseWaitMessage);
        activity.progressDialog.show();
        // No form parameters are sent; this object receives the reply through onResult.
        PlanLookupSender.getInstance(activity).request(this, url, new HashMap<String, String>());
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void onResult(String code, String message) {
        // Dismissed before parsing, so progress closes even when the reply cannot be read.
        activity.progressDialog.dismiss();
        try {
            List<String> rows = new ArrayList<>();
            // Cleared before the code check, so a reply that is not SUCCESS leaves both the
            // registry and the shown list empty.
            Registry.planItems.clear();
            if (code.equals("SUCCESS")) {
                JSONArray array = new JSONArray(message);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    PlanItem plan = new PlanItem();
                    // For validity "28 days" and desc "1GB/day" the name is "28 days  1GB/day",
                    // and the row shows rupeePrefix + amount + two spaces + that name.
                    plan.setName(object.getString("validity") + "  " + object.getString("desc"));
                    plan.setAmount(object.getString("amount"));
                    Registry.planItems.add(plan);
                    rows.add(AppConstants.rupeePrefix + plan.getAmount() + "  " + plan.getName());
                }
            }
            ListView list = (ListView) activity.findViewById(R.id.plan_list);
            list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, rows));
            list.setOnItemClickListener(this);
        } catch (Exception e) {
            ErrorLogger.log(PlanActivity.TAG);
            ErrorLogger.logException(e);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With no listener the amount is dropped, but the screen still closes.
        if (amountListener != null) {
            amountListener.onAmountPicked(Registry.planItems.get(position).getAmount(), AppConstants.rupeePrefix, PlanActivity.titleOf(activity));
        }
        activity.finish();
    }
}
