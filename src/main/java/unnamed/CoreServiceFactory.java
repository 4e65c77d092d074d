/*
 * Provider that assembles a CoreService from ten injected dependencies. The constructor only
 * stores the ten provider handles, and no dependency is resolved until get() is called. Each get()
 * resolves every handle again and builds a fresh CoreService, so whether instances are shared
 * depends entirely on the handles themselves.
 */
package unnamed;

public final class CoreServiceFactory implements Provider
{
    /**
     * One handle per CoreService constructor argument, declared in the same order as that
     * constructor's parameters.
     */
    public final ProviderHandle<EventBus> eventBusProvider;
    public final ProviderHandle<SecureStoreHolder> secureStoreHolderProvider;
    public final ProviderHandle<ScheduleQueue> scheduleQueueProvider;
    public final ProviderHandle<ViewState> viewStateProvider;
    public final ProviderHandle<Dispatcher> dispatcherProvider;
    public final ProviderHandle<ExtraProvider> extraProviderProvider;
    public final ProviderHandle<CookieStore> cookieStoreProvider;
    public final ProviderHandle<MultiListener> multiListenerProvider;
    public final ProviderHandle<ReportStore> reportStoreProvider;
    public final ProviderHandle<MediaPlayer> mediaPlayerProvider;

    /**
     * Handles are stored as given, not resolved, so this factory can be built before any of its
     * dependencies exist.
     */
    public CoreServiceFactory(ProviderHandle<EventBus> eventBusProvider,
                              ProviderHandle<SecureStoreHolder> secureStoreHolderProvider,
                              ProviderHandle<ScheduleQueue> scheduleQueueProvider,
                              ProviderHandle<ViewState> viewStateProvider,
                              ProviderHandle<Dispatcher> dispatcherProvider,
                              ProviderHandle<ExtraProvider> extraProviderProvider,
                              ProviderHandle<CookieStore> cookieStoreProvider,
                              ProviderHandle<MultiListener> multiListenerProvider,
                              ProviderHandle<ReportStore> reportStoreProvider,
                              ProviderHandle<MediaPlayer> mediaPlayerProvider) {
        this.eventBusProvider = eventBusProvider;
        this.secureStoreHolderProvider = secureStoreHolderProvider;
        this.scheduleQueueProvider = scheduleQueueProvider;
        this.viewStateProvider = viewStateProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.extraProviderProvider = extraProviderProvider;
        this.cookieStoreProvider = cookieStoreProvider;
        this.multiListenerProvider = multiListenerProvider;
        this.reportStoreProvider = reportStoreProvider;
        this.mediaPlayerProvider = mediaPlayerProvider;
    }

    /**
     * Resolves the handles in field order, one after another. A handle that fails to produce its
     * value stops the build before any CoreService is created.
     */
    @Override
    public final Object get() {
        EventBus eventBus = this.eventBusProvider.get();
        SecureStoreHolder secureStoreHolder = this.secureStoreHolderProvider.get();
        ScheduleQueue scheduleQueue = this.scheduleQueueProvider.get();
        ViewState viewState = this.viewStateProvider.get();
        Dispatcher dispatcher = this.dispatcherProvider.get();
        ExtraProvider extraProvider = this.extraProviderProvider.get();
        CookieStore cookieStore = this.cookieStoreProvider.get();
        MultiListener multiListener = this.multiListenerProvider.get();
        ReportStore reportStore = this.reportStoreProvider.get();
        MediaPlayer mediaPlayer = this.mediaPlayerProvider.get();

        // Values are passed positionally, so adding or reordering a dependency means changing the
        // fields, this constructor call and CoreService's parameters together.
        return new CoreService(eventBus, secureStoreHolder, scheduleQueue, viewState, dispatcher, extraProvider,
                cookieStore, multiListener, reportStore, mediaPlayer);
    }
}
