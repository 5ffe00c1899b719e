/*
 * Computes decode sizes for images shown in views: a target size from the view, a float scale
 * factor, and integer sample sizes. All of them are capped by a square texture limit read once
 * when the class loads. calculateSampleSize picks a factor from the image-to-target ratio, then
 * adjustSampleSize raises it until the decoded image fits maxTextureSize.
 */
package unnamed;

import android.opengl.GLES10;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

public final class ImageSizeCalculator {
    public static ImageSize maxTextureSize;

    static {
        int[] maxTextureSizeBuffer = new int[1];
        GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxTextureSizeBuffer, 0);
        // Any reported limit below 2048 is raised to 2048, and the same value is used for width
        // and height.
        int maxTextureSize = Math.max(maxTextureSizeBuffer[0], 2048);
        ImageSizeCalculator.maxTextureSize = new ImageSize(maxTextureSize, maxTextureSize);
    }

    /**
     * Each axis falls back on its own: a view of 0x300 with default 480x800 gives 480x300.
     */
    public static ImageSize resolveTargetSize(ImageAware View, ImageSize defaultSize) {
        int Width = View.getWidth();
        if (Width <= 0)
            Width = defaultSize.getWidth();
        int Height = View.getHeight();
        if (Height <= 0)
            Height = defaultSize.getHeight();
        return new ImageSize(Width, Height);
    }

    public static float calculateScale(ImageSize imageSize, ImageSize targetSize, ViewScaleType scaleType, boolean smallerAllowed) {
        int imageWidth = imageSize.getWidth();
        int imageHeight = imageSize.getHeight();
        int targetWidth = targetSize.getWidth();
        int targetHeight = targetSize.getHeight();
        float widthScale = (float) imageWidth / targetWidth;
        float heightScale = (float) imageHeight / targetHeight;
        int resultWidth;
        int resultHeight;
        // FIT_INSIDE matches the target on the relatively larger side, CROP on the smaller. Image
        // 1000x500 in 200x200 with FIT_INSIDE: widthScale 5, heightScale 2.5, so the result is
        // 200x100.
        if (scaleType == ViewScaleType.FIT_INSIDE && widthScale >= heightScale || scaleType == ViewScaleType.CROP && widthScale < heightScale) {
            resultWidth = targetWidth;
            resultHeight = (int) (imageHeight / widthScale);
        } else {
            resultWidth = (int) (imageWidth / heightScale);
            resultHeight = targetHeight;
        }
        float scale;
        // Without smallerAllowed, scale is 1 whenever the result is not smaller than the image on
        // some axis, so images are never enlarged. With it, scale is 1 only on an exact axis
        // match. The example above gives 200/1000 = 0.2.
        if ((smallerAllowed || resultWidth >= imageWidth || resultHeight >= imageHeight) && (!smallerAllowed || resultWidth == imageWidth || resultHeight == imageHeight))
            scale = 1;
        else
            scale = (float) resultWidth / imageWidth;
        return scale;
    }

    public static int calculateSampleSize(ImageSize imageSize, ImageSize targetSize, ViewScaleType scaleType, boolean powerOf2Scale) {
        int imageWidth = imageSize.getWidth();
        int imageHeight = imageSize.getHeight();
        int targetWidth = targetSize.getWidth();
        int targetHeight = targetSize.getHeight();
        int scale = 1;
        switch (scaleType) {
            case FIT_INSIDE:
                if (powerOf2Scale) {
                    int halfWidth = imageWidth / 2;
                    int halfHeight = imageHeight / 2;
                    // Doubles until half the image, divided by scale, fits on both axes: 4000x3000
                    // into 500x500 goes 1, 2, 4 and stops at 500 and 375.
                    while ((halfWidth / scale) > targetWidth || (halfHeight / scale) > targetHeight)
                        scale *= 2;
                } else
                    scale = Math.max(imageWidth / targetWidth, imageHeight / targetHeight);
                break;
            case CROP:
                if (powerOf2Scale) {
                    int halfWidth = imageWidth / 2;
                    int halfHeight = imageHeight / 2;
                    while ((halfWidth / scale) > targetWidth && (halfHeight / scale) > targetHeight)
                        scale *= 2;
                } else
                    scale = Math.min(imageWidth / targetWidth, imageHeight / targetHeight);
                break;
        }
        // Integer ratios are 0 when the image is smaller than the target, so a floor of 1 is
        // needed.
        if (scale < 1)
            scale = 1;
        scale = adjustSampleSize(imageWidth, imageHeight, scale, powerOf2Scale);
        return scale;
    }

    public static int adjustSampleSize(int Width, int Height, int sampleSize, boolean powerOf2Scale) {
        int maxWidth = maxTextureSize.getWidth();
        int maxHeight = maxTextureSize.getHeight();
        // sampleSize must be at least 1, or this loop divides by zero. Width 10000 against 2048,
        // starting at 1 without powers of two, stops at 5, which gives 2000.
        while ((Width / sampleSize) > maxWidth || (Height / sampleSize) > maxHeight) {
            if (powerOf2Scale)
                sampleSize *= 2;
            else
                sampleSize += 1;
        }
        return sampleSize;
    }

    public static int calculateMinSampleSize(ImageSize imageSize) {
        int imageWidth = imageSize.getWidth();
        int imageHeight = imageSize.getHeight();
        int maxWidth = maxTextureSize.getWidth();
        int maxHeight = maxTextureSize.getHeight();
        // Takes the larger of the per-axis ceilings of image over limit: 5000x1000 against 2048
        // gives max(3, 1) = 3.
        return (int) Math.max(Math.ceil((float) imageWidth / maxWidth), Math.ceil((float) imageHeight / maxHeight));
    }
}
