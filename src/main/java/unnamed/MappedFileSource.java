/*
 * Feeds a byte range of a file channel into message digests by memory-mapping it read-only. offset
 * fixes where this source begins in the file and length is its reported size. feedDigests maps
 * size bytes starting at offset + start; with offset 100, start 20 and size 50 it maps file bytes
 * 120 through 169.
 */
package unnamed;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

public final class MappedFileSource implements DigestSource
{
    public final FileChannel channel;
    public final long offset;
    public final long length;

    public MappedFileSource (final FileChannel channel, final long offset, final long length)
    {
        this.channel = channel;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final long size ()
    {
        return this.length;
    }

    @Override
    public final void feedDigests (final MessageDigest[] digests, final long start, final int size) throws IOException
    {
        final MappedByteBuffer buffer = this.channel.map (FileChannel.MapMode.READ_ONLY, this.offset + start, size);
        // load() asks for the mapped pages to be read into memory before the digests walk them.
        buffer.load ();
        for (int count = digests.length, i = 0; i < count; ++i)
        {
            final MessageDigest digest = digests[i];
            // every digest reads the mapped range from its start
            ((Buffer) buffer).position (0);
            // update consumes the buffer up to its limit, which is why the position is reset
            // before each digest.
            digest.update (buffer);
        }
    }

}
