/*
 * Reads a whole InputStream into one byte array of at most 2147483639 bytes and rethrows any
 * failure unchecked. exposeByteArray fills a queue of buffers that start at 8192 bytes and double
 * in size, and counts the total bytes read. concatenate then copies exactly that many bytes out of
 * the queue, in order. A null stream ends in a NullPointerException.
 */
package unnamed;

import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Queue;

public final class ByteStreams {
    /**
     * Copies the first i bytes spread across the queued chunks, in queue order, and removes each
     * chunk it uses; the queue must hold at least i bytes or remove throws. With i 10000 and
     * chunks of 8192 and 16384, it copies all 8192 bytes of the first chunk and then 1808 bytes of
     * the second.
     */
    public static byte[] concatenate(Queue<byte[]> queue, int i) {
        byte[] result = new byte[i];
        int remaining = i;
        while (remaining > 0) {
            byte[] chunk = queue.remove();
            int min = Math.min(remaining, chunk.length);
            System.arraycopy(chunk, 0, result, i - remaining, min);
            remaining -= min;
        }
        return result;
    }

    static {
        new Utilities();
    }

    public static byte[] exposeByteArray(InputStream inputStream) {
        try {
            // Reads into buffers of doubling size, then joins them into one array
            if (inputStream == null) {
                throw null;
            } else {
                Queue queue = new ArrayDeque(20);
                int i = 0;
                for (int amountToRead = 8192; i < 2147483639; ) {
                    // Each buffer is sized against the bytes still allowed, so the total never
                    // passes the cap and the last buffer may be shorter than amountToRead.
                    byte[] buffer = new byte[Math.min(amountToRead, 2147483639 - i)];
                    queue.add(buffer);
                    int offset = 0;
                    while (true) {
                        int length = buffer.length;
                        if (offset >= length) {
                            break;
                        }
                        int read = inputStream.read(buffer, offset, length - offset);
                        if (read == -1) {
                            // At end of stream only the i bytes actually read are kept, so a
                            // part-filled last buffer is trimmed.
                            return concatenate(queue, i);
                        }
                        offset += read;
                        i += read;
                    }
                    // Doubling in long and clamping stops amountToRead from wrapping negative once
                    // it passes 2^30.
                    long j = (long)amountToRead + (long)amountToRead;
                    if (j > 2147483647L) {
                        j = 2147483647L;
                    } else if (j < -2147483648L) {
                        j = -2147483648L;
                    }
                    amountToRead = (int)j;
                }
                // The cap was reached exactly, so any further byte means the stream cannot fit in
                // one array.
                if (inputStream.read() != -1) {
                    throw new OutOfMemoryError("input is too large to fit in a byte array");
                }
                return concatenate(queue, 2147483639);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
