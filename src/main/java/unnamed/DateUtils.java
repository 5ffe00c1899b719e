package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Reads the server's transaction time (yyyy-MM-dd'T'HH:mm:ss) and writes it short for a list row.
 */
public class DateUtils {

    /**
     * Throws ParseException when the text does not fit the pattern.
     */
    public static Date parseDate(String time) throws ParseException {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).parse(time);
    }

    public static String formatDate(Date date) {
        // Locale.US keeps month names and AM/PM in English.
        return new SimpleDateFormat("dd MMM, hh:mm a", Locale.US).format(date);
    }
}
