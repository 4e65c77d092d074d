package unnamed;

import android.util.Log;

/**
 * Reports an error that a caller recovers from.
 */
public class ErrorLogger {
    public static void log(String message) {
        // Logs at error level under the tag "ForecastSDK"; nothing is thrown.
        Log.e("ForecastSDK", message);
    }
}
