/*
 * Backs a sticky-header notification list in which each row shows a formatted time, the message
 * and a delete icon. Tapping the icon opens a confirmation dialog whose confirm listener calls
 * deleteNotification. That posts the id to the clear-notifications endpoint through
 * StatusApiClient, with this adapter as the callback. onResult then either asks the
 * ListRefreshCallback to refresh or shows the server's message in an alert. Rows are read from
 * items, and the constructor also takes two separate copies of it.
 */
package unnamed;

import android.support.v7.app.AppCompatDelegate;
import com.nhaarman.listviewanimations.ArrayAdapter;
import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import cn.pedant.SweetAlert.SweetAlertDialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravovik.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NotificationListAdapter extends ArrayAdapter<String> implements StickyListHeadersAdapter, View.OnClickListener, ResultCallback {
    /**
     * Log tag written to ErrorLogger before each caught exception.
     */
    public static final String TAG;

    public final Context context;
    public List<NotificationItem> items;
    public LayoutInflater inflater;
    public ProgressDialog progressDialog;
    public ListRefreshCallback resultListener;
    /**
     * Set to this adapter in the constructor and handed to the API client with each delete
     * request.
     */
    public ResultCallback callback;
    public SessionStore session;
    public List<NotificationItem> itemsBackup;
    public List<NotificationItem> itemsSnapshot;

    // one header for every 100 rows
    @Override
    public long getHeaderId(int position) {
        // Integer division groups rows: positions 0–99 get header 0 and 100–199 get header 1, so
        // position 250 falls under header 2.
        return position / 100;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * Empty holder stored as the header view's tag, because header views carry no data for each
     * row.
     */
    private static class HeaderHolder {
        private HeaderHolder() {
        }
    }

    /**
     * Caches a row's child views so that recycled rows skip findViewById.
     */
    private static class ItemHolder {
        public TextView timeView;
        public TextView messageView;
        public ImageView deleteButton;

        private ItemHolder() {
        }
    }

    public NotificationListAdapter(Context context, List<NotificationItem> items, ListRefreshCallback resultListener) {
        this.context = context;
        this.items = items;
        this.callback = this;
        this.resultListener = resultListener;
        this.session = new SessionStore(this.context);
        this.progressDialog = new ProgressDialog(this.context);
        this.progressDialog.setCancelable(false);
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The snapshot and backup lists are new lists, so later additions to or removals from
        // items do not reach them.
        this.itemsSnapshot = new ArrayList();
        this.itemsSnapshot.addAll(this.items);
        this.itemsBackup = new ArrayList();
        this.itemsBackup.addAll(this.items);
    }

    // accessors used by the delete confirmation listener
    public static List getItems(NotificationListAdapter adapter) {
        return adapter.items;
    }

    public static void deleteNotification(NotificationListAdapter adapter, String id) {
        adapter.sendDeleteRequest(id);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    /**
     * Parses the pattern yyyy-MM-dd'T'HH:mm:ss and rewrites it as day-month-year with 12-hour time
     * and an AM/PM marker. Any parse failure prints the stack trace and returns the input
     * unchanged.
     */
    public final String formatTimestamp(String timestamp) {
        String result;
        try {
            SimpleDateFormat source = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(new SimpleDateFormat("dd-MM-yyyy hh:mm aa").format(source.parse(timestamp)));
            return stringBuffer.toString();
        } catch (Exception e) {
            e.printStackTrace();
            result = timestamp;
            return result;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemHolder holder;
        // A row is inflated only when no recycled view is passed in, and the holder and click
        // listener are attached only then.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.item_msg, parent, false);
            holder = new ItemHolder();
            holder.timeView = (TextView) convertView.findViewById(R.id.text_time);
            holder.messageView = (TextView) convertView.findViewById(R.id.text_msg);
            holder.deleteButton = (ImageView) convertView.findViewById(R.id.ic_delete);
            holder.deleteButton.setOnClickListener(this);
            convertView.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }
        try {
            // Rows are filled only when the list has entries. Any exception while binding is
            // logged, and the row is returned as it is.
            if (this.items.size() > 0 && this.items != null) {
                if (this.items.get(position).getTimestamp() != null) {
                    holder.timeView.setText(formatTimestamp(this.items.get(position).getTimestamp()));
                } else {
                    // A null timestamp is passed straight to setText, so the time text is empty.
                    holder.timeView.setText(this.items.get(position).getTimestamp());
                }

                holder.messageView.setText(this.items.get(position).getMessage());
                // Stores the row position on the delete icon so onClick knows which item was
                // tapped. A recycled row gets its position rewritten on each bind.
                holder.deleteButton.setTag(position);
            }
        } catch (Exception e) {
            ErrorLogger.log(TAG);
            ErrorLogger.log(e);
            e.printStackTrace();
        }
        return convertView;
    }

    @Override
    public void onClick(View view) {
        try {
            // Unboxes the position tag set in getView. A view without an Integer tag throws, and
            // the catch below logs it.
            int position = (int) view.getTag();
            if (view.getId() == R.id.ic_delete) {
                SweetAlertDialog dialog = new SweetAlertDialog(this.context, 3);
                dialog.setTitleText(this.context.getResources().getString(R.string.are));
                dialog.setContentText(this.context.getResources().getString(R.string.delete_notifications));
                dialog.setCancelText(this.context.getResources().getString(R.string.no));
                dialog.setConfirmText(this.context.getResources().getString(R.string.yes));
                dialog.showCancelButton(true);
                dialog.setCancelClickListener(new CancelAction(this));
                // Deletion happens only if the user confirms. The listener receives this adapter
                // and the tapped position.
                dialog.setConfirmClickListener(new ConfirmDeleteListener(this, position));
                dialog.show();
            }
        } catch (Exception e) {
            ErrorLogger.log(TAG);
            ErrorLogger.log(e);
            e.printStackTrace();
        }
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderHolder holder;
        if (convertView == null) {
            holder = new HeaderHolder();
            convertView = LayoutInflater.from(this.context).inflate(R.layout.list_header, parent, false);
            convertView.setTag(holder);
        } else {
            holder = (HeaderHolder) convertView.getTag();
        }
        return convertView;
    }

    /**
     * Sends the given notification id to the clear-notifications call.
     */
    public final void sendDeleteRequest(String id) {
        try {
            // With no connection, no request is sent and a network alert appears instead.
            if (NetworkUtils.connectivityChecker.isConnected(this.context)) {
                Map<String, String> params = new HashMap();
                params.put(AppConstants.apiTokenKey, session.getApiToken());
                params.put(AppConstants.idKey, id);
                params.put(AppConstants.formatKey, AppConstants.jsonKey);
                // callback, which is this adapter, is handed over to receive the result.
                StatusApiClient.getInstance(this.context).sendRequest(this.callback, AppConstants.clearNotificationsUrl, params);
                return;
            }
            SweetAlertDialog noNetworkAlert = new SweetAlertDialog(this.context, 3);
            noNetworkAlert.setTitleText(this.context.getString(R.string.oops));
            noNetworkAlert.setContentText(this.context.getString(R.string.network_conn));
            noNetworkAlert.show();
        } catch (Exception e) {
            ErrorLogger.log(TAG);
            ErrorLogger.log(e);
            e.printStackTrace();
        }
    }

    @Override
    public void onResult(String result, String message) {
        try {
            // Only the exact string SUCCESS triggers a refresh. Any other result, including ERROR,
            // shows the message in an alert, and a null result throws and is logged.
            if (result.equals("SUCCESS")) {
                if (this.resultListener != null) {
                    // Empty strings are passed for all three refresh arguments.
                    this.resultListener.onRefresh("", "", "");
                }
            } else {
                SweetAlertDialog errorAlert = new SweetAlertDialog(this.context, 3);
                errorAlert.setTitleText(this.context.getString(R.string.oops));
                errorAlert.setContentText(message);
                errorAlert.show();
            }
        } catch (Exception e) {
            ErrorLogger.log(TAG);
            ErrorLogger.log(e);
            e.printStackTrace();
        }
    }

    static {
        TAG = "dfa";
        // Turns on vector drawables from resources once, when the class is first loaded.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
}
