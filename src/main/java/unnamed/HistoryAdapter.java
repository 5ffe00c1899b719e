/*
 * List adapter for history entries with sticky headers. Each row shows amount, mode, type, status,
 * a reformatted time and info, plus a delete control. Tapping delete opens a confirmation dialog
 * whose confirm listener gets the row position. sendRequest posts a delete to StatusApiClient with
 * this adapter as callback. onResult then hides the progress dialog, asks the refresh callback to
 * reload on success, and shows the server message. Failures while rendering, clicking, requesting
 * or handling results are logged through ErrorLogger rather than thrown.
 */
package unnamed;

import cn.pedant.SweetAlert.SweetAlertDialog;
import com.nhaarman.listviewanimations.ArrayAdapter;
import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravovik.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HistoryAdapter extends ArrayAdapter<String> implements StickyListHeadersAdapter,
        View.OnClickListener, ResultCallback {
    public final Context context;
    /**
     * Passed to StatusApiClient as the result callback; the constructor points it at this adapter
     * so responses arrive in onResult.
     */
    public ResultCallback responseListener;
    /**
     * Backing list for getCount and getView; it is the caller's list object, so changes the caller
     * makes to it appear here.
     */
    public List<HistoryItem> items;
    public ListRefreshCallback refreshListener;
    public SessionStore sessionStore;
    public ProgressDialog progressDialog;
    public LayoutInflater inflater;
    /**
     * Copied from items at construction; later changes to items do not reach these two lists.
     */
    public List<HistoryItem> originalItems;
    public List<HistoryItem> filteredItems;
    public static final String TAG = "Haa";

    public int offset = 0;

    public HistoryAdapter(Context context, List<HistoryItem> items, ListRefreshCallback refreshListener) {
        this.context = context;
        this.items = items;
        this.responseListener = this;
        this.refreshListener = refreshListener;
        this.sessionStore = new SessionStore(this.context);
        this.progressDialog = new ProgressDialog(this.context);
        // Not cancellable, so the user cannot dismiss the wait dialog while a request is in
        // flight; hideProgress closes it.
        this.progressDialog.setCancelable(false);
        this.inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        this.originalItems = new ArrayList<>();
        this.originalItems.addAll(this.items);
        this.filteredItems = new ArrayList<>();
        this.filteredItems.addAll(this.items);
    }

    /**
     * Checks isShowing so a second request does not call show on a dialog that is already visible.
     */
    public final void showProgress() {
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }


    @Override
    public int getCount() {
        // Row count comes from items alone, so the list must not be null when the list view asks
        // for it.
        return this.items.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ItemHolder viewHolder;

        // Child views are looked up only when a row is first inflated; recycled rows bring their
        // ItemHolder back through the view tag.
        if (convertView == null) {
            // create a new view of my layout and inflate it in the row
            convertView = inflater.inflate(R.layout.list_myreq,
                    parent, false);
            viewHolder = new ItemHolder();
            viewHolder.amount = convertView.findViewById(R.id.amt);
            viewHolder.mode = convertView.findViewById(R.id.mode);
            viewHolder.type = convertView.findViewById(R.id.type);
            viewHolder.status = convertView.findViewById(R.id.status);
            viewHolder.time = convertView.findViewById(R.id.time);
            viewHolder.info = convertView.findViewById(R.id.info);
            viewHolder.delete = convertView.findViewById(R.id.delete);
            // This one adapter handles every row's delete view; the row is told apart by the
            // position tag set further down.
            viewHolder.delete.setOnClickListener(this);
            // store the holder with the view.
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ItemHolder) convertView.getTag();
        }

        try {

            // Rows are filled only when the list has entries; an exception anywhere below is
            // caught, and the view is returned partly filled.
            if (this.items.size() > 0 && this.items != null) {


                viewHolder.amount
                        .setText(AppConstants.rupeePrefix + this.items.get(position)
                                .getAmount());
                viewHolder.mode.setText(this.items.get(position).getMode());

                viewHolder.type.setText(this.items.get(position).getType());

                String status = this.items.get(position).getStatus();

                viewHolder.status.setText(status);
                try {
                    // A literal "null" time string is shown unchanged; any other time is parsed as
                    // yyyy-MM-ddTHH:mm:ss and shown as day-month-year, a line break, then 12-hour
                    // time, so 14:07:00 becomes 02:07 PM.
                    if (!this.items.get(position).getTime().equals("null")) {
                        SimpleDateFormat sdf = new SimpleDateFormat(
                                "yyyy-MM-dd'T'HH:mm:ss");
                        Date d = sdf.parse(
                                this.items.get(position).getTime());

                        SimpleDateFormat formatter = new SimpleDateFormat(
                                "dd-MM-yyyy\nhh:mm aa");
                        String formattedDate = formatter.format(d);

                        viewHolder.time.setText(formattedDate);
                    } else {
                        viewHolder.time.setText(
                                this.items.get(position).getTime());
                    }
                } catch (Exception e) {
                    // An unparsable time falls back to the raw string so the row still shows a
                    // value; the error is then logged.
                    viewHolder.time.setText(this.items.get(position).getTime());

                    ErrorLogger.log(TAG);
                    ErrorLogger.logException(e);
                    e.printStackTrace();
                }

                viewHolder.info
                        .setText(this.items.get(position).getInfo());

                // The tag must be reset on every bind because recycled views move between
                // positions; onClick reads it back as the row to delete.
                viewHolder.delete.setTag(position);

            }
        } catch (Exception e) {
            ErrorLogger.log(TAG);
            ErrorLogger.logException(e);
            e.printStackTrace();
        }

        return convertView;

    }

    @Override
    public void onClick(View v) {
        try {

            // The cast unboxes the Integer tag; a view without a tag throws, and the catch below
            // logs it.
            int position = (int) v.getTag();
            switch (v.getId()) {
                case R.id.delete:
                    SweetAlertDialog dialog2 = new SweetAlertDialog(context, 3);
                    dialog2.setTitleText(context
                            .getResources()
                            .getString(R.string.are));
                    dialog2.setContentText(context
                            .getResources()
                            .getString(R.string.delete_my));
                    dialog2.setCancelText(context
                            .getResources()
                            .getString(R.string.no));
                    dialog2.setConfirmText(context
                            .getResources()
                            .getString(R.string.yes));
                    dialog2.showCancelButton(true);
                    // Cancel goes to DeleteCancelListener and confirm to ConfirmListener with the
                    // position fixed when the dialog opens.
                    dialog2.setCancelClickListener(new DeleteCancelListener(this));
                    dialog2.setConfirmClickListener(new ConfirmListener(this, position));

                    dialog2.show();
                    break;
                default:
            }
        } catch (Exception e) {
            ErrorLogger.log(TAG);
            ErrorLogger.logException(e);
            e.printStackTrace();
        }

    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderHolder holder;
        // The header layout is inflated only for new views; HeaderHolder has no fields, so headers
        // carry no per-position content.
        if (convertView == null) {
            holder = new HeaderHolder();
            convertView = LayoutInflater.from(this.context).inflate(R.layout.list_header, parent, false);
            convertView.setTag(holder);
        } else {
            holder = (HeaderHolder) convertView.getTag();
        }
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // Integer division puts positions in blocks of 100: positions 0–99 share header 0, and
        // 100–199 share header 1.
        return position / 100;
    }

    public final void sendRequest(String id) {
        try {

            // Without connectivity, only a dialog is shown and no request or progress dialog is
            // started.
            if (NetworkUtils.connectivityChecker.isConnected(this.context)) {
                this.progressDialog.setMessage(AppConstants.pleaseWaitMessage);
                // Progress is shown before the call and hidden in onResult, which StatusApiClient
                // reaches through responseListener.
                showProgress();
                // The request carries the stored API token, the id to delete and the format
                // parameter.
                Map<String, String> params = new HashMap<>();
                params.put(AppConstants.apiTokenKey, this.sessionStore
                        .getApiToken());
                params.put(AppConstants.prIdKey, id);
                params.put(AppConstants.formatKey, AppConstants.jsonKey);

                StatusApiClient.getInstance(this.context)
                        .sendRequest(this.responseListener,
                                AppConstants.paymentRequestDeleteUrl,
                                params);
            } else {
                final SweetAlertDialog dialog = new SweetAlertDialog(this.context, 3);
                dialog.setTitleText(this.context
                        .getString(R.string.oops));
                dialog.setContentText(this.context
                        .getString(R.string.network_conn));
                dialog.show();
            }
        } catch (Exception e) {
            ErrorLogger.log(TAG);
            ErrorLogger.logException(e);
            e.printStackTrace();
        }

    }

    @Override
    public void onResult(String status, String message) {

        try {

            // Progress is hidden first, whatever the status.
            hideProgress();
            // Only SUCCESS reloads the list through onRefresh(null, null, null) before the message
            // appears. FAILED, ERROR and any other status all show the same oops dialog with the
            // server message. A null status throws and is logged.
            if (status.equals("SUCCESS")) {
                refreshListener.onRefresh(null, null, null);
                SweetAlertDialog successDialog = new SweetAlertDialog(this.context,
                        2);
                successDialog.setTitleText(this.context
                        .getString(R.string.success));
                successDialog.setContentText(message);
                successDialog.show();
            } else if (status.equals("FAILED")) {
                SweetAlertDialog failedDialog = new SweetAlertDialog(this.context, 3);
                failedDialog.setTitleText(this.context
                        .getString(R.string.oops));
                failedDialog.setContentText(message);
                failedDialog.show();
            } else if (status.equals("ERROR")) {
                SweetAlertDialog errorDialog = new SweetAlertDialog(this.context, 3);
                errorDialog.setTitleText(this.context
                        .getString(R.string.oops));
                errorDialog.setContentText(message);
                errorDialog.show();
            } else {
                SweetAlertDialog defaultDialog = new SweetAlertDialog(this.context, 3);
                defaultDialog.setTitleText(this.context
                        .getString(R.string.oops));
                defaultDialog.setContentText(message);
                defaultDialog.show();
            }
        } catch (Exception e) {
            ErrorLogger.log(TAG);
            ErrorLogger.logException(e);
            e.printStackTrace();
        }

    }

    public final void hideProgress() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }


    @Override
    public boolean hasStableIds() {
        return true;
    }

    private static class ItemHolder {
        TextView amount, mode, type, status, time, info, delete;
    }

    private static class HeaderHolder {

    }
}
