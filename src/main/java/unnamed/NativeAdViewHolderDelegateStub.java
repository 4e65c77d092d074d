/*
 * Decodes incoming binder transactions for the native ad view holder delegate and calls the
 * matching abstract method. Codes 1 and 3 read a strong binder, wrap it with
 * AdUnitConfig.Stub.asInterface, and pass it to setView or setAdObject; code 2 calls destroy.
 */
package unnamed;

import android.os.Parcel;

public abstract class NativeAdViewHolderDelegateStub extends BinderStub implements NativeAdViewHolderDelegate
{
    public NativeAdViewHolderDelegateStub ()
    {
        super ("com.google.android.gms.ads.internal.formats.client.INativeAdViewHolderDelegate");
    }

    @Override
    public final boolean dispatchTransaction (final int code, final Parcel parcel, final Parcel reply, final int flags)
    {
        switch (code)
        {
            case 1:
            {
                setView (AdUnitConfig.Stub.asInterface (parcel.readStrongBinder ()));
                break;
            }
            case 2:
            {
                destroy ();
                break;
            }
            case 3:
            {
                setAdObject (AdUnitConfig.Stub.asInterface (parcel.readStrongBinder ()));
                break;
            }
            default:
            {
                return false;
            }
        }
        // Known codes write a no-exception marker to the reply and return true; unknown codes
        // return false earlier without touching the reply.
        reply.writeNoException ();
        return true;
    }
}
