package com.bradanor.velocityweather.Utilities;

import java.util.Collection;
import java.util.List;

/**
 * Null-safe collection checks and accessors.
 */
public final class CollectionUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean notEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    /**
     * The first item, or null for a null or empty list.
     */
    public static <T> T getFirst(List<T> list) {
        return isEmpty(list) ? null : list.get(0);
    }

    /**
     * Returns the last item, or null for a null or empty list. A null item stored in the list also
     * comes back as null.
     */
    public static <T> T getLast(List<T> list) {
        return isEmpty(list) ? null : list.get(list.size() - 1);
    }
}
