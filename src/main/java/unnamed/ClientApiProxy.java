/*
 * Client-side proxy for a remote ads client interface. Each method fills a data parcel in a fixed
 * argument order and sends it with its own transaction code. It then reads one strong binder from
 * the reply and wraps it as a typed interface. The remote side decodes arguments by position, so
 * the order of writes in each method must not change. Every reply is recycled only after the
 * binder has been read from it.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

/**
 * The descriptor string passed to super must match the one the remote implementation checks, or
 * the transactions are refused.
 */
public final class ClientApiProxy extends RemoteProxyBase implements AdLoadRequest {
    public ClientApiProxy(IBinder remote) {
        super(remote, "com.google.android.gms.ads.internal.client.IClientApi");
    }

    // The version argument is ignored; a fixed client version is written instead.
    @Override
    public final InterstitialAd createInterstitialAd(AdUnitConfig context, AdListener listener, int clientVersion) {
        Parcel data = obtainData();
        ParcelUtils.write(data, context);
        ParcelUtils.write(data, listener);
        data.writeInt(210890000);
        // Code 15 selects interstitial creation. The reply holds the interstitial interface's
        // binder, or null.
        Parcel reply = transact(15, data);
        InterstitialAd interstitialAd = InterstitialAdStub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return interstitialAd;
    }

    @Override
    public final RewardedAd createRewardedAd(AdUnitConfig context, AdListener listener, int clientVersion) {
        Parcel data = obtainData();
        ParcelUtils.write(data, context);
        ParcelUtils.write(data, listener);
        data.writeInt(210890000);
        // Code 14 selects rewarded-ad creation. This code and 15 must stay distinct across the
        // methods.
        Parcel reply = transact(14, data);
        RewardedAd rewardedAd = RewardedAdStub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return rewardedAd;
    }

    @Override
    public final AdLoaderBuilder createAdLoaderBuilder(AdUnitConfig context, String adUnitId, AdListener listener, int clientVersion) {
        Parcel data = obtainData();
        ParcelUtils.write(data, context);
        data.writeString(adUnitId);
        ParcelUtils.write(data, listener);
        data.writeInt(210890000);
        // Code 3 creates a loader builder. Here the adUnitId string sits between the context and
        // the listener.
        Parcel reply = transact(3, data);
        IBinder binder = reply.readStrongBinder();
        AdLoaderBuilder builder;
        // A null binder yields a null builder, so callers must handle null.
        if (binder == null) {
            builder = null;
        } else {
            // queryLocalInterface returns the object itself when the service lives in this
            // process, which avoids a proxy. Otherwise the binder is wrapped in
            // AdLoaderBuilderProxy.
            IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IAdLoaderBuilder");
            builder = local instanceof AdLoaderBuilder ? (AdLoaderBuilder) local : new AdLoaderBuilderProxy(binder);
        }
        reply.recycle();
        return builder;
    }

    @Override
    public final AdManager createAdManager(AdUnitConfig context, AdConfig adSize, String adUnitId, int clientVersion) {
        Parcel data = obtainData();
        ParcelUtils.write(data, context);
        ParcelUtils.write(data, adSize);
        data.writeString(adUnitId);
        data.writeInt(210890000);
        // Code 10 sends size and unit id but no listener, unlike codes 2 and 1, which write a
        // listener after the id.
        Parcel reply = transact(10, data);
        IBinder binder = reply.readStrongBinder();
        AdManager manager;
        if (binder == null) {
            manager = null;
        } else {
            IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IAdManager");
            manager = local instanceof AdManager ? (AdManager) local : new AdManagerProxy(binder);
        }
        reply.recycle();
        return manager;
    }

    @Override
    public final AdManager createAdManagerWithRequest(AdUnitConfig context, AdConfig adSize, String adUnitId, AdListener listener, int clientVersion) {
        Parcel data = obtainData();
        ParcelUtils.write(data, context);
        ParcelUtils.write(data, adSize);
        data.writeString(adUnitId);
        ParcelUtils.write(data, listener);
        data.writeInt(210890000);
        Parcel reply = transact(2, data);
        IBinder binder = reply.readStrongBinder();
        AdManager manager;
        if (binder == null) {
            manager = null;
        } else {
            IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IAdManager");
            manager = local instanceof AdManager ? (AdManager) local : new AdManagerProxy(binder);
        }
        reply.recycle();
        return manager;
    }

    @Override
    public final MobileAdsSettings createMobileAdsSettings(AdUnitConfig context) {
        Parcel data = obtainData();
        ParcelUtils.write(data, context);
        // Unlike the other calls, this one writes only the context and no trailing int.
        Parcel reply = transact(8, data);
        MobileAdsSettings settings = MobileAdsSettingsStub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return settings;
    }

    @Override
    public final AdManager createSearchAdManager(AdUnitConfig context, AdConfig adSize, String adUnitId, AdListener listener, int clientVersion) {
        Parcel data = obtainData();
        ParcelUtils.write(data, context);
        ParcelUtils.write(data, adSize);
        data.writeString(adUnitId);
        ParcelUtils.write(data, listener);
        data.writeInt(210890000);
        Parcel reply = transact(1, data);
        IBinder binder = reply.readStrongBinder();
        AdManager manager;
        if (binder == null) {
            manager = null;
        } else {
            IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IAdManager");
            manager = local instanceof AdManager ? (AdManager) local : new AdManagerProxy(binder);
        }
        reply.recycle();
        return manager;
    }
}
