package unnamed;

import javax.inject.Provider;

/**
 * A provider that asks its delegate once and then hands out that same instance, so a component
 * shares one object among all that take it.
 */
public final class CachingProvider<T> implements Provider<T> {
    /**
     * A sentinel rather than null, so a delegate that returns null is still asked only once.
     */
    private static final Object UNSET = new Object();

    private Provider<T> delegate;
    private volatile Object instance = UNSET;

    private CachingProvider(Provider<T> delegate) {
        this.delegate = delegate;
    }

    public static <T> Provider<T> of(Provider<T> delegate) {
        // Wrapping a caching provider again would add nothing, so it is returned as it is.
        return delegate instanceof CachingProvider ? delegate : new CachingProvider<>(delegate);
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
        Object result = instance;
        if (result == UNSET) {
            synchronized (this) {
                result = instance;
                if (result == UNSET) {
                    result = delegate.get();
                    instance = result;
                    // The delegate is never read once an instance is set, so dropping it lets it
                    // be collected.
                    delegate = null;
                }
            }
        }
        return (T) result;
    }
}
