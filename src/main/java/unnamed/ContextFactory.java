/*
 * Provider-style factory that builds a fresh LayerManagerHolder on every get call and injects into
 * it the Context the wrapped provider currently supplies.
 */
package unnamed;

import android.content.Context;

public final class ContextFactory implements ProviderFactory<LayerManagerHolder> {
    public final Provider<Context> provider;

    public ContextFactory(Provider<Context> provider) {
        this.provider = provider;
    }

    @Override
    public LayerManagerHolder get() {
        return newInstance(this.provider);
    }

    /**
     * Nothing is cached: two calls give two holders, and each is injected before it is returned.
     */
    public static LayerManagerHolder newInstance(Provider<Context> contextProvider) {
        LayerManagerHolder instance = new LayerManagerHolder();
        ContextInjector.injectContext(instance, contextProvider.get());
        return instance;
    }

    public static ContextFactory create(Provider<Context> provider) {
        return new ContextFactory(provider);
    }
}
