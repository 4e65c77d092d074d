/*
 * Opens HTTP resources through an OkHttpClient and returns the response body stream together with
 * whether it came from cache and its length. The constructors either reuse a given client, build
 * one from a Context, or build a client with fixed timeouts and attach a disk cache to it. open
 * turns the cache-control flags into an OkHttp CacheControl, runs the request synchronously and
 * rejects status codes of 300 and above.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import com.squareup.okhttp.Cache;
import com.squareup.okhttp.CacheControl;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * A HTTP data source based on the OkHttp library.
 */
public class OkHttpDataSource implements HttpDataSource {

    public final OkHttpClient client;

    public OkHttpDataSource(Context context) {
        this(OkHttpUtil.createClient(context));
    }

    public OkHttpDataSource(OkHttpClient client) {
        this.client = client;
    }

    public OkHttpDataSource(File cacheDirectory) {
        // The cache size is derived from the directory by OkHttpUtil.
        this(cacheDirectory, OkHttpUtil.cacheSize(cacheDirectory));
    }

    public OkHttpDataSource(File cacheDirectory, long cacheSize) {
        // Uses the fixed-timeout client from createClient rather than the Context-based one.
        this(createClient());
        try {
            client.setCache(new Cache(cacheDirectory, cacheSize));
        } catch (IOException e) {
            // Let the cache be null
        }
    }

    public static OkHttpClient createClient() {
        OkHttpClient client = new OkHttpClient();
        // Timeouts are 15 seconds to connect and 20 seconds each for reads and writes.
        client.setConnectTimeout(15000, TimeUnit.MILLISECONDS);
        client.setReadTimeout(20000, TimeUnit.MILLISECONDS);
        client.setWriteTimeout(20000, TimeUnit.MILLISECONDS);
        return client;
    }

    @Override
    public HttpDataSource.Result open(Uri location, int cacheControlFlags) {
        try {
            CacheControl cacheControl = null;
            // A flags value of 0 sends the request with no explicit cache control.
            if (cacheControlFlags != 0) {
                // Offline mode forces a cached response and ignores the other flags; with
                // FORCE_CACHE a cache miss yields a 504, which the status check below rejects.
                if (CacheControlFlag.isOffline(cacheControlFlags)) {
                    cacheControl = CacheControl.FORCE_CACHE;
                } else {
                    CacheControl.Builder builder = new CacheControl.Builder();
                    // Each permission that is not granted adds its directive: no-cache when cache
                    // use is not allowed, no-store when storing is not allowed; both can be set
                    // together.
                    if (!CacheControlFlag.isCacheAllowed(cacheControlFlags)) {
                        builder.noCache();
                    }
                    if (!CacheControlFlag.isStoreAllowed(cacheControlFlags)) {
                        builder.noStore();
                    }
                    cacheControl = builder.build();
                }
            }
            Request.Builder builder = new Request.Builder().url(location.toString());
            if (cacheControl != null) {
                builder.cacheControl(cacheControl);
            }
            Response response = client.newCall(builder.build()).execute();
            int responseCode = response.code();
            // Redirects count as failures just like errors; for example a 404 produces a message
            // of "404 " followed by the server's reason phrase.
            if (responseCode >= 300) {
                // The body is closed before throwing so that the connection is released.
                response.body().close();
                throw new HttpDataSource.InvalidResponseCodeException(responseCode + " " + response.message(), cacheControlFlags,
                        responseCode);
            }
            // A non-null cache response means the cache took part in serving this response.
            boolean isContentCached = response.cacheResponse() != null;
            ResponseBody responseBody = response.body();
            // The stream is returned open, so the caller owns it and must close it; contentLength
            // is -1 when the length is unknown.
            return new HttpDataSource.Result(responseBody.byteStream(), isContentCached, responseBody.contentLength());
        } catch (Throwable thrown) {
            // Every throwable, including checked IOExceptions, is rethrown as is without wrapping.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, including checked ones, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked exception escape without a throws clause; the
        // RuntimeException return type is never actually produced.
        throw (T) thrown;
    }
}
