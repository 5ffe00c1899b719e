package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dravovik.R;

import java.util.List;
import java.util.Locale;

/**
 * Rows of the report screens (history, DMR history, downline, statements): summary, balance,
 * deduction, status and time of each transaction.
 */
public class TransactionRowAdapter extends ArrayAdapter<TransactionItem> {

    public TransactionRowAdapter(Context context, List<TransactionItem> items) {
        super(context, R.layout.list_history, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Share and refund views are hidden only when a row is first inflated. Recycled rows keep
        // them hidden because nothing here shows them again.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_history, parent, false);
            convertView.findViewById(R.id.share).setVisibility(View.GONE);
            convertView.findViewById(R.id.request_refund_card).setVisibility(View.GONE);
        }
        // getAmount must parse as a double and getTimestamp must be non-null, or drawing the row
        // throws. The timestamp's 'T' separator is shown as a space.
        TransactionItem item = getItem(position);
        ((TextView) convertView.findViewById(R.id.summary)).setText(item.getSummary() + " (" + item.getTransactionId() + ")");
        ((TextView) convertView.findViewById(R.id.amount)).setText(AppConstants.rupeePrefix + item.getBalance());
        // The list's deduction is negative for money taken out; the report shows what was taken
        // (0 - x, not -x, so that a failed row's "0.00" does not read "-0.00").
        ((TextView) convertView.findViewById(R.id.deduction)).setText(AppConstants.rupeePrefix + String.format(Locale.US, "%.2f", 0 - Double.parseDouble(item.getAmount())));
        ((TextView) convertView.findViewById(R.id.trans_status)).setText(item.getStatus());
        ((TextView) convertView.findViewById(R.id.time)).setText(item.getTimestamp().replace('T', ' '));
        return convertView;
    }
}
