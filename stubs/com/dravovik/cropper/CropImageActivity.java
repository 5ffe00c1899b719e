/*
 * Builds a vertical layout with a CropImageView over an OK button, and reads the guideline setting
 * and the source URI from the starting intent. The picture is decoded in two passes: first for its
 * bounds only, then with the smallest power-of-two sample size that brings its longer side to
 * MAX_SIDE or below, so a 5000 px side gives 4. A cancelled or empty pick finishes with
 * RESULT_CANCELED.
 */
package com.dravovik.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import unnamed.ImageCropper;

/**
 * Stand-in for the image cropper library's crop screen, which is not served here. With no
 * picture given it first lets the user pick one; the user then places the frame and taps OK.
 * The framed part is saved as a JPEG in the cache folder and its file URI returned with
 * RESULT_OK; a failure returns ImageCropper.RESULT_ERROR with the exception.
 */
public class CropImageActivity extends Activity implements View.OnClickListener {
    public static final int PICK_IMAGE = 1;
    /**
     * Longest side a picked picture is decoded to, so a camera photo fits in memory.
     */
    public static final int MAX_SIDE = 2048;

    public CropImageView cropView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cropView = new CropImageView(this);
        cropView.setGuidelines((CropImageView.Guidelines) getIntent().getSerializableExtra(ImageCropper.EXTRA_GUIDELINES));
        Button okButton = new Button(this);
        okButton.setText(android.R.string.ok);
        okButton.setOnClickListener(this);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(cropView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(okButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);

        Uri source = getIntent().getParcelableExtra(ImageCropper.EXTRA_SOURCE);
        if (source != null) {
            load(source);
        } else if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            startActivityForResult(pick, PICK_IMAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != PICK_IMAGE)
            return;
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            load(data.getData());
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    public final void load(Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            InputStream in = getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            options.inJustDecodeBounds = false;
            options.inSampleSize = 1;
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE)
                options.inSampleSize *= 2;
            in = getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            if (bitmap == null)
                throw new IllegalArgumentException("not a picture: " + uri);
            cropView.setImageBitmap(bitmap);
        } catch (Exception e) {
            finishWith(ImageCropper.RESULT_ERROR, null, e);
        }
    }

    @Override
    public void onClick(View v) {
        if (cropView.bitmap == null)
            return;
        try {
            File file = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg");
            FileOutputStream out = new FileOutputStream(file);
            cropView.getCroppedBitmap().compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            finishWith(RESULT_OK, Uri.fromFile(file), null);
        } catch (Exception e) {
            finishWith(ImageCropper.RESULT_ERROR, null, e);
        }
    }

    public final void finishWith(int resultCode, Uri uri, Exception error) {
        Intent result = new Intent();
        result.putExtra(ImageCropper.EXTRA_RESULT_URI, uri);
        result.putExtra(ImageCropper.EXTRA_ERROR, error);
        setResult(resultCode, result);
        finish();
    }
}
