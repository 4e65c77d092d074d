/*
 * Static helpers for sizing and searching primitive arrays. Size hints round a byte count up to a
 * power of two minus 12, and the searches return either the found index or the complement of the
 * insertion point.
 */
package unnamed;

public class ArrayUtils {
    public static final int[] EMPTY_INTS = new int[0];
    public static final long[] EMPTY_LONGS = new long[0];
    public static final Object[] EMPTY_OBJECTS = new Object[0];

    public static int idealIntArraySize(int need) {
        return computeIdealSize(need * 4) / 4;
    }

    /**
     * Returns the smallest 2^i − 12 (i starting at 4) that is not below preferredSize. For
     * example, 24 bytes gives 52, so idealIntArraySize(6) returns 52 / 4 = 13, and a need of 0
     * still yields 4 / 4 = 1.
     */
    public static int computeIdealSize(int preferredSize) {
        for (int i = 4; i < 32; i++) {
            if (preferredSize <= (1 << i) - 12) {
                return (1 << i) - 12;
            }
        }
        return preferredSize;
    }

    public static int idealLongArraySize(int need) {
        return computeIdealSize(need * 8) / 8;
    }

    public static boolean equal(Object a, Object b) {
        return a == b ? true : a != null && a.equals(b);
    }

    /**
     * Searches only the first size elements, which must be sorted ascending. For {1,3,5} and 4 the
     * range narrows past index 1 and returns ~2 = -3, so callers recover the insertion point with
     * ~result.
     */
    public static int binarySearchInts(int[] array, int size, int value) {
        int lo = 0;
        int hi = size - 1;
        while (lo <= hi) {
            int mid = (lo + hi) >>> 1;
            int midVal = array[mid];
            if (midVal < value) {
                lo = mid + 1;
            } else if (midVal <= value) {
                return mid;
            } else {
                hi = mid - 1;
            }
        }
        return ~lo;
    }

    public static int binarySearchLongs(long[] array, int size, long value) {
        int lo = 0;
        int hi = size - 1;
        while (lo <= hi) {
            int mid = (lo + hi) >>> 1;
            long midVal = array[mid];
            if (midVal < value) {
                lo = mid + 1;
            } else if (midVal <= value) {
                return mid;
            } else {
                hi = mid - 1;
            }
        }
        return ~lo;
    }
}
