/*
 * Builds a new ServiceBundle on each get from a request context, handler config, module state and
 * callback set. The request context is fetched through the plain Provider interface. The other
 * three providers are cast to their concrete factory types before use, so each must really be that
 * factory type or get throws ClassCastException.
 */
package unnamed;

public final class ServiceBundleFactory implements Factory {
    public final Provider<RequestContext> requestContextProvider;
    public final Provider<HandlerConfig> handlerConfigProvider;
    public final Provider<ModuleState> moduleStateProvider;
    public final Provider<CallbackSet> callbackSetProvider;

    public ServiceBundleFactory(Provider<RequestContext> requestContextProvider, Provider<HandlerConfig> handlerConfigProvider, Provider<ModuleState> moduleStateProvider, Provider<CallbackSet> callbackSetProvider) {
        this.requestContextProvider = requestContextProvider;
        this.handlerConfigProvider = handlerConfigProvider;
        this.moduleStateProvider = moduleStateProvider;
        this.callbackSetProvider = callbackSetProvider;
    }

    @Override
    public final Object get() {
        // The four values are fetched in constructor order, so any side effects of the providers
        // happen in that same order.
        RequestContext requestContext = this.requestContextProvider.get();
        HandlerConfigFactory handlerConfigFactory = (HandlerConfigFactory) this.handlerConfigProvider;
        HandlerConfig handlerConfig = handlerConfigFactory.get();
        ModuleStateFactory moduleStateFactory = (ModuleStateFactory) this.moduleStateProvider;
        ModuleState moduleState = moduleStateFactory.get();
        CallbackSetFactory callbackSetFactory = (CallbackSetFactory) this.callbackSetProvider;
        CallbackSet callbackSet = callbackSetFactory.get();
        return new ServiceBundle(requestContext, handlerConfig, moduleState, callbackSet);
    }
}
