/*
 * Keeps a cache service connection's service reference in step with connection events. Both
 * callbacks hold the owner's lock, set or clear the service, then wake every thread waiting on
 * that lock.
 */
package unnamed;

import android.os.Bundle;
import android.os.DeadObjectException;

public final class ServiceConnectionCallbacks implements GmsClientBase.ConnectionCallbacks
{
    public final CacheServiceConnection owner;

    public ServiceConnectionCallbacks(CacheServiceConnection cacheServiceConnection)
    {
        this.owner = cacheServiceConnection;
    }

    @Override
    public final void onConnectionSuspended(int reason)
    {
        synchronized(CacheServiceConnection.getLock(this.owner))
        {
            CacheServiceConnection.setService(this.owner, (CacheService)null);
            CacheServiceConnection.getLock(this.owner).notifyAll();
        }
    }

    @Override
    public final void onConnected(Bundle connectionHint)
    {
        synchronized(CacheServiceConnection.getLock(this.owner))
        {
            try
            {
                // With no client, the service is left as it was, but waiters are still woken
                // below.
                if(CacheServiceConnection.getClient(this.owner) != null)
                {
                    CacheServiceConnection.setService(this.owner, CacheServiceConnection.getClient(this.owner).getService());
                }
            }
            catch (DeadObjectException e)
            {
                AdLog.error("Unable to obtain a cache service instance.", e);
                // The owner's dead-object handler runs, and waiters still wake afterwards.
                CacheServiceConnection.handleDeadObject(this.owner);
            }

            CacheServiceConnection.getLock(this.owner).notifyAll();
        }
    }
}
