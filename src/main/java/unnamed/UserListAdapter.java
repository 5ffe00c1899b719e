/*
 * Shows users in a sticky-header list and narrows them by typed text. Rows are drawn from items,
 * the very list the caller passed in, while allItems holds the full set captured at construction.
 * filter() empties items, refills it from allItems and notifies the list view, so getCount and
 * getView always agree on the filtered list. Headers group rows into blocks of one hundred by
 * position.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravovik.R;
import com.nhaarman.listviewanimations.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * Sticky-header list of users (username, name, balance) with a text filter.
 */
public class UserListAdapter extends ArrayAdapter<String> implements StickyListHeadersAdapter {
    public final Context context;
    public List<UserItem> items;
    public List<UserItem> allItems;
    public LayoutInflater inflater;
    public ListRefreshCallback callback;

    public UserListAdapter(Context context, List<UserItem> items, ListRefreshCallback callback) {
        this.context = context;
        this.items = items;
        this.callback = callback;
        this.inflater = LayoutInflater.from(context);
        // items is the caller's list, so filter() rebuilds it from this copy.
        this.allItems = new ArrayList<>();
        // Only what the list holds now is copied, so rows added to the caller's list later are
        // dropped by the next filter().
        this.allItems.addAll(items);
    }

    @Override
    public int getCount() {
        // Counts the filtered list that getView indexes, keeping both in step after filter().
        return items.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemHolder holder;
        // Fresh rows get an ItemHolder in their tag; recycled rows reuse it and skip the
        // findViewById lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_user, parent, false);
            holder = new ItemHolder();
            holder.usernameView = (TextView) convertView.findViewById(R.id.username);
            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            holder.balanceView = (TextView) convertView.findViewById(R.id.balance);
            convertView.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }
        UserItem user = items.get(position);
        holder.usernameView.setText(user.getUsername());
        holder.nameView.setText(user.getName());
        holder.balanceView.setText(AppConstants.rupeePrefix + user.getBalance());
        return convertView;
    }

    // one header for every 100 rows
    @Override
    public long getHeaderId(int position) {
        // Integer division: positions 0–99 give 0 and 100–199 give 1, so a new header starts at
        // row 100.
        return position / 100;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Headers are inflated but never bound, so every header shows the layout's fixed
            // content.
            convertView = inflater.inflate(R.layout.list_header, parent, false);
        }
        return convertView;
    }

    /**
     * Empty text restores every row; otherwise rows whose username or name contains the text
     * (ignoring case) stay.
     */
    public void filter(String text) {
        // Every string contains the empty string, so "" keeps all rows; "RA01" becomes "ra01" and
        // matches a username such as "xra01".
        text = text.toLowerCase(Locale.getDefault());
        // Also clears the caller's list, since items is that same object.
        items.clear();
        for (UserItem user : allItems) {
            if (user.getUsername().toLowerCase(Locale.getDefault()).contains(text)
                    || user.getName().toLowerCase(Locale.getDefault()).contains(text)) {
                items.add(user);
            }
        }
        // Without this the list view would keep showing rows from the old contents.
        notifyDataSetChanged();
    }

    private static class ItemHolder {
        public TextView usernameView;
        public TextView nameView;
        public TextView balanceView;
    }
}
