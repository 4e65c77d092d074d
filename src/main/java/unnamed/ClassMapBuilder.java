/*
 * Collects key-value pairs in insertion order and returns them as a read-only map: create with
 * newMapBuilder, chain put calls, then call build.
 */
package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds the unmodifiable class-keyed map of a dispatching injector.
 */
public final class ClassMapBuilder<K, V> {
    private final Map<K, V> map;

    private ClassMapBuilder(int size) {
        // The capacity keeps the expected entries under the default 0.75 load factor. For example,
        // size 6 asks for 9, and 6 is below 9 × 0.75.
        map = new LinkedHashMap<>(size * 4 / 3 + 1);
    }

    public static <K, V> ClassMapBuilder<K, V> newMapBuilder(int size) {
        return new ClassMapBuilder<>(size);
    }

    public ClassMapBuilder<K, V> put(K key, V value) {
        map.put(key, value);
        return this;
    }

    public Map<K, V> build() {
        return Collections.unmodifiableMap(map);
    }
}
