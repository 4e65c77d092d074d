/*
 * Raw comparator that orders cache keys by ascending version, with ties broken by ascending
 * timestamp. The index argument is ignored.
 */
package unnamed;

import java.util.Comparator;

public final class CellOrderComparator implements Comparator {

    public CellOrderComparator(CacheIndex index) {}

    // Orders by version, then by timestamp.
    @Override
    public final int compare(Object first, Object second) {
        // An argument that is not a CacheKey throws ClassCastException.
        CacheKey o1 = (CacheKey) first;
        CacheKey o2 = (CacheKey) second;
        int version = o1.version - o2.version;
        if (version == 0)
            return Long.compare(o1.timestamp, o2.timestamp);
        return version;
    }
}
