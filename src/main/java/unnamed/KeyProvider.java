package unnamed;

/**
 * Each get() call returns KeyModule.provideKey().
 */
public final class KeyProvider implements ValueFactory {

    // The module instance is not kept; the value comes from a static method.
    public KeyProvider(KeyModule module) {
    }

    @Override
    public final Object get() {
        return KeyModule.provideKey();
    }
}
