/*
 * Owns the connection to an ad service client and hands back a future for the stream it yields.
 * The lock field guards connection: connect builds and starts a new client inside it, and
 * disconnect tears the client down inside it. The static accessors expose the lock, the connection
 * and the connected flag to code holding a connector.
 */
package unnamed;

import android.content.Context;
import android.os.Binder;

import java.util.concurrent.Future;

public final class AdServiceConnector {
    /**
     * Set only through setConnected, which always stores true.
     */
    public boolean connected;
    public AdServiceClient connection;
    public final Object lock = new Object();
    public final Context context;

    public AdServiceConnector(Context context) {
        this.context = context;
    }

    public static Object getLock(AdServiceConnector connector) {
        return connector.lock;
    }

    public static AdServiceClient getConnection(AdServiceConnector connector) {
        return connector.connection;
    }

    public static void disconnect(AdServiceConnector connector) {
        synchronized (connector.lock) {
            RemoteClient client = connector.connection;
            if (client == null) {
                return;
            }
            // Clearing the field after disconnecting makes a second disconnect call return early.
            client.disconnect();
            connector.connection = null;
            // Pushes binder commands queued on this thread out to the driver before the lock is
            // released.
            Binder.flushPendingCommands();
        }
    }

    public static boolean isConnected(AdServiceConnector connector) {
        return connector.connected;
    }

    // Always marks the connector as connected, whatever the argument.
    public static boolean setConnected(AdServiceConnector connector, boolean connected) {
        connector.connected = true;
        return true;
    }

    public final Future<StreamSource> connect(AdServiceRequest request) {
        ResponseFuture future = new ResponseFuture(this);
        ConnectionCallbacks callbacks = new ConnectionCallbacks(this, request, future);
        ConnectionFailedListener failedListener = new ConnectionFailedListener(this, future);
        synchronized (this.lock) {
            // The client runs its callbacks on the looper of the shared thread manager, and both
            // listener objects hold the same future that this method returns.
            this.connection = new AdServiceClient(this.context, AppEventHub.getThreadManager().getLooper(), callbacks, failedListener);
            this.connection.connect();
        }
        return future;
    }
}
