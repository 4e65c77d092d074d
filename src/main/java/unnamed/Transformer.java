package unnamed;

/**
 * A function that can transform a value into another
 *
 * @param <F> The type of the value to be transformed
 * @param <T> The type of the result
 */
public interface Transformer<F, T> {
    /**
     * Transforms F to T
     *
     * @param object The item to be transformed
     * @return transformed input
     */
    T transform(F object);
}
