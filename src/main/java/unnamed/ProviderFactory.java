/*
 * A factory that builds a new ConfiguredContext on each get from the Context and ConfigStore that
 * its providers supply.
 */
package unnamed;

import android.content.Context;

public final class ProviderFactory implements Factory<ConfiguredContext> {
    public final Provider<Context> contextProvider;
    public final Provider<ConfigStore> configStoreProvider;

    public ProviderFactory(Provider<Context> contextProvider, Provider<ConfigStore> configStoreProvider) {
        this.contextProvider = contextProvider;
        this.configStoreProvider = configStoreProvider;

    }

    @Override
    public final ConfiguredContext get() {
        // Context is fetched before ConfigStore.
        return new ConfiguredContext(this.contextProvider.get(), this.configStoreProvider.get());
    }
}
