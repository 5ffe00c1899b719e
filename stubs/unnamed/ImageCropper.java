package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.dravovik.cropper.CropImageActivity;
import com.dravovik.cropper.CropImageView;

/**
 * Stand-in for the image cropper library's entry point, which is not served here. It starts
 * com.dravovik.cropper.CropImageActivity for a result and reads that result back.
 */
public class ImageCropper {
    /**
     * Result code of a crop that failed; the error travels in the result.
     */
    public static final int RESULT_ERROR = 204;
    public static final String EXTRA_SOURCE = "cropper.source";
    public static final String EXTRA_GUIDELINES = "cropper.guidelines";
    public static final String EXTRA_RESULT_URI = "cropper.result_uri";
    public static final String EXTRA_ERROR = "cropper.error";

    /**
     * A crop request for the picture at source, or for one the user picks when source is null.
     */
    public static Builder of(Uri source) {
        return new Builder(source);
    }

    /**
     * The result handed to onActivityResult, or null when the screen returned no data.
     */
    public static CropImageView.CropResult getResult(Intent data) {
        if (data == null)
            return null;
        return new CropImageView.CropResult((Uri) data.getParcelableExtra(EXTRA_RESULT_URI),
                (Exception) data.getSerializableExtra(EXTRA_ERROR));
    }

    public static class Builder {
        public final Uri source;
        public CropImageView.Guidelines guidelines;

        public Builder(Uri source) {
            this.source = source;
        }

        public Builder setGuidelines(CropImageView.Guidelines guidelines) {
            this.guidelines = guidelines;
            return this;
        }

        public void start(Activity activity, int requestCode) {
            Intent intent = new Intent(activity, CropImageActivity.class);
            intent.putExtra(EXTRA_SOURCE, source);
            intent.putExtra(EXTRA_GUIDELINES, guidelines);
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
