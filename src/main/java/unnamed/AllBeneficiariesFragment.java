/*
 * Shows the beneficiary list when there is data and a fallback layout otherwise. onCreateView
 * chooses the layout from the shared AppData.beneficiaries list and binds a sticky-header list to
 * a BeneficiaryAdapter with the shared listeners. onActivityCreated then hides the keyboard and
 * creates the session store, so session stays null until then.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.dravovik.R;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class AllBeneficiariesFragment extends Fragment {
    public SessionStore session;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // An empty list inflates tab2_fragment instead, and no adapter is set.
        if (AppData.beneficiaries.size() > 0) {
            View view = inflater.inflate(R.layout.fragment_allbeneficiaries, container, false);
            StickyListHeadersListView stickyList = (StickyListHeadersListView) view.findViewById(R.id.activity_stickylistheaders_listview);
            stickyList.setAdapter(new BeneficiaryAdapter(getActivity(), AppData.beneficiaries, AppConstants.spListener, AppConstants.spSecondListener));
            return view;
        }
        return inflater.inflate(R.layout.tab2_fragment, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Keeps the keyboard from opening with this screen.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onActivityCreated(savedInstanceState);
        this.session = new SessionStore(getActivity());
    }
}
