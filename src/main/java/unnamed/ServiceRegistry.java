package unnamed;

/**
 * Abstract registry exposing seven services, among them connection state, a schedule queue and
 * sync clients, through getters that subclasses implement.
 */
public abstract class ServiceRegistry {
    public abstract ConnectionState getConnectionState();

    public abstract ScheduleQueue getScheduleQueue();

    public abstract SecureStoreHolder getSecureStoreHolder();

    public abstract SyncClient getSyncClient();

    public abstract InfoProvider getInfoProvider();

    public abstract EventDispatcher getEventDispatcher();

    public abstract AltSyncClient getAltSyncClient();
}
