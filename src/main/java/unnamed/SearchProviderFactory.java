/*
 * Creates a new SearchProvider on each a() call. It uses the context, the configuration resolved
 * through RgSource, the settings holder and GlobalConfig.SERIALIZER.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

public final class SearchProviderFactory implements jd4 {
    public final td4<Context> contextProvider;
    public final td4<RgValue> configProvider;
    public final td4<SettingsHolder> settingsProvider;

    public SearchProviderFactory(td4<Context> contextProvider,
                               td4<RgValue> configProvider, td4<SettingsHolder> settingsProvider, td4<Executor> executorProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public final Object a() {
        Context context = this.contextProvider.a();
        // The configuration provider must be an RgSource, or this cast throws ClassCastException.
        RgValue config = ((RgSource) this.configProvider).a();
        SettingsHolder settings = this.settingsProvider.a();
        DefaultSerializer serializer = GlobalConfig.SERIALIZER;
        od4.a(serializer);
        return new SearchProvider(context, config, settings, serializer);
    }
}
