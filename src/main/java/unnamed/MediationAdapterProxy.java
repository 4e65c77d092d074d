/*
 * Client-side Binder proxy for a remote mediation adapter. Every interface method takes a Parcel
 * from obtainParcel, writes its arguments in a fixed order and sends it with a fixed transaction
 * code. Calls with no return value go through transactOneway. Getters go through
 * transactForResult, read one value from the reply and then recycle it. The order of writes in
 * each parcel and the code for each method form the wire contract with the remote side, so neither
 * can be changed on one side alone.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import java.util.List;

/**
 * com.google.android.gms.ads.internal.mediation.client.IMediationAdapter
 */
public final class MediationAdapterProxy extends AbstractBinderProxy
        implements IMediationAdapter {

    /**
     * Hands the remote binder and its interface descriptor string to the base class.
     */
    public MediationAdapterProxy(IBinder remote) {
        super(remote, "com.google.android.gms.ads.internal.mediation.client.IMediationAdapter");
    }

    @Override
    public MediationInterscrollerAd getInterscrollerAd() {
        // Transaction 36 carries no arguments, and the reply holds one strong binder, which may be
        // null.
        Parcel dataBuffer = transactForResult(36, obtainParcel());
        IBinder localInterface = dataBuffer.readStrongBinder();
        MediationInterscrollerAd result;
        // A null binder becomes a null result rather than a proxy around nothing.
        if (null == localInterface) {
            result = null;
        } else {
            // queryLocalInterface returns the object itself when the binder lives in this process,
            // so it is used directly without a Binder round trip; any other binder is wrapped in a
            // proxy.
            IInterface localInterface1 = localInterface.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IMediationInterscrollerAd");
            if (localInterface1 instanceof MediationInterscrollerAd) {
                result = (MediationInterscrollerAd) localInterface1;
            } else {
                result = new MediationInterscrollerAdProxy(
                                localInterface);
            }
        }
        // The reply is recycled only after the binder has been read from it, because a recycled
        // parcel returns to the pool and may be reused.
        dataBuffer.recycle();
        return result;
    }

    @Override
    public NativeAppInstallAdMapper getNativeAppInstallAdMapper() {
        // Same unpacking as getInterscrollerAd, with code 15 and the native app install mapper
        // descriptor.
        Parcel dataBuffer = transactForResult(15, obtainParcel());
        IBinder localInterface = dataBuffer.readStrongBinder();
        NativeAppInstallAdMapper result;
        if (null == localInterface) {
            result = null;
        } else {
            IInterface localInterface1 = localInterface.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.INativeAppInstallAdMapper");
            if (localInterface1 instanceof NativeAppInstallAdMapper) {
                result = (NativeAppInstallAdMapper) localInterface1;
            } else {
                // Here the mapper type itself is built around the raw binder as the remote
                // wrapper.
                result = new NativeAppInstallAdMapper(
                                localInterface);
            }
        }
        dataBuffer.recycle();
        return result;
    }

    @Override
    public NativeContentAdMapper getNativeContentAdMapper() {
        // Same unpacking with code 16 and the native content mapper descriptor.
        Parcel dataBuffer = transactForResult(16, obtainParcel());
        IBinder localInterface = dataBuffer.readStrongBinder();
        NativeContentAdMapper result;
        if (null == localInterface) {
            result = null;
        } else {
            IInterface localInterface1 = localInterface.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.INativeContentAdMapper");
            if (localInterface1 instanceof NativeContentAdMapper) {
                result = (NativeContentAdMapper) localInterface1;
            } else {
                result = new NativeContentAdMapper(
                                localInterface);
            }
        }
        dataBuffer.recycle();
        return result;
    }

    @Override
    public IRemoteMapService getUnifiedNativeAdMapper() {
        // Code 27: the local-object check tests for IRemoteMapService, while the fallback wraps
        // the binder in UnifiedNativeAdMapperProxy.
        Parcel dataBuffer = transactForResult(27, obtainParcel());
        IBinder localInterface = dataBuffer.readStrongBinder();
        IRemoteMapService result;
        if (null == localInterface) {
            result = null;
        } else {
            IInterface localInterface1 = localInterface.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IUnifiedNativeAdMapper");
            if (localInterface1 instanceof IRemoteMapService) {
                result = (IRemoteMapService) localInterface1;
            } else {
                result = new UnifiedNativeAdMapperProxy(
                                localInterface);
            }
        }
        dataBuffer.recycle();
        return result;
    }

    @Override
    public void initialize(AdRequestParcel param0, String param1) {
        // The request holds the AdRequestParcel first and the string second, and code 11 returns
        // nothing to read.
        Parcel dataBuffer = obtainParcel();
        ParcelReader.write(dataBuffer, param0);
        dataBuffer.writeString(param1);
        transactOneway(11, dataBuffer);
    }

    @Override
    public void requestBannerAd(AdUnitConfig param0,
                                AdRequestParcel param1,
                                String param2,
                                String param3,
                                MediationAdListener param4) {
        // Five fields in order: two objects through ParcelReader.write, two strings, then the
        // listener. The remote reader depends on exactly this sequence.
        Parcel dataBuffer = obtainParcel();
        ParcelReader.write(dataBuffer, param0);
        ParcelReader.write(dataBuffer, param1);
        dataBuffer.writeString(param2);
        dataBuffer.writeString(param3);
        ParcelReader.write(dataBuffer, param4);
        transactOneway(7, dataBuffer);
    }

    @Override
    public void requestNativeAd(AdUnitConfig param0,
                                AdRequestParcel param1,
                                String param2,
                                String param3,
                                MediationAdListener param4,
                                LocationListener param5,
                                List<String> param6) {
        // Seven fields for code 14; the string list goes last. writeStringList records the list
        // length ahead of the strings so the remote side can read the list back.
        Parcel dataBuffer = obtainParcel();
        ParcelReader.write(dataBuffer, param0);
        ParcelReader.write(dataBuffer, param1);
        dataBuffer.writeString(param2);
        dataBuffer.writeString(param3);
        ParcelReader.write(dataBuffer, param4);
        ParcelReader.write(dataBuffer, param5);
        dataBuffer.writeStringList(param6);
        transactOneway(14, dataBuffer);
    }

    @Override
    public void requestRewardedAd(AdUnitConfig param0,
                                  AdRequestParcel param1,
                                  String param2,
                                  RewardedAdRequest param3,
                                  String param4) {
        // Field order differs from requestBannerAd: the RewardedAdRequest sits between the two
        // strings, so code 10 carries object, object, string, object, string.
        Parcel dataBuffer = obtainParcel();
        ParcelReader.write(dataBuffer, param0);
        ParcelReader.write(dataBuffer, param1);
        // The third string slot carries param2, which keeps the parcel layout at five fields.
        dataBuffer.writeString(param2);
        ParcelReader.write(dataBuffer, param3);
        dataBuffer.writeString(param4);
        transactOneway(10, dataBuffer);
    }

    @Override
    public void requestInterscrollerAd(AdUnitConfig param0,
                                       AdConfig param1,
                                       AdRequestParcel param2,
                                       String param3,
                                       String param4,
                                       MediationAdListener param5) {
        // Code 35 uses the same six-field layout as loadBannerAd, with the AdConfig written
        // between the AdUnitConfig and the AdRequestParcel.
        Parcel dataBuffer = obtainParcel();
        ParcelReader.write(dataBuffer, param0);
        ParcelReader.write(dataBuffer, param1);
        ParcelReader.write(dataBuffer, param2);
        dataBuffer.writeString(param3);
        dataBuffer.writeString(param4);
        ParcelReader.write(dataBuffer, param5);
        transactOneway(35, dataBuffer);
    }

    @Override
    public void requestRewardedAdWithSignals(AdUnitConfig param0,
                                             RewardedAdRequest param1,
                                             List<String> param2) {
        // Code 23 sends only the unit config, the rewarded request and a string list.
        Parcel dataBuffer = obtainParcel();
        ParcelReader.write(dataBuffer, param0);
        ParcelReader.write(dataBuffer, param1);
        dataBuffer.writeStringList(param2);
        transactOneway(23, dataBuffer);
    }

    @Override
    public void requestTypedAd(AdUnitConfig param0,
                               TypedAdRequest param1,
                               List<TypedAdItem> param2) {
        Parcel dataBuffer = obtainParcel();
        ParcelReader.write(dataBuffer, param0);
        ParcelReader.write(dataBuffer, param1);
        // writeTypedList writes the list size and then each TypedAdItem through its Parcelable
        // writer, with a marker for null items.
        dataBuffer.writeTypedList(param2);
        transactOneway(31, dataBuffer);
    }

    @Override
    public void loadInterstitialAd(AdUnitConfig param0,
                                   AdRequestParcel param1,
                                   String param2,
                                   MediationAdListener param3) {
        // Code 28 here and code 32 in showInterstitial use the same four-field layout; only the
        // transaction code tells the two calls apart.
        Parcel dataBuffer = obtainParcel();
        ParcelReader.write(dataBuffer, param0);
        ParcelReader.write(dataBuffer, param1);
        dataBuffer.writeString(param2);
        ParcelReader.write(dataBuffer, param3);
        transactOneway(28, dataBuffer);
    }

    @Override
    public void loadBannerAd(AdUnitConfig param0,
                             AdConfig param1,
                             AdRequestParcel param2,
                             String param3,
                             String param4,
                             MediationAdListener param5) {
        // Code 6, six fields; the AdConfig comes before the AdRequestParcel, as in
        // requestInterscrollerAd.
        Parcel dataBuffer = obtainParcel();
        ParcelReader.write(dataBuffer, param0);
        ParcelReader.write(dataBuffer, param1);
        ParcelReader.write(dataBuffer, param2);
        dataBuffer.writeString(param3);
        dataBuffer.writeString(param4);
        ParcelReader.write(dataBuffer, param5);
        transactOneway(6, dataBuffer);
    }

    @Override
    public ParcelableAdInfo getVideoController() {
        // The reply is decoded into a ParcelableAdInfo through its CREATOR by ParcelReader.read.
        // getAdapterInfo decodes code 33 the same way.
        Parcel dataBuffer = transactForResult(34, obtainParcel());
        ParcelableAdInfo result = ParcelReader.read(dataBuffer, ParcelableAdInfo.CREATOR);
        dataBuffer.recycle();
        return result;
    }

    @Override
    public void pause() {
        // The lifecycle calls pause (5), resume (4), stop (8), start (12) and release (9) send a
        // parcel with no arguments, only their code.
        transactOneway(5, obtainParcel());
    }

    @Override
    public void showInterstitial(AdUnitConfig param0,
                                 AdRequestParcel param1,
                                 String param2,
                                 MediationAdListener param3) {
        Parcel dataBuffer = obtainParcel();
        ParcelReader.write(dataBuffer, param0);
        ParcelReader.write(dataBuffer, param1);
        dataBuffer.writeString(param2);
        ParcelReader.write(dataBuffer, param3);
        transactOneway(32, dataBuffer);
    }

    @Override
    public MeasureToolInterface getSdkVersion() {
        // The reply's binder goes to MeasureToolInterfaceFactory.asInterface instead of the inline
        // queryLocalInterface check used by the getters above.
        Parcel dataBuffer = transactForResult(26, obtainParcel());
        MeasureToolInterface result =
                        MeasureToolInterfaceFactory.asInterface(dataBuffer.readStrongBinder());
        dataBuffer.recycle();
        return result;
    }

    @Override
    public ParcelableAdInfo getAdapterInfo() {
        Parcel dataBuffer = transactForResult(33, obtainParcel());
        ParcelableAdInfo result = ParcelReader.read(dataBuffer, ParcelableAdInfo.CREATOR);
        dataBuffer.recycle();
        return result;
    }

    @Override
    public void resume() {
        transactOneway(4, obtainParcel());
    }

    @Override
    public void setContext(AdUnitConfig param0) {
        // setContext (21), destroy (37) and onContextAttached (30) each send a single
        // AdUnitConfig.
        Parcel dataBuffer = obtainParcel();
        ParcelReader.write(dataBuffer, param0);
        transactOneway(21, dataBuffer);
    }

    @Override
    public void destroy(AdUnitConfig param0) {
        Parcel dataBuffer = obtainParcel();
        ParcelReader.write(dataBuffer, param0);
        transactOneway(37, dataBuffer);
    }

    @Override
    public void setImmersiveMode(boolean param0) {
        // The flag is written through ParcelReader.write rather than a raw writeInt, so its wire
        // encoding is the helper's.
        Parcel dataBuffer = obtainParcel();
        ParcelReader.write(dataBuffer, param0);
        transactOneway(25, dataBuffer);
    }

    @Override
    public AdUnitConfig getWrappedContext() {
        // Code 2 returns a binder that is converted by AdUnitConfig.Stub.asInterface, including
        // when the reply binder is null.
        Parcel dataBuffer = transactForResult(2, obtainParcel());
        AdUnitConfig result =
                        AdUnitConfig.Stub.asInterface(dataBuffer.readStrongBinder());
        dataBuffer.recycle();
        return result;
    }

    @Override
    public void onContextAttached(AdUnitConfig param0) {
        Parcel dataBuffer = obtainParcel();
        ParcelReader.write(dataBuffer, param0);
        transactOneway(30, dataBuffer);
    }

    @Override
    public boolean isInitialized() {
        // Code 13 replies with one boolean decoded by ParcelReader.readBoolean; isReady reads code
        // 22 the same way.
        Parcel dataBuffer = transactForResult(13, obtainParcel());
        boolean result = ParcelReader.readBoolean(dataBuffer);
        dataBuffer.recycle();
        return result;
    }

    @Override
    public boolean isReady() {
        Parcel dataBuffer = transactForResult(22, obtainParcel());
        boolean result = ParcelReader.readBoolean(dataBuffer);
        dataBuffer.recycle();
        return result;
    }

    @Override
    public void stop() {
        transactOneway(8, obtainParcel());
    }

    @Override
    public void start() {
        transactOneway(12, obtainParcel());
    }

    @Override
    public void release() {
        transactOneway(9, obtainParcel());
    }
}
