/*
 * Shows a grid of menu actions chosen from the user's type and feature flags, plus a scrolling
 * marquee and a button that opens ReportActivity. onCreate sets up the session store, an
 * ActivityHelper and the shared image loader; onCreateView then inflates the layout, binds the
 * views and calls setupGrid, which asks buildMenuItems for the entries and wires a MenuAdapter and
 * a MenuItemClickListener to the grid. buildMenuItems also sets or hides the panel heading, so it
 * must run only after onCreateView has bound panel.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatDelegate;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.TextView;

import com.dravovik.R;
import com.dravovik.activity.ReportActivity;

import java.util.ArrayList;
import java.util.List;

public class MoreFragment extends Fragment implements View.OnClickListener {
    public final static String TAG = "Wca";
    /**
     * Inflated layout root; setupGrid uses it to hide the panel container when there are no
     * entries.
     */
    public View rootView;
    public RecyclerView recyclerView;
    public MenuAdapter adapter;
    public GridView gridView;
    public SessionStore session;
    public ActivityHelper loader;
    /**
     * Marquee view filled from the session's marquee HTML.
     */
    public TextView maqueetext;

    /**
     * Heading above the grid; buildMenuItems writes the role's panel label into it and hides it
     * for Vendor.
     */
    public TextView panel;
    /**
     * Passed to every MenuAdapter; nothing in this class changes it from the empty string.
     */
    public String currentTitle = "";

    static {
        // Runs once when the class loads, before any instance inflates a layout, and switches on
        // AppCompat's loading of vector drawables from resources for the whole process.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Static accessor for the fragment's session store, for code that holds only the fragment
     * reference.
     */
    public static SessionStore getSession(MoreFragment moreFragment) {
        return moreFragment.session;
    }

    public static MoreFragment newInstance() {
        MoreFragment fragment = new MoreFragment();
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The soft input mode is set on the activity's window, so it affects the whole screen, not
        // only this fragment.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onCreate(bundle);
        // Must exist before onCreateView, which reads the marquee text from it, and before
        // buildMenuItems, which reads the user type and every flag from it.
        this.session = new SessionStore(getActivity());
        this.loader = new ActivityHelper(getActivity());
        ImageLoader imageLoader = ImageLoader.getInstance();
        // The shared image loader is set up only once, by whichever fragment gets here
        // first.
        if (!imageLoader.isInited()) {
            imageLoader.init(ImageLoaderConfiguration.createDefault(getActivity()));
        }
    }

    public final void setupGrid() {
        try {
            // buildMenuItems runs twice here, once for the size test and once for the adapter;
            // each call rebuilds the list from the session and sets the panel heading again.
            if (buildMenuItems().size() > 0) {
                this.adapter = new MenuAdapter(getActivity(), buildMenuItems(), currentTitle);
                this.gridView.setAdapter(this.adapter);
                this.gridView.setOnItemClickListener(new MenuItemClickListener(this));
            } else {
                // An empty list only comes from a user type that matches no branch, since each
                // branch adds at least logout; then the whole panel container is hidden instead of
                // an empty grid.
                this.rootView.findViewById(R.id.panelliner).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(TAG);
            ErrorLogger.logException(e);
        }
    }

    /**
     * Picks entries by the exact user type "API Member", "SDealer", "MDealer", "Dealer" or
     * "Vendor"; any other type returns an empty list and leaves the panel untouched. Flags count
     * only when they equal "true" exactly. Most entries use group 0; credit uses 1 and the three
     * user lists use 2, 3 and 4. E.g. an SDealer with every flag "true" gets 15 entries, and with
     * every flag false gets 10: codes 1, 14, 3, 4, 5, 11, 13, 15, 16, 20.
     */
    public List<MenuItem2> buildMenuItems() {
        List<MenuItem2> result = new ArrayList<>();
        // API Member entries leave the panel heading as it was; the DMR and payment request flags
        // give between 4 and 7 entries.
        if (this.session.getUserType().equals("API Member")) {
            result.add(new MenuItem2(0, R.drawable.ic_hours, AppConstants.rechargeTransactionsLabel, "11"));
            if (this.session.getDmrFlag().equals("true"))
                result.add(new MenuItem2(0, R.drawable.ic_money, AppConstants.dmrTransactionsLabel, "12"));
            result.add(new MenuItem2(0, R.drawable.ic_menu_bank, AppConstants.bankDetailsLabel, "15"));
            result.add(new MenuItem2(0, R.drawable.ic_account_fill, AppConstants.accountFillsLabel, "16"));
            if (this.session.getDmrFlag().equals("true"))
                result.add(new MenuItem2(0, R.drawable.ic_account_fill, AppConstants.dmrAccountFillsLabel, "17"));
            if (this.session.getPaymentRequestFlag().equals("true"))
                result.add(new MenuItem2(0, R.drawable.ic_payment_req, AppConstants.paymentRequestLabel, "18"));
            result.add(new MenuItem2(0, R.drawable.ic_logout, AppConstants.logoutTitle, "20"));
        } else if (this.session.getUserType().equals("SDealer")) {
            this.panel.setText(AppConstants.superDistributorPanelLabel);
            result.add(new MenuItem2(0, R.drawable.ic_adduser, AppConstants.addUsersLabel, "1"));
            // The credit entry needs the credit flag; the debit flag only switches its label to
            // the credit and debit one, and on its own adds nothing.
            if (this.session.getCreditFlag().equals("true")) {
                if (this.session.getDebitFlag().equals("true")) {
                    result.add(new MenuItem2(1, R.drawable.ic_credit_debit, AppConstants.creditDebitLabel, "2"));
                } else {
                    result.add(new MenuItem2(1, R.drawable.ic_credit_debit, AppConstants.creditLabel, "2"));
                }
            }
            result.add(new MenuItem2(0, R.drawable.ic_commission, AppConstants.commissionLabel, "14"));
            result.add(new MenuItem2(2, R.drawable.ic_userlist, AppConstants.masterDistributorListLabel, "3"));
            result.add(new MenuItem2(3, R.drawable.ic_userlist, AppConstants.distributorListLabel, "4"));
            result.add(new MenuItem2(4, R.drawable.ic_userlist, AppConstants.retailerListLabel, "5"));
            result.add(new MenuItem2(0, R.drawable.ic_hours, AppConstants.rechargeTransactionsLabel, "11"));
            if (this.session.getDmrFlag().equals("true"))
                result.add(new MenuItem2(0, R.drawable.ic_money, AppConstants.dmrTransactionsLabel, "12"));
            // Inside this branch the type test always passes, so the downline entry is always
            // added; the same holds in the MDealer and Dealer branches.
            if (this.session.getUserType().equals("SDealer") || this.session.getUserType().equals("MDealer") || this.session.getUserType().equals("Dealer")) {
                result.add(new MenuItem2(0, R.drawable.ic_downline, AppConstants.downlineTransactionsLabel, "13"));
            }
            result.add(new MenuItem2(0, R.drawable.ic_menu_bank, AppConstants.bankDetailsLabel, "15"));
            result.add(new MenuItem2(0, R.drawable.ic_account_fill, AppConstants.accountFillsLabel, "16"));
            if (this.session.getDmrFlag().equals("true"))
                result.add(new MenuItem2(0, R.drawable.ic_account_fill, AppConstants.dmrAccountFillsLabel, "17"));
            if (this.session.getPaymentRequestFlag().equals("true"))
                result.add(new MenuItem2(0, R.drawable.ic_payment_req, AppConstants.paymentRequestLabel, "18"));
            // Likewise the type half of this test always holds here, so the user payment request
            // flag alone decides entry "19".
            if (this.session.getUserPaymentRequestFlag().equals("true") && (this.session.getUserType().equals("SDealer") || this.session.getUserType().equals("MDealer") || this.session.getUserType().equals("Dealer"))) {
                result.add(new MenuItem2(0, R.drawable.ic_user_request, AppConstants.userPaymentRequestLabel, "19"));
            }
            result.add(new MenuItem2(0, R.drawable.ic_logout, AppConstants.logoutTitle, "20"));
        } else if (this.session.getUserType().equals("MDealer")) {
            this.panel.setText(AppConstants.masterDistributorPanelLabel);
            result.add(new MenuItem2(0, R.drawable.ic_adduser, AppConstants.addUsersLabel, "1"));
            if (this.session.getCreditFlag().equals("true")) {
                if (this.session.getDebitFlag().equals("true")) {
                    result.add(new MenuItem2(1, R.drawable.ic_credit_debit, AppConstants.creditDebitLabel, "2"));
                } else {
                    result.add(new MenuItem2(1, R.drawable.ic_credit_debit, AppConstants.creditLabel, "2"));
                }
            }
            result.add(new MenuItem2(3, R.drawable.ic_userlist, AppConstants.distributorListLabel, "4"));
            result.add(new MenuItem2(4, R.drawable.ic_userlist, AppConstants.retailerListLabel, "5"));
            result.add(new MenuItem2(0, R.drawable.ic_commission, AppConstants.commissionLabel, "14"));
            result.add(new MenuItem2(0, R.drawable.ic_menu_bank, AppConstants.bankDetailsLabel, "15"));
            result.add(new MenuItem2(0, R.drawable.ic_hours, AppConstants.rechargeTransactionsLabel, "11"));
            if (this.session.getDmrFlag().equals("true"))
                result.add(new MenuItem2(0, R.drawable.ic_money, AppConstants.dmrTransactionsLabel, "12"));
            if (this.session.getUserType().equals("SDealer") || this.session.getUserType().equals("MDealer") || this.session.getUserType().equals("Dealer")) {
                result.add(new MenuItem2(0, R.drawable.ic_downline, AppConstants.downlineTransactionsLabel, "13"));
            }
            result.add(new MenuItem2(0, R.drawable.ic_account_fill, AppConstants.accountFillsLabel, "16"));
            if (this.session.getDmrFlag().equals("true"))
                result.add(new MenuItem2(0, R.drawable.ic_account_fill, AppConstants.dmrAccountFillsLabel, "17"));
            if (this.session.getPaymentRequestFlag().equals("true"))
                result.add(new MenuItem2(0, R.drawable.ic_payment_req, AppConstants.paymentRequestLabel, "18"));
            if (this.session.getUserPaymentRequestFlag().equals("true") && (this.session.getUserType().equals("SDealer") || this.session.getUserType().equals("MDealer") || this.session.getUserType().equals("Dealer"))) {
                result.add(new MenuItem2(0, R.drawable.ic_user_request, AppConstants.userPaymentRequestLabel, "19"));
            }
            result.add(new MenuItem2(0, R.drawable.ic_logout, AppConstants.logoutTitle, "20"));
        } else if (this.session.getUserType().equals("Dealer")) {
            this.panel.setText(AppConstants.distributorPanelLabel);
            result.add(new MenuItem2(0, R.drawable.ic_adduser, AppConstants.addUsersLabel, "1"));
            if (this.session.getCreditFlag().equals("true")) {
                if (this.session.getDebitFlag().equals("true")) {
                    result.add(new MenuItem2(1, R.drawable.ic_credit_debit, AppConstants.creditDebitLabel, "2"));
                } else {
                    result.add(new MenuItem2(1, R.drawable.ic_credit_debit, AppConstants.creditLabel, "2"));
                }
            }
            result.add(new MenuItem2(4, R.drawable.ic_userlist, AppConstants.retailerListLabel, "5"));
            result.add(new MenuItem2(0, R.drawable.ic_hours, AppConstants.rechargeTransactionsLabel, "11"));
            if (this.session.getDmrFlag().equals("true"))
                result.add(new MenuItem2(0, R.drawable.ic_money, AppConstants.dmrTransactionsLabel, "12"));
            if (this.session.getUserType().equals("SDealer") || this.session.getUserType().equals("MDealer") || this.session.getUserType().equals("Dealer")) {
                result.add(new MenuItem2(0, R.drawable.ic_downline, AppConstants.downlineTransactionsLabel, "13"));
            }
            result.add(new MenuItem2(0, R.drawable.ic_commission, AppConstants.commissionLabel, "14"));
            result.add(new MenuItem2(0, R.drawable.ic_menu_bank, AppConstants.bankDetailsLabel, "15"));
            result.add(new MenuItem2(0, R.drawable.ic_account_fill, AppConstants.accountFillsLabel, "16"));
            if (this.session.getDmrFlag().equals("true"))
                result.add(new MenuItem2(0, R.drawable.ic_account_fill, AppConstants.dmrAccountFillsLabel, "17"));
            if (this.session.getPaymentRequestFlag().equals("true"))
                result.add(new MenuItem2(0, R.drawable.ic_payment_req, AppConstants.paymentRequestLabel, "18"));
            if (this.session.getUserPaymentRequestFlag().equals("true") && (this.session.getUserType().equals("SDealer") || this.session.getUserType().equals("MDealer") || this.session.getUserType().equals("Dealer"))) {
                result.add(new MenuItem2(0, R.drawable.ic_user_request, AppConstants.userPaymentRequestLabel, "19"));
            }
            result.add(new MenuItem2(0, R.drawable.ic_logout, AppConstants.logoutTitle, "20"));
        } else if (this.session.getUserType().equals("Vendor")) {
            this.panel.setText("");
            this.panel.setVisibility(View.GONE);
            result.add(new MenuItem2(0, R.drawable.ic_hours, AppConstants.rechargeTransactionsLabel, "11"));
            if (this.session.getDmrFlag().equals("true"))
                result.add(new MenuItem2(0, R.drawable.ic_money, AppConstants.dmrTransactionsLabel, "12"));
            result.add(new MenuItem2(0, R.drawable.ic_commission, AppConstants.commissionLabel, "14"));
            result.add(new MenuItem2(0, R.drawable.ic_menu_bank, AppConstants.bankDetailsLabel, "15"));
            result.add(new MenuItem2(0, R.drawable.ic_account_fill, AppConstants.accountFillsLabel, "16"));
            if (this.session.getDmrFlag().equals("true"))
                result.add(new MenuItem2(0, R.drawable.ic_account_fill, AppConstants.dmrAccountFillsLabel, "17"));
            if (this.session.getPaymentRequestFlag().equals("true"))
                result.add(new MenuItem2(0, R.drawable.ic_payment_req, AppConstants.paymentRequestLabel, "18"));
            result.add(new MenuItem2(0, R.drawable.ic_logout, AppConstants.logoutTitle, "20"));
        }
        // Every matched branch ends with logout (code "20"), so a non-empty list always has it
        // last.
        return result;
    }

    @Override
    public void onClick(View view) {
        try {
            // Only the floating action button is wired to this listener, in onCreateView; other
            // ids fall through with no action.
            if (view.getId() == R.id.fab) {
                try {
                    Intent i = new Intent(getActivity(), ReportActivity.class);
                    startActivity(i);
                    // The enter and exit animations are set right after startActivity so that they
                    // apply to this transition.
                    getActivity().overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
                } catch (Exception e) {
                    e.printStackTrace();
                    ErrorLogger.log(TAG);
                    ErrorLogger.logException(e);
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
            ErrorLogger.log(TAG);
            ErrorLogger.logException(e2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Repeats the onCreate setting for each new view, e.g. when the fragment comes back from
        // the back stack without a new onCreate.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        this.rootView = layoutInflater.inflate(R.layout.fragment_mores, viewGroup, false);
        this.maqueetext = (TextView) this.rootView.findViewById(R.id.marqueetext);
        // The marquee text is stored as HTML and shown with its markup; a single line and a
        // selected state are what let a marquee-ellipsized TextView scroll.
        this.maqueetext.setText(Html.fromHtml(this.session.getMarqueeText()));
        this.maqueetext.setSingleLine(true);
        this.maqueetext.setSelected(true);
        this.panel = (TextView) this.rootView.findViewById(R.id.panel);
        this.gridView = (GridView) this.rootView.findViewById(R.id.gridview);
        this.recyclerView = (RecyclerView) this.rootView.findViewById(R.id.recycler_view);
        // Runs on every view creation, so the grid is rebuilt from the current session each time
        // the view is recreated.
        setupGrid();
        this.rootView.findViewById(R.id.fab).setOnClickListener(this);
        return this.rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }
}
