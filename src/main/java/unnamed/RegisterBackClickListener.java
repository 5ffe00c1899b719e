/*
 * Click listener that makes a clicked view act like the back key by calling the register
 * activity's onBackPressed.
 */
package unnamed;

import android.view.View;

import com.dravovik.activity.RegisterActivity;

@SuppressWarnings({"WeakerAccess", "unused"})
public class RegisterBackClickListener implements View.OnClickListener {

    public final RegisterActivity activity;

    public RegisterBackClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }

}
