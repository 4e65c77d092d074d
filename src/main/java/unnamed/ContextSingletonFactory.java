/*
 * Provides a MenuModel built from a Context. get takes a Context from the injected provider and
 * passes it to SdkArgs.createItemName. The static methods let callers use the same path without an
 * instance.
 */
package unnamed;

import android.content.Context;

import com.bradanor.velocityweather.Utilities.Preconditions;

import javax.inject.Provider;

public final class ContextSingletonFactory implements Provider<MenuModel> {

    public final Provider<Context> contextProducer;

    public ContextSingletonFactory(Provider<Context> contextProducer) {
        this.contextProducer = contextProducer;
    }

    public static ContextSingletonFactory create(Provider<Context> contextProducer) {
        return new ContextSingletonFactory(contextProducer);
    }

    public static MenuModel provideInstance(Context context) {
        MenuModel itemName = SdkArgs.createItemName(context);
        // A null result from createItemName fails here with this message instead of being
        // returned.
        Preconditions.checkNotNull(itemName, "Cannot return null from a non-@Nullable @Provides method");
        return itemName;
    }

    public static MenuModel provideFromProvider(Provider<Context> contextProducer) {
        return provideInstance(contextProducer.get());
    }

    @Override
    public MenuModel get() {
        return provideFromProvider(this.contextProducer);
    }

}
