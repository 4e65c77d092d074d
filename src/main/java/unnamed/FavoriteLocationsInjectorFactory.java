/*
 * Factory that creates a new FavoriteLocationsRouter on each get call and injects the activity the
 * provider returns at that moment, so each router sees whichever activity is current.
 */
package unnamed;

import com.zenletor.threatnet.FavoriteLocations.FavoriteLocationsActivity;

public final class FavoriteLocationsInjectorFactory implements ProviderFactory<FavoriteLocationsRouter> {
  public final Provider<FavoriteLocationsActivity> provider;

  public FavoriteLocationsInjectorFactory(Provider<FavoriteLocationsActivity> provider) {
    this.provider = provider;
  }

  @Override
  public FavoriteLocationsRouter get() {
    return newInstance(provider);
  }

  /**
   * The router is fully injected before it is handed out, and create only wraps the provider,
   * doing no work until get is called.
   */
  public static FavoriteLocationsRouter newInstance(Provider<FavoriteLocationsActivity> activityProvider) {
    FavoriteLocationsRouter instance = new FavoriteLocationsRouter();
    FavoriteLocationsRouterInjector.injectActivity(instance, activityProvider.get());
    return instance;
  }

  public static FavoriteLocationsInjectorFactory create(Provider<FavoriteLocationsActivity> provider) {
    return new FavoriteLocationsInjectorFactory(provider);
  }
}
