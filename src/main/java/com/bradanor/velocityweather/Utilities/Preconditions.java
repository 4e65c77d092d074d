/*
 * Argument checks that return their input unchanged or throw, so a value can be checked inline, as
 * in x = checkNotNull(x, msg). Null always yields NullPointerException; a wrong type, an empty
 * value or a short list yields IllegalArgumentException. Messages pass through String.valueOf, so
 * any object works and a null message becomes the text "null".
 */
package com.bradanor.velocityweather.Utilities;

import java.util.List;
import java.util.Set;

@SuppressWarnings("unused")
public class Preconditions{

    /**
     * Null is rejected first; then cls.isInstance decides, and the value comes back already cast
     * to T, so callers need no separate cast.
     */
    public static <T> T checkInstanceOf(Object reference, Class<T> cls) {
        Object obj = checkNotNull(reference, "reference cannot be null");

        if (!cls.isInstance(obj)) {
            throw new IllegalArgumentException("reference must be inherited from " + cls.getSimpleName());
        }

        return cls.cast(obj);
    }

    public static <T> T checkInstanceOf(Object reference, Class<T> cls, Object errorMessage) {
        Object obj = checkNotNull(reference, "reference cannot be null");

        if (!cls.isInstance(obj)) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }

        return cls.cast(obj);
    }

    /**
     * Null and the empty string share one message but differ in exception type.
     */
    public static String checkNotEmpty(String reference, Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        } else if (reference.isEmpty()) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }

        return reference;
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        } else {
            return reference;
        }
    }

    public static <T> T checkNotNull(T reference, Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        } else {
            return reference;
        }
    }

    /**
     * Behaves like checkNotEmpty, but is typed on T so the caller's static type is kept.
     */
    public static <T extends String> T checkNotNullOrEmpty(T reference, Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        } else if (reference.isEmpty()) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }

        return reference;
    }

    public static <T extends List> T checkNotNullOrEmpty(T reference, Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        } else if (reference.isEmpty()) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }

        return reference;
    }

    public static <T extends Set> T checkNotNullOrEmpty(T reference, Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        } else if (reference.isEmpty()) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }

        return reference;
    }

    /**
     * size is a minimum, not an exact count: a list of 3 passes with size 2 or 3 and fails with
     * size 4.
     */
    public static <T extends List> T checkNotNullOrSize(T reference, int size, Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        } else if (reference.size() < size) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }

        return reference;
    }

}
