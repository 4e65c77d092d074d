/*
 * Holds an InputStream with its length and three flags: buffered, cached and seekable. create
 * builds one with the same argument order as the constructor.
 */
package unnamed;

import java.io.InputStream;

public final class StreamSource {
    public final InputStream stream;
    public final boolean buffered;
    public final boolean cached;
    public final long length;
    public final boolean seekable;

    /**
     * Two booleans come before length and one after, so callers must keep this order; swapped
     * flags compile without error.
     */
    public StreamSource(InputStream stream, boolean buffered, boolean cached, long length, boolean seekable) {
        this.stream = stream;
        this.buffered = buffered;
        this.cached = cached;
        this.length = length;
        this.seekable = seekable;
    }

    public static StreamSource create(InputStream stream, boolean buffered, boolean cached, long length, boolean seekable) {
        return new StreamSource(stream, buffered, cached, length, seekable);
    }

    public final long getLength() {
        return this.length;
    }

    public final InputStream getStream() {
        return this.stream;
    }

    public final boolean isBuffered() {
        return this.buffered;
    }

    public final boolean isCached() {
        return this.cached;
    }

    public final boolean isSeekable() {
        return this.seekable;
    }
}
