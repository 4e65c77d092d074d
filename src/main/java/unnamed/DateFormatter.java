package unnamed;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * A calendar's time, or its day, in the calendar's own time zone.
 */
public class DateFormatter {
    public static String format(Calendar calendar) {
        // The hour without a leading zero, then AM or PM, e.g. "3:05 PM".
        return format(calendar, "h:mm aa");
    }

    /** The day: "EEE" when abbreviated, "EEEE" otherwise; with the date when withDate is set. */
    public static String format(Calendar calendar, boolean withDate, boolean abbreviated) {
        String day = abbreviated ? "EEE" : "EEEE";
        // Month and day without leading zeros, after the day name.
        return format(calendar, withDate ? day + " M/d" : day);
    }

    public static String format(Calendar calendar, String pattern) {
        // Locale.US keeps English day names and AM/PM whatever the device language. A new format
        // is made per call because SimpleDateFormat is not thread-safe.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        // Without this, the device's zone would be used instead of the calendar's.
        format.setTimeZone(calendar.getTimeZone());
        return format.format(calendar.getTime());
    }
}
