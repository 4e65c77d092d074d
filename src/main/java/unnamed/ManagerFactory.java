package unnamed;

import android.content.Context;

/**
 * Builds a Module from ten providers, pulling a fresh value from each on every get().
 */
public final class ManagerFactory implements Supplier<Module>
{
	public final InstanceProvider<String> firstStringProvider;
	public final InstanceProvider<String> secondStringProvider;
	public final InstanceProvider<Config> configProvider;
	public final InstanceProvider<Clock> clockProvider;
	public final InstanceProvider<PermissionManager> tokenProvider;
	public final InstanceProvider<EventTracker> eventProvider;
	public final InstanceProvider<Context> contextProvider;
	public final InstanceProvider<Store> storeProvider;
	public final InstanceProvider<ItemName> schedulerProvider;
	public final InstanceProvider<ItemId> loggerProvider;

	public ManagerFactory(
			InstanceProvider<String> firstStringProvider,
			InstanceProvider<String> secondStringProvider,
			InstanceProvider<Config> configProvider,
			InstanceProvider<Clock> clockProvider,
			InstanceProvider<PermissionManager> tokenProvider,
			InstanceProvider<EventTracker> eventProvider,
			InstanceProvider<Context> contextProvider,
			InstanceProvider<Store> storeProvider,
			InstanceProvider<ItemName> schedulerProvider,
			InstanceProvider<ItemId> loggerProvider)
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

	@Override public Module get()
	{
		// Delegates to the static builder so callers without a factory instance can build the same
		// Module.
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

	public static Module provideInstance(
			InstanceProvider<String> firstStringProvider,
			InstanceProvider<String> secondStringProvider,
			InstanceProvider<Config> configProvider,
			InstanceProvider<Clock> clockProvider,
			InstanceProvider<PermissionManager> tokenProvider,
			InstanceProvider<EventTracker> eventProvider,
			InstanceProvider<Context> contextProvider,
			InstanceProvider<Store> storeProvider,
			InstanceProvider<ItemName> schedulerProvider,
			InstanceProvider<ItemId> loggerProvider)
	{
		// The first four providers feed the constructor; the remaining six are injected
		// afterwards.
		Module instance = new Module(
				firstStringProvider.get(),
				secondStringProvider.get(),
				configProvider.get(),
				clockProvider.get());
		// Injection runs after construction, so the Module must not use these six values inside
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
			InstanceProvider<String> firstStringProvider,
			InstanceProvider<String> secondStringProvider,
			InstanceProvider<Config> configProvider,
			InstanceProvider<Clock> clockProvider,
			InstanceProvider<PermissionManager> tokenProvider,
			InstanceProvider<EventTracker> eventProvider,
			InstanceProvider<Context> contextProvider,
			InstanceProvider<Store> storeProvider,
			InstanceProvider<ItemName> schedulerProvider,
			InstanceProvider<ItemId> loggerProvider)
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
