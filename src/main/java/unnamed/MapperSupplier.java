package unnamed;

/**
 * {@link Provider} that creates a new {@link SuppliedMapper} on every call.
 */
public final class MapperSupplier implements Provider {
    /**
     * Returns the instance held by {@link MapperSupplierHolder}.
     *
     * @return The shared instance of {@link MapperSupplier}.
     */
    public static MapperSupplier create() {
        // This returns the shared holder instance rather than a new supplier. Each get() call
        // still creates a fresh mapper.
        return MapperSupplierHolder.getInstance();
    }

    /**
     * @return A new instance of {@link SuppliedMapper}.
     */
    @Override
    public final Object get() {
        return new SuppliedMapper();
    }
}
