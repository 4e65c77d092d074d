package unnamed;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.Context;

import com.zenletor.threatnet.FavoriteLocations.FavoriteLocationsActivity;
import com.zenletor.threatnet.Forecast.ForecastActivity;
import com.zenletor.threatnet.Forecast.ForecastLocationsActivity;
import com.zenletor.threatnet.Login.LoginActivity;
import com.zenletor.threatnet.Main.MainActivity;
import com.zenletor.threatnet.Main.Map.MapFragment;
import com.zenletor.threatnet.Main.Menu.MapMenuFragment;
import com.zenletor.threatnet.Settings.SettingsActivity;
import com.zenletor.threatnet.Settings.SettingsFragment;
import com.zenletor.threatnet.ThreatNetApplication;

import com.bradanor.velocityweather.Utilities.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * Root component: it holds the application-wide singletons and hands each activity type a fresh
 * subcomponent builder.
 */
public final class DaggerThreatNetComponent implements ThreatNetComponent {
  public Provider<SettingsComponent.Builder> getSettingsProvider;

  public Provider<LoginActivitySubcomponent.Builder> loginBuilderProvider;

  public Provider<MainActivityProvider.MainActivityProviderBase> mainBuilderProvider;

  public Provider<ForecastSubcomponent.Builder> forecastBuilderProvider;

  public Provider<ForecastLocationsSubcomponent.Builder>
      forecastLocationsBuilderProvider;

  public Provider<FavoriteLocationsSubcomponent.Builder>
      favoriteLocationsBuilderProvider;

  public Provider<Application> applicationProvider;

  public Provider<Context> contextProvider;

  public FavoriteLocationsFactory getFavoriteLocationsProvider;

  public Provider<LocationStore> locationStoreProvider;

  public LoginPresenterFactory loginPresenterProvider;

  public Provider<ItemId> itemIdProvider;

  public Provider<PermissionManager> permissionManagerProvider;

  public DaggerThreatNetComponent(final ApplicationComponentBuilder builder) {
    initialize(builder);
  }

  public static ThreatNetComponent.Builder builder() {
    return new ApplicationComponentBuilder();
  }

  @SuppressWarnings("unchecked")
  public final void initialize(final ApplicationComponentBuilder builder) {
    // Each get() returns a new builder, so every injected activity gets its own subcomponent and
    // its own activity-scoped objects.
    this.getSettingsProvider =
        new Provider<SettingsComponent.Builder>() {
          @Override
          public SettingsComponent.Builder get() {
            return new SettingsSubcomponentBuilder();
          }
        };
    this.loginBuilderProvider =
        new Provider<LoginActivitySubcomponent.Builder>() {
          @Override
          public LoginActivitySubcomponent.Builder get() {
            return new LoginSubcomponentBuilder();
          }
        };
    this.mainBuilderProvider =
        new Provider<MainActivityProvider.MainActivityProviderBase>() {
          @Override
          public MainActivityProvider.MainActivityProviderBase get() {
            return new MainSubcomponentBuilder();
          }
        };
    this.forecastBuilderProvider =
        new Provider<ForecastSubcomponent.Builder>() {
          @Override
          public ForecastSubcomponent.Builder get() {
            return new ForecastSubcomponentBuilder();
          }
        };
    this.forecastLocationsBuilderProvider =
        new Provider<ForecastLocationsSubcomponent.Builder>() {
          @Override
          public ForecastLocationsSubcomponent.Builder get() {
            return new ForecastLocationsSubcomponentBuilder();
          }
        };
    this.favoriteLocationsBuilderProvider =
        new Provider<FavoriteLocationsSubcomponent.Builder>() {
          @Override
          public FavoriteLocationsSubcomponent.Builder get() {
            return new FavoriteLocationsSubcomponentBuilder();
          }
        };
    // The application given to the builder is handed out unchanged, so every context below comes
    // from that one object.
    this.applicationProvider = ConstantSupplier.of(builder.application);
    // Cached so every consumer of Context in this component and its subcomponents gets the same
    // instance.
    this.contextProvider = CachingProvider.of(applicationProvider);
    this.getFavoriteLocationsProvider = FavoriteLocationsFactory.create(contextProvider);
    // The location store is cached here, so the application and every activity that asks for it
    // share one store.
    this.locationStoreProvider = CachingProvider.of(getFavoriteLocationsProvider);
    this.loginPresenterProvider = LoginPresenterFactory.create(contextProvider);
    // Item ids are cached at this level and shared by the settings and main subcomponents and the
    // map menu fragment.
    this.itemIdProvider = CachingProvider.of(loginPresenterProvider);
    // One permission manager for the whole component; login and main activities receive the same
    // instance.
    this.permissionManagerProvider = CachingProvider.of(PermissionManagerFactory.create());
  }

  /**
   * No broadcast receivers are registered, so this dispatcher has nothing to inject them with.
   */
  public final DispatchingInjector<BroadcastReceiver> broadcastReceiverInjector() {
    return MapFactoryProvider.<BroadcastReceiver>create(
        Collections.<Class<? extends BroadcastReceiver>,
            Provider<Sink.SinkFactory<? extends BroadcastReceiver>>>
            emptyMap());
  }

  public final DispatchingInjector<ContentProvider> contentProviderInjector() {
    return MapFactoryProvider.<ContentProvider>create(
        Collections
            .<Class<? extends ContentProvider>,
                Provider<Sink.SinkFactory<? extends ContentProvider>>>
            emptyMap());
  }

  public final DispatchingInjector<Fragment> fragmentInjector() {
    return MapFactoryProvider.<Fragment>create(
        Collections.<Class<? extends Fragment>,
            Provider<Sink.SinkFactory<? extends Fragment>>>
            emptyMap());
  }

  public final DispatchingInjector<Service> serviceInjector() {
    return MapFactoryProvider.<Service>create(
        Collections.<Class<? extends Service>,
            Provider<Sink.SinkFactory<? extends Service>>>
            emptyMap());
  }

  @Override
  public void injectMembers(final ThreatNetApplication application) {
    injectApplicationMembers(application);
  }

  /**
   * A new dispatcher is built on each call from the map below.
   */
  public final DispatchingInjector<Activity> provideActivityInjector() {
    return MapFactoryProvider.<Activity>create(activityInjectorMap());
  }

  /**
   * Adding an activity needs both a put here and a matching builder provider in initialize; the
   * size hint of 6 follows the entry count.
   */
  @SuppressWarnings("unchecked")
  public final Map<Class<? extends Activity>, Provider<Sink.SinkFactory<? extends Activity>>>
      activityInjectorMap() {
    ClassMapBuilder mapBuilder = ClassMapBuilder.newMapBuilder(6);
    mapBuilder.put(SettingsActivity.class, getSettingsProvider);
    mapBuilder.put(LoginActivity.class, loginBuilderProvider);
    mapBuilder.put(MainActivity.class, mainBuilderProvider);
    mapBuilder.put(ForecastActivity.class, forecastBuilderProvider);
    mapBuilder.put(ForecastLocationsActivity.class, forecastLocationsBuilderProvider);
    mapBuilder.put(FavoriteLocationsActivity.class, favoriteLocationsBuilderProvider);
    return mapBuilder.build();
  }

  /**
   * The dispatchers are set before injectAll runs; the location store is set last and is the same
   * cached instance the activities receive.
   */
  public final ThreatNetApplication injectApplicationMembers(final ThreatNetApplication instance) {
    ComponentInjector.setActivityInjector(instance, provideActivityInjector());
    ComponentInjector.setReceiverInjector(instance, broadcastReceiverInjector());
    ComponentInjector.setFragmentInjector(instance, fragmentInjector());
    ComponentInjector.setServiceInjector(instance, serviceInjector());
    ComponentInjector.setProviderInjector(instance, contentProviderInjector());
    ComponentInjector.injectAll(instance);
    ApplicationInjector.setLocationStore(instance, locationStoreProvider.get());
    return instance;
  }

  /**
   * build() refuses to run until an application has been given, so initialize never sees a null
   * application.
   */
  public static final class ApplicationComponentBuilder implements ThreatNetComponent.Builder {
    public Application application;

    @Override
    public ThreatNetComponent.Builder application(final Application application) {
      setApplication(application);
      return this;
    }

    @Override
    public ThreatNetComponent build() {
      if (application == null) {
        throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
      }
      return new DaggerThreatNetComponent(this);
    }

    /**
     * A null application fails here, before build is reached.
     */
    public ApplicationComponentBuilder setApplication(final Application application) {
      Preconditions.checkNotNull(application);
      this.application = application;
      return this;
    }
  }

  /**
   * Activity builders follow one rule: seedInstance rejects null, and build throws
   * IllegalStateException if no activity was seeded.
   */
  public final class SettingsSubcomponentBuilder extends
      SettingsComponent.Builder {
    public SettingsActivity activity;

    @Override
    public SettingsComponent build() {
      if (activity == null) {
        throw new IllegalStateException(SettingsActivity.class.getCanonicalName() + " must be set");
      }
      return new SettingsSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(final SettingsActivity instance) {
      Preconditions.checkNotNull(instance);
      this.activity = instance;
    }
  }

  /**
   * Presenter, repository and map model are cached per subcomponent, so the settings activity and
   * its fragment share one map model.
   */
  public final class SettingsSubcomponentImpl implements SettingsComponent {
    public Provider<SettingsPresenter> settingsPresenterProvider;

    public Provider<SettingsActivity> settingsActivityProvider;

    public Provider<SettingsRepository> settingsRepositoryProvider;

    public Provider<SettingsFragmentSubcomponent.Builder>
        settingsFragmentBuilderProvider;

    public MapModelFactory mapModelFactory;

    public Provider<MapModel> mapModelProvider;

    public SettingsSubcomponentImpl(final SettingsSubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    public final void initialize(final SettingsSubcomponentBuilder builder) {
      this.settingsFragmentBuilderProvider =
          new Provider<SettingsFragmentSubcomponent.Builder>() {
            @Override
            public SettingsFragmentSubcomponent.Builder get() {
              return new SettingsFragmentSubcomponentBuilder();
            }
          };
      this.settingsActivityProvider =
          ConstantSupplier.<SettingsActivity>of(builder.activity);
      this.settingsPresenterProvider = CachingProvider.of(
          SettingsPresenterFactory.create(settingsActivityProvider));
      this.settingsRepositoryProvider = CachingProvider.of(
          SettingsRepositoryFactory.create(settingsActivityProvider));
      // The raw cast lets the presenter provider fit the factory's parameter type; the id and
      // context providers come from the root component.
      this.mapModelFactory =
          MapModelFactory.createFactory(
              (Provider) settingsPresenterProvider,
              settingsRepositoryProvider,
              DaggerThreatNetComponent.this.itemIdProvider,
              DaggerThreatNetComponent.this.contextProvider);
      this.mapModelProvider = CachingProvider.of(mapModelFactory);
    }

    @Override
    public void injectMembers(final SettingsActivity arg0) {
      injectSettingsActivity(arg0);
    }

    @SuppressWarnings("unchecked")
    public final Map<Class<? extends androidx.fragment.app.Fragment>,
        Provider<Sink.SinkFactory<? extends androidx.fragment.app.Fragment>>>
        fragmentInjectorMap() {
      // Only SettingsFragment can be injected from within the settings activity.
      return Collections
          .<Class<? extends androidx.fragment.app.Fragment>,
              Provider<Sink.SinkFactory<? extends androidx.fragment.app.Fragment>>>
              singletonMap(SettingsFragment.class, (Provider) settingsFragmentBuilderProvider);
    }

    public final DispatchingInjector<androidx.fragment.app.Fragment> supportFragmentInjector() {
      return MapFactoryProvider.<androidx.fragment.app.Fragment>create(fragmentInjectorMap());
    }

    /**
     * Both fragment dispatchers are set before the settings model, so the activity can host either
     * fragment kind.
     */
    public final SettingsActivity injectSettingsActivity(final SettingsActivity instance) {
      ActivityInjection.setSupportFragmentInjector(instance, supportFragmentInjector());
      ActivityInjection
          .setFragmentInjector(instance, DaggerThreatNetComponent.this.fragmentInjector());
      SettingsActivityInjector2.injectPresenter(instance, mapModelProvider.get());
      return instance;
    }

    public final class SettingsFragmentSubcomponentImpl implements
        SettingsFragmentSubcomponent {
      public SettingsFragmentSubcomponentImpl(
          final SettingsFragmentSubcomponentBuilder builder) {}

      @Override
      public void injectMembers(final SettingsFragment arg0) {
        injectSettingsFragment(arg0);
      }

      /**
       * The fragment reads mapModelProvider from the enclosing subcomponent, so it gets the same
       * model as its activity.
       */
      public final SettingsFragment injectSettingsFragment(final SettingsFragment instance) {
        SupportFragmentInjection.setSupportFragmentInjector(
            instance,
            SettingsSubcomponentImpl.this.supportFragmentInjector());
        SettingsFragmentInjector.injectModel(instance, SettingsSubcomponentImpl.this.mapModelProvider.get());
        return instance;
      }
    }

    public final class SettingsFragmentSubcomponentBuilder extends
        SettingsFragmentSubcomponent.Builder {
      public SettingsFragment fragment;

      @Override
      public SettingsFragmentSubcomponent build() {
        if (fragment == null) {
          throw new IllegalStateException(
              SettingsFragment.class.getCanonicalName() + " must be set");
        }
        return new SettingsFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(final SettingsFragment instance) {
        Preconditions.checkNotNull(instance);
        this.fragment = instance;
      }
    }
  }

  public final class LoginSubcomponentBuilder extends
      LoginActivitySubcomponent.Builder {
    public LoginActivity activity;

    @Override
    public LoginActivitySubcomponent build() {
      if (activity == null) {
        throw new IllegalStateException(LoginActivity.class.getCanonicalName() + " must be set");
      }
      return new LoginSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(final LoginActivity instance) {
      Preconditions.checkNotNull(instance);
      this.activity = instance;
    }
  }

  public final class LoginSubcomponentImpl implements LoginActivitySubcomponent {
    public Provider<LoginActivity> loginActivityProvider;

    public Provider<LoginPresenter> presenterProvider;

    public LoginSubcomponentImpl(final LoginSubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    public final void initialize(final LoginSubcomponentBuilder builder) {
      this.loginActivityProvider =
          ConstantSupplier
              .<LoginActivity>of(builder.activity);
      // The presenter is cached per login activity but shares the root permission manager.
      this.presenterProvider =
          CachingProvider.of(
              LoginPresenterCreator.create(
                  (Provider) loginActivityProvider,
                  DaggerThreatNetComponent.this.permissionManagerProvider));
    }

    @Override
    public void injectMembers(final LoginActivity arg0) {
      injectLoginActivity(arg0);
    }

    /**
     * Login hosts no injectable support fragments, so the dispatcher is built from an empty map.
     */
    public final DispatchingInjector<androidx.fragment.app.Fragment> supportFragmentInjector() {
      return MapFactoryProvider.<androidx.fragment.app.Fragment>create(Collections.emptyMap());
    }

    public final LoginActivity injectLoginActivity(final LoginActivity instance) {
      ActivityInjection.setSupportFragmentInjector(instance, supportFragmentInjector());
      ActivityInjection
          .setFragmentInjector(instance, DaggerThreatNetComponent.this.fragmentInjector());
      LoginActivityInjector.setLoginPresenter(instance, presenterProvider.get());
      return instance;
    }
  }

  public final class MainSubcomponentBuilder extends MainActivityProvider.MainActivityProviderBase {
    public MainActivity activity;

    @Override
    public MainActivityProvider build() {
      if (activity == null) {
        throw new IllegalStateException(MainActivity.class.getCanonicalName() + " must be set");
      }
      return new MainSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(final MainActivity instance) {
      Preconditions.checkNotNull(instance);
      this.activity = instance;
    }
  }

  /**
   * Activity-scoped graph for the main screen; its map and menu fragments reach back into these
   * providers.
   */
  public final class MainSubcomponentImpl implements MainActivityProvider {
    public Provider<MainActivity> mainActivityProvider;

    public Provider<NexradPreferenceStore> appRepositoryProvider;

    public Provider<ControlsFactory> controlsProvider;

    public ZoneFactory zoneFactory;

    public ProductRepositoryFactory productRepositoryFactory;

    public Provider<ItemName> itemNameProvider;

    public FetchFactory fetchFactory;

    public WorkerFactory workerFactory;

    public TimeFactory timeFactory;

    public Provider<MapPresenter> mapPresenterProvider;

    public Provider<MapSink.MapSinkBase> mapFragmentBuilderProvider;

    public Provider<String> firstStringProvider;

    public MainKeyFactory keyFactory;

    public Provider<String> secondStringProvider;

    public Provider<WeatherMapCoordinator> toolbarPresenterProvider;

    public Provider<MapMenuFragmentCallback.MapMenuFragmentCallbackBase> mapMenuBuilderProvider;

    public MainSubcomponentImpl(final MainSubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    public final void initialize(final MainSubcomponentBuilder builder) {
      this.mapFragmentBuilderProvider =
          new Provider<MapSink.MapSinkBase>() {
            @Override
            public MapSink.MapSinkBase get() {
              return new MapFragmentSubcomponentBuilder();
            }
          };
      this.mapMenuBuilderProvider =
          new Provider<MapMenuFragmentCallback.MapMenuFragmentCallbackBase>() {
            @Override
            public MapMenuFragmentCallback.MapMenuFragmentCallbackBase get() {
              return new MapMenuFragmentSubcomponentBuilder();
            }
          };
      this.mainActivityProvider =
          ConstantSupplier.<MainActivity>of(builder.activity);
      this.firstStringProvider = CachingProvider.of(
          ParamsFactory.create(mainActivityProvider));
      this.secondStringProvider = CachingProvider.of(
          SecureFactory.create(mainActivityProvider));
      // Zone, product repository, fetch, worker and time are factories, not cached providers, so
      // each lookup makes a new object.
      this.zoneFactory = ZoneFactory.create((Provider) mainActivityProvider);
      this.appRepositoryProvider = CachingProvider.of(
          ConfigFactory.create(DaggerThreatNetComponent.this.contextProvider));
      this.productRepositoryFactory = ProductRepositoryFactory.create(appRepositoryProvider);
      this.itemNameProvider = CachingProvider.of(
          NameFactory.create(DaggerThreatNetComponent.this.contextProvider));
      this.fetchFactory =
          FetchFactory.create(
              DaggerThreatNetComponent.this.itemIdProvider,
              itemNameProvider);
      this.workerFactory = WorkerFactory.create(DaggerThreatNetComponent.this.itemIdProvider);
      this.timeFactory = TimeFactory.create((Provider) mainActivityProvider);
      // The map presenter is cached, so the main activity's toolbar presenter and the map fragment
      // share one instance.
      this.mapPresenterProvider =
          CachingProvider.of(
              ControllerFactory.create(
                  zoneFactory,
                  productRepositoryFactory,
                  fetchFactory,
                  workerFactory,
                  timeFactory,
                  DaggerThreatNetComponent.this.itemIdProvider,
                  appRepositoryProvider));
      // Controls storage is cached here and injected into the map menu fragment.
      this.controlsProvider =
          CachingProvider.of(StorageFactory.create(ClockSource.create()));
      this.keyFactory = MainKeyFactory.create(mainActivityProvider);
      // The toolbar presenter pulls in most of this graph, so it must be created after everything
      // it takes.
      this.toolbarPresenterProvider =
          CachingProvider.of(
              ManagerFactory.create(
                  firstStringProvider,
                  secondStringProvider,
                  mapPresenterProvider,
                  controlsProvider,
                  DaggerThreatNetComponent.this.permissionManagerProvider,
                  keyFactory,
                  (Provider) mainActivityProvider,
                  appRepositoryProvider,
                  itemNameProvider,
                  DaggerThreatNetComponent.this.itemIdProvider));
    }

    @Override
    public void injectMembers(final MainActivity arg0) {
      injectMainActivity(arg0);
    }

    public final DispatchingInjector<androidx.fragment.app.Fragment> supportFragmentInjector() {
      return MapFactoryProvider.<androidx.fragment.app.Fragment>create(fragmentInjectorMap());
    }

    /**
     * The permission manager comes from the root component, so it is the same instance the login
     * activity uses.
     */
    public final MainActivity injectMainActivity(final MainActivity instance) {
      ActivityInjection.setSupportFragmentInjector(instance, supportFragmentInjector());
      ActivityInjection
          .setFragmentInjector(instance, DaggerThreatNetComponent.this.fragmentInjector());
      MainActivityInjector
          .setPermissionManager(instance, DaggerThreatNetComponent.this.permissionManagerProvider.get());
      MainActivityInjector
          .setToolbarPresenter(instance, toolbarPresenterProvider.get());
      return instance;
    }

    @SuppressWarnings("unchecked")
    public final Map<Class<? extends androidx.fragment.app.Fragment>,
        Provider<Sink.SinkFactory<? extends androidx.fragment.app.Fragment>>>
        fragmentInjectorMap() {
      // Only MapFragment and MapMenuFragment are registered; any other support fragment in this
      // activity has no injector.
      ClassMapBuilder mapBuilder = ClassMapBuilder.newMapBuilder(2);
      mapBuilder.put(MapFragment.class, mapFragmentBuilderProvider);
      mapBuilder.put(MapMenuFragment.class, mapMenuBuilderProvider);
      return mapBuilder.build();
    }

    public final class MapFragmentSubcomponentImpl implements MapSink {
      public MapFragmentSubcomponentImpl(final MapFragmentSubcomponentBuilder builder) {}

      @Override
      public void injectMembers(final MapFragment arg0) {
        injectMapFragment(arg0);
      }

      public final MapFragment injectMapFragment(final MapFragment instance) {
        SupportFragmentInjection.setSupportFragmentInjector(
            instance, MainSubcomponentImpl.this.supportFragmentInjector());
        MapFragmentInjector
            .setModel(instance, MainSubcomponentImpl.this.mapPresenterProvider.get());
        return instance;
      }
    }

    public final class MapFragmentSubcomponentBuilder extends
        MapSink.MapSinkBase {
      public MapFragment fragment;

      @Override
      public MapSink build() {
        if (fragment == null) {
          throw new IllegalStateException(MapFragment.class.getCanonicalName() + " must be set");
        }
        return new MapFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(final MapFragment instance) {
        Preconditions.checkNotNull(instance);
        this.fragment = instance;
      }
    }

    public final class MapMenuFragmentSubcomponentImpl implements
        MapMenuFragmentCallback {
      public MapMenuFragmentSubcomponentImpl(
          final MapMenuFragmentSubcomponentBuilder builder) {}

      @Override
      public void injectMembers(final MapMenuFragment arg0) {
        injectMapMenuFragment(arg0);
      }

      public final MapMenuFragment injectMapMenuFragment(final MapMenuFragment instance) {
        SupportFragmentInjection.setSupportFragmentInjector(
            instance, MainSubcomponentImpl.this.supportFragmentInjector());
        MapMenuFragmentInjector
            .setItemId(instance, DaggerThreatNetComponent.this.itemIdProvider.get());
        MapMenuFragmentInjector
            .setControlsView(instance, MainSubcomponentImpl.this.controlsProvider.get());
        return instance;
      }
    }

    public final class MapMenuFragmentSubcomponentBuilder extends
        MapMenuFragmentCallback.MapMenuFragmentCallbackBase {
      public MapMenuFragment fragment;

      @Override
      public MapMenuFragmentCallback build() {
        if (fragment == null) {
          throw new IllegalStateException(MapMenuFragment.class.getCanonicalName() + " must be set");
        }
        return new MapMenuFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(final MapMenuFragment instance) {
        Preconditions.checkNotNull(instance);
        this.fragment = instance;
      }
    }
  }

  public final class ForecastSubcomponentBuilder extends
      ForecastSubcomponent.Builder {
    public ForecastActivity activity;

    @Override
    public ForecastSubcomponent build() {
      if (activity == null) {
        throw new IllegalStateException(
            ForecastActivity.class.getCanonicalName() + " must be set");
      }
      return new ForecastSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(final ForecastActivity instance) {
      Preconditions.checkNotNull(instance);
      this.activity = instance;
    }
  }

  /**
   * The forecast activity needs only the root location store, so this subcomponent keeps no state.
   */
  public final class ForecastSubcomponentImpl implements ForecastSubcomponent {
    public ForecastSubcomponentImpl(final ForecastSubcomponentBuilder builder) {}

    @Override
    public void injectMembers(final ForecastActivity arg0) {
      injectForecastActivity(arg0);
    }

    public final DispatchingInjector<androidx.fragment.app.Fragment> supportFragmentInjector() {
      return MapFactoryProvider.<androidx.fragment.app.Fragment>create(Collections.emptyMap());
    }

    public final ForecastActivity injectForecastActivity(final ForecastActivity instance) {
      ActivityInjection.setSupportFragmentInjector(instance, supportFragmentInjector());
      ActivityInjection
          .setFragmentInjector(instance, DaggerThreatNetComponent.this.fragmentInjector());
      ForecastActivityInjector
          .injectLocationStore(instance, DaggerThreatNetComponent.this.locationStoreProvider.get());
      return instance;
    }
  }

  public final class ForecastLocationsSubcomponentBuilder extends
      ForecastLocationsSubcomponent.Builder {
    public ForecastLocationsActivity activity;

    @Override
    public ForecastLocationsSubcomponent build() {
      if (activity == null) {
        throw new IllegalStateException(
            ForecastLocationsActivity.class.getCanonicalName() + " must be set");
      }
      return new ForecastLocationsSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(final ForecastLocationsActivity instance) {
      Preconditions.checkNotNull(instance);
      this.activity = instance;
    }
  }

  public final class ForecastLocationsSubcomponentImpl implements
      ForecastLocationsSubcomponent {
    public ForecastLocationsSubcomponentImpl(
        final ForecastLocationsSubcomponentBuilder builder) {}

    @Override
    public void injectMembers(final ForecastLocationsActivity arg0) {
      injectForecastLocationsActivity(arg0);
    }

    public final DispatchingInjector<androidx.fragment.app.Fragment> supportFragmentInjector() {
      return MapFactoryProvider.<androidx.fragment.app.Fragment>create(Collections.emptyMap());
    }

    public final ForecastLocationsActivity injectForecastLocationsActivity(
        final ForecastLocationsActivity instance) {
      ActivityInjection.setSupportFragmentInjector(instance, supportFragmentInjector());
      ActivityInjection
          .setFragmentInjector(instance, DaggerThreatNetComponent.this.fragmentInjector());
      ForecastLocationsActivityInjector
          .setLocationStore(
              instance,
              DaggerThreatNetComponent.this.locationStoreProvider.get());
      return instance;
    }
  }

  public final class FavoriteLocationsSubcomponentBuilder extends
      FavoriteLocationsSubcomponent.Builder {
    public FavoriteLocationsActivity activity;

    @Override
    public FavoriteLocationsSubcomponent build() {
      if (activity == null) {
        throw new IllegalStateException(
            FavoriteLocationsActivity.class.getCanonicalName() + " must be set");
      }
      return new FavoriteLocationsSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(final FavoriteLocationsActivity instance) {
      Preconditions.checkNotNull(instance);
      this.activity = instance;
    }
  }

  /**
   * The location service and presenter are cached per activity; the presenter also takes the
   * shared root location store.
   */
  public final class FavoriteLocationsSubcomponentImpl implements
      FavoriteLocationsSubcomponent {
    public Provider<FavoriteLocationsActivity> activityProvider;

    public Provider<LocationService> locationServiceProvider;

    public Provider<LocationSearchPresenter> presenterProvider;

    public FavoriteLocationsSubcomponentImpl(
        final FavoriteLocationsSubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    public final void initialize(final FavoriteLocationsSubcomponentBuilder builder) {
      this.activityProvider =
          ConstantSupplier
              .<FavoriteLocationsActivity>of(builder.activity);
      this.locationServiceProvider =
          CachingProvider.of(LocationServiceFactory.create(activityProvider));
      this.presenterProvider =
          CachingProvider.of(
              LocationSearchPresenterFactory.create(
                  (Provider) locationServiceProvider,
                  DaggerThreatNetComponent.this.locationStoreProvider));
    }

    @Override
    public void injectMembers(final FavoriteLocationsActivity arg0) {
      injectFavoriteLocationsActivity(arg0);
    }

    public final DispatchingInjector<androidx.fragment.app.Fragment> supportFragmentInjector() {
      return MapFactoryProvider.<androidx.fragment.app.Fragment>create(Collections.emptyMap());
    }

    public final FavoriteLocationsActivity injectFavoriteLocationsActivity(
        final FavoriteLocationsActivity instance) {
      ActivityInjection.setSupportFragmentInjector(instance, supportFragmentInjector());
      ActivityInjection
          .setFragmentInjector(instance, DaggerThreatNetComponent.this.fragmentInjector());
      FavoriteLocationsActivityInjector
          .setPresenter(instance, presenterProvider.get());
      return instance;
    }
  }
}
