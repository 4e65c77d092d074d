package unnamed;

import android.os.Parcel;

import com.google.android.gms.maps.internal.zzn;

/**
 * Binder stub for the IOnCameraIdleListener interface.  Transaction 1 calls
 * {@link #onCameraIdle()}.
 */
public abstract class CameraIdleListenerStub extends StubBase implements zzn {

    public CameraIdleListenerStub() {
        // This descriptor must match the one the calling side uses for this listener interface.
        super("com.google.android.gms.maps.internal.IOnCameraIdleListener");
    }

    /**
     * Handles a transaction by its code.
     *
     * @param reqId     Request ID (transaction code) for the transaction that was sent to us
     * @param dataIn    data that is read for the request
     * @param dataOut   data that is returned for the request
     * @param execFlags Additional flags for the request
     * @return true, if the transaction code was handled, or;
     * false, if the transaction code is unknown.
     */
    @Override
    public final boolean dispatchTransaction(int reqId, Parcel dataIn, Parcel dataOut, int execFlags) {
        switch (reqId) {
            case 1:
                onCameraIdle();
                // The reply carries only the no-exception header, because onCameraIdle returns
                // nothing.
                dataOut.writeNoException();
                return true;

            default:
                // Any code other than 1 is reported as unhandled by returning false.
                return false;
        }
    }
}
