/*
 * Wraps a byte array so it can serve as a map key or be sorted, with a lowercase hex form for
 * display.
 */
package unnamed;

import java.util.Arrays;

/**
 * An immutable copy of a byte array with value-based equality, ordering and a hex string form.
 */
public final class ByteArrayKey
        implements Comparable {

  public final byte[] bytes;

  public ByteArrayKey(byte[] bytes, ByteConverter converter) {
    // The array is copied, so later changes to the caller's array cannot alter this key's
    // equality, hash or order.
    this.bytes = Arrays.copyOf(bytes, bytes.length);
  }

  @Override
  public final boolean equals(Object other) {
    if (!(other instanceof ByteArrayKey)) {
      return false;
    }
    ByteArrayKey that = (ByteArrayKey) other;
    return Arrays.equals(this.bytes, that.bytes);
  }

  @Override
  public final int hashCode() {
    return Arrays.hashCode(bytes);
  }

  private static final char[] CHARACTERS =
          {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

  @Override
  public final String toString() {
    StringBuilder stringBuilder
            = new StringBuilder(2 * bytes.length);
    for (byte b : bytes) {
      // Masking to 0..255 keeps negative bytes from indexing out of range; e.g. -1 becomes 255,
      // printed as ff.
      int c = b & 0xff;
      stringBuilder.append(CHARACTERS[c >> 4]);
      stringBuilder.append(CHARACTERS[c & 0xf]);
    }
    return stringBuilder.toString();
  }

  @Override
  public final int compareTo(Object other) {
    ByteArrayKey that = (ByteArrayKey) other;
    int s = bytes.length;
    int t = that.bytes.length;
    // Shorter arrays sort first whatever their content; e.g. any 1-byte key precedes any 2-byte
    // key.
    if (s != t) {
      return s - t;
    }
    for (int i = 0; i < bytes.length; ++i) {
      byte si = bytes[i];
      byte ti = that.bytes[i];
      if (si != ti) {
        // Bytes compare as signed values, so 0x80 (-128) sorts before 0x7f (127).
        return si - ti;
      }
    }
    return 0;
  }
}
