/*
 * Reads a whole input stream, decodes it with CharsetHolder.DEFAULT into the request's text, and
 * returns that same request as a completed future.
 */
package unnamed;

import java.io.InputStream;

public final class TextStreamDecoder implements AsyncTransformer {
    public final UrlRequest target;

    public TextStreamDecoder(UrlRequest urlRequest) {
        this.target = urlRequest;
    }

    @Override
    public final FutureString apply(Object obj) {
        UrlRequest urlRequest = this.target;
        // The input object must be an InputStream, or the cast fails.
        urlRequest.text = new String(ByteStreamUtil.readFully((InputStream) obj), CharsetHolder.DEFAULT);
        return FutureUtil.immediateFuture(urlRequest);
    }

}
