package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import java.util.List;

/**
 * Binder stub for the IUnifiedNativeAdMapper interface.  Incoming transactions
 * are dispatched to the methods of {@link IRemoteMapService} and their results
 * are written to the reply parcel.
 */
public abstract class UnifiedNativeAdMapperStub extends BinderStub implements IRemoteMapService {

    public UnifiedNativeAdMapperStub() {
        // This descriptor must match the one used by asInterface and by the calling side.
        // Otherwise the transaction interface check does not line up.
        super("com.google.android.gms.ads.internal.mediation.client.IUnifiedNativeAdMapper");
    }

    /**
     * Returns the local implementation behind the binder if there is one, or
     * otherwise a proxy that forwards calls through the binder.
     *
     * @param binder from which we obtain a suitable interface.
     * @return An instance of {@link IRemoteMapService} for the binder, or
     * {@code null} if the binder is {@code null}.
     */
    public static IRemoteMapService asInterface(IBinder binder) {
        // A null binder yields null instead of a proxy.
        if (binder == null) {
            return null;
        }

        final IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IUnifiedNativeAdMapper");
        // In the same process the local object is returned directly and no parceling happens.
        // Otherwise calls go through a proxy.
        return (iInterface instanceof IRemoteMapService) ?
                (IRemoteMapService) iInterface : new UnifiedNativeAdMapperProxy(binder);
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
        // Transaction codes are part of the wire contract with the caller, and renumbering breaks
        // existing callers. Code 1 is not handled here.
        switch (reqId) {
            case 2:
                final String title = getTitle();
                // The no-exception header is written before the result because the caller reads
                // the exception status first and the value after it.
                dataOut.writeNoException();
                dataOut.writeString(title);
                return true;

            case 3:
                final List images = getLayers();
                dataOut.writeNoException();
                // The list is written as-is with writeList, so its elements must be types a Parcel
                // can write.
                dataOut.writeList(images);
                return true;

            case 4:
                final String token = getToken();
                dataOut.writeNoException();
                dataOut.writeString(token);
                return true;

            case 5:
                final IInterface cameraState = getCameraState();
                dataOut.writeNoException();
                ParcelUtils.writeInterface(dataOut, cameraState);
                return true;

            case 6:
                final String version = getVersion();
                dataOut.writeNoException();
                dataOut.writeString(version);
                return true;

            case 7:
                String description = getDescription();
                dataOut.writeNoException();
                dataOut.writeString(description);
                return true;

            case 8:
                final double centerLatitude = getCenterLatitude();
                dataOut.writeNoException();
                dataOut.writeDouble(centerLatitude);
                return true;

            case 9:
                final String url = getUrl();
                dataOut.writeNoException();
                dataOut.writeString(url);
                return true;

            case 10:
                final String subtitle = getSubtitle();
                dataOut.writeNoException();
                dataOut.writeString(subtitle);
                return true;

            case 11:
                final IInterface remoteMapLegend = getLegend();
                dataOut.writeNoException();
                ParcelUtils.writeInterface(dataOut, remoteMapLegend);
                return true;

            case 12:
                // Always answered with a null interface.
                IInterface mapTile = null;
                dataOut.writeNoException();
                ParcelUtils.writeInterface(dataOut, mapTile);
                return true;

            case 13:
                final IInterface remoteMapBase = getPrimaryTile();
                dataOut.writeNoException();
                ParcelUtils.writeInterface(dataOut, remoteMapBase);
                return true;

            case 14:
                final IInterface remoteTextView = getTileData();
                dataOut.writeNoException();
                ParcelUtils.writeInterface(dataOut, remoteTextView);
                return true;

            case 15:
                IInterface dynamicImageRecord = getSecondaryTile();
                dataOut.writeNoException();
                ParcelUtils.writeInterface(dataOut, dynamicImageRecord);
                return true;

            case 16:
                Bundle options = getOptions();
                dataOut.writeNoException();
                ParcelUtils.writeParcelable(dataOut, options);
                return true;

            case 17:
                final boolean enabled = isEnabled();
                dataOut.writeNoException();
                ParcelUtils.writeBoolean(dataOut, enabled);
                return true;

            case 18:
                final boolean running = isRunning();
                dataOut.writeNoException();
                ParcelUtils.writeBoolean(dataOut, running);
                return true;

            case 19:
                // A void call: the reply holds only the no-exception header.
                reset();
                dataOut.writeNoException();
                return true;

            case 20:
                final AdUnitConfig objectWrapper = AdUnitConfig.Stub.asInterface(dataIn.readStrongBinder());
                setPrimaryTile(objectWrapper);
                dataOut.writeNoException();
                return true;

            case 21:
                // The three binders are read in the order the caller wrote them, and they are
                // passed to setSources in that order.
                final AdUnitConfig objectWrapper1 = AdUnitConfig.Stub.asInterface(dataIn.readStrongBinder());
                final AdUnitConfig objectWrapper2 = AdUnitConfig.Stub.asInterface(dataIn.readStrongBinder());
                final AdUnitConfig objectWrapper3 = AdUnitConfig.Stub.asInterface(dataIn.readStrongBinder());
                setSources(objectWrapper1, objectWrapper2, objectWrapper3);
                dataOut.writeNoException();
                return true;

            case 22:
                final AdUnitConfig objectWrapper4 = AdUnitConfig.Stub.asInterface(dataIn.readStrongBinder());
                setTileData(objectWrapper4);
                dataOut.writeNoException();
                return true;

            case 23:
                final float tilt = getTilt();
                dataOut.writeNoException();
                dataOut.writeFloat(tilt);
                return true;

            case 24:
                final float opacity = getOpacity();
                dataOut.writeNoException();
                dataOut.writeFloat(opacity);
                return true;

            case 25:
                final float bearing = getBearing();
                dataOut.writeNoException();
                dataOut.writeFloat(bearing);
                return true;

            // Unknown codes return false and write nothing to the reply.
            default:
                return false;
        }
    }
}
