package unnamed;

import com.bradanor.velocityweather.Utilities.Preconditions;

import javax.inject.Provider;

/**
 * A {@link ValueFactory} that contains a constant instance.
 *
 */
public final class ConstantSupplier<T> implements Provider<T>, TypedKey<T> {
  // Created and discarded when the class is loaded.
  static {
    // This instance holds null but is never stored; of() rejects null, so nothing obtained through
    // it returns null.
    new ConstantSupplier<>(null);
  }

  public final T instance;

  public ConstantSupplier(T instance) {
    this.instance = instance;
  }

  @Override
  public T get() {
    return instance;
  }

  /** Returns a constant {@link Provider} containing the provided {@code instance}. */
  public static <T> Provider<T> of(T instance) {
    // Null is rejected here even though the constructor accepts it.
    Preconditions.checkNotNull(instance, "instance cannot be null");
    return new ConstantSupplier<T>(instance);
  }
}
