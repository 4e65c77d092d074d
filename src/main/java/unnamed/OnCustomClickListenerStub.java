/*
 * Receiving side of a binder interface for custom click callbacks, plus asInterface to turn a
 * binder into a callback. Only transaction code 1 is handled: it unpacks a template ad binder and
 * a string and passes both to onCustomClick.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public abstract class OnCustomClickListenerStub extends BinderStub implements TileCallback {
    /**
     * Returns null for a null binder, the local object when it already implements the callback in
     * this process, and otherwise a proxy that forwards calls through the binder.
     */
    public static TileCallback asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.IOnCustomClickListener");
        if (queryLocalInterface instanceof TileCallback) {
            return (TileCallback)queryLocalInterface;
        }
        return new TileCallbackProxy(iBinder);
    }

    public OnCustomClickListenerStub() {
        super("com.google.android.gms.ads.internal.formats.client.IOnCustomClickListener");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel parcel, Parcel parcel2, int flags) {
        if (code != 1) {
            return false;
        }
        final IBinder strongBinder = parcel.readStrongBinder();
        IRemoteDataService templateAd;
        // The template ad follows the same rule as asInterface: null stays null, a matching local
        // object is used directly, and anything else is wrapped in a proxy.
        if (strongBinder == null) {
            templateAd = null;
        }
        else {
            final IInterface queryLocalInterface = strongBinder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.INativeCustomTemplateAd");
            if (queryLocalInterface instanceof IRemoteDataService) {
                templateAd = (IRemoteDataService)queryLocalInterface;
            }
            else {
                templateAd = new RemoteDataServiceProxy(strongBinder);
            }
        }
        this.onCustomClick(templateAd, parcel.readString());
        parcel2.writeNoException();
        return true;
    }
}
