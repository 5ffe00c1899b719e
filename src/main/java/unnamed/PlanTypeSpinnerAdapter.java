/*
 * Both the closed spinner and its drop-down call the same bind method, so they look alike. It
 * reuses the recycled view when one is given and inflates spinner_plan_type otherwise.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dravovik.R;

import java.util.ArrayList;

/**
 * Plan-type spinner rows: the type's label with its icon before it.
 */
public class PlanTypeSpinnerAdapter extends ArrayAdapter<PlanTypeItem> {
    /**
     * The TextView inside spinner_plan_type that gets the label and icon; ArrayAdapter receives
     * the same id.
     */
    public final int textViewId;

    public PlanTypeSpinnerAdapter(Context context, int textViewId, ArrayList<PlanTypeItem> items) {
        super(context, R.layout.spinner_plan_type, textViewId, items);
        this.textViewId = textViewId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bind(position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bind(position, convertView, parent);
    }

    public final View bind(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // attachToRoot is false because the adapter view adds the row itself.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.spinner_plan_type, parent, false);
        }
        TextView text = convertView.findViewById(textViewId);
        text.setText(getItem(position).getLabel());
        // The icon goes in the start slot; the zeros leave the other three sides without a
        // drawable.
        text.setCompoundDrawablesWithIntrinsicBounds(getItem(position).getIconRes(), 0, 0, 0);
        return convertView;
    }
}
