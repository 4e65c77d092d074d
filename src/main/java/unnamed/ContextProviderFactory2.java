/*
 * Factory that builds a new ContextProvider on every get call from the current values of a Context
 * provider and a SettingsHolder provider. It keeps no result, so each call returns a distinct
 * instance.
 */
package unnamed;

import android.content.Context;

public final class ContextProviderFactory2 implements Factory<ContextProvider> {
	public final Provider<Context> contextProvider;
	public final Provider<SettingsHolder> settingsProvider;

	public ContextProviderFactory2(Provider<Context> contextProvider, Provider<SettingsHolder> settingsProvider) {
		this.contextProvider = contextProvider;
		this.settingsProvider = settingsProvider;
	}

	@Override
	public final ContextProvider get() {
		// The Context is fetched before the settings on each call; nothing is cached between
		// calls.
		Context context = this.contextProvider.get();
		SettingsHolder holder = this.settingsProvider.get();
		return new ContextProvider(context, holder);
	}
}
