package unnamed;

// Factory used to create instances of Preferences
public final class ProviderFactory4 implements Provider {
    /**
     * Returns the shared instance of this factory.
     */
    public static ProviderFactory4 getInstance() {
        return ProviderFactory4Holder.instance();
    }
    
    @Override
    public final Object get() {
        // Each call creates a new Preferences object.
        return new Preferences();
    }
}
