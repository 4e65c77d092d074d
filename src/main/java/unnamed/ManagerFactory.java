/*
 * Supplies WeatherMapCoordinator objects for dependency injection. The constructor, or the static
 * create, stores ten providers. get hands them to the static provideInstance, which passes the
 * first four values to the WeatherMapCoordinator constructor and then gives the other six to
 * Injectors.inject one at a time before returning the object. No instance is cached, so each get
 * builds a separate WeatherMapCoordinator.
 */
package unnamed;

import android.content.Context;

import javax.inject.Provider;

/**
 * Builds a WeatherMapCoordinator from ten providers, pulling a fresh value from each on every get().
 */
public final class ManagerFactory implements Provider<WeatherMapCoordinator>
{
	/**
	 * The two String providers have the same type and are told apart only by position, so swapping
	 * them at a call site still compiles.
	 */
	public final Provider<String> accessKeyProvider;
	public final Provider<String> secretKeyProvider;
	public final Provider<WeatherMapPresenter> mapPresenterProvider;
	public final Provider<ControlsFactory> controlsProvider;
	public final Provider<PermissionManager> permissionManagerProvider;
	public final Provider<MainNavigator> navigatorProvider;
	public final Provider<Context> contextProvider;
	public final Provider<NexradPreferenceStore> storeProvider;
	public final Provider<MenuModel> menuModelProvider;
	public final Provider<ItemId> settingsProvider;

	/**
	 * Providers are stored as given with no null check, so a null provider fails only when a build
	 * reaches it.
	 */
	public ManagerFactory(
			Provider<String> accessKeyProvider,
			Provider<String> secretKeyProvider,
			Provider<WeatherMapPresenter> mapPresenterProvider,
			Provider<ControlsFactory> controlsProvider,
			Provider<PermissionManager> permissionManagerProvider,
			Provider<MainNavigator> navigatorProvider,
			Provider<Context> contextProvider,
			Provider<NexradPreferenceStore> storeProvider,
			Provider<MenuModel> menuModelProvider,
			Provider<ItemId> settingsProvider)
	{
		this.accessKeyProvider = accessKeyProvider;
		this.secretKeyProvider = secretKeyProvider;
		this.mapPresenterProvider = mapPresenterProvider;
		this.controlsProvider = controlsProvider;
		this.permissionManagerProvider = permissionManagerProvider;
		this.navigatorProvider = navigatorProvider;
		this.contextProvider = contextProvider;
		this.storeProvider = storeProvider;
		this.menuModelProvider = menuModelProvider;
		this.settingsProvider = settingsProvider;
	}

	@Override public WeatherMapCoordinator get()
	{
		// Delegates to the static builder so callers without a factory instance can build the same
		// WeatherMapCoordinator.
		return provideInstance(
				accessKeyProvider,
				secretKeyProvider,
				mapPresenterProvider,
				controlsProvider,
				permissionManagerProvider,
				navigatorProvider,
				contextProvider,
				storeProvider,
				menuModelProvider,
				settingsProvider);
	}

	public static WeatherMapCoordinator provideInstance(
			Provider<String> accessKeyProvider,
			Provider<String> secretKeyProvider,
			Provider<WeatherMapPresenter> mapPresenterProvider,
			Provider<ControlsFactory> controlsProvider,
			Provider<PermissionManager> permissionManagerProvider,
			Provider<MainNavigator> navigatorProvider,
			Provider<Context> contextProvider,
			Provider<NexradPreferenceStore> storeProvider,
			Provider<MenuModel> menuModelProvider,
			Provider<ItemId> settingsProvider)
	{
		// The four constructor values are read before any injected value, and each provider's get
		// runs exactly once per build.
		WeatherMapCoordinator instance = new WeatherMapCoordinator(
				accessKeyProvider.get(),
				secretKeyProvider.get(),
				mapPresenterProvider.get(),
				controlsProvider.get());
		// Injection runs after construction, so the WeatherMapCoordinator must not use these six values inside
		// its constructor.
		Injectors.inject(instance, permissionManagerProvider.get());
		// Values are injected in a fixed order, with the permission manager first and the settings
		// item last.
		Injectors.inject(instance, navigatorProvider.get());
		Injectors.inject(instance, contextProvider.get());
		Injectors.inject(instance, storeProvider.get());
		Injectors.inject(instance, menuModelProvider.get());
		Injectors.inject(instance, settingsProvider.get());
		return instance;
	}

	/**
	 * Same as calling the constructor; it adds no checks and no caching.
	 */
	public static ManagerFactory create(
			Provider<String> accessKeyProvider,
			Provider<String> secretKeyProvider,
			Provider<WeatherMapPresenter> mapPresenterProvider,
			Provider<ControlsFactory> controlsProvider,
			Provider<PermissionManager> permissionManagerProvider,
			Provider<MainNavigator> navigatorProvider,
			Provider<Context> contextProvider,
			Provider<NexradPreferenceStore> storeProvider,
			Provider<MenuModel> menuModelProvider,
			Provider<ItemId> settingsProvider)
	{
		return new ManagerFactory(
				accessKeyProvider,
				secretKeyProvider,
				mapPresenterProvider,
				controlsProvider,
				permissionManagerProvider,
				navigatorProvider,
				contextProvider,
				storeProvider,
				menuModelProvider,
				settingsProvider);
	}

}
