package unnamed;

import android.location.Location;

import java.util.Base64;
import java.util.Locale;

/**
 * Small shared helpers of the forecast SDK: Base64 of signatures, the device language and the
 * distance between two points.
 */
public class ConfigReader {
    /**
     * Base64 with padding; urlSafe gives the URL alphabet ('-' and '_' for '+' and '/').
     */
    public static String encodeToString(byte[] data, boolean urlSafe) {
        // Neither encoder wraps lines, so the result is one unbroken string.
        return (urlSafe ? Base64.getUrlEncoder() : Base64.getEncoder()).encodeToString(data);
    }

    /**
     * The device's language as an ISO 639 code, such as "en", or null when the locale has none.
     */
    public static String getDeviceLanguage() {
        String language = Locale.getDefault().getLanguage();
        // A locale with no language reports an empty string, which is turned into null here.
        return language.isEmpty() ? null : language;
    }

    /** Metres between two points, by the platform's ellipsoid formula. */
    public static double distanceBetween(double startLatitude, double startLongitude, double endLatitude, double endLongitude) {
        // Only the distance is asked for, so one slot is enough; it comes back as a float.
        float[] results = new float[1];
        Location.distanceBetween(startLatitude, startLongitude, endLatitude, endLongitude, results);
        return results[0];
    }
}
