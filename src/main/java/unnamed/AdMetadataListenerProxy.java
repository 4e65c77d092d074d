/*
 * Forwards a notification to a remote binder listener as one-way transaction code 1, sending only
 * the parcel built by newParcel.
 */
package unnamed;

import android.os.IBinder;

public final class AdMetadataListenerProxy extends AbstractBinderProxy implements RemoteNotifier
{
    public AdMetadataListenerProxy(IBinder remote)
    {
        super(remote, "com.google.android.gms.ads.internal.client.IOnAdMetadataChangedListener");
    }

    @Override
    public final void onNotified()
    {
        this.sendOneWay(1, this.newParcel());
    }
}
