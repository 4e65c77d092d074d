/*
 * Wires a graph of providers for app-wide services and returns the built objects through
 * overridden getters and three factory methods. The constructor keeps the AppModule,
 * AppEnvironment and DataProvider and assigns every Provider field in dependency order, so
 * environment configuration flows through session, storage, interceptor, listener, router and job
 * layers up to the HandlerRegistry assigned last. ListFactory builders merge module-supplied sets
 * with bindings built here into the sets consumed by collectors such as InfoProvider, EventBus,
 * ViewState and MultiListener. The getters, createSession, createSyncClient and
 * createAltSyncClient only call get() on these fields.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import java.util.Set;

import org.json.JSONObject;

public final class AppComponent extends ComponentBase {

    /**
     * appModule and its providerModule supply most option providers; environment backs
     * configSupplier, themeSupplier, paletteSupplier and the config and theme reads in
     * createSession; dataProvider backs the client info, image, view, dialog and binding
     * providers.
     */
    public final AppModule appModule;
    public final AppEnvironment environment;
    public final DataProvider dataProvider;

    /**
     * These four initializers run after super() and before the constructor body, so the objects
     * already exist when the providers are built. lockRegistry is shared by the stateSupplier,
     * consumerSupplier and observerHolderB factories, requestTracker goes to handlerSupplier,
     * actionHandler to resolverSupplier and interactionHandler to navigatorHolder.
     */
    public final LockRegistry lockRegistry = new LockRegistry();
    public final RequestTracker requestTracker = new RequestTracker();
    public final ActionHandler actionHandler = new ActionHandler();
    public final InteractionHandler interactionHandler = new InteractionHandler();

    /**
     * Trace dependencies by the generic type and by the constructor rather than by field name: for
     * example timerSupplier yields a StorageLayer, schedulerSupplier a SettingsLayer and
     * deviceSupplier a SessionLayer. Each field is assigned exactly once, in the constructor.
     */
    public final Provider<ConfigHolder> configSupplier;
    /**
     * Declared as a raw Provider, so get() on it is untyped; it is passed only into the
     * CallbackProviderFactory and ConsumerProviderFactory.
     */
    public final Provider networkSupplier;
    public final Provider<ModuleBinding<Interceptor>> stateSupplier;
    public final Provider<Logger4> storageSupplier;
    public final Provider<JSONObject> settingsSupplier;
    public final Provider<SecureStore> sessionSupplier;
    public final Provider<StorageLayer> timerSupplier;
    public final Provider<SettingsLayer> schedulerSupplier;
    public final Provider<SessionLayer> deviceSupplier;
    /**
     * Fields typed Provider<Set<...>> are either ListFactory results or factory outputs added
     * through addCollectionProvider, while Provider<ModuleBinding<...>> fields are added one at a
     * time through addProvider.
     */
    public final Provider<Set<ModuleBinding<Interceptor>>> pluginSupplier;
    public final Provider<ClientInfo> clientInfoSupplier;
    public final Provider<HandlerFactory> handlerFactorySupplier;
    public final Provider<ModuleBinding<Interceptor>> handlerSupplier;
    public final Provider<Set<ModuleBinding<Interceptor>>> interceptorSupplier;
    public final Provider<InfoProvider> infoSupplier;
    public final Provider<AlertEventDispatcher> scopedStateSupplier;
    public final Provider<ModuleBinding<ViewBinding>> viewBindingSupplier;
    public final Provider<ThemeConfig> themeSupplier;
    public final Provider<ColorPalette> paletteSupplier;
    public final Provider<FontRegistry> fontSupplier;
    public final Provider<View> imageSupplier;
    public final Provider<PageRouter> routerSupplier;
    public final Provider<ModuleBinding<ViewBinding>> routerHolder;
    public final Provider<ImageLoader> networkSupplierB;
    public final Provider<NetworkState> stateSupplierB;
    public final Provider<ModuleBinding<EventListener2>> listenerSupplier;
    public final Provider<ModuleBinding<EventListener2>> listenerHolder;
    public final Provider<ModuleBinding<ResultCallback>> callbackSupplier;
    public final Provider<Set<ModuleBinding<ResultCallback>>> callbackSet;
    public final Provider<ResultCache> cacheSupplier;
    public final Provider<ModuleBinding<EventListener2>> cacheHolder;
    public final Provider<ModuleBinding<EventListener2>> cacheRouter;
    public final Provider<Set<ModuleBinding<EventListener2>>> mediaSupplier;
    public final Provider<Set<ModuleBinding<EventListener2>>> validatorSet;
    public final Provider<SecureStoreHolder> validatorSupplier;
    public final Provider<Session> dispatcherSupplier;
    public final Provider<Set<ModuleBinding<ViewBinding>>> filterHolder;
    public final Provider<DialogFactory> navigatorSupplier;
    public final Provider<View> observerHolder;
    public final Provider<ActivityState> taskSupplier;
    public final Provider<ModuleBinding<ViewBinding>> taskHolder;
    public final Provider<Set<ModuleBinding<ViewBinding>>> observerSet;
    public final Provider<ScheduleQueue> scheduleSupplier;
    public final Provider<ModuleBinding<Job>> jobSupplier;
    public final Provider<ModuleBinding<Job>> jobSupplierB;
    public final Provider<ModuleBinding<Job>> jobRouter;
    public final Provider<Set<ModuleBinding<Job>>> jobSet;
    public final Provider<EventBus> eventBusSupplier;
    public final Provider<ResourceLoader> loaderSupplier;
    public final Provider<ModuleBinding<ResourceLoader>> loaderHolder;
    public final Provider<Set<ModuleBinding<ResourceLoader>>> loaderSet;
    public final Provider<ConnectionState> connectionSupplier;
    public final Provider<ModuleBinding<Consumer>> consumerSupplier;
    public final Provider<ModuleBinding<Consumer>> consumerRouter;
    public final Provider<TaskRunner> taskRunnerSupplier;
    public final Provider<ModuleBinding<Consumer>> runnerHolder;
    public final Provider<ModuleBinding<Consumer>> runnerSupplier;
    public final Provider<Set<ModuleBinding<Consumer>>> resultSet;
    public final Provider<ViewState> viewStateSupplier;
    public final Provider<ToolbarHolder> toolbarSupplier;
    public final Provider<ModuleBinding<Observer>> observerHolderB;
    public final Provider<ModuleBinding<Observer>> observerSupplier;
    public final Provider<Set<ModuleBinding<Observer>>> dialogSupplier;
    public final Provider<ModuleBinding<Observer>> dialogHolder;
    public final Provider<Set<ModuleBinding<Observer>>> observerSetB;
    public final Provider<MultiListener> repositorySupplier;
    public final Provider<Set<ModuleBinding<CookieSource.Listener>>> cookieSet;
    public final Provider<CookieStore> cookieSupplier;
    public final Provider<ModuleBinding<LifecycleListener>> handlerSupplierB;
    public final Provider<Set<ModuleBinding<LifecycleListener>>> handlerHolder;
    public final Provider<Set<ModuleBinding<LifecycleListener>>> handlerSet;
    public final Provider<MediaPlayer> mediaSupplierB;
    public final Provider<ModuleBinding<Validator>> validatorSupplierB;
    public final Provider<ModuleBinding<Validator>> validatorRouter;
    public final Provider<Set<ModuleBinding<Validator>>> validatorHolder;
    public final Provider<Set<ModuleBinding<Validator>>> validatorSetB;
    public final Provider<RetryPolicy> retrySupplier;
    public final Provider<ModuleBinding<Filter2>> filterSupplier;
    public final Provider<Set<ModuleBinding<Filter2>>> filterSet;
    public final Provider<Dispatcher> dispatcherSupplierB;
    public final Provider<Listener> listenerSupplierB;
    public final Provider<Set<ModuleBinding<Listener>>> listenerHolderB;
    public final Provider<Set<ModuleBinding<Listener>>> listenerSet;
    public final Provider<PermissionGate> stateSupplierC;
    public final Provider<AppState> appStateSupplier;
    public final Provider<Set<ModuleBinding<Subscription>>> subscriptionSupplier;
    public final Provider<Set<ModuleBinding<Subscription>>> subscriptionSet;
    public final Provider<ServiceLocator> locatorSupplier;
    public final Provider<Navigator> navigatorHolder;
    public final Provider<Resolver> resolverSupplier;
    public final Provider<ModuleBinding<Observer2>> observerRouter;
    public final Provider<Set<ModuleBinding<Observer2>>> observerSetC;
    public final Provider<Scheduler> schedulerHolder;
    public final Provider<HandlerRegistry> handlerRegistrySupplier;

    /**
     * Each assignment passes providers set on earlier lines into a factory, so a new provider has
     * to be placed after everything it takes. configSupplier comes first because most later
     * factories read it.
     */
    public AppComponent(AppModule appModule, AppEnvironment environment, DataProvider dataProvider, ComponentParent parent) {
        super();
        this.appModule = appModule;
        this.environment = environment;
        this.dataProvider = dataProvider;
        // Assignments of the form new XProvider(...) are used as they are, while the others are
        // wrapped with ProviderFactory2.scoped; which form a field uses is fixed here and shared
        // by every consumer of that field.
        configSupplier = new EnvironmentConfigProvider(environment);
        networkSupplier = ProviderFactory2.scoped(new NetworkProviderFactory(AppModule.contextProvider(appModule), configSupplier, ProviderModule.networkOptionsProvider(appModule.providerModule)));
        stateSupplier = ProviderFactory2.scoped(new CallbackProviderFactory(lockRegistry, networkSupplier));
        storageSupplier = ProviderFactory2.scoped(new StorageProviderFactory(ProviderModule.loggerOptionsProvider(appModule.providerModule)));
        settingsSupplier = ProviderFactory2.scoped(new SettingsProviderFactory(configSupplier));
        // The session chain is built in this order because each step takes the one before it:
        // sessionSupplier takes settingsSupplier, timerSupplier takes sessionSupplier,
        // schedulerSupplier takes sessionSupplier and storageSupplier, and deviceSupplier takes
        // storage, timer and scheduler together.
        sessionSupplier = ProviderFactory2.scoped(new SessionProviderFactory(configSupplier, ProviderModule.taskOptionsProvider(appModule.providerModule), settingsSupplier, ScopeFactory.create()));
        timerSupplier = ProviderFactory2.scoped(new TimerProviderFactory(AppModule.commonProvider(appModule), sessionSupplier));
        schedulerSupplier = ProviderFactory2.scoped(new ServiceModuleFactory(sessionSupplier, storageSupplier, DefaultProviderFactory.create()));
        deviceSupplier = ProviderFactory2.scoped(new CacheStoreProvider(storageSupplier, timerSupplier, ProviderModule.commonOptionsProvider(appModule.providerModule), schedulerSupplier, ProviderModule.sessionLayerOptionsProvider(appModule.providerModule)));
        // deviceSupplier and settingsSupplier also feed mediaSupplier, dialogSupplier and
        // subscriptionSupplier, each built with the same argument shape (deviceSupplier,
        // EmptyProviderFactory.create(), settingsSupplier) and each used as a collection in a
        // later set.
        pluginSupplier = ProviderFactory2.scoped(new PluginProviderFactory(deviceSupplier, EmptyProviderFactory.create(), settingsSupplier));
        // clientInfoSupplier feeds handlerFactorySupplier, which with requestTracker feeds
        // handlerSupplier; clientInfoSupplier is reused later by taskRunnerSupplier.
        clientInfoSupplier = new ClientInfoProvider(dataProvider);
        handlerFactorySupplier = new HandlerFactoryProvider(clientInfoSupplier);
        handlerSupplier = new HandlerProvider(requestTracker, handlerFactorySupplier);
        // The two builder arguments equal the number of addProvider and addCollectionProvider
        // calls that follow: here stateSupplier and handlerSupplier are the 2 single providers,
        // and the two AppModule sets plus pluginSupplier are the 3 collections. Every ListFactory
        // builder in this constructor keeps that pairing, so adding or removing a contribution
        // also means changing the counts.
        interceptorSupplier = ListFactory.builder(2, 3).addCollectionProvider(AppModule.interceptorSetProvider(appModule)).addCollectionProvider(AppModule.extraInterceptorSetProvider(appModule)).addProvider(stateSupplier).addCollectionProvider(pluginSupplier).addProvider(handlerSupplier).build();
        // interceptorSupplier is read only here; the resulting InfoProvider is read by
        // listenerSupplierB, createSession and getInfoProvider.
        infoSupplier = ProviderFactory2.scoped(new InfoProviderFactory(interceptorSupplier));
        // The same AlertEventDispatcher provider is passed to viewBindingSupplier, listenerHolder,
        // callbackSupplier, jobSupplierB, observerSupplier and validatorSupplierB, and its value
        // goes into the DependencyBundle in createSession.
        scopedStateSupplier = ProviderFactory2.scoped(ScopedStateFactory.create());
        viewBindingSupplier = ProviderFactory2.scoped(new ViewBindingProviderFactory(scopedStateSupplier, ProviderModule.commonOptionsProvider(appModule.providerModule)));
        themeSupplier = new ThemeProvider(environment);
        paletteSupplier = new PaletteProvider(environment);
        // fontSupplier needs paletteSupplier, and routerSupplier on the next numbered line needs
        // themeSupplier, configSupplier, fontSupplier and imageSupplier, so these four come first.
        fontSupplier = ProviderFactory2.scoped(new FontProviderFactory(ProviderModule.displayOptionsProvider(appModule.providerModule), ProviderModule.resourceOptionsProvider(appModule.providerModule), configSupplier, paletteSupplier));
        imageSupplier = new ImageProvider(dataProvider);
        // routerSupplier is wrapped five times as (routerSupplier, EmptyProviderFactory.create()),
        // in routerHolder, cacheRouter, jobRouter, consumerRouter and validatorRouter, each
        // contributed to a different set.
        routerSupplier = ProviderFactory2.scoped(new MapViewModule(AppModule.commonProvider(appModule), EmptyProviderFactory.create(), ProviderModule.routerConfigProvider(appModule.providerModule), themeSupplier, configSupplier, AppModule.routerOptionsProvider(appModule), fontSupplier, imageSupplier, ProviderModule.layoutOptionsProvider(appModule.providerModule), AppModule.routerExtrasProvider(appModule), ProviderModule.routerFlagsProvider(appModule.providerModule)));
        routerHolder = new DispatcherFactory(routerSupplier, EmptyProviderFactory.create());
        // networkSupplierB and stateSupplierB are used as a pair, with an empty provider between
        // them, by listenerSupplier, jobSupplier, handlerSupplierB and filterSupplier.
        networkSupplierB = ProviderFactory2.scoped(new NetworkProviderFactoryB(AppModule.commonProvider(appModule), ProviderModule.loaderOptionsProvider(appModule.providerModule), ProviderModule.imageOptionsProvider(appModule.providerModule), themeSupplier, configSupplier, ProviderModule.displayOptionsProvider(appModule.providerModule)));
        stateSupplierB = ProviderFactory2.scoped(new StateProviderFactoryB(AppModule.commonProvider(appModule), ProviderModule.loaderOptionsProvider(appModule.providerModule), themeSupplier, configSupplier, ProviderModule.displayOptionsProvider(appModule.providerModule), ProviderModule.networkStateOptionsProvider(appModule.providerModule), AppModule.networkStateExtrasProvider(appModule)));
        listenerSupplier = ProviderFactory2.scoped(new ListenerProviderFactory(networkSupplierB, EmptyProviderFactory.create(), stateSupplierB));
        listenerHolder = ProviderFactory2.scoped(new ListenerHolderFactory(scopedStateSupplier, ProviderModule.commonOptionsProvider(appModule.providerModule)));
        callbackSupplier = ProviderFactory2.scoped(new CallbackSupplierFactory(scopedStateSupplier, ProviderModule.commonOptionsProvider(appModule.providerModule)));
        // builder(1, 1): one module set and one single provider; the merged set goes to
        // cacheSupplier, whose ResultCache becomes cacheHolder.
        callbackSet = ListFactory.builder(1, 1).addCollectionProvider(AppModule.resultCallbackSetProvider(appModule)).addProvider(callbackSupplier).build();
        cacheSupplier = ProviderFactory2.scoped(new SetProviderFactory(callbackSet, configSupplier));
        cacheHolder = new CacheHolderFactory(cacheSupplier, EmptyProviderFactory.create());
        cacheRouter = new CacheRouter(routerSupplier, EmptyProviderFactory.create());
        mediaSupplier = ProviderFactory2.scoped(new MediaProviderFactory(deviceSupplier, EmptyProviderFactory.create(), settingsSupplier));
        // builder(6, 3): six single providers (two AppModule listeners, listenerSupplier,
        // listenerHolder, cacheHolder, cacheRouter) and three collections (two AppModule sets and
        // mediaSupplier). The set feeds validatorSupplier, which dispatcherSupplier,
        // getSecureStore and both sync clients read.
        validatorSet = ListFactory.builder(6, 3).addProvider(AppModule.eventListenerProvider(appModule)).addProvider(AppModule.extraEventListenerProvider(appModule)).addCollectionProvider(AppModule.eventListenerSetProvider(appModule)).addCollectionProvider(AppModule.extraEventListenerSetProvider(appModule)).addProvider(listenerSupplier).addProvider(listenerHolder).addProvider(cacheHolder).addProvider(cacheRouter).addCollectionProvider(mediaSupplier).build();
        validatorSupplier = ProviderFactory2.scoped(new ValidatorProviderFactory(validatorSet));
        // dispatcherSupplier's Session is handed to filterHolder, handlerHolder and
        // validatorHolder together with dataProvider, and createSession passes it to
        // dataProvider.bindingsFor.
        dispatcherSupplier = ProviderFactory2.scoped(new DispatcherProviderFactory(validatorSupplier, configSupplier, ProviderModule.routerConfigProvider(appModule.providerModule), EmptyProviderFactory.create()));
        filterHolder = new FilterHolder(dataProvider, dispatcherSupplier);
        navigatorSupplier = new DialogFactoryProvider(dataProvider, AppModule.commonProvider(appModule), AppModule.dialogOptionsProvider(appModule));
        observerHolder = new ViewSupplier(dataProvider);
        // taskSupplier feeds taskHolder here and, in createSession, the extra binding made through
        // DataProvider.bindingFor.
        taskSupplier = ProviderFactory2.scoped(new TaskProviderFactory(navigatorSupplier, AppModule.commonProvider(appModule), ProviderModule.activityOptionsProvider(appModule.providerModule), observerHolder, HelperFactory.create()));
        taskHolder = new TaskHolder(dataProvider, taskSupplier, EmptyProviderFactory.create());
        // builder(5, 3): single providers are the two AppModule view bindings,
        // viewBindingSupplier, routerHolder and taskHolder; collections are the two AppModule sets
        // and filterHolder. scheduleSupplier reads the set and is used by toolbarSupplier, both
        // sync clients and handlerRegistrySupplier.
        observerSet = ListFactory.builder(5, 3).addProvider(AppModule.viewBindingProvider(appModule)).addCollectionProvider(AppModule.viewBindingSetProvider(appModule)).addCollectionProvider(AppModule.extraViewBindingSetProvider(appModule)).addProvider(AppModule.extraViewBindingProvider(appModule)).addProvider(viewBindingSupplier).addProvider(routerHolder).addCollectionProvider(filterHolder).addProvider(taskHolder).build();
        scheduleSupplier = ProviderFactory2.scoped(new ScheduleProviderFactory(observerSet));
        jobSupplier = ProviderFactory2.scoped(new JobProviderFactory(networkSupplierB, EmptyProviderFactory.create(), stateSupplierB));
        jobSupplierB = ProviderFactory2.scoped(new JobProviderFactoryB(scopedStateSupplier, ProviderModule.commonOptionsProvider(appModule.providerModule)));
        jobRouter = new JobRouter(routerSupplier, EmptyProviderFactory.create());
        // builder(5, 2) with jobSupplier, jobSupplierB and jobRouter after the two AppModule jobs
        // and the two job sets; eventBusSupplier is built from it and read by getEventBus, both
        // sync clients and handlerRegistrySupplier.
        jobSet = ListFactory.builder(5, 2).addProvider(AppModule.jobProvider(appModule)).addProvider(AppModule.extraJobProvider(appModule)).addCollectionProvider(AppModule.jobSetProvider(appModule)).addCollectionProvider(AppModule.extraJobSetProvider(appModule)).addProvider(jobSupplier).addProvider(jobSupplierB).addProvider(jobRouter).build();
        eventBusSupplier = ProviderFactory2.scoped(new EventBusProviderFactory(jobSet));
        loaderSupplier = ProviderFactory2.scoped(new LoaderProviderFactory(configSupplier, ProviderModule.resourceOptionsProvider(appModule.providerModule)));
        loaderHolder = new LoaderHolder(loaderSupplier, EmptyProviderFactory.create());
        loaderSet = ListFactory.builder(1, 1).addCollectionProvider(AppModule.resourceLoaderSetProvider(appModule)).addProvider(loaderHolder).build();
        // connectionSupplier is read only by getConfigState.
        connectionSupplier = ProviderFactory2.scoped(new ServiceSetFactory(loaderSet));
        consumerSupplier = ProviderFactory2.scoped(new ConsumerProviderFactory(lockRegistry, networkSupplier));
        consumerRouter = new ConsumerRouter(routerSupplier, EmptyProviderFactory.create());
        // taskRunnerSupplier is shared by runnerHolder in resultSet and dialogHolder in
        // observerSetB.
        taskRunnerSupplier = ProviderFactory2.scoped(new TaskRunnerProviderFactory(AppModule.commonProvider(appModule), clientInfoSupplier, configSupplier, ProviderModule.taskOptionsProvider(appModule.providerModule), HelperFactory.create()));
        runnerHolder = new RunnerHolder(dataProvider, taskRunnerSupplier);
        runnerSupplier = new RunnerProvider(dataProvider, AppModule.contextProvider(appModule), ProviderModule.taskOptionsProvider(appModule.providerModule), configSupplier, AppModule.dialogOptionsProvider(appModule));
        // builder(9, 3): nine single providers (the ProviderModule consumer, four AppModule
        // consumers, consumerSupplier, consumerRouter, runnerHolder, runnerSupplier) and the three
        // AppModule consumer sets; viewStateSupplier is built from the merged set.
        resultSet = ListFactory.builder(9, 3).addProvider(ProviderModule.consumerProvider(appModule.providerModule)).addProvider(AppModule.firstConsumerProvider(appModule)).addProvider(AppModule.secondConsumerProvider(appModule)).addProvider(AppModule.thirdConsumerProvider(appModule)).addCollectionProvider(AppModule.firstConsumerSetProvider(appModule)).addCollectionProvider(AppModule.secondConsumerSetProvider(appModule)).addCollectionProvider(AppModule.thirdConsumerSetProvider(appModule)).addProvider(AppModule.lastConsumerProvider(appModule)).addProvider(consumerSupplier).addProvider(consumerRouter).addProvider(runnerHolder).addProvider(runnerSupplier).build();
        viewStateSupplier = ProviderFactory2.scoped(new ViewStateProviderFactory(resultSet));
        toolbarSupplier = ProviderFactory2.scoped(new ToolbarProviderFactory(scheduleSupplier));
        observerHolderB = new ObserverHolder(lockRegistry, toolbarSupplier);
        observerSupplier = ProviderFactory2.scoped(new ObserverProviderFactory(scopedStateSupplier, ProviderModule.commonOptionsProvider(appModule.providerModule)));
        dialogSupplier = ProviderFactory2.scoped(new DialogProviderFactory(deviceSupplier, EmptyProviderFactory.create(), settingsSupplier));
        dialogHolder = new DialogHolder(dataProvider, taskRunnerSupplier);
        // builder(3, 2) with observerHolderB, observerSupplier and dialogHolder as singles and the
        // AppModule set plus dialogSupplier as collections. repositorySupplier reads it and is
        // used by appStateSupplier, getRepository, both sync clients and handlerRegistrySupplier.
        observerSetB = ListFactory.builder(3, 2).addCollectionProvider(AppModule.observerSetProvider(appModule)).addProvider(observerHolderB).addProvider(observerSupplier).addCollectionProvider(dialogSupplier).addProvider(dialogHolder).build();
        repositorySupplier = ProviderFactory2.scoped(new RepositoryProviderFactory(observerSetB));
        // builder(0, 1): the cookie set comes from the AppModule set alone, with nothing added
        // here.
        cookieSet = ListFactory.builder(0, 1).addCollectionProvider(AppModule.cookieListenerSetProvider(appModule)).build();
        cookieSupplier = ProviderFactory2.scoped(new ProviderSetFactory(cookieSet));
        handlerSupplierB = ProviderFactory2.scoped(new ExecutorSelectingFactory(networkSupplierB, EmptyProviderFactory.create(), stateSupplierB));
        handlerHolder = new HandlerHolder(dataProvider, dispatcherSupplier);
        // handlerSet merges handlerSupplierB with the handlerHolder set; mediaSupplierB reads it
        // and is passed to both sync clients.
        handlerSet = ListFactory.builder(1, 1).addProvider(handlerSupplierB).addCollectionProvider(handlerHolder).build();
        mediaSupplierB = ProviderFactory2.scoped(new HandlerSetProvider(handlerSet));
        validatorSupplierB = ProviderFactory2.scoped(new ValidatorProviderFactoryB(scopedStateSupplier, ProviderModule.commonOptionsProvider(appModule.providerModule)));
        validatorRouter = new ValidatorRouter(routerSupplier, EmptyProviderFactory.create());
        validatorHolder = new SupplierProvider(dataProvider, dispatcherSupplier);
        validatorSetB = ListFactory.builder(2, 2).addCollectionProvider(AppModule.validatorSetProvider(appModule)).addProvider(validatorSupplierB).addProvider(validatorRouter).addCollectionProvider(validatorHolder).build();
        // retrySupplier is not wrapped with scoped; its only consumer is dispatcherSupplierB,
        // which also takes filterSet and is read by createSession and both sync clients.
        retrySupplier = new RetryPolicyFactory(validatorSetB);
        filterSupplier = ProviderFactory2.scoped(new FilterProviderFactory(networkSupplierB, EmptyProviderFactory.create(), stateSupplierB));
        filterSet = ListFactory.builder(1, 0).addProvider(filterSupplier).build();
        dispatcherSupplierB = ProviderFactory2.scoped(new DispatcherProviderFactoryB(retrySupplier, filterSet, EmptyProviderFactory.create()));
        // listenerSupplierB depends on infoSupplier and reaches appStateSupplier through
        // listenerHolderB, listenerSet and stateSupplierC.
        listenerSupplierB = ProviderFactory2.scoped(new ListenerProviderFactoryB(infoSupplier));
        listenerHolderB = new ListenerHolderProvider(listenerSupplierB);
        listenerSet = ListFactory.builder(0, 1).addCollectionProvider(listenerHolderB).build();
        stateSupplierC = ProviderFactory2.scoped(new StateSetProvider(listenerSet));
        appStateSupplier = ProviderFactory2.scoped(new AppStateProviderFactory(repositorySupplier, stateSupplierC));
        subscriptionSupplier = ProviderFactory2.scoped(new SubscriptionProviderFactory(deviceSupplier, EmptyProviderFactory.create(), settingsSupplier));
        subscriptionSet = ListFactory.builder(0, 2).addCollectionProvider(AppModule.subscriptionSetProvider(appModule)).addCollectionProvider(subscriptionSupplier).build();
        // locatorSupplier combines the AppModule subscription set with subscriptionSupplier
        // through subscriptionSet.
        locatorSupplier = ProviderFactory2.scoped(new LocatorProviderFactory(AppModule.contextProvider(appModule), subscriptionSet, configSupplier));
        navigatorHolder = ProviderFactory2.scoped(new NavigatorHolderFactory(interactionHandler, AppModule.contextProvider(appModule), ProviderModule.taskOptionsProvider(appModule.providerModule), configSupplier, ProviderModule.navigatorOptionsProvider(appModule.providerModule)));
        // resolverSupplier takes navigatorHolder, so navigatorHolder is assigned on the line
        // before; both then go into handlerRegistrySupplier.
        resolverSupplier = ProviderFactory2.scoped(new ResolverProviderFactory(actionHandler, AppModule.contextProvider(appModule), navigatorHolder));
        observerRouter = new ObserverRouter(dataProvider, ProviderModule.commonOptionsProvider(appModule.providerModule));
        observerSetC = ListFactory.builder(1, 1).addCollectionProvider(AppModule.observer2SetProvider(appModule)).addProvider(observerRouter).build();
        schedulerHolder = ProviderFactory2.scoped(new ObserverSetProvider(observerSetC));
        // Assigned last because it takes providers from most earlier layers: eventBus, schedule,
        // repository, locator, device, resolver, navigator and schedulerHolder, plus many option
        // providers.
        handlerRegistrySupplier = ProviderFactory2.scoped(new HandlerRegistryProvider(eventBusSupplier, scheduleSupplier, AppModule.registryOptionsProvider(appModule), repositorySupplier, AppModule.syncOptionsProvider(appModule), ProviderModule.commonOptionsProvider(appModule.providerModule), locatorSupplier, deviceSupplier, resolverSupplier, navigatorHolder, ProviderModule.layoutOptionsProvider(appModule.providerModule), schedulerHolder, ProviderModule.displayOptionsProvider(appModule.providerModule), ProviderModule.resourceOptionsProvider(appModule.providerModule), ProviderModule.imageOptionsProvider(appModule.providerModule), ProviderModule.networkStateOptionsProvider(appModule.providerModule)));
    }

    /**
     * Returns the ConnectionState built from loaderSet, that is the AppModule resource loader set
     * plus loaderHolder.
     */
    @Override
    public final ConnectionState getConfigState() {
        return connectionSupplier.get();
    }

    /**
     * Returns the value of the provider assigned last in the constructor.
     */
    @Override
    public final HandlerRegistry getHandlerRegistry() {
        return handlerRegistrySupplier.get();
    }

    @Override
    public final MultiListener getRepository() {
        return repositorySupplier.get();
    }

    @Override
    public final SecureStoreHolder getSecureStore() {
        return validatorSupplier.get();
    }

    /**
     * The AppState is built from repositorySupplier and stateSupplierC, so it ties the observer
     * sets to the listener chain starting at infoSupplier.
     */
    @Override
    public final AppState getAppState() {
        return appStateSupplier.get();
    }

    /**
     * Assembles a SessionHandle from three groups: a DependencyBundle of environment values,
     * providers and device data; the Android Context, ClientInfo and a ServerConfig built from
     * dispatcher and task bindings; and the DataProvider session plus toolbar, service context and
     * dispatcherSupplierB. Each Preconditions2.checkNotNull sits right after the value it guards.
     */
    @Override
    public final SessionHandle createSession() {
        ThemeConfig theme = environment.getTheme();
        Preconditions2.checkNotNull(theme);
        ConfigHolder config = environment.getConfig();
        Preconditions2.checkNotNull(config);
        InfoProvider infoProvider = infoSupplier.get();
        ViewState viewState = viewStateSupplier.get();
        // AppModule.deviceInfoSource is read here and again for HostResolver.resolve inside the
        // bundle.
        DeviceInfo deviceInfo = AppModule.deviceInfoSource(appModule).getDeviceInfo();
        // environment.getConfig() is called a second time and checked again; this second value,
        // not config, is the one stored in SessionConfig.
        ConfigHolder sessionConfigHolder = environment.getConfig();
        Preconditions2.checkNotNull(sessionConfigHolder);
        String identifier = environment.getIdentifier();
        // The cast is checked only at run time; a value of another type from the module provider
        // throws ClassCastException here.
        Preferences preferences = (Preferences) AppModule.preferencesProvider(appModule).get();

        // The inner RequestConfig2 starts with an expected size of 2 and gets the HostResolver
        // bindings plus the single AppModule session binding; SessionFactory.create turns it into
        // the bundle's last argument.
        DependencyBundle dep = new DependencyBundle(
            theme, config, infoProvider, viewState, deviceInfo,
            new SessionConfig(sessionConfigHolder, identifier, preferences),
            scopedStateSupplier.get(),
            SessionFactory.create(
                RequestConfig2.withExpectedSize(2)
                    .addAll(HostResolver.resolve(AppModule.deviceInfoSource(appModule)))
                    .add(AppModule.sessionBinding(appModule))
                    .build()
            )
        );

        // Cast at run time from the AppModule context provider, the same provider several
        // factories in the constructor take.
        Context context = (Context) AppModule.contextProvider(appModule).get();
        ClientInfo clientInfo = dataProvider.getClientInfo();

        // dataProvider derives these bindings from the dispatcherSupplier Session; the set is
        // checked before it is merged into req.
        Set<ModuleBinding<ModuleItem>> bindings = dataProvider.bindingsFor(dispatcherSupplier.get());
        Preconditions2.checkNotNull(bindings);

        // req holds the bindings above plus one binding that DataProvider.bindingFor makes from
        // the taskSupplier ActivityState.
        RequestConfig2 req = RequestConfig2.withExpectedSize(2)
            .addAll(bindings)
            .add(DataProvider.bindingFor(taskSupplier.get()))
            .build();

        ServerConfig server = new ServerConfig(req);

        Session2 session = dataProvider.getSession();
        Preconditions2.checkNotNull(session);

        // The ServiceContext cast has the same run-time check as the other casts above.
        return AppServices.create(
            dep, context, clientInfo, server,
            session,
            toolbarSupplier.get(),
            (ServiceContext) ProviderModule.serviceContextProvider(appModule.providerModule).get(),
            dispatcherSupplierB.get()
        );
    }

    /**
     * Builds a new SyncClient on each call from shared provider values; the AppModule sync options
     * provider value is cast to SyncOptions.
     */
    @Override
    public final SyncClient createSyncClient() {
        return new SyncClient(
            eventBusSupplier.get(),
            validatorSupplier.get(),
            scheduleSupplier.get(),
            viewStateSupplier.get(),
            (SyncOptions) AppModule.syncOptionsProvider(appModule).get(),
            repositorySupplier.get(),
            cookieSupplier.get(),
            mediaSupplierB.get(),
            dispatcherSupplierB.get()
        );
    }

    @Override
    public final InfoProvider getInfoProvider() {
        return infoSupplier.get();
    }

    @Override
    public final EventBus getEventBus() {
        return eventBusSupplier.get();
    }

    /**
     * Mirrors createSyncClient argument for argument and in the same order, differing only in the
     * class constructed.
     */
    @Override
    public final AltSyncClient createAltSyncClient() {
        return new AltSyncClient(
            eventBusSupplier.get(),
            validatorSupplier.get(),
            scheduleSupplier.get(),
            viewStateSupplier.get(),
            (SyncOptions) AppModule.syncOptionsProvider(appModule).get(),
            repositorySupplier.get(),
            cookieSupplier.get(),
            mediaSupplierB.get(),
            dispatcherSupplierB.get()
        );
    }
}
