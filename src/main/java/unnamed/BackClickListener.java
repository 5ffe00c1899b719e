package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * Toolbar navigation: acts like the system back button on the given screen.
 */
public class BackClickListener implements View.OnClickListener {
    public final Activity activity;

    public BackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Goes through onBackPressed, so any override on the screen still runs.
        activity.onBackPressed();
    }
}
