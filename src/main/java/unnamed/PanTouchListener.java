package unnamed;

import com.dravovik.activity.ProfileActivity;

/**
 * A tap on the attachment icon at the right of the profile screen's PAN field opens the image
 * chooser; its picture comes back to onActivityResult under request 102.
 */
public class PanTouchListener extends AadhaarTouchListener {
    public PanTouchListener(ProfileActivity activity) {
        // 102 must match the request code onActivityResult checks for the PAN image.
        super(activity, 102);
    }
}
