/*
 * Shows the user's notifications from AppData.notifications in an animated sticky-header list,
 * loading them through NotificationsApiClient and clearing them through StatusApiClient. Every
 * load or clear is guarded by the same session check: the token must be non-null and not "00", and
 * the login status must not be "logout". Loads start in onCreate, on a swipe-down through
 * NotificationsRefreshListener, and in onRefresh, which the list adapter can call. Every reply
 * arrives in onResult: "ND" builds the list, and "SUCCESS" starts another load. The swipe spinner
 * is turned on when a request starts and off when onResult runs or when there is no connection.
 */
package com.dravovik.activity;

import android.support.v7.app.AppCompatDelegate;
import android.support.v7.app.AppCompatActivity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Toast;

import com.dravovik.R;

import java.util.HashMap;
import java.util.Map;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import unnamed.NotificationsApiClient;
import unnamed.SessionStore;
import unnamed.AppData;
import unnamed.NotificationListAdapter;
import cn.pedant.SweetAlert.SweetAlertDialog;
import com.nhaarman.listviewanimations.appearance.StickyListHeadersAdapterDecorator;
import com.nhaarman.listviewanimations.appearance.simple.AlphaInAnimationAdapter;
import unnamed.ErrorLogger;
import unnamed.ListRefreshCallback;
import unnamed.StatusApiClient;
import unnamed.AppConstants;
import com.nhaarman.listviewanimations.util.StickyListHeadersListViewWrapper;
import unnamed.NetworkUtils;
import unnamed.ResultCallback;
import unnamed.NotificationsRefreshListener;
import unnamed.NotificationItemClickListener;

/**
 * Notifications Activity
 */
public class NotificationsActivity extends AppCompatActivity implements View.OnClickListener,
		ResultCallback, ListRefreshCallback {

	/**
	 * Tag used as the label for ErrorLogger entries from this screen.
	 */
	public final static String TAG = NotificationsActivity.class.getSimpleName();

	static { AppCompatDelegate.setCompatVectorFromResourcesEnabled(true); }

	public Context context;
	public ResultCallback callback;
	/**
	 * Set to this activity and handed to NotificationListAdapter, so the adapter's callbacks reach
	 * onRefresh.
	 */
	public ListRefreshCallback notificationListener;

	public SessionStore session;
	public SwipeRefreshLayout swipeRefresh;
	/**
	 * The adapter and the fade-in wrapper are rebuilt on each showNotificationList call, not
	 * updated in place.
	 */
	public NotificationListAdapter adapter;
	public Toolbar toolbar;
	public AlphaInAnimationAdapter headerAdapter;


	/**
	 * Clear Notifications
	 */
	public final void clearNotifications() {
		try {
			if (NetworkUtils.connectivityChecker.isConnected(getApplicationContext())) {
				// The spinner stays on until onResult turns it off.
				swipeRefresh.setRefreshing(true);

				Map<String, String> params = new HashMap<>();
				params.put(AppConstants.apiTokenKey, session.getApiToken());
				params.put(AppConstants.idKey, "");
				params.put(AppConstants.formatKey, AppConstants.jsonKey);

				StatusApiClient sAPIClient = StatusApiClient.getInstance(getApplicationContext());
				// The reply comes back through callback into onResult.
				sAPIClient.sendRequest(callback, AppConstants.clearNotificationsUrl, params);
			} else {
				// Turning the spinner off here stops it from spinning on when the request cannot
				// be sent.
				swipeRefresh.setRefreshing(false);
				SweetAlertDialog messageDialog = new SweetAlertDialog(context, 3);
				messageDialog.setTitleText(getString(R.string.oops));
				messageDialog.setContentText(getString(R.string.network_conn));
				messageDialog.show();
			}
		} catch (Exception e) {
			ErrorLogger.log(TAG);
			ErrorLogger.logException(e);
			e.printStackTrace();
		}
	}

	/**
	 * Load notifications
	 */
	public final void loadNotifications() {
		try {
			if (NetworkUtils.connectivityChecker.isConnected(getApplicationContext())) {
				swipeRefresh.setRefreshing(true);

				Map<String, String> params = new HashMap<>();
				params.put(AppConstants.apiTokenKey, session.getApiToken());
				params.put(AppConstants.formatKey, AppConstants.jsonKey);

				NotificationsApiClient notificationsAPIClient = NotificationsApiClient.getInstance(getApplicationContext());
				notificationsAPIClient.sendRequest(callback, AppConstants.notificationsUrl, params);
			} else {
				swipeRefresh.setRefreshing(false);
				SweetAlertDialog messageDialog = new SweetAlertDialog(context, 3);
				messageDialog.setTitleText(getString(R.string.oops));
				messageDialog.setContentText(getString(R.string.network_conn));
				messageDialog.show();
			}
		} catch (Exception e) {
			ErrorLogger.log(TAG);
			ErrorLogger.logException(e);
			e.printStackTrace();
		}
	}

	/**
	 * Button listener
	 *
	 * @param v view
	 */
	@Override
	public void onClick(View v) {
		try {
			switch (v.getId()) {

				case R.id.btn_clear:

					// The clear request is sent only under the same session check used for
					// loading; otherwise a toast is shown.
					if (session.getApiToken() != null && !session.getApiToken().equals("00") && !session.getLoginStatus().equals("logout")) {
						clearNotifications();
					} else {
						Toast.makeText(context, context.getResources().getString(R.string.something), Toast.LENGTH_LONG).show();
					}
					break;

				default:
					break;
			}
		} catch (Exception e) {
			e.printStackTrace();
			ErrorLogger.log(TAG);
			ErrorLogger.logException(e);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Layout View
		setContentView(R.layout.activity_notifications);

		context = NotificationsActivity.this;
		callback = NotificationsActivity.this;
		notificationListener = NotificationsActivity.this;

		session = new SessionStore(getApplicationContext());

		// SwipeRefreshLayout
		swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swirefersh);
		// Three colour resources are passed for the refresh spinner.
		swipeRefresh.setColorSchemeResources(R.color.swipe_orange, R.color.swipe_green, R.color.swipe_blue);

		// Action Bar
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbar.setTitle(AppConstants.notificationsTitle);
		setSupportActionBar(toolbar);
		// Enable Back Navigation - On Action Bar Icon Click
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);


		try {
			// The first load runs only for a session with a token other than "00" that is not
			// logged out.
			if (session.getApiToken() != null && !session.getApiToken().equals("00") && !session.getLoginStatus().equals("logout")) {
				loadNotifications();
			} else {
				Toast.makeText(context, context.getResources().getString(R.string.something), Toast.LENGTH_LONG).show();
			}

			/**
			 * SWIPE DOWN TO REFRESH LIST VIEW
			 */
			swipeRefresh.setOnRefreshListener(new NotificationsRefreshListener(NotificationsActivity.this));
		} catch (Exception e) {
			ErrorLogger.log(TAG);
			ErrorLogger.logException(e);
			e.printStackTrace();
		}

		// Outside the try block, so this listener is attached even if the first load throws.
		findViewById(R.id.btn_clear).setOnClickListener(this);
	}

	/**
	 * Show notification list - UI
	 */
	public void showNotificationList() {
		try {
			StickyListHeadersListView stickyList = (StickyListHeadersListView) findViewById(R.id.activity_stickylistheaders_listview);
			// A gray background is used when there are items, and the bell drawable when the list
			// is empty.
			if (AppData.notifications.size() > 0) {
				stickyList.setBackgroundResource(R.color.gray);
			} else {
				stickyList.setBackgroundResource(R.drawable.ic_bell);
			}

			// Built from the shared AppData.notifications list, so this must run after a load has
			// filled it.
			adapter = new NotificationListAdapter(this, AppData.notifications, notificationListener);

			stickyList.setOnItemClickListener(new NotificationItemClickListener(NotificationsActivity.this));
			// The adapter is wrapped twice: first in an alpha fade-in, then in the sticky-header
			// decorator. The decorator needs the list wrapper before it is set on the list.
			headerAdapter = new AlphaInAnimationAdapter(adapter);
			StickyListHeadersAdapterDecorator animAdapter = new StickyListHeadersAdapterDecorator(headerAdapter);
			animAdapter.setListViewWrapper(new StickyListHeadersListViewWrapper(stickyList));
			// Both animators get a 500 ms delay between item animations.
			headerAdapter.getViewAnimator().setAnimationDelayMillis(500);
			animAdapter.getViewAnimator().setAnimationDelayMillis(500);
			stickyList.setAdapter(animAdapter);
		} catch (Exception e) {
			ErrorLogger.log(TAG);
			ErrorLogger.logException(e);
			e.printStackTrace();
		}
	}

	/**
	 * Callback from the notification list; reloads the notifications
	 *
	 * @param status code
	 * @param errorMessage message
	 * @param itemId item
	 */
	@Override
	public void onRefresh(String status, String errorMessage, String itemId) {
		try {
			if (session.getApiToken() != null && !session.getApiToken().equals("00") && !session.getLoginStatus().equals("logout")) {
				loadNotifications();
			} else {
				Toast.makeText(context, context.getResources().getString(R.string.something), Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			ErrorLogger.log(TAG);
			ErrorLogger.logException(e);
			e.printStackTrace();
		}
	}

	/**
	 * Request result
	 *
	 * @param status code
	 * @param errorMessage if exist
	 */
	@Override
	public void onResult(String status, String errorMessage) {
		try {
			swipeRefresh.setRefreshing(false);
			// "ND" shows the list from AppData; "SUCCESS" starts another load under the session
			// check; any other status shows errorMessage in a dialog.
			if (status.equals("ND")) {
				showNotificationList();
			} else if (status.equals("SUCCESS")) {
				if (session.getApiToken() != null && !session.getApiToken().equals("00") && !session.getLoginStatus().equals("logout")) {
					loadNotifications();
				} else {
					Toast.makeText(context, context.getResources().getString(R.string.something), Toast.LENGTH_LONG).show();
				}
			} else {
				SweetAlertDialog messageDialog = new SweetAlertDialog(context, 3);
				messageDialog.setTitleText(getString(R.string.oops));
				messageDialog.setContentText(errorMessage);
				messageDialog.show();
			}
		} catch (Exception e) {
			ErrorLogger.log(TAG);
			ErrorLogger.logException(e);
			e.printStackTrace();
		}
	}
}
