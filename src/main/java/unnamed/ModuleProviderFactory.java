/*
 * Factory whose get creates a ViewParams value from a Context and three values from its providers.
 */
package unnamed;

import android.content.Context;

public final class ModuleProviderFactory implements Factory {
    public final Provider<Context> contextProvider;
    public final Provider<RgValue> rgValueProvider;
    public final Provider<ConfigHolder> configHolderProvider;
    public final Provider<XeValue> xeValueProvider;

    /**
     * The viewParams argument is not stored; only the four providers are kept.
     */
    public ModuleProviderFactory(ViewParams viewParams, Provider<Context> contextProvider, Provider<RgValue> rgValueProvider, Provider<ConfigHolder> configHolderProvider, Provider<XeValue> xeValueProvider) {
        this.contextProvider = contextProvider;
        this.rgValueProvider = rgValueProvider;
        this.configHolderProvider = configHolderProvider;
        this.xeValueProvider = xeValueProvider;
    }

    @Override
    public final Object get() {
        // The last three providers must be RgValueFactory, ConfigHolderFactory and XeValueFactory
        // instances, since get casts them to those types.
        return ViewParams.create(this.contextProvider.get(), ((RgValueFactory)this.rgValueProvider).get(), ((ConfigHolderFactory)this.configHolderProvider).get(), ((XeValueFactory)this.xeValueProvider).get());
    }
}
