/*
 * Factory that builds a new ServiceImpl on each get call from GlobalConfig.executor, used as the
 * serializer, and the values returned by the gateway, reporter and logger providers.
 */
package unnamed;

public final class ServiceFactory implements Factory {
    public final Provider<GatewayValue> gateway;
    public final Provider<ReporterValue> reporter;
    public final Provider<LoggerValue> logger;

    public ServiceFactory(Provider<DefaultSerializer> serializerProvider, Provider<GatewayValue> gateway, Provider<ReporterValue> reporter, Provider<LoggerValue> logger) {
        this.gateway = gateway;
        this.reporter = reporter;
        this.logger = logger;
    }

    /**
     * Each provider is cast to its concrete source class before get is called, so a provider of
     * any other class fails with a ClassCastException.
     */
    @Override
    public final Object get() {
        DefaultSerializer defaultSerializer = GlobalConfig.executor;
        Preconditions2.checkNotNull(defaultSerializer);
        return new ServiceImpl(defaultSerializer,
                (GatewayValue)((GatewaySource)gateway).get(),
                (ReporterValue)((ReporterSource)reporter).get(),
                (LoggerValue)((LoggerSource)logger).get());
    }
}
