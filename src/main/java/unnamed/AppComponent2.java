/*
 * Wires the object graph behind one screen. The constructor builds a long chain of Provider
 * objects from the ComponentModule, its providerModule, the AppEnvironment and the HostDelegate,
 * and each later provider takes earlier fields as inputs, so the order of assignments follows the
 * order of dependencies. ListFactory builders merge single and collection contributions into sets,
 * which then feed aggregate factories for sinks, handlers, emitters, validators, plugins, policies
 * and queues. getCoreComponent and getBridge return values from the rootProvider and
 * bridgeProvider ends of this graph. createScreen gathers values from several providers, the
 * environment and the host into a DependencyBundle and passes it to ViewCreatorFactory.
 */
package unnamed;

public final class AppComponent2 extends BaseComponent {
   /**
    * LockRegistry created once per component and passed to exactly three factories:
    * interceptorsProvider, pluginProvider and policyProvider. All three therefore receive the same
    * instance.
    */
   public final LockRegistry dispatcher;
   /**
    * The environment given to the constructor. primaryProvider, sessionRegistry and ledgerProvider
    * wrap it, and createScreen reads its theme config, config and app id directly.
    */
   public final AppEnvironment sessionProvider;
   /**
    * Host supplied by the caller. It backs viewProvider, pluginsProvider and sharedQueueProvider,
    * and createScreen reads its view, client info, slot spec, index, and interactive and autoplay
    * flags.
    */
   public final HostDelegate hostDelegate;
   /**
    * ActionHandler owned by this component; only factoryHolderProvider consumes it.
    */
   public final ActionHandler requestTracker;
   /**
    * InteractionHandler owned by this component; only scopeProvider consumes it.
    */
   public final InteractionHandler stateStore;
   /**
    * Nearly every outside input comes from this module's static provide methods or from its
    * providerModule field.
    */
   public final ComponentModule parentComponent;
   public final Provider primaryProvider;
   public final Provider configProvider;
   public final Provider interceptorsProvider;
   public final Provider cacheProvider;
   public final Provider jsonProvider;
   public final Provider networkProvider;
   public final Provider loaderProvider;
   public final Provider factoryProvider;
   public final Provider pipelineProvider;
   public final Provider listenersProvider;
   public final Provider extraListenersProvider;
   public final Provider registryProvider;
   /**
    * Shared by seven factories (sink, secondary handler, secondary emitter, formatter, validator,
    * secondary policy and observable), and read in createScreen as an AlertEventDispatcher.
    */
   public final Provider clockProvider;
   public final Provider sinkProvider;
   public final Provider sessionRegistry;
   public final Provider ledgerProvider;
   public final Provider storageProvider;
   public final Provider viewProvider;
   /**
    * Backs five wrappers that are built directly rather than through ProviderFactory2.create:
    * secondarySinkProvider, tertiaryHandlerProvider, secondaryWrapperProvider,
    * secondaryPluginProvider and secondaryObservableProvider.
    */
   public final Provider adapterProvider;
   public final Provider secondarySinkProvider;
   public final Provider sinksProvider;
   public final Provider schedulerProvider;
   /**
    * Paired with resolverProvider in handlerProvider, emitterProvider, streamProvider and
    * subscriberProvider. Both must be assigned before any of those four.
    */
   public final Provider taskProvider;
   public final Provider resolverProvider;
   public final Provider handlerProvider;
   public final Provider secondaryHandlerProvider;
   public final Provider tertiaryHandlerProvider;
   public final Provider handlersProvider;
   public final Provider observerProvider;
   public final Provider emitterProvider;
   public final Provider secondaryEmitterProvider;
   public final Provider formatterProvider;
   public final Provider formattersProvider;
   public final Provider mapperProvider;
   public final Provider wrapperProvider;
   public final Provider secondaryWrapperProvider;
   public final Provider wrappersProvider;
   public final Provider allEmittersProvider;
   public final Provider bridgeProvider;
   public final Provider converterProvider;
   public final Provider converterHolderProvider;
   public final Provider convertersProvider;
   public final Provider validatorProvider;
   public final Provider secondaryValidatorProvider;
   public final Provider validatorsProvider;
   public final Provider checkerProvider;
   public final Provider dispatchProvider;
   public final Provider pluginsProvider;
   public final Provider pluginProvider;
   public final Provider secondaryPluginProvider;
   public final Provider allPluginsProvider;
   public final Provider loaderHolderProvider;
   public final Provider tokenProvider;
   public final Provider policyProvider;
   public final Provider secondaryPolicyProvider;
   public final Provider policiesProvider;
   public final Provider transformerProvider;
   public final Provider optionsProvider;
   public final Provider streamProvider;
   public final Provider streamsProvider;
   public final Provider observableProvider;
   public final Provider secondaryObservableProvider;
   public final Provider observablesProvider;
   public final Provider groupProvider;
   public final Provider subscriberProvider;
   public final Provider subscribersProvider;
   public final Provider sharedQueueProvider;
   public final Provider secondaryQueueProvider;
   public final Provider tertiaryQueueProvider;
   public final Provider assemblerProvider;
   public final Provider scopeProvider;
   public final Provider factoryHolderProvider;
   public final Provider hooksProvider;
   public final Provider hookProvider;
   public final Provider rootProvider;

   /**
    * Each statement must stay below the assignments it reads, because these final fields cannot be
    * read before they are set. Moving a line up past its inputs would therefore stop the class
    * from compiling.
    */
   public AppComponent2(final ComponentModule componentModule, final AppEnvironment appEnvironment,
                 final HostDelegate hostDelegate, final Options options) {
      this.dispatcher = new LockRegistry();

      this.parentComponent = componentModule;
      this.sessionProvider = appEnvironment;
      this.hostDelegate = hostDelegate;
      this.requestTracker = new ActionHandler();
      this.stateStore = new InteractionHandler();
      // primaryProvider wraps appEnvironment directly, without ProviderFactory2.create, and is the
      // most shared input: twelve factories below take it.
      this.primaryProvider = new EnvironmentProvider(appEnvironment);
      Provider provider2 = ComponentModule.provideEventSource(this.parentComponent);
      Provider provider3 = ProviderModule.provideConfigStore(this.parentComponent.providerModule);
      // configProvider combines the event source, the environment and the config store.
      // interceptorsProvider and pluginProvider later reuse it, each together with dispatcher.
      this.configProvider = ProviderFactory2.create(new TokenFactory(provider2, this.primaryProvider, provider3));
      this.interceptorsProvider = ProviderFactory2.create(new LoaderFactory(this.dispatcher, this.configProvider));
      Provider provider7 = ProviderModule.provideLoaderFactory(this.parentComponent.providerModule);
      this.cacheProvider = ProviderFactory2.create(new ValueProviderFactory(provider7));
      this.jsonProvider = ProviderFactory2.create(new ClientFactory(this.primaryProvider));
      Provider provider9 = ProviderModule.provideClient(this.parentComponent.providerModule);
      Provider provider10 = AppOpenAdKeyProvider.getInstance();
      // networkProvider takes jsonProvider, so jsonProvider must be assigned first.
      // networkProvider in turn feeds loaderProvider and factoryProvider.
      this.networkProvider = ProviderFactory2.create(new NetworkFactory(this.primaryProvider, provider9, this.jsonProvider, provider10));
      Provider provider13 = ComponentModule.provideExecutorProvider(this.parentComponent);
      this.loaderProvider = ProviderFactory2.create(new CacheFactory(provider13, this.networkProvider));
      Provider provider15 = HandlerFactory.create();
      this.factoryProvider = ProviderFactory2.create(new ServiceModuleFactory(this.networkProvider, this.cacheProvider, provider15));
      Provider provider18 = ProviderModule.provideExecutor(this.parentComponent.providerModule);
      Provider provider19 = ProviderModule.provideCacheStore(this.parentComponent.providerModule);
      // pipelineProvider joins the cache, loader and factory providers with an executor and the
      // cache store. Its value then feeds listenersProvider, wrappersProvider,
      // secondaryQueueProvider and rootProvider.
      this.pipelineProvider = ProviderFactory2.create(new CacheStoreProvider(this.cacheProvider, this.loaderProvider, provider18, this.factoryProvider, provider19));
      Provider provider21 = DelegateFactory.create();
      this.listenersProvider = ProviderFactory2.create(new ListenerFactory(this.pipelineProvider, provider21, this.jsonProvider));
      // The two ListFactory.create arguments equal the number of addProvider and
      // addCollectionProvider calls that follow. Here one addProvider (interceptorsProvider) and
      // three addCollectionProvider calls give (1, 3). Every builder in this constructor keeps
      // that match, so adding a contribution means raising the matching count.
      ListBuilder builder24 = ListFactory.create(1, 3);
      builder24.addCollectionProvider(ComponentModule.provideSettingsProvider(this.parentComponent));
      builder24.addCollectionProvider(ComponentModule.provideStoreProvider(this.parentComponent));
      builder24.addProvider(this.interceptorsProvider);
      builder24.addCollectionProvider(listenersProvider);
      // Only registryProvider reads extraListenersProvider, and createScreen takes
      // registryProvider's value as the InfoProvider savedStateRegistry.
      this.extraListenersProvider = builder24.build();
      this.registryProvider = ProviderFactory2.create(new ValidatorFactory(this.extraListenersProvider));
      this.clockProvider = ProviderFactory2.create(ClockFactory.create());
      Provider provider26 = ProviderModule.provideExecutor(this.parentComponent.providerModule);
      this.sinkProvider = ProviderFactory2.create(new SubscriberFactory(this.clockProvider, provider26));
      // sessionRegistry and ledgerProvider are built directly around the environment.
      // sessionRegistry feeds the adapter, task and resolver factories; ledgerProvider feeds only
      // storageProvider.
      this.sessionRegistry = new NavigatorFactory(this.sessionProvider);
      this.ledgerProvider = new ResourceFactory(this.sessionProvider);
      Provider provider28 = ProviderModule.provideSchedulerFactory(this.parentComponent.providerModule);
      Provider provider29 = ProviderModule.provideLogger(this.parentComponent.providerModule);
      this.storageProvider = ProviderFactory2.create(new SecureStoreFactory(provider28, provider29, this.primaryProvider, this.ledgerProvider));
      this.viewProvider = new ProviderFactory3(hostDelegate);
      Provider provider31 = ComponentModule.provideExecutorProvider(this.parentComponent);
      Provider provider32 = DelegateFactory.create();
      Provider provider33 = ProviderModule.provideNetwork(this.parentComponent.providerModule);
      Provider provider34 = ComponentModule.provideStateProvider(this.parentComponent);
      Provider provider35 = ProviderModule.provideStorage(this.parentComponent.providerModule);
      Provider provider36 = ComponentModule.provideSessionResolver(this.parentComponent);
      Provider provider37 = ProviderModule.provideMetrics(this.parentComponent.providerModule);
      // adapterProvider takes eleven inputs. These mix module providers with sessionRegistry,
      // primaryProvider, storageProvider and viewProvider, so those four must already be assigned.
      this.adapterProvider = ProviderFactory2.create(new MapViewModule(provider31, provider32, provider33, this.sessionRegistry, this.primaryProvider, provider34, this.storageProvider, this.viewProvider, provider35, provider36, provider37));
      Provider provider39 = DelegateFactory.create();
      // Built directly from adapterProvider and a new DelegateFactory. The same shape recurs for
      // the tertiary handler, secondary wrapper, secondary plugin and secondary observable
      // providers.
      this.secondarySinkProvider = new DispatcherFactory(this.adapterProvider, provider39);
      // Five sink contributions, three single and two collection, form sinksProvider.
      // schedulerProvider, built from that set, then feeds tokenProvider and rootProvider.
      ListBuilder builder41 = ListFactory.create(3, 2);
      builder41.addProvider(ComponentModule.provideAnalytics(this.parentComponent));
      builder41.addCollectionProvider(ComponentModule.provideLogSink(this.parentComponent));
      builder41.addCollectionProvider(ComponentModule.provideLogger(this.parentComponent));
      builder41.addProvider(this.sinkProvider);
      builder41.addProvider(this.secondarySinkProvider);
      this.sinksProvider = builder41.build();
      this.schedulerProvider = ProviderFactory2.create(new ResultsFactory(this.sinksProvider));
      Provider provider44 = ComponentModule.provideExecutorProvider(this.parentComponent);
      Provider provider45 = ProviderModule.provideHandler(this.parentComponent.providerModule);
      Provider provider46 = ProviderModule.provideFormatter(this.parentComponent.providerModule);
      Provider provider47 = ProviderModule.provideSchedulerFactory(this.parentComponent.providerModule);
      // taskProvider and resolverProvider share the executor provider, handler, sessionRegistry,
      // primaryProvider and scheduler factory. taskProvider also takes the formatter, while
      // resolverProvider takes the timer and timer module instead.
      this.taskProvider = ProviderFactory2.create(new FetcherFactory(provider44, provider45, provider46, this.sessionRegistry, this.primaryProvider, provider47));
      Provider provider49 = ComponentModule.provideExecutorProvider(this.parentComponent);
      Provider provider50 = ProviderModule.provideHandler(this.parentComponent.providerModule);
      Provider provider51 = ProviderModule.provideSchedulerFactory(this.parentComponent.providerModule);
      Provider provider52 = ProviderModule.provideTimer(this.parentComponent.providerModule);
      Provider provider53 = ComponentModule.provideTimerModule(this.parentComponent);
      this.resolverProvider = ProviderFactory2.create(new NetworkStateFactory(provider49, provider50, this.sessionRegistry, this.primaryProvider, provider51, provider52, provider53));
      Provider provider55 = DelegateFactory.create();
      this.handlerProvider = ProviderFactory2.create(new ExecutorFactory(this.taskProvider, provider55, this.resolverProvider));
      Provider provider57 = ProviderModule.provideExecutor(this.parentComponent.providerModule);
      this.secondaryHandlerProvider = ProviderFactory2.create(new ExecutorBoundFactory2(this.clockProvider, provider57));
      Provider provider59 = DelegateFactory.create();
      this.tertiaryHandlerProvider = new DispatcherFactory2(this.adapterProvider, provider59);
      // Seven handler contributions (five single, two collection) become handlersProvider. Only
      // observerProvider reads it, and observerProvider is the first argument of rootProvider.
      ListBuilder builder61 = ListFactory.create(5, 2);
      builder61.addProvider(ComponentModule.provideFormatterProvider(this.parentComponent));
      builder61.addProvider(ComponentModule.provideEmitterProvider(this.parentComponent));
      builder61.addCollectionProvider(ComponentModule.provideDispatchProvider(this.parentComponent));
      builder61.addCollectionProvider(ComponentModule.provideCallbackProvider(this.parentComponent));
      builder61.addProvider(this.handlerProvider);
      builder61.addProvider(this.secondaryHandlerProvider);
      builder61.addProvider(this.tertiaryHandlerProvider);
      this.handlersProvider = builder61.build();
      this.observerProvider = ProviderFactory2.create(new SetProviderFactory3(this.handlersProvider));
      Provider provider65 = DelegateFactory.create();
      this.emitterProvider = ProviderFactory2.create(new ExecutorFactory2(this.taskProvider, provider65, this.resolverProvider));
      Provider provider67 = ProviderModule.provideExecutor(this.parentComponent.providerModule);
      this.secondaryEmitterProvider = ProviderFactory2.create(new ObserverFactory(this.clockProvider, provider67));
      Provider provider69 = ProviderModule.provideExecutor(this.parentComponent.providerModule);
      this.formatterProvider = ProviderFactory2.create(new EmitterFactory(this.clockProvider, provider69));
      // formattersProvider and primaryProvider give mapperProvider, which backs both
      // wrapperProvider and secondaryValidatorProvider. The emitter set and the validator set
      // therefore share that provider.
      ListBuilder builder71 = ListFactory.create(1, 1);
      builder71.addCollectionProvider(ComponentModule.provideGroupProvider(this.parentComponent));
      builder71.addProvider(this.formatterProvider);
      this.formattersProvider = builder71.build();
      this.mapperProvider = ProviderFactory2.create(new SetProviderFactory(this.formattersProvider, this.primaryProvider));
      Provider provider74 = DelegateFactory.create();
      this.wrapperProvider = new AsyncTaskProvider(this.mapperProvider, provider74);
      Provider provider76 = DelegateFactory.create();
      this.secondaryWrapperProvider = new ResolverFactory(this.adapterProvider, provider76);
      Provider provider78 = DelegateFactory.create();
      this.wrappersProvider = ProviderFactory2.create(new PluginFactory(this.pipelineProvider, provider78, this.jsonProvider));
      // Nine emitter contributions, six single and three collection, make allEmittersProvider.
      // bridgeProvider is built from it; getBridge returns its value, and it is also passed into
      // dispatchProvider.
      ListBuilder builder80 = ListFactory.create(6, 3);
      builder80.addProvider(ComponentModule.provideMetricsProvider(this.parentComponent));
      builder80.addProvider(ComponentModule.provideJsonProvider(this.parentComponent));
      builder80.addCollectionProvider(ComponentModule.provideInfoProvider(this.parentComponent));
      builder80.addCollectionProvider(ComponentModule.provideHostProvider(this.parentComponent));
      builder80.addProvider(this.emitterProvider);
      builder80.addProvider(this.secondaryEmitterProvider);
      builder80.addProvider(this.wrapperProvider);
      builder80.addProvider(this.secondaryWrapperProvider);
      builder80.addCollectionProvider(this.wrappersProvider);
      this.allEmittersProvider = builder80.build();
      this.bridgeProvider = ProviderFactory2.create(new ValidatorSetFactory(this.allEmittersProvider));
      Provider provider87 = ProviderModule.provideLogger(this.parentComponent.providerModule);
      this.converterProvider = ProviderFactory2.create(new ConverterFactory(this.primaryProvider, provider87));
      Provider provider89 = DelegateFactory.create();
      this.converterHolderProvider = new ConverterHolderFactory(this.converterProvider, provider89);
      ListBuilder builder91 = ListFactory.create(1, 1);
      builder91.addCollectionProvider(ComponentModule.provideBridgeProvider(this.parentComponent));
      builder91.addProvider(this.converterHolderProvider);
      this.convertersProvider = builder91.build();
      ProviderFactory2.create(new ServiceSetFactory(this.convertersProvider));
      Provider provider95 = ProviderModule.provideExecutor(this.parentComponent.providerModule);
      this.validatorProvider = ProviderFactory2.create(new ExecutorBoundFactory(this.clockProvider, provider95));
      Provider provider97 = DelegateFactory.create();
      this.secondaryValidatorProvider = new ResolverFactory2(this.mapperProvider, provider97);
      // Validator set: the module's cache collection plus validatorProvider and
      // secondaryValidatorProvider, counted as (2, 1). checkerProvider reads it and feeds
      // dispatchProvider.
      ListBuilder builder99 = ListFactory.create(2, 1);
      builder99.addCollectionProvider(ComponentModule.provideCacheProvider(this.parentComponent));
      builder99.addProvider(this.validatorProvider);
      builder99.addProvider(this.secondaryValidatorProvider);
      this.validatorsProvider = builder99.build();
      this.checkerProvider = ProviderFactory2.create(new CheckerFactory(this.validatorsProvider));
      // dispatchProvider joins primaryProvider, bridgeProvider and checkerProvider, so both the
      // emitter set and the validator set must be built first. pluginsProvider and
      // sharedQueueProvider share it, each paired with hostDelegate.
      this.dispatchProvider = ProviderFactory2.create(new DispatchFactory(this.primaryProvider, this.bridgeProvider, this.checkerProvider));
      this.pluginsProvider = new PluginsFactory(hostDelegate, this.dispatchProvider);
      this.pluginProvider = ProviderFactory2.create(new LoaderHolderFactory(this.dispatcher, this.configProvider));
      Provider provider105 = DelegateFactory.create();
      this.secondaryPluginProvider = new SchedulerProviderFactory(this.adapterProvider, provider105);
      // Eleven plugin contributions form allPluginsProvider: four module singles, three module
      // collections, pluginsProvider as a collection, and pluginProvider and
      // secondaryPluginProvider as singles, giving (7, 4). Only loaderHolderProvider reads it.
      ListBuilder builder107 = ListFactory.create(7, 4);
      builder107.addProvider(ProviderModule.provideHookFactory(this.parentComponent.providerModule));
      builder107.addProvider(ComponentModule.provideHandlerProvider(this.parentComponent));
      builder107.addProvider(ComponentModule.provideInstanceProvider(this.parentComponent));
      builder107.addProvider(ComponentModule.provideHolderProvider(this.parentComponent));
      builder107.addCollectionProvider(ComponentModule.provideGateProvider(this.parentComponent));
      builder107.addCollectionProvider(ComponentModule.provideFeatureProvider(this.parentComponent));
      builder107.addCollectionProvider(ComponentModule.provideEnvProvider(this.parentComponent));
      builder107.addProvider(ComponentModule.provideDataProvider(this.parentComponent));
      builder107.addCollectionProvider(this.pluginsProvider);
      builder107.addProvider(this.pluginProvider);
      builder107.addProvider(this.secondaryPluginProvider);
      this.allPluginsProvider = builder107.build();
      this.loaderHolderProvider = ProviderFactory2.create(new ValidatorHolderFactory(this.allPluginsProvider));
      // tokenProvider reuses schedulerProvider, so policyProvider depends indirectly on the sink
      // set. The policy set ends in transformerProvider, which is an input of rootProvider.
      this.tokenProvider = ProviderFactory2.create(new TokenFactory2(this.schedulerProvider));
      this.policyProvider = new PolicyFactory(this.dispatcher, this.tokenProvider);
      Provider provider116 = ProviderModule.provideExecutor(this.parentComponent.providerModule);
      this.secondaryPolicyProvider = ProviderFactory2.create(new PolicyFactory2(this.clockProvider, provider116));
      ListBuilder builder118 = ListFactory.create(2, 1);
      builder118.addCollectionProvider(ComponentModule.provideKeyProvider(this.parentComponent));
      builder118.addProvider(this.policyProvider);
      builder118.addProvider(this.secondaryPolicyProvider);
      this.policiesProvider = builder118.build();
      this.transformerProvider = ProviderFactory2.create(new ResultCacheFactory(this.policiesProvider));
      ListBuilder builder122 = ListFactory.create(0, 1);
      builder122.addCollectionProvider(ComponentModule.provideLinkProvider(this.parentComponent));
      this.optionsProvider = builder122.build();
      ProviderFactory2.create(new ProviderSetFactory(this.optionsProvider));
      Provider provider127 = DelegateFactory.create();
      this.streamProvider = ProviderFactory2.create(new ExecutorSelectingFactory(this.taskProvider, provider127, this.resolverProvider));
      ListBuilder builder129 = ListFactory.create(1, 0);
      builder129.addProvider(this.streamProvider);
      this.streamsProvider = builder129.build();
      ProviderFactory2.create(new HooksFactory(this.streamsProvider));
      Provider provider133 = ProviderModule.provideExecutor(this.parentComponent.providerModule);
      this.observableProvider = ProviderFactory2.create(new ObservableFactory(this.clockProvider, provider133));
      Provider provider135 = DelegateFactory.create();
      this.secondaryObservableProvider = new StreamFactory(this.adapterProvider, provider135);
      ListBuilder builder137 = ListFactory.create(2, 1);
      builder137.addCollectionProvider(ComponentModule.provideMediaProvider(this.parentComponent));
      builder137.addProvider(this.observableProvider);
      builder137.addProvider(this.secondaryObservableProvider);
      this.observablesProvider = builder137.build();
      this.groupProvider = new GroupFactory(this.observablesProvider);
      Provider provider141 = DelegateFactory.create();
      this.subscriberProvider = ProviderFactory2.create(new SubscriberFactory2(this.taskProvider, provider141, this.resolverProvider));
      ListBuilder builder143 = ListFactory.create(1, 0);
      builder143.addProvider(this.subscriberProvider);
      this.subscribersProvider = builder143.build();
      Provider provider145 = DelegateFactory.create();
      ProviderFactory2.create(new SubscriberSetFactory(this.groupProvider, this.subscribersProvider, provider145));
      this.sharedQueueProvider = new SharedQueueFactory(this.hostDelegate, this.dispatchProvider);
      Provider provider148 = DelegateFactory.create();
      this.secondaryQueueProvider = ProviderFactory2.create(new SecondaryQueueFactory(this.pipelineProvider, provider148, this.jsonProvider));
      // This set has no single contributions, only three collection sources: the module network,
      // sharedQueueProvider and secondaryQueueProvider. assemblerProvider combines it with the
      // event source and environment for rootProvider.
      ListBuilder builder150 = ListFactory.create(0, 3);
      builder150.addCollectionProvider(ComponentModule.provideNetworkProvider(this.parentComponent));
      builder150.addCollectionProvider(this.sharedQueueProvider);
      builder150.addCollectionProvider(this.secondaryQueueProvider);
      this.tertiaryQueueProvider = builder150.build();
      Provider provider154 = ComponentModule.provideEventSource(this.parentComponent);
      this.assemblerProvider = ProviderFactory2.create(new ServiceLocatorFactory(provider154, this.tertiaryQueueProvider, this.primaryProvider));
      Provider provider156 = ComponentModule.provideEventSource(this.parentComponent);
      Provider provider157 = ProviderModule.provideClient(this.parentComponent.providerModule);
      Provider provider158 = ProviderModule.provideRegistry(this.parentComponent.providerModule);
      // scopeProvider carries stateStore and is read twice, by factoryHolderProvider (with
      // requestTracker) and by rootProvider. Both readers receive the same provider object.
      this.scopeProvider = ProviderFactory2.create(new ScopeFactory(this.stateStore, provider156, provider157, this.primaryProvider, provider158));
      Provider provider161 = ComponentModule.provideEventSource(this.parentComponent);
      this.factoryHolderProvider = ProviderFactory2.create(new FactoryHolderFactory(this.requestTracker, provider161, this.scopeProvider));
      ListBuilder builder163 = ListFactory.create(0, 1);
      builder163.addCollectionProvider(ComponentModule.provideOptionsProvider(this.parentComponent));
      // Holds one collection contribution from the module's options provider, counted (0, 1).
      // hookProvider wraps it for rootProvider.
      this.hooksProvider = builder163.build();
      this.hookProvider = ProviderFactory2.create(new HookFactory(this.hooksProvider));
      Provider provider166 = ComponentModule.provideParserProvider(this.parentComponent);
      Provider provider167 = ComponentModule.provideQueueProvider(this.parentComponent);
      Provider provider168 = ProviderModule.provideExecutor(this.parentComponent.providerModule);
      Provider provider169 = ProviderModule.provideStorage(this.parentComponent.providerModule);
      Provider provider170 = ProviderModule.provideSchedulerFactory(this.parentComponent.providerModule);
      Provider provider171 = ProviderModule.provideLogger(this.parentComponent.providerModule);
      Provider provider172 = ProviderModule.provideFormatter(this.parentComponent.providerModule);
      Provider provider173 = ProviderModule.provideTimer(this.parentComponent.providerModule);
      // rootProvider takes sixteen inputs: the observer, scheduler, transformer, assembler,
      // pipeline, factory holder, scope and hook providers, plus eight module providers.
      // getCoreComponent is its only reader.
      this.rootProvider = ProviderFactory2.create(new RootFactory(this.observerProvider, this.schedulerProvider, provider166, this.transformerProvider, provider167, provider168, this.assemblerProvider, this.pipelineProvider, this.factoryHolderProvider, this.scopeProvider, provider169, this.hookProvider, provider170, provider171, provider172, provider173));
   }

   @Override
   public HandlerRegistry getCoreComponent() {
      // Casts the root provider's value to HandlerRegistry. Whether each call returns the same
      // instance depends on the provider that ProviderFactory2.create returned.
      return (HandlerRegistry) rootProvider.get();
   }

   @Override
   public NativeAdViewState createScreen() {
      // Theme config and config come from the environment through Preconditions2.checkNotNull.
      // savedStateRegistry and componentStore come from the listener and plugin graphs built in
      // the constructor.
      final ThemeConfig themeConfig = (ThemeConfig) Preconditions2.checkNotNull(this.sessionProvider.getThemeConfig());
      final ConfigHolder assetStoreAndUri = (ConfigHolder) Preconditions2.checkNotNull(this.sessionProvider.getConfig());
      final InfoProvider savedStateRegistry = (InfoProvider) this.registryProvider.get();
      final ViewState componentStore = (ViewState) this.loaderHolderProvider.get();
      // Device info comes from the module's device info provider. The same provider is queried
      // again below to fill the request table through HostResolver.
      final DeviceInfo deviceInfo = ComponentModule.provideDeviceInfoModule(this.parentComponent).getDeviceInfo();
      // commonConfig reads the config again instead of reusing assetStoreAndUri. It adds the app
      // id and the preferences from the module's preferences provider.
      final SessionConfig commonConfig = new SessionConfig((ConfigHolder) Preconditions2.checkNotNull(this.sessionProvider.getConfig()), this.sessionProvider.getAppId(), (Preferences) ComponentModule.providePreferencesProvider(this.parentComponent).get());
      final AlertEventDispatcher alertHandler = (AlertEventDispatcher) this.clockProvider.get();
      // The request table is filled first with HostResolver entries for the device info module,
      // then with the module's own request table. The built result becomes authConfig through
      // SessionFactory.
      final RequestBuilder<RequestTable> requestTableBuilder = RequestConfig2.create(2);
      requestTableBuilder.addAll(HostResolver.resolve(ComponentModule.provideDeviceInfoModule(this.parentComponent)));
      requestTableBuilder.addToTable(ComponentModule.provideRequestTable(this.parentComponent));
      final Credentials authConfig = SessionFactory.create(requestTableBuilder.build());
      // ViewCreatorFactory receives the eight-value DependencyBundle, six host values, and a
      // RenderTimer built from the module formatter and timer providers plus the theme config read
      // once more. Its result is returned as the NativeAdViewState.
      return ViewCreatorFactory.create(new DependencyBundle(themeConfig, assetStoreAndUri, savedStateRegistry, componentStore, deviceInfo, commonConfig, alertHandler, authConfig), this.hostDelegate.getView(), this.hostDelegate.getClientInfo(), this.hostDelegate.getSlotSpec(), this.hostDelegate.getIndex(), this.hostDelegate.isInteractive(), this.hostDelegate.isAutoplay(), new RenderTimer((Clock) ProviderModule.provideFormatter(this.parentComponent.providerModule).get(), (ThemeConfig) Preconditions2.checkNotNull(this.sessionProvider.getThemeConfig()), (CacheHolder) ProviderModule.provideTimer(this.parentComponent.providerModule).get()));
   }

   @Override
   public SecureStoreHolder getBridge() {
      // Returns the value of bridgeProvider, the provider built from the nine-contribution emitter
      // set, cast to SecureStoreHolder.
      return (SecureStoreHolder) this.bridgeProvider.get();
   }
}
