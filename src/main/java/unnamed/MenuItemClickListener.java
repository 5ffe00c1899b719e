/*
 * Handles taps on a fragment's menu list by mapping the tapped row's code to a screen to open. The
 * menu list is rebuilt on each tap and indexed by position, so it must match the order the list
 * view shows. Codes 1 to 5 and 11 to 19 each start one activity, three of them opening the same
 * user list screen with a role extra. Code 20 logs out by saving a session value, opening the
 * login screen and finishing the host activity. Any other code does nothing.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dravovik.R;
import com.dravovik.activity.AccountFillsActivity;
import com.dravovik.activity.BankDetailsActivity;
import com.dravovik.activity.CommActivity;
import com.dravovik.activity.CreateUsersActivity;
import com.dravovik.activity.CreditAndDebitActivity;
import com.dravovik.activity.DMRAccountFillsActivity;
import com.dravovik.activity.DMRHistoryActivity;
import com.dravovik.activity.DownActivity;
import com.dravovik.activity.HistoryActivity;
import com.dravovik.activity.LoginActivity;
import com.dravovik.activity.PaymentRequestActivity;
import com.dravovik.activity.UserListActivity;
import com.dravovik.activity.UserPaymentRequestActivity;

import java.util.List;

public class MenuItemClickListener implements AdapterView.OnItemClickListener
{
    /**
     * The fragment whose items are listed; it supplies the items, the context for each intent and
     * the activity whose transition is overridden.
     */
    public final MoreFragment owner;

    public MenuItemClickListener(MoreFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // The list is built anew on each tap rather than cached, so position only picks the right
        // row if buildMenuItems returns the same items in the same order as the adapter shows; a
        // shorter list throws IndexOutOfBoundsException.
        List<MenuItem2> menuItems = owner.buildMenuItems();
        // Codes are compared as exact strings, so "01" would not match "1", and a null code throws
        // NullPointerException at the first equals.
        String code = menuItems.get(position).getCode();
        if (code.equals("1"))
        {
            // Every branch hands the intent to owner.startActivity and then sets the same animation pair.
            // overridePendingTransition only takes effect when called right after an activity
            // start or finish, so it must stay directly after owner.startActivity.
            Intent intent = new Intent(owner.getActivity(), CreateUsersActivity.class);
            owner.startActivity(intent);
            owner.getActivity().overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
            // Each branch returns after its transition, so later checks are skipped; the codes are
            // distinct, so the order of the checks does not change the outcome.
            return;
        }
        if (code.equals("2"))
        {
            Intent intent = new Intent(owner.getActivity(), CreditAndDebitActivity.class);
            owner.startActivity(intent);
            owner.getActivity().overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
            return;
        }
        // Codes 3, 4 and 5 open the same user list screen and differ only in the role stored under
        // AppConstants.roleKey; for example, code 4 sends "Dealer".
        if (code.equals("3"))
        {
            Intent intent = new Intent(owner.getActivity(), UserListActivity.class);
            intent.putExtra(AppConstants.roleKey, "MDealer");
            owner.startActivity(intent);
            owner.getActivity().overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
            return;
        }
        if (code.equals("4"))
        {
            Intent intent = new Intent(owner.getActivity(), UserListActivity.class);
            intent.putExtra(AppConstants.roleKey, "Dealer");
            owner.startActivity(intent);
            owner.getActivity().overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
            return;
        }
        if (code.equals("5"))
        {
            Intent intent = new Intent(owner.getActivity(), UserListActivity.class);
            intent.putExtra(AppConstants.roleKey, "Vendor");
            owner.startActivity(intent);
            owner.getActivity().overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
            return;
        }
        // Codes jump from 5 to 11, so 6 to 10 and any other unmatched code fall through every
        // check and the tap is ignored.
        if (code.equals("11"))
        {
            Intent intent = new Intent(owner.getActivity(), HistoryActivity.class);
            owner.startActivity(intent);
            owner.getActivity().overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
            return;
        }
        if (code.equals("12"))
        {
            Intent intent = new Intent(owner.getActivity(), DMRHistoryActivity.class);
            owner.startActivity(intent);
            owner.getActivity().overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
            return;
        }
        if (code.equals("13"))
        {
            Intent intent = new Intent(owner.getActivity(), DownActivity.class);
            owner.startActivity(intent);
            owner.getActivity().overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
            return;
        }
        if (code.equals("14"))
        {
            Intent intent = new Intent(owner.getActivity(), CommActivity.class);
            owner.startActivity(intent);
            owner.getActivity().overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
            return;
        }
        if (code.equals("15"))
        {
            Intent intent = new Intent(owner.getActivity(), BankDetailsActivity.class);
            owner.startActivity(intent);
            owner.getActivity().overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
            return;
        }
        if (code.equals("16"))
        {
            Intent intent = new Intent(owner.getActivity(), AccountFillsActivity.class);
            owner.startActivity(intent);
            owner.getActivity().overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
            return;
        }
        if (code.equals("17"))
        {
            Intent intent = new Intent(owner.getActivity(), DMRAccountFillsActivity.class);
            owner.startActivity(intent);
            owner.getActivity().overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
            return;
        }
        if (code.equals("18"))
        {
            Intent intent = new Intent(owner.getActivity(), PaymentRequestActivity.class);
            owner.startActivity(intent);
            owner.getActivity().overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
            return;
        }
        if (code.equals("19"))
        {
            Intent intent = new Intent(owner.getActivity(), UserPaymentRequestActivity.class);
            owner.startActivity(intent);
            owner.getActivity().overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
            return;
        }
        // Code 20 passes logoutAction to session.saveLoginOtpSession, with zeroPadding as both remaining arguments,
        // and then finishes the hosting activity. No transition animation is set on this path.
        if (code.equals("20"))
        {
            SessionStore session = MoreFragment.getSession(owner);
            String key = AppConstants.logoutAction;
            String someEmptyString = AppConstants.zeroPadding;
            session.saveLoginOtpSession(key, someEmptyString, someEmptyString);
            // The login screen is started before finish(), so the host closes only after that
            // start has been requested.
            owner.startActivity(new Intent(owner.getActivity(), LoginActivity.class));
            // finish() closes the activity hosting owner, so it leaves the back stack and back
            // navigation from the login screen does not return to it.
            owner.getActivity().finish();
        }


    }
}
