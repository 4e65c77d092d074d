package unnamed;

import android.content.Context;

public final class ContextSingletonFactory implements ValueFactory<ItemName> {

    public final ValueProvider<Context> contextProducer;

    public ContextSingletonFactory(ValueProvider<Context> contextProducer) {
        this.contextProducer = contextProducer;
    }

    public static ContextSingletonFactory create(ValueProvider<Context> contextProducer) {
        return new ContextSingletonFactory(contextProducer);
    }

    /**
     * Throws rather than return null, since callers rely on a non-null value.
     */
    public static ItemName provideInstance(Context context) {
        ItemName itemName = SdkArgs.createItemName(context);
        NullChecks.checkNotNull(itemName, "Cannot return null from a non-@Nullable @Provides method");
        return itemName;
    }

    public static ItemName provideFromProvider(ValueProvider<Context> contextProducer) {
        return provideInstance(contextProducer.get());
    }

    @Override
    public ItemName get() {
        // Creates a new value on every call; nothing is cached.
        return provideFromProvider(this.contextProducer);
    }

}
