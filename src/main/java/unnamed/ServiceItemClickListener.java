/*
 * Opens the screen for a tapped service tile. The tile's code is looked up by position and
 * compared against fixed strings. Codes 0 to 9 open OperatorsActivity with a type label, 10 opens
 * MoneyIPayActivity, and 19, 20 and 14 open booking, scan-to-pay and PAN card screens, each with a
 * slide transition. Codes 16, 21 and 22 show a coming-soon toast, and any other code does nothing.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.dravovik.R;
import com.dravovik.activity.JioBookingActivity;
import com.dravovik.activity.OperatorsActivity;
import com.dravovik.activity.PancardActivity;
import com.dravovik.activity.ScanPayActivity;
import com.dravovik.ipaydmr.activity.MoneyIPayActivity;

public class ServiceItemClickListener implements AdapterView.OnItemClickListener {
    public final RechargeFragment fragment;

    public ServiceItemClickListener(RechargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The options list is built again on every click. The position must index the same order
        // the adapter shows. Each element must be a MenuItem2 and its code non-null, or the cast
        // or the equals calls below throw.
        String itemId = ((MenuItem2) this.fragment.buildPaymentOptions().get(position)).getCode();
        // Assigned only by the 19 and 20 branches.
        Intent nextActivity;
        // Codes 0 to 9 all open OperatorsActivity. Only the value under typeExtraKey differs between
        // them.
        if (itemId.equals("0")) {
            // As an example of the branches below, code 5 sends electricityLabel and code 8 sends
            // insurancePaymentApiLabel under the same key.
            Intent intent = new Intent(this.fragment.getActivity(), OperatorsActivity.class);
            intent.putExtra(AppConstants.typeExtraKey, AppConstants.prepaidLabel);
            this.fragment.getActivity().startActivity(intent);
            // overridePendingTransition applies to the activity start just before it, so it must
            // come straight after startActivity.
            this.fragment.getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
        } else if (itemId.equals("1")) {
            Intent intent2 = new Intent(this.fragment.getActivity(), OperatorsActivity.class);
            intent2.putExtra(AppConstants.typeExtraKey, AppConstants.postpaidLabel);
            this.fragment.getActivity().startActivity(intent2);
            this.fragment.getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
        } else if (itemId.equals("2")) {
            Intent intent3 = new Intent(this.fragment.getActivity(), OperatorsActivity.class);
            intent3.putExtra(AppConstants.typeExtraKey, AppConstants.dataCardLabel);
            this.fragment.getActivity().startActivity(intent3);
            this.fragment.getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
        } else if (itemId.equals("3")) {
            Intent intent4 = new Intent(this.fragment.getActivity(), OperatorsActivity.class);
            intent4.putExtra(AppConstants.typeExtraKey, AppConstants.dthLabel);
            this.fragment.getActivity().startActivity(intent4);
            this.fragment.getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
        } else if (itemId.equals("4")) {
            Intent intent5 = new Intent(this.fragment.getActivity(), OperatorsActivity.class);
            // Code 4 sends dthConnectionUpper, a different constant from the dthLabel used by code
            // 3.
            intent5.putExtra(AppConstants.typeExtraKey, AppConstants.dthConnectionUpper);
            this.fragment.getActivity().startActivity(intent5);
            this.fragment.getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
        } else if (itemId.equals("5")) {
            Intent intent6 = new Intent(this.fragment.getActivity(), OperatorsActivity.class);
            intent6.putExtra(AppConstants.typeExtraKey, AppConstants.electricityLabel);
            this.fragment.getActivity().startActivity(intent6);
            this.fragment.getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
        } else if (itemId.equals("6")) {
            Intent intent7 = new Intent(this.fragment.getActivity(), OperatorsActivity.class);
            intent7.putExtra(AppConstants.typeExtraKey, AppConstants.gasLabel);
            this.fragment.getActivity().startActivity(intent7);
            this.fragment.getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
        } else if (itemId.equals("7")) {
            Intent intent8 = new Intent(this.fragment.getActivity(), OperatorsActivity.class);
            intent8.putExtra(AppConstants.typeExtraKey, AppConstants.waterBillLabel);
            this.fragment.getActivity().startActivity(intent8);
            this.fragment.getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
        } else if (itemId.equals("8")) {
            Intent intent9 = new Intent(this.fragment.getActivity(), OperatorsActivity.class);
            intent9.putExtra(AppConstants.typeExtraKey, AppConstants.insurancePaymentApiLabel);
            this.fragment.getActivity().startActivity(intent9);
            this.fragment.getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
        } else if (itemId.equals("9")) {
            Intent intent10 = new Intent(this.fragment.getActivity(), OperatorsActivity.class);
            intent10.putExtra(AppConstants.typeExtraKey, AppConstants.landlineLabel);
            this.fragment.getActivity().startActivity(intent10);
            this.fragment.getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
        } else if (itemId.equals("10")) {
            // Code 10 opens a different activity but still puts prepaidLabel under typeExtraKey.
            Intent intent11 = new Intent(this.fragment.getActivity(), MoneyIPayActivity.class);
            intent11.putExtra(AppConstants.typeExtraKey, AppConstants.prepaidLabel);
            this.fragment.getActivity().startActivity(intent11);
            this.fragment.getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
        } else if (itemId.equals("19")) {
            // The booking, scan-to-pay and PAN card screens are started without extras.
            nextActivity = new Intent(this.fragment.getActivity(), JioBookingActivity.class);
            this.fragment.getActivity().startActivity(nextActivity);
            this.fragment.getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
        } else if (itemId.equals("20")) {
            nextActivity = new Intent(this.fragment.getActivity(), ScanPayActivity.class);
            this.fragment.getActivity().startActivity(nextActivity);
            this.fragment.getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
        } else if (itemId.equals("14")) {
            Intent nextActivity1 = new Intent(this.fragment.getActivity(), PancardActivity.class);
            this.fragment.getActivity().startActivity(nextActivity1);
            this.fragment.getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
        } else if (itemId.equals("16")) {
            // Codes 16, 21 and 22 only show a short toast with the coming_soon string and start no
            // activity.
            Toast.makeText(this.fragment.getActivity(), this.fragment.getActivity().getString(R.string.coming_soon), Toast.LENGTH_SHORT).show();
        } else if (itemId.equals("21")) {
            Toast.makeText(this.fragment.getActivity(), this.fragment.getActivity().getString(R.string.coming_soon), Toast.LENGTH_SHORT).show();
        } else if (itemId.equals("22")) {
            Toast.makeText(this.fragment.getActivity(), this.fragment.getActivity().getString(R.string.coming_soon), Toast.LENGTH_SHORT).show();
        }
    }
}
