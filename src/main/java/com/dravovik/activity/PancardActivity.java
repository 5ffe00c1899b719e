/*
 * Landing screen for PAN card services. onCreate fills a scrolling marquee from the session,
 * renders a fee notice with the session's PAN amount, and wires four buttons to onClick. The terms
 * button opens a dialog of scanning and upload instructions, and the login button starts
 * PanWebActivity with a slide animation. The purchase button shows a confirmation dialog whose
 * buttons go to PurchaseCancelListener and PurchaseConfirmListener, and the credentials button
 * shows the stored login and password from SessionStore. Every branch catches and logs its own
 * exceptions, so a failure leaves the screen open.
 */
package com.dravovik.activity;

import android.support.v7.app.AppCompatActivity;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dravovik.R;

import unnamed.ActivityHelper;
import unnamed.ErrorLogger;
import unnamed.AppConstants;
import cn.pedant.SweetAlert.SweetAlertDialog;
import unnamed.PurchaseCancelListener;
import unnamed.PurchaseConfirmListener;
import unnamed.SessionStore;

public class PancardActivity extends AppCompatActivity implements View.OnClickListener {

    public TextView marqueeText, importantText;
    public Context context;
    public CoordinatorLayout coordinatorLayout;
    public Toolbar toolbar;
    public SessionStore sessionManager;
    public ProgressDialog progressDialog;
    public ActivityHelper tokenManager;
    public static final String TAG = PancardActivity.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps the soft keyboard hidden on entry. Setting this before super.onCreate works
        // because the activity's window already exists at this point.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pancard);
        context = this;
        sessionManager = new SessionStore(context);
        tokenManager = new ActivityHelper(context);
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);

        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorjiobooking);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(AppConstants.panServiceAgentLabel);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        // marquee textview -- start
        marqueeText = (TextView) findViewById(R.id.marqueetext);
        // A marquee only scrolls on a single-line TextView that is selected, hence setSingleLine
        // and setSelected around the text.
        marqueeText.setSingleLine(true);
        // The session text is parsed as HTML, so markup stored there renders as formatting.
        marqueeText.setText(Html.fromHtml(sessionManager.getMarqueeText()));
        marqueeText.setSelected(true);
        //marquee text view -- end


        String html = "<ul>" +
                "<li>&nbsp;The fee for processing PAN application is \u20b9 " + sessionManager.getPanCardAmount() + " inclusive of GST.</li>" +
                "<li>&nbsp;PAN card application can be processed using eKYC or physical documents.</li>" +
                "</ul>";
        // The notice is HTML list markup. The fee is inserted from SessionStore each time the
        // screen is created, so a changed amount shows the next time the screen opens.
        importantText = (TextView) findViewById(R.id.imp_text);
        importantText.setText(Html.fromHtml(html));

        // All four buttons share this activity as their listener; onClick tells them apart by view
        // id.
        findViewById(R.id.terms).setOnClickListener(this);
        findViewById(R.id.login_to_uti).setOnClickListener(this);
        findViewById(R.id.purchase_token).setOnClickListener(this);
        findViewById(R.id.view_credentials).setOnClickListener(this);
    }

    /**
     * Builds a dialog with no title and a transparent window background, so only the terms_pan
     * layout's own drawing shows. Its content view is then filled from HTML. On an error the
     * exception is logged and no dialog appears.
     */
    public final void showTermsDialog(){
        try {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.setContentView(R.layout.terms_pan);
            TextView desc = (TextView) dialog.findViewById(R.id.content);
            String normalTerms = "<p>You may download any one of the following app (from google store) in your Smart Phone at your own discretion. Apps are suggested but not endorsed by InstantPay.<br />Cam Scanner<br />Smart Docs Scanner<br />Convert JPG to PDF &amp; Scanner</p>\n" +
                    "<p>To merge Two or More .PDF pages use following links<br />https://www.pdfmerge.com<br />http://pdfjoiner.com</p>\n" +
                    "<p>Click the photo of following customer documents, using above app and send it to your own email in .PDF format<br />PAN Application form, signed by customer with his photograph<br />ID proof<br />Address Proof<br />Date of Birth document</p>\n" +
                    "<p>Click photo of following documents in .JPEG/.JPG format with defined specification and send it to your email address<br />Photo Scanning 300 dpi,Colour,213 X 213 px (Size:less than 30 kb)<br />Signature scanning 600 dpi black and white (Size:less than 60 kb)</p>\n" +
                    "<p>To convert the scanned image as per above specification you may use following links or any software like photoshop etc or link as per your wish<br />https://online-converting.com/image<br />https://www.imgonline.com.ua/eng/resize-image.php</p>\n" +
                    "<p>Save all of the above documents in your computer and Upload on UTIISL website';</p>";
            desc.setText(Html.fromHtml(normalTerms));
            dialog.show();
        }catch (Exception e){
            ErrorLogger.logMessage(TAG);
            ErrorLogger.logException(e);
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // Each case has its own try, so its failure is logged with the plain tag. The outer
            // catch covers anything outside those blocks and logs with an extra suffix.
            switch (v.getId()) {
                case R.id.terms:
                    try {
                        showTermsDialog();
                    } catch (Exception e) {
                        e.printStackTrace();
                        ErrorLogger.logMessage(TAG);
                        ErrorLogger.logException(e);
                    }
                    break;

                case R.id.login_to_uti:
                    try {
                        // context is this activity, so the cast is valid. Calling
                        // overridePendingTransition right after startActivity applies the slide
                        // animation to this transition.
                        startActivity(new Intent(context, PanWebActivity.class));
                        ((Activity) context).overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ErrorLogger.logMessage(TAG);
                        ErrorLogger.logException(e);
                    }
                    break;

                case R.id.purchase_token:
                    try {
                        SweetAlertDialog messageDialog = new SweetAlertDialog(context, 0);
                        messageDialog.setTitleText("Please Note");
                        // The token notice quotes a fixed price in its own text, independent of
                        // the PAN amount from SessionStore shown on the main screen.
                        String dialogText = "<ul>" +
                                "<li>&nbsp; 1 Token = 1 PAN Application</li>" +
                                "<li>&nbsp; 1 Token = \u20b9107 (inclusive of GST)</li>" +
                                "<li>&nbsp; Token will be credited to your UTI PSA \naccount in 4 working hours after purchase</li>" +
                                "</ul>";
                        messageDialog.setContentText(dialogText);
                        messageDialog.setCancelText("CANCEL");
                        messageDialog.setConfirmText("PURCHASE");
                        messageDialog.showCancelButton(true);
                        // Both listeners receive this activity, so what happens after the user
                        // chooses is handled outside this class.
                        messageDialog.setCancelClickListener(new PurchaseCancelListener(PancardActivity.this));
                        messageDialog.setConfirmClickListener(new PurchaseConfirmListener(PancardActivity.this));
                        messageDialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                        ErrorLogger.logMessage(TAG);
                        ErrorLogger.logException(e);
                    }
                    break;

                case R.id.view_credentials:
                    try {
                        SweetAlertDialog messageDialog = new SweetAlertDialog(context, 0);
                        messageDialog.setTitleText("Login Credentials");
                        // Login and password are read from SessionStore at the moment the button
                        // is pressed, so the dialog reflects the current session values.
                        messageDialog.setContentText("<p>Login : "+sessionManager.getPanCardUtiu()+"</p><p>Password : "+sessionManager.getPanCardUtip()+"</p>");
                        messageDialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                        ErrorLogger.logMessage(TAG);
                        ErrorLogger.logException(e);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.logMessage(TAG + "  onClk");
            ErrorLogger.logException(e);
        }
    }



}
