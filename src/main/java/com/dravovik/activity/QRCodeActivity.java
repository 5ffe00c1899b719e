/*
 * Shows the signed-in user's name, username and a QR code for them, and lets the user share a
 * snapshot of that card. The QR image is generated once and cached in SessionStore as a Base64
 * JPEG string. Any stored string longer than one character counts as a cached image: onCreate and
 * createQrCode decode it and show it instead of generating again. createQrCode builds a JSON
 * payload from session fields, passes it with the session key through PayloadBuilder, renders it
 * with generateQrCode and stores the encoded result. Sharing first calls checkStoragePermission,
 * then captureView draws saveLayout into a PNG in the external cache directory that is sent
 * through a chooser.
 */
package com.dravovik.activity;

import android.support.v7.app.AppCompatDelegate;
import android.support.v7.app.AppCompatActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.app.ActivityCompat;
import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dravovik.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import unnamed.BackClickListener;
import com.google.zxing.common.BitMatrix;
import unnamed.SessionStore;
import unnamed.PayloadBuilder;
import org.json.JSONObject;
import com.google.zxing.BarcodeFormat;
import unnamed.ErrorLogger;
import com.google.zxing.MultiFormatWriter;

public class QRCodeActivity extends AppCompatActivity implements View.OnClickListener {


    /**
     * Label passed to ErrorLogger.log by every catch block that logs a tag.
     */
    public static final String TAG = QRCodeActivity.class.getSimpleName();

    static {
        // Runs once when the class loads, before any instance inflates a layout, so vector
        // drawables referenced from resources can be used by the compat views.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    public Context context;
    public SessionStore session;
    public ProgressDialog progressDialog;
    public Toolbar toolbar;
    public LinearLayout saveLayout;
    public TextView nameView, userIdView;
    public ImageView qrImageView;
    /**
     * Last bitmap produced by createQrCode; generateQrCode returns it, possibly null, when
     * rendering fails with an unexpected exception.
     */
    public Bitmap qrBitmap;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen has no text entry, so the soft keyboard is kept hidden.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_qrcode);

        context = QRCodeActivity.this;

        session = new SessionStore(getApplicationContext());
        progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(context.getResources().getString(R.string.title_nav_qrcode));
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.abc_ic_ab_back_mtrl_am_alpha));
        toolbar.setNavigationOnClickListener(new BackClickListener(this));

        saveLayout = findViewById(R.id.idForSaveView);
        nameView = findViewById(R.id.name);
        // First and last name are joined with a single space.
        nameView.setText(session.getFirstName() + " " + session.getLastName());
        qrImageView = findViewById(R.id.QRCODE_IMG);
        userIdView = findViewById(R.id.userid);
        userIdView.setText(session.getUsername());
        // Only a stored string longer than one character counts as a cached image. If the decoded
        // bytes are not a valid image, decodeByteArray returns null and the view is left with no
        // image.
        if (session.getQrImage().length() > 1) {
            byte[] decodedString = Base64.decode(session.getQrImage(), Base64.DEFAULT);
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            qrImageView.setImageBitmap(decodedByte);

        }
        findViewById(R.id.btn_QR).setOnClickListener(this);
        findViewById(R.id.btn_share).setOnClickListener(this);

        // The same test picks exactly one of the two buttons: generate when nothing is cached,
        // share when an image is.
        if (session.getQrImage().length() > 1) {
            findViewById(R.id.btn_QR).setVisibility(View.GONE);
            findViewById(R.id.btn_share).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.btn_QR).setVisibility(View.VISIBLE);
            findViewById(R.id.btn_share).setVisibility(View.GONE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Request code 1 is the one checkStoragePermission uses. Nothing here calls shareQrCode,
        // so after granting the permission the user has to tap share again.
        switch (requestCode) {
            case 1:
                try {
                    // The map starts with read-storage marked as granted, and each reported
                    // permission then overwrites its entry with the actual result.
                    Map<String, Integer> perms = new HashMap<String, Integer>();
                    perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                    for (int i = 0; i < permissions.length; i++) {
                        // permissions and grantResults are parallel arrays, so index i of each
                        // describes the same permission.
                        perms.put(permissions[i], grantResults[i]);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ErrorLogger.logException(e);
                }
                break;
        }
    }

    /**
     * Called from the generate button. It shows the cached image if there is one, otherwise it
     * renders a new code and caches it. Button visibility is updated so the share button appears
     * only once an image exists.
     */
    public void createQrCode() {
        try {
            JSONObject payload = new JSONObject();
            payload.put("userfirst", session.getFirstName());
            payload.put("userlast", session.getLastName());
            payload.put("username", session.getUsername());
            payload.put("outletname", session.getOutlet());
            String qrCodeData = payload.toString();
            // With a cached image the stored bitmap is reused and the payload built above is not
            // used.
            if (session.getQrImage().length() > 1) {
                byte[] decodedString = Base64.decode(session.getQrImage(), Base64.DEFAULT);
                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                qrImageView.setImageBitmap(decodedByte);
            } else {
                // A session key is required to build the encoded payload; without one the user
                // only sees a toast.
                if (session.getKey().length() > 0) {
                    // The generate button is hidden before rendering and shown again below if
                    // rendering returns null.
                    findViewById(R.id.btn_QR).setVisibility(View.GONE);
                    // The QR code holds whatever PayloadBuilder.build returns for the session key
                    // and the JSON text, not the raw JSON.
                    qrBitmap = generateQrCode(PayloadBuilder.build(session.getKey(), qrCodeData));
                    if (qrBitmap != null) {
                        qrImageView.setImageBitmap(qrBitmap);
                        String encodeImageBase64 = encodeBitmapToBase64(qrBitmap);
                        // Caching the string makes the next onCreate take the cached branch. If
                        // encoding failed, the empty string does not pass the length check and is
                        // treated as no image.
                        session.setQrImage(encodeImageBase64);
                        findViewById(R.id.btn_share).setVisibility(View.VISIBLE);
                    } else {
                        findViewById(R.id.btn_QR).setVisibility(View.VISIBLE);
                        findViewById(R.id.btn_share).setVisibility(View.GONE);
                        // Clearing the cache makes the next tap try generation again.
                        session.setQrImage("");
                    }
                } else {
                    Toast.makeText(context, context.getResources().getString(R.string.something_try), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            ErrorLogger.log(TAG);
            ErrorLogger.logException(e);
            e.printStackTrace();
        }
    }

    /**
     * On API 23 and later the color goes through ContextCompat; older levels use the
     * deprecated Resources.getColor. If the first path throws, the fallback is tried once more and
     * its own exception is not caught.
     */
    public static final int getColorCompat(Context context, @ColorRes int colorRes) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return ContextCompat.getColor(context, colorRes);
            } else {
                return context.getResources().getColor(colorRes);
            }
        } catch (Exception e) {
            ErrorLogger.log(TAG);
            ErrorLogger.logException(e);
            e.printStackTrace();
        }
        return context.getResources().getColor(colorRes);
    }

    /**
     * Returns null when the writer rejects its arguments with IllegalArgumentException. For other
     * failures, including the checked writer exception, it logs and returns the previous qrBitmap.
     */
    public final Bitmap generateQrCode(String myCodeText) {
        // The requested size is 700 by 700. The matrix may come back in other dimensions, so
        // setPixels below uses the matrix width as the row stride.
        int size = 700;
        try {
            BitMatrix bitMatrix;
            try {
                MultiFormatWriter writer = new MultiFormatWriter();
                bitMatrix = writer.encode(myCodeText, BarcodeFormat.QR_CODE, size, size, null);
            } catch (IllegalArgumentException e) {
                return null;
            }
            int width = bitMatrix.getWidth();
            int height = bitMatrix.getHeight();
            // Row-major layout: module (x, y) goes to index y * width + x, so a 700 by 700 matrix
            // fills 490000 entries.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                int offset = y * width;
                for (int x = 0; x < width; x++) {
                    // Dark modules use the black color resource. Color.WHITE, opaque white, is used
                    // for light modules. The color is looked up again for every dark pixel.
                    pixels[offset + x] = bitMatrix.get(x, y) ? getColorCompat(context, R.color.black) : Color.WHITE;
                }
            }
            // ARGB_4444 uses two bytes per pixel, so a 700 by 700 code takes 980000 bytes.
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (Exception e1) {
            ErrorLogger.log(TAG);
            ErrorLogger.logException(e1);
            e1.printStackTrace();
            return qrBitmap;
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // Only the generate and share buttons are registered with this listener.
            switch (v.getId()) {
                case R.id.btn_QR:
                    createQrCode();
                    break;
                case R.id.btn_share:
                    // When the permission has to be requested, this returns false and nothing is
                    // shared on this tap.
                    if (checkStoragePermission()) {
                        shareQrCode();
                    }
                    break;
            }
        } catch (Exception e) {
            ErrorLogger.log(TAG);
            ErrorLogger.logException(e);
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Closes the screen directly.
        finish();
    }


    /**
     * Produces the string stored in SessionStore and decoded again in onCreate and createQrCode.
     * Returns an empty string for a null image or on any exception.
     */
    public String encodeBitmapToBase64(Bitmap image) {
        try {
            if (image != null) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // JPEG at quality 80 keeps the cached string smaller than a lossless encoding
                // would, at the cost of slight blurring of module edges.
                image.compress(Bitmap.CompressFormat.JPEG, 80, baos);
                byte[] imageBytes = baos.toByteArray();
                // NO_WRAP keeps the encoded string on one line with no inserted line breaks.
                String encodeImage = Base64.encodeToString(imageBytes, Base64.NO_WRAP);
                return encodeImage;
            } else
                return "";

        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(TAG);
            ErrorLogger.logException(e);
            return "";
        }
    }

    /**
     * Returns null when the bitmap cannot be created, for example when the view has not been laid
     * out and has zero width or height.
     */
    public final Bitmap captureView(View v) {
        Bitmap screenshot = null;
        try {
            // Define a bitmap with the same size as the view
            screenshot = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
            // Bind a canvas to it
            Canvas canvas = new Canvas(screenshot);
            // Get the view's background
            Drawable bgDrawable = v.getBackground();
            if (bgDrawable != null) {
                //has background drawable, then draw it on the canvas
                bgDrawable.draw(canvas);
            } else {
                //does not have background drawable, then draw white background on the canvas
                canvas.drawColor(Color.WHITE);
            }
            // Draw the view on the canvas
            v.draw(canvas);
        } catch (Exception e) {
            ErrorLogger.log(TAG);
            ErrorLogger.logException(e);
            e.printStackTrace();
        }
        return screenshot;
    }

    /**
     * Writes the captured card to a file and offers it to other apps. If captureView returned
     * null, the compress call throws, the outer catch logs it and no chooser appears.
     */
    public void shareQrCode() {
        final Bitmap bm = captureView(saveLayout);
        try {
            // The file name is the app name plus .png, so each share overwrites the previous file
            // in the external cache directory.
            File file = new File(getExternalCacheDir(), context.getResources().getString(R.string.app_name) + ".png");
            FileOutputStream fOut = new FileOutputStream(file);
            try {
                bm.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                fOut.flush();
            } finally {
                fOut.close();
            }
            // The file is made readable by every app because the receiving app opens it through a
            // plain file Uri.
            file.setReadable(true, false);
            final Intent intent = new Intent(android.content.Intent.ACTION_SEND);
            // FLAG_ACTIVITY_NEW_TASK starts the share target in its own task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
            // The text from accept_share goes along with the image for targets that accept both.
            intent.putExtra(Intent.EXTRA_TEXT, context.getResources().getString(R.string.accept_share));
            intent.setType("image/png");
            startActivity(Intent.createChooser(intent, "Share QR Code"));
        } catch (Exception e) {
            ErrorLogger.log(TAG);
            ErrorLogger.logException(e);
            e.printStackTrace();
        }
    }

    /**
     * Returns true when sharing may go ahead. Below API 23, permissions are granted at install
     * time, so it returns true with no check. On API 23 and later, a missing permission triggers a
     * request with code 1 and returns false. Any exception returns false.
     */
    public final boolean checkStoragePermission() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(QRCodeActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                    return false;
                } else {
                    return true;
                }
            } else {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.logException(e);
        }
        return false;
    }
}
