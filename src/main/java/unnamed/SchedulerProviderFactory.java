/*
 * Factory that pairs the page router from its provider with the shared
 * GlobalConfig.DEFAULT_SERIALIZER. It checks that the serializer is not null before wrapping the
 * pair in a ModuleBinding. Each get builds a new binding.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class SchedulerProviderFactory implements Factory {
	public final Provider<PageRouter> sourceProvider;

	public SchedulerProviderFactory(Provider<PageRouter> source, Provider<Executor> executor) {
		this.sourceProvider = source;
	}

	@Override
	public final Object get() {
		PageRouter source = this.sourceProvider.get();
		TaskExecutor executor = GlobalConfig.DEFAULT_SERIALIZER;
		Preconditions2.checkNotNull(executor);
		return new ModuleBinding<>(source, executor);
	}
}
