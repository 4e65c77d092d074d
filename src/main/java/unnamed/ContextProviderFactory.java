/*
 * Builds a SerializingContext on each get call from the serializer held in GlobalConfig and a
 * Context taken from the stored provider.
 */
package unnamed;

import android.content.Context;

public final class ContextProviderFactory implements Factory<SerializingContext> {
    public final Provider<Context> contextProvider;

    // The serializer is taken from GlobalConfig, so its provider is not kept.
    public ContextProviderFactory(
            Provider<DefaultSerializer> serializerProvider, Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public final SerializingContext get() {
        DefaultSerializer serializer = GlobalConfig.serializer;
        // get depends on GlobalConfig.serializer being set before it is called.
        Preconditions.checkNotNull(serializer);
        return new SerializingContext(serializer, contextProvider.get());
    }

}
