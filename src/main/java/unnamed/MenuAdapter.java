/*
 * Adapts a list of MenuItem2 entries to grid tiles, inflating the grid item layout and filling in
 * its icon and title for each position.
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
 * Grid of MenuItem2 tiles (icon over title), for the recharge and more tabs. The third argument,
 * the tab's type or title, changes nothing in the tiles.
 */
public class MenuAdapter extends BaseAdapter {
    public Context context;
    public List<MenuItem2> items;

    public MenuAdapter(Context context, List<MenuItem2> items, String type) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so an item's id shifts when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled tile is reused as it is. Only a null convertView inflates, with attachToRoot
        // false because the grid attaches the view itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.grid_menu_item, parent, false);
        }
        ((ImageView) convertView.findViewById(R.id.menu_icon)).setImageResource(items.get(position).getIconRes());
        ((TextView) convertView.findViewById(R.id.menu_title)).setText(items.get(position).getTitle());
        // The icon and title are set on every call, so a reused tile never keeps a previous
        // position's content.
        return convertView;
    }
}
