/*
 * Computes a Boolean flag that is true whenever the current config snapshot carries an override,
 * and otherwise comes from the tertiary store's fallback flag.
 */
package unnamed;

public final class FlagProvider implements Factory<Boolean> {
    public final Provider<ConfigSnapshot> snapshotProvider;

    public FlagProvider(Provider<ConfigSnapshot> snapshotProvider) {
        this.snapshotProvider = snapshotProvider;
    }

    @Override
    public final Boolean get() {
        // The provider must really be a ConfigSnapshotFactory, or this cast throws
        // ClassCastException.
        ConfigSnapshotFactory snapshotFactory = (ConfigSnapshotFactory) snapshotProvider;
        ConfigOverride configOverride = snapshotFactory.get().getOverride();
        // With no override the stored Boolean is unboxed, so a null stored value would throw
        // NullPointerException.
        return Boolean.valueOf(configOverride != null ? true : AppStores.getTertiaryStore().getValue(ServiceConfig.FALLBACK_FLAG).booleanValue());
    }
}
