package unnamed;

import android.content.Context;

import javax.inject.Provider;

/**
 * Builds a WeatherMapCoordinator from ten providers, pulling a fresh value from each on every get().
 */
public final class ManagerFactory implements Provider<WeatherMapCoordinator>
{
	public final Provider<String> firstStringProvider;
	public final Provider<String> secondStringProvider;
	public final Provider<WeatherMapPresenter> configProvider;
	public final Provider<ControlsFactory> clockProvider;
	public final Provider<PermissionManager> tokenProvider;
	public final Provider<MainNavigator> eventProvider;
	public final Provider<Context> contextProvider;
	public final Provider<NexradPreferenceStore> storeProvider;
	public final Provider<MenuModel> schedulerProvider;
	public final Provider<ItemId> loggerProvider;

	public ManagerFactory(
			Provider<String> firstStringProvider,
			Provider<String> secondStringProvider,
			Provider<WeatherMapPresenter> configProvider,
			Provider<ControlsFactory> clockProvider,
			Provider<PermissionManager> tokenProvider,
			Provider<MainNavigator> eventProvider,
			Provider<Context> contextProvider,
			Provider<NexradPreferenceStore> storeProvider,
			Provider<MenuModel> schedulerProvider,
			Provider<ItemId> loggerProvider)
	{
		this.firstStringProvider = firstStringProvider;
		this.secondStringProvider = secondStringProvider;
		this.configProvider = configProvider;
		this.clockProvider = clockProvider;
		this.tokenProvider = tokenProvider;
		this.eventProvider = eventProvider;
		this.contextProvider = contextProvider;
		this.storeProvider = storeProvider;
		this.schedulerProvider = schedulerProvider;
		this.loggerProvider = loggerProvider;
	}

	@Override public WeatherMapCoordinator get()
	{
		// Delegates to the static builder so callers without a factory instance can build the same
		// WeatherMapCoordinator.
		return provideInstance(
				firstStringProvider,
				secondStringProvider,
				configProvider,
				clockProvider,
				tokenProvider,
				eventProvider,
				contextProvider,
				storeProvider,
				schedulerProvider,
				loggerProvider);
	}

	public static WeatherMapCoordinator provideInstance(
			Provider<String> firstStringProvider,
			Provider<String> secondStringProvider,
			Provider<WeatherMapPresenter> configProvider,
			Provider<ControlsFactory> clockProvider,
			Provider<PermissionManager> tokenProvider,
			Provider<MainNavigator> eventProvider,
			Provider<Context> contextProvider,
			Provider<NexradPreferenceStore> storeProvider,
			Provider<MenuModel> schedulerProvider,
			Provider<ItemId> loggerProvider)
	{
		// The first four providers feed the constructor; the remaining six are injected
		// afterwards.
		WeatherMapCoordinator instance = new WeatherMapCoordinator(
				firstStringProvider.get(),
				secondStringProvider.get(),
				configProvider.get(),
				clockProvider.get());
		// Injection runs after construction, so the WeatherMapCoordinator must not use these six values inside
		// its constructor.
		Injectors.inject(instance, tokenProvider.get());
		Injectors.inject(instance, eventProvider.get());
		Injectors.inject(instance, contextProvider.get());
		Injectors.inject(instance, storeProvider.get());
		Injectors.inject(instance, schedulerProvider.get());
		Injectors.inject(instance, loggerProvider.get());
		return instance;
	}

	/**
	 * Static entry point, equivalent to calling the constructor.
	 */
	public static ManagerFactory create(
			Provider<String> firstStringProvider,
			Provider<String> secondStringProvider,
			Provider<WeatherMapPresenter> configProvider,
			Provider<ControlsFactory> clockProvider,
			Provider<PermissionManager> tokenProvider,
			Provider<MainNavigator> eventProvider,
			Provider<Context> contextProvider,
			Provider<NexradPreferenceStore> storeProvider,
			Provider<MenuModel> schedulerProvider,
			Provider<ItemId> loggerProvider)
	{
		return new ManagerFactory(
				firstStringProvider,
				secondStringProvider,
				configProvider,
				clockProvider,
				tokenProvider,
				eventProvider,
				contextProvider,
				storeProvider,
				schedulerProvider,
				loggerProvider);
	}

}
