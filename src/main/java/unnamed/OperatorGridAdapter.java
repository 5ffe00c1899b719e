/*
 * Feeds a grid with one cell per OperatorItem, in list order. getCount and getItem read the
 * operators list directly, so the grid shows whatever that list holds when it next asks. getView
 * reuses a recycled cell when one is passed in, otherwise inflates grid_operator, then sets the
 * cell's icon through ImageLoader and its name text from the same item.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravovik.R;

import java.util.List;

/**
 * Grid of the operators of one service: each cell shows the operator's logo and name.
 */
public class OperatorGridAdapter extends BaseAdapter {
    public final Context context;
    public final List<OperatorItem> operators;
    public final String serviceType;

    public OperatorGridAdapter(Context context, List<OperatorItem> operators, String serviceType) {
        this.context = context;
        this.operators = operators;
        this.serviceType = serviceType;
    }

    @Override
    public int getCount() {
        return operators.size();
    }

    @Override
    public Object getItem(int position) {
        return operators.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an item's id changes whenever the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating with attachToRoot false lets the grid add the cell itself; recycled cells
            // skip this and keep their old contents until the next two lines overwrite them.
            convertView = LayoutInflater.from(context).inflate(R.layout.grid_operator, parent, false);
        }
        ImageLoader.load((ImageView) convertView.findViewById(R.id.operator_icon), operators.get(position).getProviderIcon(), null);
        ((TextView) convertView.findViewById(R.id.operator_name)).setText(operators.get(position).getOperatorName());
        return convertView;
    }
}
