/*
 * Receives binder transactions under the fused location callback descriptor and routes them to
 * onResult. Code 1 reads a FusedLocationResult from the parcel and passes it on without writing a
 * reply; any other code returns false and is left unhandled.
 */
package unnamed;

import android.os.Parcel;

public abstract class FusedLocationCallbackStub extends LocationBinderStub implements FusedLocationCallback
{
    public FusedLocationCallbackStub ()
    {
        super ("com.google.android.gms.location.internal.IFusedLocationProviderCallback");
    }

    @Override
    public final boolean dispatchTransaction (final int code, final Parcel parcel, final Parcel reply, final int flags)
    {
        switch (code)
        {
            case 1:
            {
                this.onResult (ParcelCodec.readTyped (parcel, FusedLocationResult.CREATOR));
                return true;
            }
            default:
            {
                return false;
            }
        }
    }

}
