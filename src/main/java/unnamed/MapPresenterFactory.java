/*
 * Builds a MapPresenter from ten injected providers. The constructor only stores them. Each a()
 * call resolves them and passes the values to newInstance, which forwards them in the same order
 * to the MapPresenter constructor. newInstance can also be called directly with ready values.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import java.util.concurrent.Executor;

public final class MapPresenterFactory implements jd4<MapPresenter> {
    public final td4<AdPresenterHost> presenterProvider;
    public final td4<Context> contextProvider;
    public final td4<SlotSpec> dependencyProvider;
    public final td4<View> viewProvider;
    public final td4<ClientInfo> locationProvider;
    public final td4<PresenterOptions> optionsProvider;
    public final td4<MapLoader> mapProvider;
    public final td4<ConnectionState> analyticsProvider;
    public final td4<AuxiliaryService> serviceProvider;
    public final td4<Executor> executorProvider;

    public MapPresenterFactory(td4<AdPresenterHost> presenterProvider, td4<Context> contextProvider,
                                td4<SlotSpec> dependencyProvider, td4<View> viewProvider,
                                td4<ClientInfo> locationProvider, td4<PresenterOptions> optionsProvider,
                                td4<MapLoader> mapProvider, td4<ConnectionState> analyticsProvider,
                                td4<AuxiliaryService> serviceProvider, td4<Executor> executorProvider) {
        this.presenterProvider = presenterProvider;
        this.contextProvider = contextProvider;
        this.dependencyProvider = dependencyProvider;
        this.viewProvider = viewProvider;
        this.locationProvider = locationProvider;
        this.optionsProvider = optionsProvider;
        this.mapProvider = mapProvider;
        this.analyticsProvider = analyticsProvider;
        this.serviceProvider = serviceProvider;
        this.executorProvider = executorProvider;
    }

    @Override
    public final MapPresenter a() {
        // Six providers are cast to concrete factory classes, so another td4 implementation in
        // those slots fails with ClassCastException at this call. Context, analytics and executor
        // go through td4.a(). The service provider is not resolved here; it is handed on as the
        // dd4 that id4.a builds from it.
        return newInstance(((AdPresenterHostFactory) presenterProvider).a(), contextProvider.a(),
                ((ModuleFactory) dependencyProvider).a(), ((ProvidedViewFactory) viewProvider).a(),
                ((ClientInfoFactory) locationProvider).a(), ((PresenterOptionsFactory) optionsProvider).a(),
                ((MapLoaderFactory) mapProvider).a(),
                analyticsProvider.a(), id4.a(serviceProvider),
                executorProvider.a());
    }

    /**
     * Pure pass-through: the argument order must match the MapPresenter constructor.
     */
    public static MapPresenter newInstance(AdPresenterHost presenterHost, Context context, SlotSpec slotSpec,
                                                View view, ClientInfo clientInfo, PresenterOptions options, MapLoader mapLoader,
                                                ConnectionState analytics,
                                                dd4<AuxiliaryService> serviceSupplier, Executor executor) {
        return new MapPresenter(presenterHost, context, slotSpec, view, clientInfo, options,
                mapLoader, analytics, serviceSupplier, executor);
    }
}
