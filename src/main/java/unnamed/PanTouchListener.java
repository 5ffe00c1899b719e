package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.dravovik.activity.ProfileActivity;

/**
 * A tap on the attachment icon at the right of the profile screen's Pan field opens the image
 * chooser; its picture comes back to onActivityResult under request 102.
 */
public class PanTouchListener implements View.OnTouchListener {
    public final ProfileActivity activity;

    public PanTouchListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        EditText field = (EditText) view;
        if (event.getAction() == MotionEvent.ACTION_UP && field.getCompoundDrawables()[2] != null
                && event.getX() >= field.getWidth() - field.getPaddingRight() - field.getCompoundDrawables()[2].getBounds().width()) {
            if (activity.hasStoragePermission()) {
                activity.startActivityForResult(activity.createImageChooser(activity), 102);
            }
            return true;
        }
        return false;
    }
}
