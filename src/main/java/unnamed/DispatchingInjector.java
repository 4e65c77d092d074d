package unnamed;

import java.util.Map;

import javax.inject.Provider;

/**
 * Injects an instance through the subcomponent registered for its exact class: the provider gives
 * a fresh subcomponent builder, seeded with the instance.
 */
public final class DispatchingInjector<T> implements Sink<T> {
    public final Map<Class<? extends T>, Provider<Sink.SinkFactory<? extends T>>> injectorFactories;

    public DispatchingInjector(Map<Class<? extends T>, Provider<Sink.SinkFactory<? extends T>>> injectorFactories) {
        this.injectorFactories = injectorFactories;
    }

    /**
     * Returns false when no subcomponent is registered for the instance's class.
     */
    @SuppressWarnings("unchecked")
    public boolean maybeInject(T instance) {
        // Lookup is by the exact runtime class, so a subclass of a registered class finds nothing.
        Provider<Sink.SinkFactory<? extends T>> factoryProvider = injectorFactories.get(instance.getClass());
        if (factoryProvider == null)
            return false;
        ((Sink.SinkFactory<T>) factoryProvider.get()).accept(instance).injectMembers(instance);
        return true;
    }

    @Override
    public void injectMembers(T instance) {
        if (!maybeInject(instance))
            throw new IllegalArgumentException("No injector registered for " + instance.getClass().getCanonicalName());
    }
}
