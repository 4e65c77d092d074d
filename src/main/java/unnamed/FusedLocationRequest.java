/*
 * A parcelable request carrying a priority, a request payload and two optional binder-backed
 * callbacks. The constructor turns raw IBinder objects into callback interfaces, and writeToParcel
 * turns them back into binders. writeToParcel writes the four values as numbered fields inside a
 * header block. A null binder yields a null callback, and a null callback is written as a null
 * binder.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public final class FusedLocationRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<FusedLocationRequest> CREATOR = new ResultCreator15();

    public int priority;
    public PlacesResponse request;
    public RemoteLocationListener listener;
    public FusedLocationCallback fusedCallback;

    public FusedLocationRequest(final int priority, final PlacesResponse request, final IBinder binder, final IBinder binder2) {
        this.priority = priority;
        this.request = request;
        this.listener = ((binder == null) ? null : RemoteLocationListenerStub.asInterface(binder));
        FusedLocationCallback fusedCallback2;
        if (binder2 == null) {
            fusedCallback2 = null;
        } else if (binder2 == null) {
            fusedCallback2 = null;
        } else {
            // queryLocalInterface returns the callback object itself when the binder lives in this
            // process; otherwise a proxy wraps the binder so that calls go through transactions.
            final IInterface queryLocalInterface = binder2.queryLocalInterface("com.google.android.gms.location.internal.IFusedLocationProviderCallback");
            if (queryLocalInterface instanceof FusedLocationCallback) {
                fusedCallback2 = (FusedLocationCallback)queryLocalInterface;
            }
            else {
                fusedCallback2 = new FusedLocationCallbackProxy(binder2);
            }
        }
        this.fusedCallback = fusedCallback2;
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int n) {
        // The position returned here must be handed to finishHeader after field 4 to close the
        // block.
        final int headerPosition = ParcelWriter.beginHeader(parcel);
        ParcelWriter.writeInt(parcel, 1, this.priority);
        ParcelWriter.writeParcelable(parcel, 2, this.request, n, false);
        final RemoteLocationListener listener = this.listener;
        IBinder asBinder;
        if (listener == null) {
            asBinder = null;
        }
        else {
            asBinder = listener.asBinder();
        }
        ParcelWriter.writeBinder(parcel, 3, asBinder, false);
        final FusedLocationCallback fusedCallback = this.fusedCallback;
        IBinder asBinder2;
        if (fusedCallback != null) {
            asBinder2 = fusedCallback.asBinder();
        }
        else {
            asBinder2 = null;
        }
        ParcelWriter.writeBinder(parcel, 4, asBinder2, false);
        ParcelWriter.finishHeader(parcel, headerPosition);
    }
}
