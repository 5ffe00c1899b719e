package com.dravovik.qrcodescanner;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.io.InputStream;
import java.util.Collections;

/**
 * The QR code scanner screen. With no camera here, it lets the user pick a picture of a QR code,
 * reads the code with ZXing and returns its text as "got_qr_scan_relult" with RESULT_OK; a picture
 * without a readable code returns "error_decoding_image".
 */
public class QrCodeActivity extends Activity {
    public static final int PICK_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a recreation the picker's result still arrives, so a second picker is not started.
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            startActivityForResult(pick, PICK_IMAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick or a missing URI returns RESULT_CANCELED with no extras.
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        Intent result = new Intent();
        try {
            InputStream in = getContentResolver().openInputStream(data.getData());
            // decodeStream returns null for data that is not an image. getWidth then throws, and
            // the catch below reports "error_decoding_image".
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            // There is one ARGB int per pixel. For example, 1000 x 1000 needs 1,000,000 ints,
            // which is about 4 MB.
            int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
            bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
            RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
            BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(source));
            String text;
            try {
                // The first attempt runs without hints.
                text = new MultiFormatReader().decode(binary).getText();
            } catch (NotFoundException e) {
                // A picture that is just the code, edge to edge.
                text = new MultiFormatReader().decode(binary, Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
            }
            result.putExtra("got_qr_scan_relult", text);
            setResult(RESULT_OK, result);
        } catch (Exception e) {
            result.putExtra("error_decoding_image", "error_decoding_image");
            setResult(RESULT_CANCELED, result);
        }
        finish();
    }
}
