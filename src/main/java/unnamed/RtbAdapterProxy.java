/*
 * Client-side Binder proxy for the remote interface named by the descriptor passed to the
 * superclass. Each method obtains a data Parcel, writes its arguments in a fixed order and sends
 * it under a fixed transaction code. Methods with results read them from the reply Parcel and then
 * recycle it; the rest return nothing from the call. The Parcel carries no field names, so
 * argument order, types and codes must match what the receiving side reads.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

public final class RtbAdapterProxy extends AbstractBinderProxy implements RtbAdapterInterface {
  /**
   * Wraps the given binder, and every call goes through it under this descriptor.
   */
  public RtbAdapterProxy(IBinder binder) {
    super(binder, "com.google.android.gms.ads.internal.mediation.client.rtb.IRtbAdapter");
  }

    /**
     * Code 2, with no arguments. The reply holds an RtbSignals parcelable read through its
     * CREATOR, and the reply is recycled only after that read.
     */
    @Override // unnamed.RtbAdapterInterface
    public final RtbSignals getRtbSignals() {
        Parcel data = obtainData();
        Parcel reply = transactWithReply(2, data);
        RtbSignals rtbSignals = ParcelReader.readParcelable(reply, RtbSignals.CREATOR);
        reply.recycle();
        return rtbSignals;
    }

    /**
     * Code 13 writes two strings and then five objects in this order. Code 21 uses an identical
     * layout, so only the code tells the two calls apart.
     */
    @Override // unnamed.RtbAdapterInterface
    public final void loadRtbBannerAd(String str, String str2, AdRequest request, AdUnitConfig adUnitConfig, AdListener listener, LoadCallback mediationConfiguration, AdConfig adInfo) {
        Parcel data = obtainData();
        data.writeString(str);
        data.writeString(str2);
        ParcelReader.write(data, request);
        ParcelReader.write(data, adUnitConfig);
        ParcelReader.write(data, listener);
        ParcelReader.write(data, mediationConfiguration);
        ParcelReader.write(data, adInfo);
        transactNoReply(13, data);
    }

    /**
     * Code 14 uses the banner layout without the trailing AdConfig.
     */
    @Override // unnamed.RtbAdapterInterface
    public final void loadRtbInterstitialAd(String str, String str2, AdRequest request, AdUnitConfig adUnitConfig, IRemoteListener listener, LoadCallback mediationConfiguration) {
        Parcel data = obtainData();
        data.writeString(str);
        data.writeString(str2);
        ParcelReader.write(data, request);
        ParcelReader.write(data, adUnitConfig);
        ParcelReader.write(data, listener);
        ParcelReader.write(data, mediationConfiguration);
        transactNoReply(14, data);
    }

    /**
     * Code 18 uses the same six-argument order as the interstitial call.
     */
    @Override // unnamed.RtbAdapterInterface
    public final void loadRtbNativeAd(String str, String str2, AdRequest request, AdUnitConfig adUnitConfig, NativeAdListener listener, LoadCallback mediationConfiguration) {
        Parcel data = obtainData();
        data.writeString(str);
        data.writeString(str2);
        ParcelReader.write(data, request);
        ParcelReader.write(data, adUnitConfig);
        ParcelReader.write(data, listener);
        ParcelReader.write(data, mediationConfiguration);
        transactNoReply(18, data);
    }

    /**
     * Code 22 is the code 18 layout with the LocationListener appended last, so the two differ
     * only by that trailing value.
     */
    @Override // unnamed.RtbAdapterInterface
    public final void loadRtbNativeAdWithOptions(String str, String str2, AdRequest request, AdUnitConfig adUnitConfig, NativeAdListener listener, LoadCallback mediationConfiguration, LocationListener locationListener) {
        Parcel data = obtainData();
        data.writeString(str);
        data.writeString(str2);
        ParcelReader.write(data, request);
        ParcelReader.write(data, adUnitConfig);
        ParcelReader.write(data, listener);
        ParcelReader.write(data, mediationConfiguration);
        ParcelReader.write(data, locationListener);
        transactNoReply(22, data);
    }

    /**
     * Code 16 uses the six-argument layout, and code 20 below sends the same order.
     */
    @Override // unnamed.RtbAdapterInterface
    public final void loadRtbRewardedAd(String str, String str2, AdRequest request, AdUnitConfig adUnitConfig, PinService listener, LoadCallback mediationConfiguration) {
        Parcel data = obtainData();
        data.writeString(str);
        data.writeString(str2);
        ParcelReader.write(data, request);
        ParcelReader.write(data, adUnitConfig);
        ParcelReader.write(data, listener);
        ParcelReader.write(data, mediationConfiguration);
        transactNoReply(16, data);
    }

    /**
     * Code 1 puts AdUnitConfig first, followed by the string, the two Bundles, the AdConfig and
     * the callback.
     */
    @Override // unnamed.RtbAdapterInterface
    public final void initialize(AdUnitConfig adUnitConfig, String str, Bundle bundle, Bundle bundle2, AdConfig adInfo, InitializationCallback callback) {
        Parcel data = obtainData();
        ParcelReader.write(data, adUnitConfig);
        data.writeString(str);
        ParcelReader.write(data, bundle);
        ParcelReader.write(data, bundle2);
        ParcelReader.write(data, adInfo);
        ParcelReader.write(data, callback);
        transactNoReply(1, data);
    }

    /**
     * Code 15 sends only the AdUnitConfig and reads one boolean from the reply before recycling
     * it.
     */
    @Override // unnamed.RtbAdapterInterface
    public final boolean isInitialized(AdUnitConfig adUnitConfig) {
    Parcel data = obtainData();
    ParcelReader.write(data, adUnitConfig);
    Parcel reply = transactWithReply(15, data);
    boolean result = ParcelReader.readBoolean(reply);
    reply.recycle();
    return result;
    }

    /**
     * Code 3 is read exactly like getRtbSignals: one RtbSignals parcelable from the reply.
     */
    @Override // unnamed.RtbAdapterInterface
    public final RtbSignals getVersionInfo() {
        Parcel data = obtainData();
        Parcel reply = transactWithReply(3, data);
        RtbSignals rtbSignals = ParcelReader.readParcelable(reply, RtbSignals.CREATOR);
        reply.recycle();
        return rtbSignals;
    }

    @Override // unnamed.RtbAdapterInterface
    public final void loadRtbAppOpenAd(String str, String str2, AdRequest request, AdUnitConfig adUnitConfig, AdListener listener, LoadCallback mediationConfiguration, AdConfig adInfo) {
        Parcel data = obtainData();
        data.writeString(str);
        data.writeString(str2);
        ParcelReader.write(data, request);
        ParcelReader.write(data, adUnitConfig);
        ParcelReader.write(data, listener);
        ParcelReader.write(data, mediationConfiguration);
        ParcelReader.write(data, adInfo);
        transactNoReply(21, data);
    }

    @Override // unnamed.RtbAdapterInterface
    public final void loadRtbRewardedInterstitialAd(String str, String str2, AdRequest request, AdUnitConfig adUnitConfig, PinService listener, LoadCallback mediationConfiguration) {
        Parcel data = obtainData();
        data.writeString(str);
        data.writeString(str2);
        ParcelReader.write(data, request);
        ParcelReader.write(data, adUnitConfig);
        ParcelReader.write(data, listener);
        ParcelReader.write(data, mediationConfiguration);
        transactNoReply(20, data);
    }

    /**
     * Code 17 uses the same request and reply shape as isInitialized.
     */
    @Override // unnamed.RtbAdapterInterface
    public final boolean isSdkInitialized(AdUnitConfig adUnitConfig) {
        Parcel data = obtainData();
        ParcelReader.write(data, adUnitConfig);
        Parcel reply = transactWithReply(17, data);
        boolean result = ParcelReader.readBoolean(reply);
        reply.recycle();
        return result;
    }

    /**
     * Code 5 returns a binder rather than a parcelable, which asInterface wraps as a
     * MeasureToolInterface.
     */
    @Override // unnamed.RtbAdapterInterface
    public final MeasureToolInterface getSdkVersion() {
        Parcel data = obtainData();
        Parcel reply = transactWithReply(5, data);
        MeasureToolInterface measureTool = MeasureToolInterfaceHelper.asInterface(reply.readStrongBinder());
        reply.recycle();
        return measureTool;
    }

    /**
     * Code 19 sends one string and reads no reply.
     */
    @Override // unnamed.RtbAdapterInterface
    public final void setCustomData(String str) {
        Parcel data = obtainData();
        data.writeString(str);
        transactNoReply(19, data);
    }
}
