/*
 * A javax.inject provider that builds a new LayerManagerHolder on each get and sets its context
 * from the injected context provider. Nothing else on the holder is set here.
 */
package unnamed;

import android.content.Context;

import javax.inject.Provider;

/**
 * The holder of the product layers, refreshed on its timers.
 */
public final class TimeFactory implements Provider<LayerManagerHolder> {
    private final Provider<Context> contextProvider;

    public TimeFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static TimeFactory create(Provider<Context> contextProvider) {
        return new TimeFactory(contextProvider);
    }

    @Override
    public LayerManagerHolder get() {
        // Each call makes a fresh holder and asks the context provider once.
        LayerManagerHolder holder = new LayerManagerHolder();
        holder.context = contextProvider.get();
        return holder;
    }
}
