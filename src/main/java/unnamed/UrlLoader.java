/*
 * Returns futures for fetching or removing pooled URL entries. loadWithFallback is the shared
 * path: it runs the primary fetcher unless the URL is excluded, decodes the stream, and on an
 * IntValueHolder failure repeats the request through the secondary fetcher with the same decoder.
 * fileSystem is passed to every future step.
 */
package unnamed;

import android.os.Binder;

import java.io.InputStream;
import java.util.concurrent.ExecutionException;

/**
 * Loads and removes pooled URLs, trying a primary fetcher first and falling back to the service.
 */
public final class UrlLoader {

    public final KeyFetcher keyFetcher;
    public final ServiceSupplier<Service2> serviceSupplier;
    public final DefaultSerializer fileSystem;

    public UrlLoader(
        DefaultSerializer fileSystem,
        KeyFetcher keyFetcher,
        ServiceSupplier<Service2> serviceSupplier
    ) {
        this.fileSystem = fileSystem;
        this.keyFetcher = keyFetcher;
        this.serviceSupplier = serviceSupplier;
    }

    /**
     * Binder.getCallingUid() sits inside the fallback lambda, so it is read when the service fetch
     * runs, not when loadUrl is called.
     */
    public FutureString<UrlRequest> loadUrl(
        UrlRequest req
    ) {
        return loadWithFallback(
            req,
            PoolCallback.create(keyFetcher),
            (request) -> serviceSupplier.get().fetch(request, Binder.getCallingUid()),
            new TextStreamDecoder(req)
        );
    }

    public <RetT> FutureString<RetT> loadWithFallback(
        UrlRequest req,
        Fetcher<InputStream> primaryFetcher,
        Fetcher<InputStream> secondaryFetcher,
        Function<InputStream, RetT> decoder
    ) {
        // An excluded URL starts from a future failed with IntValueHolder(1), so the primary
        // fetcher is skipped and the handler registered for IntValueHolder goes straight to the
        // secondary fetcher. An ExecutionException from the primary fetch is handled by
        // StreamErrorHandler.INSTANCE.
        final String relevantUrl = req.url;
        AppEventHub.prepare();
        return FutureUtil.catchingAsync(
            FutureUtil.transform(
                TaskResult.from(
                    UrlUtil.isExcluded(relevantUrl) ?
                        FutureUtil.failed(new IntValueHolder(1)) :
                        FutureUtil.catching(
                            primaryFetcher.fetch(req),
                            ExecutionException.class,
                            StreamErrorHandler.INSTANCE,
                            fileSystem
                        )
                ),
                decoder,
                fileSystem
            ),
            IntValueHolder.class,
            (AsyncFunction<IntValueHolder, RetT>) failure -> FutureUtil.transform(secondaryFetcher.fetch(req), decoder, fileSystem),
            fileSystem
        );
    }

    /**
     * Removes a URL from the pool.
     *
     * @param req A UrlRequest containing the pool key of the URL to remove.
     * @return A future containing a null value.
     */
    public FutureString<Void> removeUrl(
        UrlRequest req
    ) {
        // A null or empty pool key fails at once with InvalidArgument code 2, without calling
        // either fetcher.
        if (StringUtil.isNullOrEmpty(req.poolKey))
            return FutureUtil.failed(new InvalidArgument(2, "Pool key missing from removeUrl call."));

        final Function<InputStream, Void> decoder = RemoveCallback.INSTANCE;
        return loadWithFallback(
            req,
            (request) -> keyFetcher.remove(request.poolKey),
            (request) -> serviceSupplier.get().remove(request.poolKey),
            decoder
        );
    }

}
