package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.dravovik.activity.ProfileActivity;

/**
 * A tap on the attachment icon at the right of the profile screen's Aadhaar field opens the image
 * chooser; its picture comes back to onActivityResult under request 101 (the PAN field's twin
 * uses its own request code).
 */
public class AadhaarTouchListener implements View.OnTouchListener {
    public final ProfileActivity activity;
    public final int requestCode;

    public AadhaarTouchListener(ProfileActivity activity) {
        this(activity, 101);
    }

    public AadhaarTouchListener(ProfileActivity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        EditText field = (EditText) view;
        // Only a finger lift counts, and only on the right-hand drawable. Example: width 600,
        // right padding 20, drawable 48 wide gives x ≥ 532.
        if (event.getAction() == MotionEvent.ACTION_UP && field.getCompoundDrawables()[2] != null
                && event.getX() >= field.getWidth() - field.getPaddingRight() - field.getCompoundDrawables()[2].getBounds().width()) {
            // Without storage permission the touch is still consumed and nothing opens.
            if (activity.hasStoragePermission()) {
                activity.startActivityForResult(activity.createImageChooser(activity), requestCode);
            }
            // Returning true consumes the touch, so the field does not also act on it.
            return true;
        }
        return false;
    }
}
