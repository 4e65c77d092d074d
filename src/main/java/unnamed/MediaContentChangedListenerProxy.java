/*
 * Client-side binder proxy for the media-content-changed listener interface; its one call is sent
 * as a transaction over the wrapped IBinder.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public final class MediaContentChangedListenerProxy
        extends AbstractBinderProxy
        implements IInterface
{
    public MediaContentChangedListenerProxy(final IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.formats.client.IOnMediaContentChangedListener");
    }

    public final void notifyMediaContentChanged() {
        Parcel parcel = self();
        // Code 2 selects the remote method and must match the code the remote stub handles.
        sendTransaction(2, parcel);
    }
}
