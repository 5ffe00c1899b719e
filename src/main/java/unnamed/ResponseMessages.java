package unnamed;

import android.content.Context;

import com.dravovik.R;

/**
 * Titles of the recharge result dialogs, from the reply's code ("0" = done) or from its own message.
 */
public class ResponseMessages {

    public static String getTitle(Context context, String code) {
        // Only the exact string "0" counts as done. Null or any other code gets the not-done
        // title.
        if ("0".equals(code)) {
            return context.getString(R.string.rc_title_done);
        }
        return context.getString(R.string.rc_title_not_done);
    }

    /** The reply's own message, as the server words the outcome, is the title. */
    public static String getMessage(Context context, String message) {
        return message;
    }
}
