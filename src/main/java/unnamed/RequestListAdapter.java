/*
 * Binds payment request rows for a sticky-header list and turns button taps into confirmation
 * dialogs that carry the row position. getView fills each row from items and tags both buttons
 * with that position. The post methods build a parameter map that includes the session's API token
 * and send it through the shared CreditDebitRequestSender. onResult then hides the progress dialog
 * and, depending on the reply code, refreshes, posts a follow-up status update or shows a message.
 * filter rebuilds items in place from the allItems snapshot.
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
import java.util.Locale;
import java.util.Map;

/**
 * Shows payment request rows with accept and reject buttons, and also receives its own network
 * replies through ResultCallback.
 */
public class RequestListAdapter extends ArrayAdapter<String> implements StickyListHeadersAdapter, ResultCallback,
        View.OnClickListener {

    /**
     * Tag logged through ErrorLogger before each exception caught in this adapter.
     */
    public static final String TAG = "Qaa";

    public final Context context;

    /**
     * Taken from the context's system service in the constructor and used to inflate rows; header
     * views use LayoutInflater.from instead.
     */
    public LayoutInflater inflater;

    /**
     * Set to this adapter in the constructor, so every request sent by the post methods reports
     * back to onResult here.
     */
    public ResultCallback itemListener;

    /**
     * The list the rows are drawn from, which filter clears and refills; it is the same list
     * object the caller passed in, so filtering changes the caller's list too.
     */
    public List<RequestItem> items;
    /**
     * Snapshot of items taken at construction; filter reads from it, so the full set survives the
     * clearing of items.
     */
    public List<RequestItem> allItems;
    public SessionStore session;
    public int position = 0;

    public List<RequestItem> itemsCopy;


    /**
     * Request id stored through setSelectedId; a CRDR reply posts a status-1 update for it, or for
     * "0" when it is still null.
     */
    public String selectedId = null;
    /**
     * Asked to refresh with all-null arguments after ACCEPT and REJECT replies; when null, the
     * refresh is skipped.
     */
    public ListRefreshCallback callback;
    /**
     * Shown while a request is in flight and hidden at the start of onResult.
     */
    public ProgressDialog progressDialog;

    public RequestListAdapter(Context context, List<RequestItem> items, ListRefreshCallback callback) {
        this.context = context;
        this.items = items;
        this.itemListener = this;
        this.callback = callback;

        /** Session Util */
        session = new SessionStore(this.context);

        // Not cancelable, so the back key cannot dismiss it; it stays up until hideProgress
        // dismisses it.
        this.progressDialog = new ProgressDialog(this.context);
        this.progressDialog.setCancelable(false);
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Separate list from items, so clearing items in filter leaves the full set available.
        allItems = new ArrayList<>();
        allItems.addAll(this.items);

        itemsCopy = new ArrayList<>();
        itemsCopy.addAll(this.items);
    }

    /**
     * Static setter that also returns the id it stored, so a caller can assign and use it in one
     * expression.
     */
    public static String setSelectedId(RequestListAdapter adapter, String selectedId) {
        adapter.selectedId = selectedId;
        return selectedId;
    }

    @Override
    public int getCount() {

        return items.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ItemHolder holder;

        // Views are inflated and looked up only when no recycled view is offered; the holder kept
        // in the view's tag spares those lookups on reuse.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_request, parent, false);

            holder = new ItemHolder();
            holder.usernameView = (TextView) convertView.findViewById(R.id.username);
            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            holder.amountView = (TextView) convertView.findViewById(R.id.amt);
            holder.modeView = (TextView) convertView.findViewById(R.id.mode);
            holder.typeView = (TextView) convertView.findViewById(R.id.type);
            holder.timeView = (TextView) convertView.findViewById(R.id.time);
            holder.bankView = (TextView) convertView.findViewById(R.id.bank);
            holder.accountNumberView = (TextView) convertView.findViewById(R.id.accountnumber);
            holder.acceptView = (TextView) convertView.findViewById(R.id.accept);
            holder.rejectView = (TextView) convertView.findViewById(R.id.reject);

            // Both buttons share this adapter as their click listener; onClick tells them apart by
            // view id and finds the row through the tag set below.
            holder.acceptView.setOnClickListener(this);
            holder.rejectView.setOnClickListener(this);

            convertView.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }

        try {

            // When items is empty, the inflated or recycled views are returned without new text.
            if (items.size() > 0 && items != null) {
                holder.usernameView.setText(items.get(position).getUsername());
                holder.nameView.setText(items.get(position).getName());
                holder.modeView.setText(items.get(position).getMode());
                holder.amountView.setText(AppConstants.rupeePrefix + items.get(position).getAmount());
                holder.typeView.setText(items.get(position).getType());
                holder.bankView.setText(items.get(position).getBank());
                holder.accountNumberView.setText(items.get(position).getAccountNumber());

                try {
                    // The literal text "null" is shown unchanged; any other value is parsed with
                    // the pattern yyyy-MM-dd'T'HH:mm:ss and shown as day-month-year with a 12-hour
                    // clock and an AM/PM marker.
                    if (!items.get(position).getTime().equals("null")) {

                        Date date1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(items.get(position).getTime());
                        SimpleDateFormat df2 = new SimpleDateFormat("dd-MM-yyyy hh:mm aa");
                        holder.timeView.setText(df2.format(date1));

                    } else holder.timeView.setText(items.get(position).getTime());
                } catch (Exception e) {

                    // If parsing fails, the raw time text is shown instead, so the row still shows
                    // a value.
                    holder.timeView.setText(items.get(position).getTime());
                    ErrorLogger.log(TAG);
                    ErrorLogger.log(e);
                    e.printStackTrace();
                }


                // Each button carries its row's position for onClick; it is set on every bind
                // because recycled views move between rows.
                holder.acceptView.setTag(position);
                holder.rejectView.setTag(position);
            }

        } catch (Exception e) {
            ErrorLogger.log(TAG);
            ErrorLogger.log(e);
            e.printStackTrace();
        }

        return convertView;
    }


    @Override
    public void onClick(View v) {
        try {
            // The tag is the boxed Integer set in getView; a view without one makes this unboxing
            // throw, and the catch below logs it.
            int position = (int) v.getTag();
            final int btn = v.getId();

            switch (btn) {
                case R.id.accept:

                    // Accept first asks for confirmation. Only the confirm listener receives the
                    // row position; cancel goes to AcceptCancelClickListener.
                    final SweetAlertDialog confirmationDialog = new SweetAlertDialog(context, 3);
                    confirmationDialog.setTitleText(context.getResources().getString(R.string.are));
                    confirmationDialog.setContentText(context.getResources().getString(R.string.accept_my));
                    confirmationDialog.setCancelText(context.getResources().getString(R.string.no));
                    confirmationDialog.setConfirmText(context.getResources().getString(R.string.yes));
                    confirmationDialog.showCancelButton(true);
                    confirmationDialog.setCancelClickListener(new AcceptCancelClickListener(this));
                    confirmationDialog.setConfirmClickListener(new AcceptConfirmClickListener(this, position));
                    confirmationDialog.show();
                    break;
                case R.id.reject:

                    final SweetAlertDialog rejectDialog = new SweetAlertDialog(context, 3);
                    rejectDialog.setTitleText(context.getResources().getString(R.string.are));
                    rejectDialog.setContentText(context.getResources().getString(R.string.reject_my));
                    rejectDialog.setCancelText(context.getResources().getString(R.string.no));
                    rejectDialog.setConfirmText(context.getResources().getString(R.string.yes));
                    rejectDialog.showCancelButton(true);
                    // Reject reuses the accept cancel listener class; only the confirm listener
                    // differs.
                    rejectDialog.setCancelClickListener(new AcceptCancelClickListener(this));
                    rejectDialog.setConfirmClickListener(new RejectConfirmClickListener(this, position));
                    rejectDialog.show();
                    break;
            }
        } catch (Exception e) {
            ErrorLogger.log(TAG);
            ErrorLogger.log(e);
            e.printStackTrace();
        }
    }

    /**
     * Integer division groups rows: positions 0 to 99 get id 0 and 100 to 199 get id 1, so a new
     * header starts at every hundredth row.
     */
    @Override
    public long getHeaderId(int i) {
        // One header for every 100 rows
        return i / 100;
    }


    @Override
    public boolean hasStableIds() {
        return true;
    }


    /**
     * Header holders are empty and nothing is bound, so every header is the plain list_header
     * layout.
     */
    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {

        HeaderHolder holder;
        if (convertView == null) {
            holder = new HeaderHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.list_header, parent, false);
            convertView.setTag(holder);
        } else {
            holder = (HeaderHolder) convertView.getTag();

        }


        return convertView;
    }

    /**
     * Matching ignores case using the default locale. An item is added if its amount, account
     * number, type, bank, username or name contains the text, and the else-if chain stops at the
     * first match, so no item is added twice. For example, "50" matches amounts "500" and "1250".
     * Empty text restores every item from allItems. A null text throws before items is cleared. A
     * null field throws partway through the loop, leaving items only partly refilled and with no
     * change notification.
     */
    public void filter(String text) {

        try {
            text = text.toLowerCase(Locale.getDefault());
            items.clear();
            if (text.length() == 0)
                items.addAll(allItems);

            else {
                for (RequestItem item : allItems) {
                    if (item.getAmount().toLowerCase(Locale.getDefault()).contains(text)) items.add(item);
                    else if (item.getAccountNumber().toLowerCase(Locale.getDefault()).contains(text))
                        items.add(item);
                    else if (item.getType().toLowerCase(Locale.getDefault()).contains(text)) items.add(item);
                    else if (item.getBank().toLowerCase(Locale.getDefault()).contains(text)) items.add(item);
                    else if (item.getUsername().toLowerCase(Locale.getDefault()).contains(text))
                        items.add(item);
                    else if (item.getName().toLowerCase(Locale.getDefault()).contains(text)) items.add(item);

                }
            }
            // Runs after every rebuild so the list redraws from the new contents of items.
            notifyDataSetChanged();
        } catch (Exception e) {
            ErrorLogger.log(TAG);
            ErrorLogger.log(e);
            e.printStackTrace();
        }
    }

    /**
     * The isShowing guards let these be called whether or not the dialog is already up.
     */
    public final void showProgress() {

        if (!progressDialog.isShowing()) progressDialog.show();
    }

    public final void hideProgress() {

        if (progressDialog.isShowing()) progressDialog.dismiss();
    }

    /**
     * hideProgress runs first for every reply, and the CRDR branch's postRequest then shows the
     * dialog again for its follow-up request. ACCEPT and REJECT ask the callback to refresh, and
     * REJECT also shows the message. FAILED, ERROR and any unknown code only show the message.
     * Codes are compared by calling equals on requestCode, so a null code throws and is logged.
     */
    @Override
    public void onResult(String requestCode, String message) {

        try {

            hideProgress();

            if (requestCode.equals("CRDR")) {

                /** Update the records */
                if (selectedId != null) postRequest(selectedId, "1");
                else postRequest("0", "1");


                final SweetAlertDialog messageDialog = new SweetAlertDialog(context, 2);
                messageDialog.setTitleText(context.getString(R.string.oops));
                messageDialog.setContentText(message);
                messageDialog.show();
            } else if (requestCode.equals("ACCEPT")) {

                /** Refresh the list */
                if (callback != null) callback.onRefresh(null, null, null);
            } else if (requestCode.equals("REJECT")) {

                /** Refresh the list */
                if (callback != null) callback.onRefresh(null, null, null);

                final SweetAlertDialog successDialog = new SweetAlertDialog(context, 2);
                successDialog.setTitleText(context.getString(R.string.success));
                successDialog.setContentText(message);
                successDialog.show();
            } else if (requestCode.equals("FAILED")) {

                final SweetAlertDialog failedDialog = new SweetAlertDialog(context, 3);
                failedDialog.setTitleText(context.getString(R.string.oops));
                failedDialog.setContentText(message);
                failedDialog.show();
            } else if (requestCode.equals("ERROR")) {

                final SweetAlertDialog errorDialog = new SweetAlertDialog(context, 3);
                errorDialog.setTitleText(context.getString(R.string.oops));
                errorDialog.setContentText(message);
                errorDialog.show();
            } else {

                final SweetAlertDialog errorDialog = new SweetAlertDialog(context, 3);
                errorDialog.setTitleText(context.getString(R.string.oops));
                errorDialog.setContentText(message);
                errorDialog.show();
            }
        } catch (Exception e) {
            ErrorLogger.log(TAG);
            ErrorLogger.log(e);
            e.printStackTrace();
        }
    }

    /**
     * When online, shows the progress dialog and sends the token, the request id, the amount, the
     * account number under the payment mode key and the remark under the payment info key to the
     * add-balance URL; the reply reaches onResult through itemListener. When offline, only a
     * network error dialog is shown and nothing is sent.
     */
    public final void postUpdate(String requestId, String amount, String remark, String accountNumber) {

        try {
            /** Check Device Online or Offline */
            if (NetworkUtils.connectivityChecker.isConnected(context)) {

                /** Set the Progress Bar Message */
                this.progressDialog.setMessage(AppConstants.pleaseWaitMessage);

                /** Show Progress Bar */
                showProgress();

                /** Request parameters */
                Map<String, String> reqParams = new HashMap<String, String>();

                reqParams.put(AppConstants.apiTokenKey, session.getApiToken());
                reqParams.put(AppConstants.uidKey, requestId);
                reqParams.put(AppConstants.amtKey, amount);
                reqParams.put(AppConstants.paymentModeIdKey, accountNumber);
                reqParams.put(AppConstants.paymentInfoKey, remark);
                reqParams.put(AppConstants.formatKey, AppConstants.jsonKey);

                /** Request sender */
                CreditDebitRequestSender sender = CreditDebitRequestSender.getInstance(context);

                /** Make Request */
                sender.send(itemListener, AppConstants.addBalanceUrl, reqParams);
            } else {

                /** Network Error Message Dialog */
                final SweetAlertDialog messageDialog = new SweetAlertDialog(context, 3);
                messageDialog.setTitleText(context.getString(R.string.oops));
                messageDialog.setContentText(context.getString(R.string.network_conn));
                messageDialog.show();
            }
        } catch (Exception e) {
            ErrorLogger.log(TAG);
            ErrorLogger.log(e);
            e.printStackTrace();
        }

    }


    /**
     * postTransfer sends the same parameters to the same URL through the same sender.
     */
    public final void postRequest(String requestId, String status) {
        // When online, shows progress and sends the token, the request id under the payment
        // request id key and the status to the status update URL; when offline, only the network
        // error dialog appears.
        try {

            /** Check Device Online or Offline */
            if (NetworkUtils.connectivityChecker.isConnected(context)) {

                /** Set the Progress Bar Message */
                this.progressDialog.setMessage(AppConstants.pleaseWaitMessage);

                /** Show Progress Bar */
                showProgress();

                /** Request parameters */
                Map<String, String> reqParams = new HashMap<String, String>();

                reqParams.put(AppConstants.apiTokenKey, session.getApiToken());
                reqParams.put(AppConstants.prIdKey, requestId);
                reqParams.put(AppConstants.statusKey, status);
                reqParams.put(AppConstants.formatKey, AppConstants.jsonKey);

                /** Request sender */
                CreditDebitRequestSender sender = CreditDebitRequestSender.getInstance(context);

                /** Make Request */
                sender.send(itemListener, AppConstants.updatePaymentRequestStatusUrl, reqParams);
            } else {

                /** Network Error Message Dialog */
                final SweetAlertDialog messageDialog = new SweetAlertDialog(context, 3);
                messageDialog.setTitleText(context.getString(R.string.oops));
                messageDialog.setContentText(context.getString(R.string.network_conn));
                messageDialog.show();
            }
        } catch (Exception e) {
            ErrorLogger.log(TAG);
            ErrorLogger.log(e);
            e.printStackTrace();
        }
    }


    /**
     * The key goes under the same payment request id parameter that postRequest uses for its
     * request id.
     */
    public final void postTransfer(String key, String status) {
        try {

            /** Check Device Online or Offline */
            if (NetworkUtils.connectivityChecker.isConnected(context)) {

                /** Set the Progress Bar Message */
                this.progressDialog.setMessage(AppConstants.pleaseWaitMessage);

                /** Show Progress Bar */
                showProgress();

                /** Request parameters */
                Map<String, String> reqParams = new HashMap<String, String>();

                reqParams.put(AppConstants.apiTokenKey, session.getApiToken());
                reqParams.put(AppConstants.prIdKey, key);
                reqParams.put(AppConstants.statusKey, status);
                reqParams.put(AppConstants.formatKey, AppConstants.jsonKey);

                /** Request sender */
                CreditDebitRequestSender sender = CreditDebitRequestSender.getInstance(context);

                /** Make Request */
                sender.send(itemListener, AppConstants.updatePaymentRequestStatusUrl, reqParams);
            } else {

                /** Network Error Message Dialog */
                final SweetAlertDialog messageDialog = new SweetAlertDialog(context, 3);
                messageDialog.setTitleText(context.getString(R.string.oops));
                messageDialog.setContentText(context.getString(R.string.network_conn));
                messageDialog.show();
            }
        } catch (Exception e) {
            ErrorLogger.log(TAG);
            ErrorLogger.log(e);
            e.printStackTrace();
        }
    }


    /**
     * Holds a row's views in the row's tag, so recycled rows skip findViewById.
     */
    private static class ItemHolder {

        public TextView usernameView;
        public TextView nameView;
        public TextView amountView;
        public TextView modeView;
        public TextView typeView;
        public TextView timeView;
        public TextView bankView;
        public TextView accountNumberView;
        public TextView acceptView;
        public TextView rejectView;

    }

    /**
     * Has no fields; it only marks a header view as already built.
     */
    private static class HeaderHolder {

    }

    /**
     * Static accessors for other classes: this returns the live items list itself, and the two
     * below call postUpdate and postTransfer directly.
     */
    public static List<RequestItem> getItems(RequestListAdapter adapter) {
        return adapter.items;
    }

    public static void postAction(RequestListAdapter adapter, String requestId, String amount, String remark,
                                  String accountNumber) {
        adapter.postUpdate(requestId, amount, remark, accountNumber);
    }

    public static void postTransferAction(RequestListAdapter adapter, String key, String status) {
        adapter.postTransfer(key, status);
    }
}
