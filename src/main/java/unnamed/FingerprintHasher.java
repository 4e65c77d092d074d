/*
 * Turns a space-separated string into a short byte fingerprint. Each word is hashed with
 * StringUtils.hashString, and the hashes are packed into a byte array whose layout depends on the
 * word count. That array is run through a MessageDigest under the shared lock, and the output is
 * cut to at most four bytes.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;

public final class FingerprintHasher extends DigestHasher {
    public MessageDigest digest;

    @Override
    public final byte[] hash(String str) {
        byte[] input;
        String[] parts = str.split(" ");
        // A single word, including an empty input, keeps its full 32-bit hash as four
        // little-endian bytes.
        if (parts.length == 1) {
            int hash = StringUtils.hashString(parts[0]);
            ByteBuffer buffer = ByteBuffer.allocate(4);
            buffer.order(ByteOrder.LITTLE_ENDIAN);
            buffer.putInt(hash);
            input = buffer.array();
        } else if (parts.length < 5) {
            input = new byte[(parts.length + parts.length)];
            for (int i = 0; i < parts.length; i++) {
                int hash = StringUtils.hashString(parts[i]);
                // With two to four words, each hash folds its high half into its low half and
                // keeps two bytes, low byte first. For example, hash 0x12345678 folds to 0x1234 ^
                // 0x5678 = 0x444C and is stored as 0x4C, 0x44.
                int folded = (hash >> 16) ^ ((char) hash);
                byte[] pair = {(byte) folded, (byte) ((65280 & folded) >> 8)};
                int offset = i + i;
                input[offset] = pair[0];
                input[offset + 1] = pair[1];
            }
        } else {
            input = new byte[parts.length];
            for (int i = 0; i < parts.length; i++) {
                int hash = StringUtils.hashString(parts[i]);
                // With five or more words, each word gets one byte: the XOR of its hash's four
                // bytes. For example, 0x12345678 gives 0x78 ^ 0x56 ^ 0x34 ^ 0x12 = 0x08.
                input[i] = (byte) (((hash & 255) ^ (((hash >> 8) & 255) ^ ((hash >> 16) & 255))) ^ (hash >> 24));
            }
        }
        this.digest = createDigest();
        synchronized (this.lock) {
            // If createDigest produced no digest, an empty array is returned instead of a
            // fingerprint.
            if (this.digest == null) {
                return new byte[0];
            }
            this.digest.reset();
            this.digest.update(input);
            byte[] fullDigest = this.digest.digest();
            // A digest shorter than four bytes is returned whole.
            int size = fullDigest.length <= 4 ? fullDigest.length : 4;
            byte[] truncated = new byte[size];
            System.arraycopy(fullDigest, 0, truncated, 0, truncated.length);
            return truncated;
        }
    }
}
