/*
 * Abstract ServiceRegistry that subclasses complete by supplying AdSettings, AppState and
 * HandlerRegistry instances.
 */
package unnamed;

public abstract class AdSessionProvider extends ServiceRegistry {

    public abstract AdSettings getSettings();

    public abstract AppState getPolicy();

    public abstract HandlerRegistry getSession();
}
