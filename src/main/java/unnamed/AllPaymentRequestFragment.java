/*
 * Loads the account's payment requests into a sticky-header list and loads them again when the tab
 * becomes visible or a row reports a deletion. MyPaymentRequestsRequester answers in onResult. On
 * "REQ", a new HistoryAdapter is built over AppData.myPaymentRequests with this fragment as its
 * refresh callback. Any other code shows the server message in a warning dialog.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravovik.R;

import java.util.HashMap;
import java.util.Map;

import cn.pedant.SweetAlert.SweetAlertDialog;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * Tab 1 of PaymentRequestActivity: the logged-in account's own payment requests, each with delete
 * (HistoryAdapter). Loaded when the tab is made and again whenever it is shown.
 */
public class AllPaymentRequestFragment extends Fragment implements ResultCallback, ListRefreshCallback {
    public static final String TAG = "AllPaymentRequestFragment";
    public StickyListHeadersListView listView;
    public HistoryAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is the list itself, and the cast depends on the layout's root being
        // that view.
        listView = (StickyListHeadersListView) inflater.inflate(R.layout.fragment_all_payment_request, container, false);
        // The request starts before the view is returned, so the reply may arrive after the view
        // is shown.
        loadRequests();
        return listView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before onCreateView. The null check skips that early load, because
        // onCreateView loads on its own.
        if (isVisibleToUser && listView != null) {
            loadRequests();
        }
    }

    public final void loadRequests() {
        // When offline, nothing is sent and no message is shown, so the list keeps whatever it
        // showed before.
        if (NetworkUtils.connectivityChecker.isConnected(getActivity())) {
            Map<String, String> params = new HashMap<>();
            params.put(AppConstants.apiTokenKey, new SessionStore(getActivity().getApplicationContext()).getApiToken());
            params.put(AppConstants.formatKey, AppConstants.jsonKey);
            MyPaymentRequestsRequester.getInstance(getActivity().getApplicationContext()).sendRequest(this, AppConstants.myPaymentRequestsUrl, params);
        }
    }

    /**
     * A row was deleted: load the list again.
     */
    @Override
    public void onRefresh(String status, String message, String id) {
        loadRequests();
    }

    @Override
    public void onResult(String code, String message) {
        // A reply can come after the fragment has been detached. In that case getActivity is null
        // and no view is touched.
        if (getActivity() == null) {
            return;
        }
        if (code.equals("REQ")) {
            // An empty list shows the no_records drawable as background; otherwise the background
            // is gray.
            listView.setBackgroundResource(AppData.myPaymentRequests.size() > 0 ? R.color.gray : R.drawable.no_records);
            // The rows are read from AppData rather than from this callback's arguments.
            adapter = new HistoryAdapter(getActivity(), AppData.myPaymentRequests, this);
            listView.setAdapter(adapter);
        } else {
            SweetAlertDialog dialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE);
            dialog.setTitleText(getString(R.string.oops));
            dialog.setContentText(message);
            dialog.show();
        }
    }
}
