/*
 * Fetches an image for a URI with request flags and returns a Response wrapping the byte stream,
 * whether it came from cache and its length. Failures surface as IOExceptions, including
 * DownloadException, which carries a code.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public interface ImageDownloader {

    Response download(Uri uri, int flags) throws IOException;

    class DownloadException extends IOException {
        public final boolean offline;
        public final int code;

        /**
         * The offline flag is derived from the same request flags through
         * CacheControlFlag.isOffline.
         */
        public DownloadException(String message, int flags, int code) {
            super(message);
            this.offline = CacheControlFlag.isOffline(flags);
            this.code = code;
        }
    }

    class Response {
        public final Bitmap bitmap;
        public final InputStream stream;
        public final boolean cached;
        public final long contentLength;

        /**
         * The only constructor rejects a null stream and leaves bitmap null, so getBitmap returns
         * null for every Response built this way.
         */
        public Response(InputStream stream, boolean cached, long contentLength) {
            if (stream == null) {
                throw new IllegalArgumentException("Stream may not be null.");
            }
            this.stream = stream;
            this.bitmap = null;
            this.cached = cached;
            this.contentLength = contentLength;
        }

        public long getContentLength() {
            return this.contentLength;
        }

        @Deprecated
        public Bitmap getBitmap() {
            return this.bitmap;
        }

        public InputStream getStream() {
            return this.stream;
        }
    }
}
