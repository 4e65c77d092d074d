/*
 * Static helpers that read unsigned and fixed-point numbers from a ByteBuffer, each advancing its
 * position by the bytes consumed.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class BinaryReader {
    public static long readUnsignedInt(ByteBuffer byteBuffer) {
        long value = byteBuffer.getInt();
        // getInt is signed, so negatives are shifted up by 2^32; for example, bytes FF FF FF FF
        // read as -1 and become 4294967295.
        return value < 0L ? value + 0x100000000L : value;
    }

    public static long readUnsignedLong(ByteBuffer byteBuffer) {
        long result = 0L;
        // The high word is read first; if its top bit is set, the shift gives a negative long and
        // the method throws instead of returning a wrong value.
        long high = BinaryReader.readUnsignedInt(byteBuffer) << 32;
        if (high < 0L) {
            throw new RuntimeException("I don't know how to deal with UInt64! long is not sufficient and I don't want to use BigInt");
        }
        result += high;
        return result += BinaryReader.readUnsignedInt(byteBuffer);
    }

    public static double readFixed16Dot16(ByteBuffer byteBuffer) {
        byte[] bytes = new byte[4];
        byteBuffer.get(bytes);
        // The four bytes are assembled big-endian whatever the buffer's order; 00 01 80 00 gives
        // 98304, and 98304 / 65536 = 1.5.
        return (double)(bytes[0] << 24 & 0xFF000000 | bytes[1] << 16 & 0xFF0000 | bytes[2] << 8 & 0xFF00 | bytes[3] & 0xFF) / 65536.0;
    }

    public static double readF2Dot30(ByteBuffer byteBuffer) {
        byte[] bytes = new byte[4];
        byteBuffer.get(bytes);
        // Divides by 2^30; 40 00 00 00 gives 1.0 and C0 00 00 00 gives -1.0.
        return (double)(bytes[0] << 24 & 0xFF000000 | bytes[1] << 16 & 0xFF0000 | bytes[2] << 8 & 0xFF00 | bytes[3] & 0xFF) / 1.073741824E9;
    }

    public static int toUnsignedByte(byte value) {
        int result = value;
        if (result < 0) {
            result += 256;
        }
        return result;
    }

    public static int readUnsignedShort(ByteBuffer byteBuffer) {
        // Always big-endian: bytes 12 34 give 4660.
        return (BinaryReader.toUnsignedByte(byteBuffer.get()) << 8) + BinaryReader.toUnsignedByte(byteBuffer.get());
    }
}
