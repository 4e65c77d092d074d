/*
 * Injection factory that builds a new ListenerDispatcher on each get, using the listener set and
 * the listener context supplied by its two providers.
 */
package unnamed;

import java.util.Set;

public final class ListenerDispatcherFactory implements InstanceFactory {

    public final InstanceProvider<Set<RegisteredListener>> setsProvider;
    public final InstanceProvider<ListenerContext> contextProvider;

    public ListenerDispatcherFactory(InstanceProvider<Set<RegisteredListener>> setsProvider,
            InstanceProvider<ListenerContext> contextProvider) {
        this.setsProvider = setsProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        // The set provider must actually be a SetFactory, or this cast throws ClassCastException.
        Set sets = ((SetFactory) setsProvider).get();
        ListenerContext listenerContext = contextProvider.get();

        return new ListenerDispatcher(sets, listenerContext);
    }
}
