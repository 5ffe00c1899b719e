package unnamed;

import android.content.Context;
import android.provider.Settings;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Helpers the screens share: the date-of-birth check and the device id.
 */
public class ActivityHelper {
    public final Context context;

    public ActivityHelper(Context context) {
        this.context = context;
    }

    /**
     * True for a real calendar date written as the app shows dates (AppConstants.displayDateFormat).
     */
    public boolean isValidDate(String date) {
        SimpleDateFormat format = new SimpleDateFormat(AppConstants.displayDateFormat, Locale.US);
        // Non-lenient parsing rejects impossible dates such as a 31st of February.
        format.setLenient(false);
        try {
            format.parse(date);
            // parse ignores trailing text and accepts short fields such as a one-digit day. The
            // length check requires exactly 10 characters.
            return date.length() == 10;
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * Settings.Secure.ANDROID_ID, or null when the platform has none.
     */
    public String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
