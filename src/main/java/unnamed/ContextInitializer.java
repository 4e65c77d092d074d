package unnamed;

import android.content.Context;

public final class ContextInitializer implements ContextSupplier {
    public final Context context;

    public ContextInitializer(Context context) {
        this.context = context;
    }

    @Override
    public final Object get() {
        Context context = this.context;
        // Reading the key makes sure the key holder class is initialized first.
        ValueKey<String> key = FlagKeys.stringKey;
        Tertiary tertiary = AppStores.getTertiaryStore();
        tertiary.initialize(context);
        return null;
    }
}
