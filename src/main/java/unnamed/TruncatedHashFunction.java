package unnamed;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Implementation of the base HashFunction class that outputs a truncated version of the input hash
 */
public final class TruncatedHashFunction extends HashFunction {

    public final int byteLength;
    public final int bitLength;
    public MessageDigest digest;

    /**
     * @param bitLength length the output bit length
     */
    public TruncatedHashFunction(int bitLength) {
        // Rounds up to whole bytes. For example, 12 bits gives 1 byte plus 1 for the remaining 4
        // bits, so 2 bytes.
        int byteLength = bitLength >> 3;

        if ((bitLength & 7) > 0) {
            byteLength += 1;
        }

        this.byteLength = byteLength;
        this.bitLength = bitLength;
    }

    @Override
    public final byte[] hash(String key) {
        // The digest field is replaced on every call, so the whole computation runs under the
        // lock.
        synchronized (lock) {
            this.digest = newDigest();

            if (this.digest == null) {
                // When no digest is available, the result is an empty array.
                return new byte[0];
            }

            this.digest.reset();

            this.digest.update(key.getBytes(Charset.forName("UTF-8")));
            byte[] hash = this.digest.digest();

            // only copy the max bits desired
            byte[] outputHash = new byte[hash.length > this.byteLength ? this.byteLength : hash.length];
            System.arraycopy(hash, 0, outputHash, 0, outputHash.length);

            if ((this.bitLength & 7) > 0) {  // skip if we can use the bytes as is
                // converts the bytes to a long and then shifts off the remaining bits
                long outputValue = 0;
                // Exact only while byteLength is at most 8, the width of a long.
                for (int i = 0; i < outputHash.length; i++) {
                    if (i > 0) {
                        outputValue <<= 8;
                    }

                    outputValue += (long) (outputHash[i] & 255);
                }

                // Keeps the leading bitLength bits, right-aligned. For example, 12 bits of 0xABCD
                // become 0x0ABC.
                outputValue >>>= 8 - (this.bitLength & 7);

                // convert back to byte array
                for (int i = this.byteLength - 1; i >= 0; i--) {
                    outputHash[i] = (byte) (outputValue & 255);
                    outputValue >>>= 8;
                }
            }

            return outputHash;
        }
    }
}
