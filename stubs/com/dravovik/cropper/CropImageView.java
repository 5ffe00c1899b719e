package com.dravovik.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for the image cropper library's crop view, which is not served here. It shows a
 * picture fitted to the view with a crop frame over it: dragging inside the frame moves it,
 * dragging a corner resizes it, and getCroppedBitmap cuts the framed part out of the picture.
 */
public class CropImageView extends View {

    /**
     * Whether the frame shows lines dividing it in thirds.
     */
    public enum Guidelines {
        ON
    }

    /**
     * What the crop screen hands back: the saved picture, or the error that stopped it.
     */
    public static class CropResult {
        public final Uri uri;
        public final Exception error;

        public CropResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return error;
        }
    }

    public Bitmap bitmap;
    public Guidelines guidelines;
    /**
     * Where the picture is drawn and where the frame is, in view coordinates.
     */
    public final RectF imageRect = new RectF();
    public final RectF cropRect = new RectF();
    public final Paint shadePaint = new Paint();
    public final Paint framePaint = new Paint();
    public final Paint linePaint = new Paint();
    /**
     * 0 = no drag, 1 = move the frame, 2..5 = resize from the top-left, top-right, bottom-left or
     * bottom-right corner.
     */
    public int dragMode;
    public float lastX, lastY;

    public CropImageView(Context context) {
        super(context);
        shadePaint.setColor(Color.argb(140, 0, 0, 0));
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(dp(2));
        linePaint.setColor(Color.argb(170, 255, 255, 255));
        linePaint.setStrokeWidth(dp(1));
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        layoutImage();
        invalidate();
    }

    public void setGuidelines(Guidelines guidelines) {
        this.guidelines = guidelines;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutImage();
    }

    /**
     * Fits the picture in the view and puts the frame over its middle 80%.
     */
    public final void layoutImage() {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0)
            return;
        float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        float w = bitmap.getWidth() * scale;
        float h = bitmap.getHeight() * scale;
        imageRect.set((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
        cropRect.set(imageRect);
        cropRect.inset(w / 10, h / 10);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null)
            return;
        canvas.drawBitmap(bitmap, null, imageRect, null);
        canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, cropRect.top, shadePaint);
        canvas.drawRect(imageRect.left, cropRect.bottom, imageRect.right, imageRect.bottom, shadePaint);
        canvas.drawRect(imageRect.left, cropRect.top, cropRect.left, cropRect.bottom, shadePaint);
        canvas.drawRect(cropRect.right, cropRect.top, imageRect.right, cropRect.bottom, shadePaint);
        if (guidelines == Guidelines.ON) {
            for (int i = 1; i < 3; i++) {
                float x = cropRect.left + cropRect.width() * i / 3;
                float y = cropRect.top + cropRect.height() * i / 3;
                canvas.drawLine(x, cropRect.top, x, cropRect.bottom, linePaint);
                canvas.drawLine(cropRect.left, y, cropRect.right, y, linePaint);
            }
        }
        canvas.drawRect(cropRect, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dragMode = touchedPart(x, y);
                lastX = x;
                lastY = y;
                return dragMode != 0;
            case MotionEvent.ACTION_MOVE:
                drag(x - lastX, y - lastY);
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragMode = 0;
                return true;
        }
        return false;
    }

    public final int touchedPart(float x, float y) {
        float reach = dp(24);
        boolean left = Math.abs(x - cropRect.left) < reach;
        boolean right = Math.abs(x - cropRect.right) < reach;
        boolean top = Math.abs(y - cropRect.top) < reach;
        boolean bottom = Math.abs(y - cropRect.bottom) < reach;
        if (top && left) return 2;
        if (top && right) return 3;
        if (bottom && left) return 4;
        if (bottom && right) return 5;
        return cropRect.contains(x, y) ? 1 : 0;
    }

    /**
     * Moves the frame or one corner by (dx, dy), keeping the frame on the picture and at least
     * 48dp on each side.
     */
    public final void drag(float dx, float dy) {
        float min = Math.min(dp(48), Math.min(imageRect.width(), imageRect.height()));
        if (dragMode == 1) {
            dx = Math.max(imageRect.left - cropRect.left, Math.min(imageRect.right - cropRect.right, dx));
            dy = Math.max(imageRect.top - cropRect.top, Math.min(imageRect.bottom - cropRect.bottom, dy));
            cropRect.offset(dx, dy);
            return;
        }
        if (dragMode == 2 || dragMode == 4)
            cropRect.left = Math.max(imageRect.left, Math.min(cropRect.right - min, cropRect.left + dx));
        if (dragMode == 3 || dragMode == 5)
            cropRect.right = Math.min(imageRect.right, Math.max(cropRect.left + min, cropRect.right + dx));
        if (dragMode == 2 || dragMode == 3)
            cropRect.top = Math.max(imageRect.top, Math.min(cropRect.bottom - min, cropRect.top + dy));
        if (dragMode == 4 || dragMode == 5)
            cropRect.bottom = Math.min(imageRect.bottom, Math.max(cropRect.top + min, cropRect.bottom + dy));
    }

    /**
     * The part of the picture inside the frame, at the picture's own resolution.
     */
    public Bitmap getCroppedBitmap() {
        float scale = bitmap.getWidth() / imageRect.width();
        int left = Math.max(0, Math.round((cropRect.left - imageRect.left) * scale));
        int top = Math.max(0, Math.round((cropRect.top - imageRect.top) * scale));
        int width = Math.min(bitmap.getWidth() - left, Math.round(cropRect.width() * scale));
        int height = Math.min(bitmap.getHeight() - top, Math.round(cropRect.height() * scale));
        return Bitmap.createBitmap(bitmap, left, top, Math.max(1, width), Math.max(1, height));
    }

    public final float dp(int value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
