package com.bradanor.velocityweather.Utilities;

/**
 * The SDK's log: every message goes to the Android log under one tag.
 */
public final class Log {
    /**
     * All messages share this tag, so the SDK's log can be filtered on it.
     */
    private static final String TAG = "VelocityWeather";

    public static void v(String message) {
        android.util.Log.v(TAG, message);
    }

    public static void e(String message) {
        android.util.Log.e(TAG, message);
    }
}
