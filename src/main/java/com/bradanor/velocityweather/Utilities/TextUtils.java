package com.bradanor.velocityweather.Utilities;

/**
 * String checks that need no Android classes.
 */
public final class TextUtils {

    public static boolean isEmpty(CharSequence text) {
        // True for null as well as for a zero-length sequence.
        return text == null || text.length() == 0;
    }
}
