/*
 * Click listener that sends any click on its view to the activity's back handling, so the button
 * acts like the system back key.
 */
package unnamed;

import android.view.View;

import com.dravovik.rbldmr.activity.MoneyRBLActivity;

public class BackButtonListener implements View.OnClickListener {

	public final MoneyRBLActivity activity;
	
	public BackButtonListener(MoneyRBLActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}

}
