/*
 * Immutable holder for one cached response: key, MIME type, status code and expiry time. The
 * constructor takes expiresAt first.
 */
package unnamed;

public final class CachedResponse
{
    public final String key;
    public final String mimeType;
    public final int statusCode;
    public final long expiresAt;

    public CachedResponse(long expiresAt, String key, String mimeType, int statusCode)
    {
        this.expiresAt = expiresAt;
        this.key = key;
        this.mimeType = mimeType;
        this.statusCode = statusCode;
    }
}
