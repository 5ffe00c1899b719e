/*
 * Hosts an external web portal in a WebView, starting from a fixed address, with JavaScript, DOM
 * storage and pinch zoom enabled. The inner WebViewClient drives the progress dialog:
 * onPageStarted shows it and onPageFinished hides it. Link navigation is refused with a toast when
 * the device is offline. Load errors appear as toasts, with a host lookup failure reported as no
 * connection and any other error as its numeric code.
 */
package com.dravovik.activity;

import android.support.v7.app.AppCompatDelegate;
import android.support.v7.app.AppCompatActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.dravovik.R;

import unnamed.AppConstants;
import unnamed.NetworkUtils;
import unnamed.SessionStore;

public class PanWebActivity extends AppCompatActivity {

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    public Toolbar toolbar;
    public WebView webView;
    /**
     * Non-cancelable, so the user cannot dismiss it while a page loads; only hideProgress closes
     * it.
     */
    public ProgressDialog progressDialog;
    public SessionStore sessionManager;
    public Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_policy);

        context = this;
        sessionManager = new SessionStore(getApplicationContext());
        // init progress dialog
        progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);


        // initializing views
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("PSA Login");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.abc_ic_ab_back_mtrl_am_alpha));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        webView = (WebView)  findViewById(R.id.content);
        WebSettings webSettings = webView.getSettings();
            webSettings.setDomStorageEnabled(true);
            // Overview mode plus the wide viewport scale desktop-width pages to fit the screen.
            // Built-in pinch zoom stays on while the on-screen zoom buttons are hidden.
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setDisplayZoomControls(false);
            webSettings.setSupportZoom(true);
            webSettings.setDefaultTextEncodingName("utf-8");
            // All settings are applied before the first loadUrl, so the start page already runs
            // with them.
            webSettings.setJavaScriptEnabled(true);
        // Must be set before loadUrl so the first page's start and finish events already reach the
        // progress handlers.
        webView.setWebViewClient(new PanWebViewClient());
        String desc = "https://www.psaonline.utiitsl.com/psaonline";
            webView.loadUrl(desc);

    }

    @Override
    public void onBackPressed() {
        finish();
    }

    private class PanWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Load the link inside this WebView only when a connection is available.
            boolean isNetworkUp = NetworkUtils.connectivityChecker.isConnected(getApplicationContext());
            // Returning true cancels the navigation, so the current page stays and only the toast
            // appears.
            if (!isNetworkUp) {
                Toast.makeText(getApplicationContext(), "No Internet!", Toast.LENGTH_SHORT).show();
                return true;
            } else {
                view.loadUrl(url);
                // When online, the link is loaded in this same WebView rather than handed to
                // another app.
                return false;
            }
        }
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            progressDialog.setMessage(AppConstants.pleaseWaitMessage);
            // Called on each page start, including redirects. showProgress checks isShowing, so
            // repeated starts never stack a second dialog.
            showProgress();
        }
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            hideProgress();
        }
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // ERROR_HOST_LOOKUP is the platform's failure code for resolving a server name, the
            // usual result of having no connection. Every other error shows only its numeric code.
            if(errorCode == WebViewClient.ERROR_HOST_LOOKUP) {
                Toast.makeText(getApplicationContext(),"No Internet Connection", Toast.LENGTH_SHORT).show();
            }else{
                Toast.makeText(getApplicationContext(), String.valueOf(errorCode), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Both show and hide are guarded by isShowing, so repeated calls leave at most one visible
     * dialog and hiding an already hidden one does nothing.
     */
    public final void showProgress() {
        if (!progressDialog.isShowing())
            progressDialog.show();

    }
    public final void hideProgress() {
        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }

}
