/*
 * Holds eight dependencies set once in the constructor and exposes each through a static getter
 * that takes the bundle as its argument. All fields are final, so a bundle's contents never change
 * after construction. Go by the field types rather than the names: for example store holds a
 * ConfigHolder and timer holds Credentials.
 */
package unnamed;

public final class DependencyBundle
{
    public final ConfigHolder store;
    public final ThemeConfig config;
    public final InfoProvider network;
    public final ViewState cache;
    public final DeviceInfo logger;
    public final SessionConfig scheduler;
    public final AlertEventDispatcher executor;
    public final Credentials timer;

    /**
     * Parameter order differs from field order: a ThemeConfig comes first and a ConfigHolder
     * second, so callers must pass config before store.
     */
    public DependencyBundle (final ThemeConfig config, final ConfigHolder store, final InfoProvider network, final ViewState cache, final DeviceInfo logger, final SessionConfig scheduler, final AlertEventDispatcher executor, final Credentials timer)
    {
        this.config = config;
        this.store = store;
        this.network = network;
        this.cache = cache;
        this.logger = logger;
        this.scheduler = scheduler;
        this.executor = executor;
        this.timer = timer;
    }

    /**
     * These accessors read the bundle passed in rather than this; passing null throws
     * NullPointerException.
     */
    public static ConfigHolder getStore (final DependencyBundle dependencyBundle) {
        return dependencyBundle.store;
    }

    public static ViewState getCache (final DependencyBundle dependencyBundle) {
        return dependencyBundle.cache;
    }

    public static Credentials getTimer (final DependencyBundle dependencyBundle) {
        return dependencyBundle.timer;
    }

    public static SessionConfig getScheduler (final DependencyBundle dependencyBundle) {
        return dependencyBundle.scheduler;
    }

    public static DeviceInfo getLogger (final DependencyBundle dependencyBundle) {
        return dependencyBundle.logger;
    }

    public static ThemeConfig getConfig (final DependencyBundle dependencyBundle) {
        return dependencyBundle.config;
    }

    public static InfoProvider getNetwork (final DependencyBundle dependencyBundle) {
        return dependencyBundle.network;
    }

    public static AlertEventDispatcher getExecutor (final DependencyBundle dependencyBundle) {
        return dependencyBundle.executor;
    }
}
