package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.dravovik.activity.InsuranceActivity;

/**
 * Date picker of the insurance screen: writes the picked date into the date field.
 */
public class DateSetListener implements DatePickerDialog.OnDateSetListener {
    public final InsuranceActivity activity;

    public DateSetListener(InsuranceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // month arrives zero-based from the DatePicker (January is 0) and is passed on unchanged.
        InsuranceActivity.setDate(activity, year, month, dayOfMonth);
    }
}
