/*
 * Holds a request factory and a listener, and creates a RequestSource for a remote data service at
 * most once, returning the cached one afterwards. The static access methods expose the fields and
 * the cached source to outside code. The two adapter methods wrap this holder in SourceImpl or
 * ValueImpl.
 */
package unnamed;

public final class ProviderHolder {
  public final RequestSource.RequestFactory factory;
  public final RequestSource.RequestListener listener;
  public RequestSource cachedSource;

  public ProviderHolder(RequestSource.RequestFactory factory, RequestSource.RequestListener listener) {
    this.factory = factory;
    this.listener = listener;
  }

  public static RequestSource.RequestListener accessListener(ProviderHolder holder) {
    return holder.listener;
  }

  public static RequestSource.RequestFactory accessFactory(ProviderHolder holder) {
    return holder.factory;
  }

  public static RequestSource accessSource(ProviderHolder holder, IRemoteDataService service) {
    return holder.getOrCreateSource(service);
  }

  /**
   * Synchronized so that concurrent callers share one EndpointSource; once a source is cached, the
   * service passed on later calls is ignored.
   */
  public final synchronized RequestSource getOrCreateSource(IRemoteDataService service) {
    if (cachedSource != null) {
      return cachedSource;
    }
    cachedSource = new EndpointSource(service);
    return cachedSource;
  }

  public final TileCallback createSourceAdapter() {
    // Without a listener there is no source adapter, while the value adapter is built regardless.
    if (listener == null) {
      return null;
    }

    return new SourceImpl(this, null);
  }

  public final TileRequest createValueAdapter() {
    return new ValueImpl(this, null);
  }
}
