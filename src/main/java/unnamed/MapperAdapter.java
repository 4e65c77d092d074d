/*
 * Adapts a RequestHandler to AsyncMapper: map casts its argument to RequestData and returns the
 * handler's FutureString. An argument of any other type throws ClassCastException before the
 * handler runs.
 */
package unnamed;

public final class MapperAdapter implements AsyncMapper
{
    public final RequestHandler delegate;

    public MapperAdapter (RequestHandler delegate)
    {
        this.delegate = delegate;
    }

    /**
     * Wraps the provided {@link RequestHandler} into an {@link AsyncMapper}.
     */
    public static AsyncMapper of (final RequestHandler delegate)
    {
        return new MapperAdapter (delegate);
    }

    @Override
    public final FutureString map (final Object obj)
    {
        return this.delegate.handle ((RequestData)obj);
    }
}
