/*
 * Home screen fragment that shows a scrolling notice, a banner slider, four transaction-status
 * counts read from the session, and a horizontal list of recent transactions. onCreateView builds
 * the screen, requests banners and repeats the login with the stored credentials. Every request
 * helper is given this fragment as its ResultCallback, and each answer arrives in onResult as a
 * response string that picks the next step. A "SUCCESS" login refreshes the counts and notice,
 * notifies the balance listener and then requests the summary. The summary's "LAST" answer
 * attaches a LastTenAdapter over AppData.lastTenTransactions. Tapping a count card opens
 * SPRFActivity with a status code, and the fab re-requests settings and login.
 */
package unnamed;

import android.support.v7.app.AppCompatDelegate;
import android.support.v4.app.Fragment;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import cn.pedant.SweetAlert.SweetAlertDialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bannerslider.views.BannerSlider;

import com.dravovik.R;
import com.dravovik.activity.LoginActivity;
import com.dravovik.activity.OTPActivity;
import com.dravovik.activity.SPRFActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeFragment extends Fragment implements View.OnClickListener, ResultCallback {
    /**
     * Tag written to ErrorLogger just before the exception in most catch blocks, so each logged
     * error is preceded by this marker.
     */
    public static final String TAG;

    static {
        TAG = "Uca";
        // Runs once when the class is loaded, before any instance exists, so vector drawables can
        // be loaded from resources through the support library on older platform versions.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Source of every value sent to the server: API token, username, password, device id, location
     * and registration id. It also holds the notice text and the four counts shown on screen. It
     * is created in onCreate, so it is null until then.
     */
    public SessionStore session;
    public ActivityHelper prefs;
    /**
     * Set to this fragment in onCreate and passed to every request helper, so all responses come
     * back to onResult; a request started before onCreate would pass null.
     */
    public ResultCallback callback;
    public BalanceUpdateListener statusListener;

    /**
     * Filled from the session twice: once when the view is built, and again after each "SUCCESS"
     * login result.
     */
    public TextView successText, pendingText, refundText, failedText;
    public RecyclerView lastTenRecyclerView;
    public LastTenAdapter adapter;
    /**
     * Status codes sent to SPRFActivity under AppConstants.statusKey. The numbering does not
     * follow the card order: failed is "1" and pending is "2".
     */
    public String successType = "0";
    public String failedType = "1";
    public String pendingType = "2";
    public String refundType = "3";
    /**
     * Single-line and selected when it has text; selection is what lets a TextView run its marquee
     * scroll.
     */
    public TextView marqueeText;
    public BannerSlider bannerSlider;
    /**
     * Assigned in onCreateView. refreshLogin and onResult find the loading indicator through it,
     * so both need the view to exist before they run.
     */
    public View rootView;

    public HomeFragment() {
    }

    /**
     * Creates the fragment with no argument bundle; all state comes from the session and AppData.
     */
    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps the soft keyboard hidden on the host window. This uses getActivity(), which is set
        // because onCreate follows onAttach.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        super.onCreate(savedInstanceState);

        // The session is built from the hosting activity, so its values are available to
        // onCreateView, which always runs after onCreate.
        session = new SessionStore(getActivity());

        prefs = new ActivityHelper(getActivity());

        callback = this;
        // Read once, at creation, so a listener assigned to AppConstants.mainBalanceListener later is
        // not seen by this fragment.
        statusListener = AppConstants.mainBalanceListener;
        com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        // The config is loaded only the first time, while the image loader is still uninitialized;
        // later fragments reuse it.
        if (!imageLoader.isInited()) {
            imageLoader.init(ImageLoaderConfiguration.createDefault(getActivity()));
        }
    }
    /**
     * Starts the banner request with the API token and the JSON format flag; the banner list is
     * applied later, when onResult calls setupBanners. When the device is offline, an alert of
     * type 3 is shown and nothing is sent or retried.
     */
    public void fetchBanners() {
        try {

            if (NetworkUtils.connectivityChecker.isConnected(getActivity())) {
                Map<String, String> params = new HashMap<>();
                params.put(AppConstants.apiTokenKey, session.getApiToken());
                params.put(AppConstants.formatKey, AppConstants.jsonKey);
                SliderImagesRequest.getInstance(getActivity()).request(callback, AppConstants.sliderImagesUrl, params);

            } else {
                SweetAlertDialog message = new SweetAlertDialog(getActivity(), 3);
                message.setTitleText(getString(R.string.oops));
                message.setContentText(getString(R.string.network_conn));
                message.show();
            }
        } catch (Exception e) {
            ErrorLogger.log(TAG);
            ErrorLogger.log(e);
            e.printStackTrace();
        }
    }
    /**
     * Requests the recent-transaction summary with the same token and format parameters as the
     * banner request. The only caller is onResult after a "SUCCESS" login, so the list fills only
     * after a login succeeds.
     */
    public final void fetchSummary() {
        try {
            if (NetworkUtils.connectivityChecker.isConnected(getActivity())) {
                Map<String, String> params = new HashMap<>();
                params.put(AppConstants.apiTokenKey, session.getApiToken());
                params.put(AppConstants.formatKey, AppConstants.jsonKey);
                SummaryRequest.getInstance(getActivity()).request(callback
                        , AppConstants.lastTenTxnsUrl, params);
             } else {
                SweetAlertDialog message = new SweetAlertDialog(getActivity(), 3);
                message.setTitleText(getString(R.string.oops));
                message.setContentText(getString(R.string.network_conn));
                message.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(TAG);
            ErrorLogger.log(e);
         }
    }
    /**
     * Turns AppData.banners into slider entries, encoding only spaces in each URL; for example "a
     * b.png" becomes "a%20b.png" and other characters pass through unchanged. When the list has no
     * entries, one banner of the logo drawable is shown instead. A failure is logged, and the
     * slider keeps whatever it showed before.
     */
    public final void setupBanners() {
        try {
            List<Banner> bannerList = new ArrayList<>();
            if (AppData.banners.size() > 0 && AppData.banners != null) {

                for (int i = 0; i < AppData.banners.size(); i++) {
                    bannerList.add(new UrlBanner(AppData.banners.get(i).getUrl().replaceAll(" ", "%20")));
                }
            } else {
                bannerList.add(new ResourceBanner(R.drawable.logo));
            }
            bannerSlider.setBanners(bannerList);
            // The click listener receives this fragment, so it can reach its fields through the
            // static accessors.
            bannerSlider.setOnBannerClickListener(new BannerClickListener(HomeFragment.this));
        } catch (Exception e) {
            ErrorLogger.log(TAG);
            ErrorLogger.log(e);
            e.printStackTrace();
        }
    }

    /**
     * Repeats the login with the stored credentials; the loading indicator is shown only on the
     * online path, and onResult hides it. The username and password go both into the parameter map
     * and into the direct arguments of requestLogin. The device id is sent under ipKey. Because it
     * uses rootView, it must not run before onCreateView has inflated the layout.
     */
    public final void refreshLogin() {
        try {
            if (NetworkUtils.connectivityChecker.isConnected(getActivity())) {
                rootView.findViewById(R.id.aviLoadingIndicatorView).setVisibility(View.VISIBLE);
                Map<String, String> params = new HashMap<>();
                params.put(AppConstants.uidKey, session.getUsername());
                params.put(AppConstants.passwordKey, session.getPassword());
                params.put(AppConstants.ipKey, session.getDeviceId());
                params.put(AppConstants.locationKey, session.getLocation());
                params.put(AppConstants.regIdKey, session.getRegId());
                params.put(AppConstants.formatKey, AppConstants.jsonKey);
                // The answer returns through callback as "SUCCESS", "LOGINOTP", "FAILED" or an
                // error string, and onResult acts on it.
                LoginManager.getInstance(getActivity()).requestLogin(callback, session.getUsername(), session.getPassword(), true, AppConstants.loginUrl, params);
            } else {
                SweetAlertDialog message = new SweetAlertDialog(getActivity(), 3);
                message.setTitleText(getString(R.string.oops));
                message.setContentText(getString(R.string.network_conn));
                message.show();
            }
        } catch (Exception e) {
            ErrorLogger.log(TAG);
            ErrorLogger.log(e);
            e.printStackTrace();
           }
    }
    /**
     * Requests settings with only the format parameter; unlike the other requests it sends no API
     * token.
     */
    public final void fetchSettings() {
        try {
            if (NetworkUtils.connectivityChecker.isConnected(getActivity())) {
                Map<String, String> params = new HashMap<>();
                params.put(AppConstants.formatKey, AppConstants.jsonKey);

                SettingsRequest.getInstance(getActivity()).request(callback, AppConstants.getSettingsUrl, params);
            } else {
                SweetAlertDialog message = new SweetAlertDialog(getActivity(), 3);
                message.setTitleText(getString(R.string.oops));
                message.setContentText(getString(R.string.network_conn));
                message.show();
            }
        } catch (Exception e) {
            ErrorLogger.log(TAG);
            ErrorLogger.log(e);
            e.printStackTrace();
          }
    }

    /**
     * Each status card opens SPRFActivity with its code and the same slide transition. The fab
     * starts the settings and login requests one after the other, and each answer reaches onResult
     * on its own. The inner catches only print, while the outer catch also logs to ErrorLogger.
     */
    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.card_success:
                    try {
                        Intent intent = new Intent(getActivity(), SPRFActivity.class);
                        // For example, tapping card_success sends "0" and card_failed sends "1".
                        intent.putExtra(AppConstants.statusKey, successType);
                        getActivity().startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.card_pending:
                    try {
                        Intent intent = new Intent(getActivity(), SPRFActivity.class);
                        intent.putExtra(AppConstants.statusKey, pendingType);
                        getActivity().startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.card_refund:
                    try {
                        Intent intent = new Intent(getActivity(), SPRFActivity.class);
                        intent.putExtra(AppConstants.statusKey, refundType);
                        getActivity().startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.card_failed:
                    try {
                        Intent intent = new Intent(getActivity(), SPRFActivity.class);
                        intent.putExtra(AppConstants.statusKey, failedType);
                        getActivity().startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.fab:
                    try {
                        // Settings goes first; refreshLogin then shows the loading indicator,
                        // which the first response to arrive hides again.
                        fetchSettings();
                        refreshLogin();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(TAG);
            ErrorLogger.log(e);
         }
    }

    /**
     * Static accessors that return fields of the given fragment. The adapter uses getSession to
     * build provider icon URLs.
     */
    public static TextView getMarqueeText(HomeFragment activity) {
        return activity.marqueeText;
    }

    public static SessionStore getSession(HomeFragment activity) {
        return activity.session;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // rootView must be assigned before refreshLogin runs further down, because refreshLogin
        // looks up the loading indicator through it.
        rootView = inflater.inflate(R.layout.fragment_homes, container, false);
        marqueeText = (TextView) rootView.findViewById(R.id.marqueetext);
        // Uses RelativeLayout params, so the notice view's parent in fragment_homes is expected to
        // be a RelativeLayout.
        marqueeText.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The notice is shown only when it is longer than one character, so an empty text or a
        // one-character text such as "A" hides the view. HTML tags in the stored text are rendered
        // by Html.fromHtml.
        if (session.getMarqueeText().length() > 1) {
            marqueeText.setText(Html.fromHtml(session.getMarqueeText()));
            marqueeText.setSingleLine(true);
            marqueeText.setSelected(true);
        } else {
            marqueeText.setVisibility(View.GONE);
        }
        // Queued on the view's message queue, so it runs after this method returns and the layout
        // is attached. It is posted even when the notice is hidden.
        marqueeText.post(new MarqueeStarter(HomeFragment.this));
        // Assigned before fetchBanners starts its request, so the field is set when onResult later
        // reaches setupBanners.
        bannerSlider = (BannerSlider) rootView.findViewById(R.id.banner_slider1);
        fetchBanners();
        successText = (TextView) rootView.findViewById(R.id.success);
        pendingText = (TextView) rootView.findViewById(R.id.pending);
        refundText = (TextView) rootView.findViewById(R.id.refund);
        failedText = (TextView) rootView.findViewById(R.id.failed);

        // Shows the counts stored by the previous session until a "SUCCESS" login result replaces
        // them.
        successText.setText(session.getSuccessCount());
        pendingText.setText(session.getPendingCount());
        refundText.setText(session.getRefundCount());
        failedText.setText(session.getFailedCount());

        lastTenRecyclerView = (RecyclerView) rootView.findViewById(R.id.lastten_horizontal_recycler_view);

        // Only the layout manager is set here; no adapter is attached until a "LAST" result
        // arrives, so the list is empty at first.
        LinearLayoutManager horizontalLayoutManagaer
                = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        lastTenRecyclerView.setLayoutManager(horizontalLayoutManagaer);
        try{
            // refreshLogin already catches its own exceptions; this outer catch only adds
            // printing.
            refreshLogin();
        }catch(Exception e){
            e.printStackTrace();
        }
        // The fragment is the single click listener for all five views; onClick tells them apart
        // by view id.
        rootView.findViewById(R.id.card_success).setOnClickListener(this);
        rootView.findViewById(R.id.card_pending).setOnClickListener(this);
        rootView.findViewById(R.id.card_refund).setOnClickListener(this);
        rootView.findViewById(R.id.card_failed).setOnClickListener(this);
        rootView.findViewById(R.id.fab).setOnClickListener(this);

        return rootView;
    }

    /**
     * Single entry point for every request this fragment starts: the response string selects the
     * branch. "LAST" follows fetchSummary, "SUCCESS", "LOGINOTP" and "FAILED" follow
     * refreshLogin, and "899" follows fetchBanners. Any string not matched falls through
     * to the same error dialog as "ERROR".
     */
    @Override
    public void onResult(String response, String message) {
        try {
            // Hidden first on every response, including banner and summary answers, where
            // refreshLogin never made it visible.
            rootView.findViewById(R.id.aviLoadingIndicatorView).setVisibility(View.GONE);
            if (response.equals("LAST")) {
                // A new adapter and layout manager are created for each "LAST" answer, replacing
                // any previous ones rather than updating them.
                adapter = new LastTenAdapter(AppData.lastTenTransactions);
                LinearLayoutManager horizontalLayoutManagaer
                        = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                lastTenRecyclerView.setLayoutManager(horizontalLayoutManagaer);
                lastTenRecyclerView.setAdapter(adapter);
            } else if (response.equals("SUCCESS")) {
                // Unlike onCreateView, this sets the notice without the length check.
                marqueeText.setText(Html.fromHtml(session.getMarqueeText()));
                marqueeText.setSingleLine(true);
                marqueeText.setSelected(true);

                if (statusListener != null) {
                    // Passes the session with fixed arguments "1" and "2" to the listener taken
                    // from AppConstants.mainBalanceListener in onCreate; skipped when that listener was
                    // null at creation time.
                    statusListener.onUpdate(session, null, "1", "2");
                }

                // Re-reads the counts, which the login request is expected to have stored in the
                // session, then chains the summary request.
                successText.setText(session.getSuccessCount());
                pendingText.setText(session.getPendingCount());
                refundText.setText(session.getRefundCount());
                failedText.setText(session.getFailedCount());
                fetchSummary();
            } else if (response.equals("LOGINOTP")) {
                // A login that needs a one-time code opens OTPActivity and finishes the host
                // activity, so this fragment goes away with it.
                Intent intent = new Intent(getActivity(), OTPActivity.class);
                startActivity(intent);
                getActivity().finish();
                getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
            } else if (response.equals("899")) {
                setupBanners();
              } else if (response.equals("FAILED")) {
                // A failed login sends the user back to LoginActivity and closes the host
                // activity.
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
                getActivity().finish();
                getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
            } else if (response.equals("ERROR")) {
                // Both error branches show the message text sent by the request helper as the
                // dialog content, under the same title.
                SweetAlertDialog dialog = new SweetAlertDialog(getActivity(), 3);
                dialog.setTitleText(getString(R.string.oops));
                dialog.setContentText(message);
                dialog.show();
            } else {
                SweetAlertDialog dialog = new SweetAlertDialog(getActivity(), 3);
                dialog.setTitleText(getString(R.string.oops));
                dialog.setContentText(message);
                dialog.show();
             }
        } catch (Exception e) {
            // Unlike the other methods, this catch writes no TAG line before the exception.
            e.printStackTrace();
            ErrorLogger.log(e);
             }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Inner class, not static, so it can reach getSession(HomeFragment.this) for icon URLs. It
     * keeps the list reference it is given, and getItemCount reads its size, so the list must not
     * be null.
     */
    public class LastTenAdapter extends RecyclerView.Adapter<LastTenAdapter.LastTenViewHolder> {
        public List<TransactionItem> items;

        /**
         * Caches the row's child views once per inflated row, so binding does not search the view
         * tree again.
         */
        public class LastTenViewHolder extends RecyclerView.ViewHolder {

            public TextView mnText, amountText, statusText, providerText, timeText;
            public ImageView providerIcon;
            public ProgressBar progressBar;

            /**
             * Looks up the views by id in hori_view_last. A view missing from that layout would
             * leave its field null, and binding would then fail.
             */
            public LastTenViewHolder(View itemView) {
                super(itemView);
                progressBar = (ProgressBar) itemView.findViewById(R.id.loading);
                mnText = (TextView) itemView.findViewById(R.id.mn);
                amountText = (TextView) itemView.findViewById(R.id.amt);
                statusText = (TextView) itemView.findViewById(R.id.status_first);
                providerIcon = (ImageView) itemView.findViewById(R.id.provider_icon);
                providerText = (TextView) itemView.findViewById(R.id.provider);
                timeText = (TextView) itemView.findViewById(R.id.time);
            }

        }


        public LastTenAdapter(List<TransactionItem> items) {
            this.items = items;
        }

        @Override
        public void onBindViewHolder(LastTenViewHolder holder, int position) {
            try {
                if (items.size() > 0 && items != null) {
                    if (items.get(position).getStatus().equals(AppConstants.statusSuccess)) {
                        // Visibility is set in every branch because holders are reused. A row that
                        // last showed a pending item would otherwise keep its spinner.
                        holder.progressBar.setVisibility(View.GONE);
                        // Double.valueOf(...).toString() always shows a decimal point, so an
                        // amount of 100 appears as "100.0". A non-numeric string amount throws
                        // here and is caught by the outer catch.
                        holder.amountText.setText(Double.valueOf(items.get(position).getAmount()).toString());
                        holder.mnText.setText(items.get(position).getMn());
                        holder.statusText.setText(items.get(position).getStatus());
                        holder.statusText.setTextColor(Color.parseColor(AppConstants.colorGreen));
                        holder.providerText.setText(items.get(position).getProvider());
                        // The URL is joined without adding separators: website URL, then image
                        // folder, then provider name, then the png extension. For example, folder
                        // "icons/" and provider "ABC" produce "...icons/ABC" followed by the
                        // extension.
                        String url = AppConstants.websiteUrl + getSession(HomeFragment.this).getImageFolder() + items.get(position).getProvider() + AppConstants.pngExtension;
                        ImageLoader.load(holder.providerIcon, url, null);
                        try {
                            // A time equal to AppConstants.nullString is shown as it is. Any other
                            // time is parsed and reformatted, and a parse failure falls back to
                            // the raw string in the catch block.
                            if (!items.get(position).getTime().equals(AppConstants.nullString)) {
                                Date date = DateUtils.parseDate(items.get(position).getTime());
                                holder.timeText.setText(DateUtils.formatDate(date));
                            } else {
                                holder.timeText.setText(items.get(position).getTime());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            holder.timeText.setText(items.get(position).getTime());
                            ErrorLogger.log(e);
                        }
                    } else if (items.get(position).getStatus().equals(AppConstants.statusPending)) {
                        // Only pending rows show the progress bar.
                        holder.progressBar.setVisibility(View.VISIBLE);
                        holder.amountText.setText(Double.valueOf(items.get(position).getAmount()).toString());
                        holder.mnText.setText(items.get(position).getMn());
                        holder.statusText.setText(items.get(position).getStatus());
                        holder.statusText.setTextColor(Color.parseColor(AppConstants.colorBlue));
                        holder.providerText.setText(items.get(position).getProvider());
                        String url = AppConstants.websiteUrl + getSession(HomeFragment.this).getImageFolder() + items.get(position).getProvider() + AppConstants.pngExtension;
                        ImageLoader.load(holder.providerIcon, url, null);
                        try {
                            if (!items.get(position).getTime().equals(AppConstants.nullString)) {
                                Date date = DateUtils.parseDate(items.get(position).getTime());
                                holder.timeText.setText(DateUtils.formatDate(date));
                            } else {
                                holder.timeText.setText(items.get(position).getTime());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            holder.timeText.setText(items.get(position).getTime());
                            ErrorLogger.log(e);
                        }
                    } else if (items.get(position).getStatus().equals(AppConstants.statusFailed)) {
                        holder.progressBar.setVisibility(View.GONE);
                        holder.mnText.setText(items.get(position).getMn());
                        holder.amountText.setText(Double.valueOf(items.get(position).getAmount()).toString());
                        holder.statusText.setText(items.get(position).getStatus());
                        holder.statusText.setTextColor(Color.parseColor(AppConstants.colorRed));
                        holder.providerText.setText(items.get(position).getProvider());
                        String url = AppConstants.websiteUrl + getSession(HomeFragment.this).getImageFolder() + items.get(position).getProvider() + AppConstants.pngExtension;
                        ImageLoader.load(holder.providerIcon, url, null);
                        try {
                            if (!items.get(position).getTime().equals(AppConstants.nullString)) {
                                Date date = DateUtils.parseDate(items.get(position).getTime());
                                holder.timeText.setText(DateUtils.formatDate(date));
                            } else {
                                holder.timeText.setText(items.get(position).getTime());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            holder.timeText.setText(items.get(position).getTime());
                            ErrorLogger.log(e);
                        }
                    } else if (items.get(position).getStatus().equals(AppConstants.statusRefund)) {
                        holder.progressBar.setVisibility(View.GONE);
                        holder.mnText.setText(items.get(position).getMn());
                        holder.amountText.setText(Double.valueOf(items.get(position).getAmount()).toString());
                        holder.statusText.setText(items.get(position).getStatus());
                        holder.statusText.setTextColor(Color.parseColor(AppConstants.colorPurple));
                        holder.providerText.setText(items.get(position).getProvider());
                        String url = AppConstants.websiteUrl + getSession(HomeFragment.this).getImageFolder() + items.get(position).getProvider() + AppConstants.pngExtension;
                        ImageLoader.load(holder.providerIcon, url, null);
                        try {
                            if (!items.get(position).getTime().equals(AppConstants.nullString)) {
                                Date date = DateUtils.parseDate(items.get(position).getTime());
                                holder.timeText.setText(DateUtils.formatDate(date));
                            } else {
                                holder.timeText.setText(items.get(position).getTime());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            holder.timeText.setText(items.get(position).getTime());
                            ErrorLogger.log(e);
                        }
                    } else {
                        // Statuses that match none of the four constants are still shown, in
                        // black, with the same fields.
                        holder.progressBar.setVisibility(View.GONE);
                        holder.amountText.setText(Double.valueOf(items.get(position).getAmount()).toString());
                        holder.mnText.setText(items.get(position).getMn());
                        holder.statusText.setText(items.get(position).getStatus());
                        holder.statusText.setTextColor(Color.BLACK);
                        holder.providerText.setText(items.get(position).getProvider());
                        String url = AppConstants.websiteUrl + getSession(HomeFragment.this).getImageFolder() + items.get(position).getProvider() + AppConstants.pngExtension;
                        ImageLoader.load(holder.providerIcon, url, null);
                        try {
                            if (!items.get(position).getTime().equals(AppConstants.nullString)) {
                                Date date = DateUtils.parseDate(items.get(position).getTime());
                                holder.timeText.setText(DateUtils.formatDate(date));
                            } else {
                                holder.timeText.setText(items.get(position).getTime());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            holder.timeText.setText(items.get(position).getTime());
                            ErrorLogger.log(e);
                        }
                    }

                }
            } catch (Exception e) {
                  e.printStackTrace();
                ErrorLogger.log(e);
            }
        }

        @Override
        public LastTenViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with the parent so the row gets the right layout params, but not attached,
            // because RecyclerView adds the row itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hori_view_last, parent, false);
            return new LastTenViewHolder(view);
        }

        @Override
        public int getItemCount() {
            // The count comes straight from the list given to the constructor.
            return items.size();
        }
    }

}
