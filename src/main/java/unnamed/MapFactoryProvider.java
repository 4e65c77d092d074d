/*
 * Wraps a map from classes to providers of sink factories in a new DispatchingInjector.
 */
package unnamed;

import java.util.Map;

import javax.inject.Provider;

public final class MapFactoryProvider<T> {

    public static <T> DispatchingInjector<T> create(Map<Class<? extends T>, Provider<Sink.SinkFactory<? extends T>>> map) {
        return new DispatchingInjector<>(map);
    }
}
