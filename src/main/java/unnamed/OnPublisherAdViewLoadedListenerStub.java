/*
 * Converts an IBinder into a PublisherAdViewLoadedListener. A null binder gives null. A local
 * object that already implements the interface is returned as it is. Otherwise the binder is
 * wrapped in a new PublisherAdViewLoadedListenerProxy.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public abstract class OnPublisherAdViewLoadedListenerStub extends BinderStub implements PublisherAdViewLoadedListener
{
    protected OnPublisherAdViewLoadedListenerStub ()
    {
        super (null);
    }

    public static PublisherAdViewLoadedListener asInterface (final IBinder binder)
    {
        if (binder == null)
        {
            return null;
        }
        final IInterface queryLocalInterface = binder.queryLocalInterface ("com.google.android.gms.ads.internal.formats.client.IOnPublisherAdViewLoadedListener");
        if (queryLocalInterface instanceof PublisherAdViewLoadedListener)
        {
            return (PublisherAdViewLoadedListener)queryLocalInterface;
        }
        return new PublisherAdViewLoadedListenerProxy (binder);
    }
}
