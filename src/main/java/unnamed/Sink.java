package unnamed;

public interface Sink<T> {
    abstract class BaseSink<T> implements SinkFactory<T> {
        @Override
        public final Sink<T> accept(T t) {
            store(t);
            return next();
        }

        public abstract void store(T t);

        public abstract Sink<T> next();
    }

    interface SinkFactory<T> {
        Sink<T> accept(T t);
    }

    void accept(T t);
}
