/*
 * Shows the recharge screen: an optional scrolling marquee message, a grid of service tiles whose
 * set depends on "true" flags read from SessionStore, and a button that opens the notifications
 * screen. onCreate must run before onCreateView because it creates the SessionStore that the
 * marquee and the grid read. The grid is built by buildPaymentOptions, handed to a MenuAdapter
 * with paymentType, and its item clicks go to a ServiceItemClickListener holding this fragment.
 */
package unnamed;

import com.nostra13.universalimageloader.core.ImageLoader;
import android.support.v7.app.AppCompatDelegate;
import android.support.v4.app.Fragment;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.TextView;

import com.dravovik.R;
import com.dravovik.activity.NotificationsActivity;

import java.util.ArrayList;
import java.util.List;

public class RechargeFragment extends Fragment implements View.OnClickListener {
    public final static String TAG = "dda";
    public View rootView;
    public SessionStore settings;
    public TextView marqueeText;
    public GridView gridView;
    public MenuAdapter adapter;
    /**
     * Passed to every MenuAdapter this fragment creates.
     */
    public String paymentType = "OP";
    public ActivityHelper rechargeHelper;

    static {
        // Runs once when the class loads, before any view is inflated, so AppCompat can inflate
        // vector drawables referenced from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    public static RechargeFragment newInstance() {
        return new RechargeFragment();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        // Repeated from onCreate so the keyboard also stays hidden each time the view is recreated
        // without a new onCreate.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        rootView = layoutInflater.inflate(R.layout.fragment_recharges, container, false);
        marqueeText = (TextView) rootView.findViewById(R.id.marqueetext);
        // A text of length 0 or 1 hides the view; longer text is rendered from HTML and set
        // single-line and selected, which a TextView needs before it scrolls as a marquee.
        if (settings.getMarqueeText().length() > 1) {
            marqueeText.setText(Html.fromHtml(settings.getMarqueeText()));
            marqueeText.setSingleLine(true);
            marqueeText.setSelected(true);
        } else {
            marqueeText.setVisibility(View.GONE);
        }
        gridView = (GridView) rootView.findViewById(R.id.gridview);
        // gridView and rootView must be assigned before populateGrid runs, since it sets the
        // adapter and looks up views under rootView.
        populateGrid();
        rootView.findViewById(R.id.fab).setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onCreate(Bundle bundle) {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onCreate(bundle);
        settings = new SessionStore(getActivity());
        rechargeHelper = new ActivityHelper(getActivity());
        ImageLoader imageLoader = ImageLoader.getInstance();
        // The ImageLoader is initialised from ImageLoaderConfiguration only if it is not initialised already.
        if (!imageLoader.isInited()) {
            imageLoader.init(ImageLoaderConfiguration.createDefault(getActivity()));
        }
    }

    public final void populateGrid() {
        try {
            // buildPaymentOptions builds a new list on each of its three calls here; the list
            // begins with the scan-to-pay tile and ends with four unconditional tiles, so it is
            // empty only if the first add throws, which hides R.id.liner and shows the no_records
            // background.
            if (buildPaymentOptions().size() > 0) {
                adapter = new MenuAdapter(getActivity(),
                        buildPaymentOptions(), paymentType);
                gridView.setAdapter(adapter);
                gridView.setOnItemClickListener(new ServiceItemClickListener(this));
            } else {
                rootView.findViewById(R.id.liner).setVisibility(View.GONE);
            }
            if (buildPaymentOptions().size() > 0)
                rootView.findViewById(R.id.coordinator)
                        .setBackgroundResource(R.color.black_semi_transparent_10);
            else
                rootView.findViewById(R.id.coordinator)
                        .setBackgroundResource(R.drawable.no_records);

        } catch (Exception e) {
            // Any failure, such as a view id not found under rootView, leaves the grid as far as
            // it got and is logged with TAG.
            e.printStackTrace();
            ErrorLogger.log(TAG);
            ErrorLogger.log(e);
        }
    }

    public List<MenuItem2> buildPaymentOptions() {
        // Tiles are added in a fixed order, each as id, icon, label and a code string;
        // scan-to-pay, cash withdrawal, shopping mall and two blank tiles with id 1001 and an
        // empty label are added without a flag.
        List<MenuItem2> items = new ArrayList<>();
        try {
            items.add(new MenuItem2(19L, R.drawable.qr_code_pay, AppConstants.scanToPayLabel, "20"));
            // Each flag must equal the string "true"; a null getter result makes equals throw, and
            // the catch returns the tiles added so far.
            if (settings.getPrepaid().equals("true")) {
                items.add(new MenuItem2(0L, R.drawable.ic_prepaid, AppConstants.prepaidLabel, "0"));
            }
            if (settings.getPostpaid().equals("true")) {
                items.add(new MenuItem2(1L, R.drawable.ic_postpaid, AppConstants.postpaidLabel, "1"));
            }
            if (settings.getLandline().equals("true")) {
                items.add(new MenuItem2(9L, R.drawable.ic_telephone, AppConstants.landlineLabel, "9"));
            }
            if (settings.getDataCard().equals("true")) {
                items.add(new MenuItem2(2L, R.drawable.ic_datacard_icon, AppConstants.dataCardType, "2"));
            }
            if (settings.getDth().equals("true")) {
                items.add(new MenuItem2(3L, R.drawable.ic_dishtv, AppConstants.dthLabel, "3"));
            }
            if (settings.getDthConnection().equals("true")) {
                items.add(new MenuItem2(4L, R.drawable.ic_dish_conn, AppConstants.dthConnectionLabel, "4"));
            }
            if (settings.getElectricity().equals("true")) {
                items.add(new MenuItem2(5L, R.drawable.ic_elect, AppConstants.electricityLabel, "5"));
            }
            if (settings.getGas().equals("true")) {
                items.add(new MenuItem2(6L, R.drawable.ic_gas_icon, AppConstants.gasLabel, "6"));
            }
            if (settings.getWaterBill().equals("true")) {
                items.add(new MenuItem2(7L, R.drawable.ic_water, AppConstants.waterBillLabel, "7"));
            }
            if (settings.getInsurance().equals("true")) {
                items.add(new MenuItem2(8L, R.drawable.ic_umbrella, AppConstants.insuranceLabel, "8"));
            }
            if (settings.getPanCardFlag().equals("true")) {
                items.add(new MenuItem2(14L, R.drawable.ic_pancard, AppConstants.panApplicationLabel, "14"));
            }
            if (settings.getBusBooking().equals("true")) {
                items.add(new MenuItem2(16L, R.drawable.ic_bus, AppConstants.busTicketLabel, "16"));
            }
            if (settings.getJioBooking().equals("true")) {
                items.add(new MenuItem2(19L, R.drawable.jio_logo, AppConstants.jioPhoneBookingLabel, "19"));
            }
            if (settings.getIpay().equals("true")) {
                // This tile takes its label from Registry.settingsStore at build time instead of a
                // constant from AppConstants.
                items.add(new MenuItem2(10L, R.drawable.ic_money_one, Registry.settingsStore.getLabel(), "10"));
            }
            items.add(new MenuItem2(21L, R.drawable.ic_atm, AppConstants.cashWithdrawalLabel, "21"));
            items.add(new MenuItem2(22L, R.drawable.ic_cart, AppConstants.shoppingMallLabel, "22"));
            items.add(new MenuItem2(1001L, R.drawable.ic_transparent, "", "1001"));
            items.add(new MenuItem2(1001L, R.drawable.ic_transparent, "", "1001"));
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(TAG);
            ErrorLogger.log(e);
        }
        return items;
    }
    @Override
    public void onClick(View v) {

        try {
            int id = v.getId();
            // The fab is the only view this fragment registers with this listener; other ids do
            // nothing.
            if (id == R.id.fab) {
                try {
                    startActivity(new Intent(getActivity(), NotificationsActivity.class));
                    // overridePendingTransition follows startActivity directly to apply the slide
                    // animations; a failure in this pair is only printed, while a failure outside
                    // it is also sent to ErrorLogger.
                    getActivity().overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
                } catch (Exception el) {
                    el.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(TAG);
            ErrorLogger.log(e);
        }
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
    }
}
