/*
 * Copies a range of a source array into its own array when built; copy() returns a further fresh
 * duplicate of that array on each call.
 */
package unnamed;

public final class ByteSlice {
    public final byte[] bytes;

    public ByteSlice(byte[] source, int start, int length) {
        this.bytes = new byte[length];
        // System.arraycopy throws if start or length reach past the source bounds.
        System.arraycopy(source, start, bytes, 0, length);
    }

    public static ByteSlice of(byte[] source, int offset, int length) {
        return new ByteSlice(source, offset, length);
    }

    public final byte[] copy() {
        byte[] buffer = new byte[bytes.length];
        System.arraycopy(bytes, 0, buffer, 0, buffer.length);
        return buffer;
    }
}
