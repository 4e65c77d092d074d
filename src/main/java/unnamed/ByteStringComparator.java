package unnamed;

import java.util.Comparator;

/**
 * Orders byte strings by their bytes compared as unsigned values, and then
 * by their size.
 */
public final class ByteStringComparator implements Comparator {
    @Override
    public final int compare(Object obj1, Object obj2) {
        final ByteString s1 = (ByteString) obj1;
        final ByteString s2 = (ByteString) obj2;

        ByteIterator it1 = s1.iterator();
        ByteIterator it2 = s2.iterator();

        while (it1.hasNext() && it2.hasNext()) {
            // Masking with 0xFF compares bytes as 0 to 255, so 0x80 sorts after 0x7F.
            final int cmp = Integer.compare(it1.nextByte() & 0xFF, it2.nextByte() & 0xFF);
            if (cmp != 0) {
                return cmp;
            }
        }

        // With equal common bytes, the shorter string, a prefix, sorts first.
        return Integer.compare(s1.size(), s2.size());
    }
}
