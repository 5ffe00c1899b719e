/*
 * Backs a sticky-header list of transaction history rows and handles search, paging, sharing and
 * complaints. items holds the rows on screen and allItems gathers every row loaded; filterItems
 * rebuilds items from allItems, and each fetched page is added to both. When getView binds the
 * last row it can call requestPagedHistory, and the reply comes back through onResult because the
 * adapter passes itself as the ResultCallback. A complaint goes from the row button to a confirm
 * dialog and then to sendComplain. One shared ProgressDialog is shown before each request and
 * hidden first thing in onResult.
 */
package unnamed;

import cn.pedant.SweetAlert.SweetAlertDialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.dravovik.R;
import com.nhaarman.listviewanimations.ArrayAdapter;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * List adapter for the transaction history: search, paging, sharing and complaints.
 */
public class DmrListAdapter extends ArrayAdapter<String> implements StickyListHeadersAdapter, View.OnClickListener, ResultCallback {

    /**
     * Log tag for logging
     */
    public static final String TAG = "zaa";
    /**
     * Receiver handed to both request clients; the constructor points it at this adapter, so every
     * reply lands in onResult.
     */
    public ResultCallback callback;
    /**
     * The array of items displayed
     */
    public List<TransactionItem> items;
    /**
     * Copy of the rows given at construction; pages fetched later go into items and allItems but
     * not into this list.
     */
    public List<TransactionItem> originalItems;
    /**
     * Gets onEvent after a complaint reply with status SUCCESS; it may be null, which onResult
     * checks before calling it.
     */
    public ComplaintCallback listener;
    /**
     * Context of the creating activity
     */
    public final Context context;
    public LayoutInflater inflater;
    /**
     * One non-cancelable dialog shared by complaint and paging requests; while it shows, getView
     * starts no further page request.
     */
    public ProgressDialog progressDialog;
    /**
     * Supplies the API token sent with each request and the name and username placed in shared
     * text.
     */
    public SessionStore userSession;
    /**
     * Every row loaded: those given at construction and each page appended since. filterItems
     * rebuilds items from it, because items itself is cleared on every filter.
     */
    public List<TransactionItem> allItems;
    public int page = 0;
    /**
     * These four filters come from the constructor and are resent unchanged with every page
     * request.
     */
    public String startDate = "";
    public String endDate = "";
    public String transactionType = "";
    public String status = "";

    /**
     * Creates a new instance of this adapter
     *
     * @param context         The activity from which this adapter gets created
     * @param data            The data that is to be displayed
     * @param listener        Notified after a complaint was accepted
     * @param startDate       Start of the requested date range
     * @param endDate         End of the requested date range
     * @param transactionType Type filter of the requested history
     * @param status          Status filter of the requested history
     */
    public DmrListAdapter(Context context, List<TransactionItem> data, ComplaintCallback listener, String startDate, String endDate, String transactionType, String status) {
        this.context = context;
        // items is the caller's list itself, not a copy, so filtering and appended pages change
        // the caller's list too.
        this.items = data;
        this.listener = listener;
        callback = this;
        this.startDate = startDate;
        this.endDate = endDate;
        this.transactionType = transactionType;
        this.status = status;
        // A new list may have further pages, whatever list reached its last page before.
        AppConstants.hasMoreHistory = true;
        userSession = new SessionStore(this.context);
        progressDialog = new ProgressDialog(this.context);
        // With cancel turned off, back and outside taps do not close the dialog; only hideProgress
        // does.
        progressDialog.setCancelable(false);
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Both copies are taken before any filtering, so each starts out holding the full list
        // passed in.
        allItems = new ArrayList<TransactionItem>();
        allItems.addAll(items);
        originalItems = new ArrayList<>();
        originalItems.addAll(items);
    }

    /**
     * Static route to sendComplain for code that holds only the adapter and a transaction id.
     */
    public static void requestComplain(DmrListAdapter adapter, String transactionId) {
        adapter.sendComplain(transactionId);
    }

    /**
     * Lower-cases the query with the default locale and keeps, in allItems order, each row whose
     * balance, status, amount or transaction id contains it; "succ" keeps a row with status
     * "SUCCESS". The else-if chain adds a row at most once even if several fields match. An empty
     * query restores every loaded row, and a null query throws before items is cleared, so it is
     * logged with the list left unchanged.
     */
    public void filterItems(String charText) {
        try {
            charText = charText.toLowerCase(Locale.getDefault());
            items.clear();
            if (charText.length() == 0) {
                items.addAll(allItems);
            } else {
                for (TransactionItem wp : allItems) {
                    if (wp.getBalance()
                            .toLowerCase(Locale.getDefault()).contains(charText)) {
                        items.add(wp);
                    } else if (wp.getStatus().toLowerCase(Locale.getDefault()).contains(charText)) {
                        items.add(wp);
                    } else if (wp.getAmount().toLowerCase(Locale.getDefault()).contains(charText)) {
                        items.add(wp);
                    } else if (wp.getTransactionId().toLowerCase(Locale.getDefault()).contains(charText)) {
                        items.add(wp);
                    }
                }
            }
            notifyDataSetChanged();
        } catch (Exception e) {
            ErrorLogger.log(TAG);
            ErrorLogger.logException(e);
            e.printStackTrace();
        }
    }

    /**
     * Sends a complaint for the given transaction
     */
    public final void sendComplain(String transactionId) {
        try {
            // When offline, only a warning dialog is shown; no request is sent and the progress
            // dialog stays hidden.
            if (NetworkUtils.connectivityChecker.isConnected(context)) {
                progressDialog.setMessage(AppConstants.pleaseWaitMessage);
                showProgress();
                // The request carries the API token, the transaction id and the format value;
                // onResult shows the reply's SUCCESS or ERROR outcome.
                Map<String, String> params = new HashMap<String, String>();
                params.put(AppConstants.apiTokenKey, userSession.getApiToken());
                params.put(AppConstants.tranIdKey, transactionId);
                params.put(AppConstants.formatKey, AppConstants.jsonKey);
                StatusApiClient.getInstance(context).sendRequest(callback, AppConstants.complaintUrl, params);
            } else {
                SweetAlertDialog dialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                dialog.setTitleText(context.getString(R.string.oops));
                dialog.setContentText(context.getString(R.string.network_conn));
                dialog.show();
            }
        } catch (Exception e) {
            ErrorLogger.log(TAG);
            ErrorLogger.logException(e);
            e.printStackTrace();
        }
    }

    @Override
    public long getHeaderId(int position) {
        // Integer division groups rows in hundreds: positions 0 to 99 share header id 0 and
        // position 150 gets 1, so a new header starts at every hundredth row.
        return (position) / 100;
    }

    /**
     * Inflates list_header once per recycled view and reuses it through its tag; nothing in the
     * header depends on the position.
     */
    @Override
    public View getHeaderView(int position, View swipeView, ViewGroup parent) {

        HeaderHolder holder;
        if (swipeView == null) {
            swipeView = LayoutInflater.from(context).inflate(R.layout.list_header, parent, false);
            holder = new HeaderHolder();
            swipeView.setTag(holder);
        } else {
            holder = (HeaderHolder) swipeView.getTag();
        }


        return swipeView;
    }

    /**
     * Gets the number of items displayed
     *
     * @return The number of items
     */
    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * Gets the view to display
     *
     * @param position   The position to display
     * @param swipe_view The view to recycle
     * @param parent     The parent view
     * @return The instantiated view
     */
    @Override
    public View getView(int position, View swipe_view, ViewGroup parent) {
        ItemHolder holder;

        // A new row looks up its views once and keeps them in an ItemHolder tag, so recycled rows
        // skip findViewById; share and refund get this adapter as their click listener only here.
        if (swipe_view == null) {
            swipe_view = inflater.inflate(R.layout.list_history, parent, false);

            holder = new ItemHolder();
            holder.deductionView = (TextView) swipe_view.findViewById(R.id.deduction);
            holder.statusView = (TextView) swipe_view.findViewById(R.id.trans_status);
            holder.amountView = (TextView) swipe_view.findViewById(R.id.amount);
            holder.summaryView = (TextView) swipe_view.findViewById(R.id.summary);
            holder.timeView = (TextView) swipe_view.findViewById(R.id.time);
            holder.shareView = (TextView) swipe_view.findViewById(R.id.share);
            holder.refundCard = (CardView) swipe_view.findViewById(R.id.request_refund_card);
            holder.refundView = (TextView) swipe_view.findViewById(R.id.request_refund);
            holder.shareView.setOnClickListener(this);
            holder.refundView.setOnClickListener(this);
            swipe_view.setTag(holder);

        } else {
            holder = (ItemHolder) swipe_view.getTag();
        }
        try {
            if (items.size() > 0 && items != null) {
                // The amount is parsed as a double: below zero it gets the debit suffix in red,
                // and zero or more gets the credit suffix in green, so "-10" shows rupeePrefix,
                // "-10", debitSuffix. A non-numeric amount throws into the outer catch, and the
                // rest of the row keeps what a recycled view last showed.
                if (Double.parseDouble(items.get(position).getAmount()) < 0) {
                    holder.deductionView.setText(AppConstants.rupeePrefix + items.get(position).getAmount() + AppConstants.debitSuffix);
                    holder.deductionView.setTextColor(Color.parseColor("#FFFF0000"));
                } else {
                    holder.deductionView.setText(AppConstants.rupeePrefix + items.get(position).getAmount() + AppConstants.creditSuffix);
                    holder.deductionView.setTextColor(Color.parseColor("#32C24D"));
                }
                holder.amountView.setText(AppConstants.rupeePrefix + items.get(position).getBalance());
                holder.statusView.setText(items.get(position).getStatus());
                holder.summaryView.setText(items.get(position).getSummary());
                try {
                    // The literal text "null" is shown as is. Any other timestamp is read as
                    // yyyy-MM-dd'T'HH:mm:ss and shown as day-month-year, a line break, then
                    // 12-hour time with its AM/PM marker; the catch below shows the raw string
                    // when parsing fails.
                    if (!items.get(position).getTimestamp().equals("null")) {
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                        Date date = format.parse(items.get(position).getTimestamp());
                        SimpleDateFormat format1 = new SimpleDateFormat("dd-MM-yyyy\nhh:mm aa");
                        String formattedDate = format1.format(date);
                        holder.timeView.setText(formattedDate);
                    } else {
                        holder.timeView.setText(items.get(position).getTimestamp());
                    }
                } catch (Exception e) {
                    holder.timeView.setText(items.get(position).getTimestamp());
                    ErrorLogger.log(TAG);
                    ErrorLogger.logException(e);
                    e.printStackTrace();
                }
                // Only SUCCESS and PENDING rows show the action button. Any other status hides it
                // with INVISIBLE, which keeps its space in the row, and the action text is set in
                // all three cases.
                if (items.get(position).getStatus().equals("SUCCESS")) {
                    holder.refundView.setText(items.get(position).getAction());
                    holder.refundCard.setVisibility(View.VISIBLE);
                    holder.refundView.setVisibility(View.VISIBLE);
                } else if (items.get(position).getStatus().equals("PENDING")) {
                    holder.refundView.setText(items.get(position).getAction());
                    holder.refundCard.setVisibility(View.VISIBLE);
                    holder.refundView.setVisibility(View.VISIBLE);
                } else {
                    holder.refundView.setText(items.get(position).getAction());
                    holder.refundCard.setVisibility(View.INVISIBLE);
                    holder.refundView.setVisibility(View.INVISIBLE);
                }
                // Both tags are reset on every bind, so a recycled view's buttons report the
                // position now shown; onClick reads them back.
                holder.shareView.setTag(position);
                holder.refundView.setTag(position);
            }
            // Reaching the last row loads the next page
            if (position == getCount() - 1) {
                if (AppConstants.hasMoreHistory) {
                    // Paging starts only once at least 50 rows are shown, and not while a request's
                    // progress dialog is up. The next start id is the loaded count, so 50 loaded
                    // rows request from id "50" whatever the search shows. hasMoreHistory is static,
                    // so each new adapter sets it again.
                    if (getCount() >= 50 && !progressDialog.isShowing()) {
                        String id = Integer.toString(allItems.size());
                        String limit = AppConstants.defaultPageSize;
                        requestPagedHistory(id, limit, startDate, endDate, transactionType, status);
                    }
                }
            }
        } catch (Exception e) {
            ErrorLogger.log(TAG);
            ErrorLogger.logException(e);
            e.printStackTrace();
        }

        return swipe_view;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * Requests the next page of the transaction history
     */
    public final void requestPagedHistory(String nextId, String limit, String dateFrom, String dateTo, String m_n, String status) {
        try {
            if (NetworkUtils.connectivityChecker.isConnected(context)) {
                progressDialog.setMessage("Please wait loading...");
                // The shared dialog's window moves to the bottom here and stays there for later
                // complaint requests, since the same dialog is reused.
                progressDialog.getWindow().setGravity(Gravity.BOTTOM);
                showProgress();
                String myStatus = status;
                // A status of "ALL" is sent as an empty string; any other value is sent unchanged.
                if (status.equals("ALL")) {
                    myStatus = "";
                }
                Map<String, String> params = new HashMap<String, String>();
                params.put(AppConstants.apiTokenKey, userSession.getApiToken());
                // nextId is the row offset to start from; getView passes the count of rows loaded
                // so far.
                params.put(AppConstants.offsetKey, nextId);
                params.put(AppConstants.rowsKey, limit);
                params.put(AppConstants.fromDateKey, dateFrom);
                params.put(AppConstants.toDateKey, dateTo);
                params.put(AppConstants.mnKey, m_n);
                params.put(AppConstants.statusKey, myStatus);
                params.put(AppConstants.formatKey, AppConstants.jsonKey);
                // A reply with status HISTORY appends the page in onResult, and ELSE ends paging.
                DmrRequest.getInstance(context).send(callback, AppConstants.transactionsDmrUrl, params);
            } else {
                SweetAlertDialog dialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                dialog.setTitleText(context.getString(R.string.oops));
                dialog.setContentText(context.getString(R.string.network_conn));
                dialog.show();
            }
        } catch (Exception e) {
            ErrorLogger.log(TAG);
            ErrorLogger.logException(e);
            e.printStackTrace();
        }
    }

    public final void showProgress() {
        // Checked first so a second request made while the dialog is up does not show it again.
        if (!progressDialog.isShowing())
            progressDialog.show();
    }

    public final void hideProgress() {
        // Checked first so onResult can call it even when no dialog is showing.
        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        try {
            // The tag holds the row position set in getView, unboxed from Integer; it indexes
            // items, the list as currently filtered.
            int position = (int) v.getTag();
            int id = v.getId();
            switch (id) {
                case R.id.share:
                    try {
                        // Joins the session's name and username with the row's fields; formatDate
                        // falls back to the raw timestamp when it cannot parse it.
                        String fullDetails = "Name" + " : " + userSession.getFirstName() + " " + userSession.getLastName() + "\n" +
                                "User ID" + " : " + userSession.getUsername() + "\n" +
                                "Date Time" + " : " + formatDate(items.get(position).getTimestamp()) + "\n" +
                                "Summary" + " : " + items.get(position).getSummary() + "\n" +
                                "Deduction Amount" + " : " + AppConstants.rupeePrefix + items.get(position).getAmount() + "\n" +
                                "Balance" + " : " + AppConstants.rupeePrefix + items.get(position).getBalance() + "\n" +
                                "Transaction Status" + " : " + items.get(position).getStatus() + "\n" +
                                "Transaction ID" + " : " + items.get(position).getTransactionId() + "\n";
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.putExtra(Intent.EXTRA_TEXT, fullDetails);
                        sendIntent.setType("text/plain");
                        // The chooser lets the user pick the receiving app; any failure while
                        // building or starting it shows a short centered toast instead.
                        context.startActivity(Intent.createChooser(sendIntent, "Share via"));

                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast toast = Toast.makeText(context, context.getResources().getString(R.string.something_try), Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                    break;
                case R.id.request_refund:
                    String transaction_id = items.get(position).getTransactionId();
                    // Only the action "Complain" leads to the confirm dialog. A row with that
                    // action but a null or empty id gets the req_not warning, and any other action
                    // gets the sorry warning.
                    if (items.get(position).getAction().equals("Complain")) {
                        if (transaction_id != null && transaction_id.length() > 0) {
                            SweetAlertDialog dialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                            dialog.setTitleText(context.getResources().getString(R.string.are));
                            dialog.setContentText(context.getResources().getString(R.string.refund));
                            dialog.setCancelText(context.getResources().getString(R.string.no));
                            dialog.setConfirmText(context.getResources().getString(R.string.yes));
                            dialog.showCancelButton(true);
                            dialog.setCancelClickListener(new RefundCancelListener(this));
                            dialog.setConfirmClickListener(new RefundConfirmListener(this, transaction_id));
                            dialog.show();
                        } else {
                            SweetAlertDialog dialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                            dialog.setTitleText(context.getResources().getString(R.string.oops));
                            dialog.setContentText(context.getResources().getString(R.string.req_not));
                            dialog.show();
                        }
                    } else {
                        SweetAlertDialog dialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                        dialog.setTitleText(context.getResources().getString(R.string.oops));
                        dialog.setContentText(context.getResources().getString(R.string.sorry));
                        dialog.show();
                    }
                    break;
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
            // Called before any branch, so the dialog closes whatever the status, even if a branch
            // then throws.
            hideProgress();
            // HISTORY marks a page, ELSE marks the end of pages and shows no message, and SUCCESS
            // or ERROR is a complaint outcome with its message. Any other status gets a generic
            // server warning.
            if (status.equals("HISTORY")) {
                // Every page is appended. A page shorter than AppConstants.pageSize rows is the last
                // one, so it clears hasMoreHistory.
                items.addAll(AppData.transactionList);
                allItems.addAll(AppData.transactionList);
                AppConstants.hasMoreHistory = AppData.transactionList.size() >= AppConstants.pageSize;
                notifyDataSetChanged();
            } else if (status.equals("ELSE")) {
                AppConstants.hasMoreHistory = false;
            } else if (status.equals("SUCCESS")) {
                SweetAlertDialog dialog = new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE);
                dialog.setTitleText(context.getString(R.string.success));
                dialog.setContentText(message);
                dialog.show();
                // With no listener set, only the success dialog is shown.
                if (listener != null) {
                    listener.onEvent(new ApiEvent());
                }
            } else if (status.equals("ERROR")) {
                SweetAlertDialog dialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                dialog.setTitleText(context.getString(R.string.oops));
                dialog.setContentText(message);
                dialog.show();
            } else {
                SweetAlertDialog dialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                dialog.setTitleText(context.getString(R.string.oops));
                dialog.setContentText(context.getString(R.string.server));
                dialog.show();
            }
        } catch (Exception e) {
            ErrorLogger.log(TAG);
            ErrorLogger.logException(e);
            e.printStackTrace();
        }
    }

    /**
     * Reads the same yyyy-MM-dd'T'HH:mm:ss pattern as getView but writes the date and time on one
     * line. On any failure, including null or unparsable input, it returns the input unchanged.
     */
    public final String formatDate(String date) {
        String formattedDate = "";
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            Date sDate = format.parse(date);
            SimpleDateFormat format1 = new SimpleDateFormat("dd-MM-yyyy hh:mm aa");
            formattedDate = format1.format(sDate);

        } catch (Exception e) {
            e.printStackTrace();
            formattedDate = date;
        }
        return formattedDate;
    }

    /**
     * Holds the views of a history row
     */
    private static class ItemHolder {
        TextView deductionView;
        TextView amountView;
        TextView statusView;
        TextView summaryView;
        TextView timeView;
        TextView shareView;
        /**
         * Card and button are shown or hidden together in getView.
         */
        CardView refundCard;
        TextView refundView;
    }

    /**
     * Holds no views; getHeaderView only stores it as the header's tag and reads it back.
     */
    private static class HeaderHolder {
    }
}
