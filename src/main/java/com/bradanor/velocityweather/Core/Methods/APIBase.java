package com.bradanor.velocityweather.Core.Methods;

import android.os.Handler;
import android.os.Looper;

import com.bradanor.velocityweather.Core.APICallback;
import com.bradanor.velocityweather.Core.UIThreadAPICallback;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Shared helpers of the API method groups.
 */
public abstract class APIBase {

    /**
     * A time as the API takes it, yyyy-MM-ddTHH:mm:ssZ in UTC.
     */
    public static String getBaronDateFormat(Date date) {
        // A new format is made on each call, since SimpleDateFormat is not thread-safe. The quotes
        // make T and Z literal text.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        // Without UTC, the literal Z would mark a local time.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    /**
     * Hands the result over on the main looper for a {@link UIThreadAPICallback}, else at once.
     */
    public static <T> void onResponse(final APICallback<T> callback, final T result) {
        // The callback then runs later on the main thread, after this method has returned, and not
        // on the calling thread.
        if (callback instanceof UIThreadAPICallback)
            new Handler(Looper.getMainLooper()).post(() -> callback.onResponse(result));
        else
            callback.onResponse(result);
    }

    public static <T> void onError(final APICallback<T> callback, final Error error) {
        if (callback instanceof UIThreadAPICallback)
            new Handler(Looper.getMainLooper()).post(() -> callback.onError(error));
        else
            callback.onError(error);
    }
}
