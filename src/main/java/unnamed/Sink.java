/*
 * Contract for injecting members into a T, with a factory interface and its base class.
 */
package unnamed;

public interface Sink<T> {
    abstract class BaseSink<T> implements SinkFactory<T> {
        @Override
        public final Sink<T> accept(T t) {
            // The instance is seeded before build, so build can use t.
            seedInstance(t);
            return build();
        }

        public abstract void seedInstance(T t);

        public abstract Sink<T> build();
    }

    interface SinkFactory<T> {
        Sink<T> accept(T t);
    }

    void injectMembers(T t);
}
