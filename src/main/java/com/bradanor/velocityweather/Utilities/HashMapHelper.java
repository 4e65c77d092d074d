package com.bradanor.velocityweather.Utilities;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Map lookups the maps themselves do not offer.
 */
public class HashMapHelper {

    /**
     * @return the keys whose value equals the given one
     */
    public static <K, V> Collection<K> getKeysByValue(Map<K, V> map, V value) {
        // All matching keys are collected in the map's iteration order, so several keys sharing
        // the value all come back; the list is empty when none match.
        List<K> keys = new ArrayList<>();
        for (Map.Entry<K, V> entry : map.entrySet()) {
            // Objects.equals lets a null value find the keys mapped to null.
            if (Objects.equals(entry.getValue(), value)) {
                keys.add(entry.getKey());
            }
        }
        return keys;
    }
}
