/*
 * Builds a new DialogFactory on each get call from the current Context and the config field of the
 * current DialogSettings.
 */
package unnamed;

import android.content.Context;

public final class DialogFactoryProvider implements Factory<DialogFactory> {
    public final Provider<Context> contextProvider;
    public final Provider<DialogSettings> settingsProvider;

    public DialogFactoryProvider(DataProvider module, Provider<Context> contextProvider, Provider<DialogSettings> settingsProvider) {

        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public final DialogFactory get() {
        // Both providers are queried on every call and nothing is cached here, so each factory
        // reflects what the providers return at that moment.
        Context context = this.contextProvider.get();
        DialogSettings settings = this.settingsProvider.get();
        return new DialogFactory(context, settings.config);

    }
}
