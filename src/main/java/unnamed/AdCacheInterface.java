/*
 * Declares a binder-compatible contract for caching ad configs per placement ID and for delivering
 * ad lifecycle callbacks to a registered listener.
 */
package unnamed;

import android.os.IInterface;

public interface AdCacheInterface extends IInterface
{
    // Ads
    void putCachedAd(String placementId, AdUnitConfig ad);

    AdUnitConfig getCachedAd(String placementId);

    void clearAds();

    // Listener
    void setAdListener(AdEventListener eventListener);

    void onAdReady(AdUnitConfig ad);
    void onAdRendered(AdUnitConfig ad);
    void onAdFailed(AdUnitConfig ad);
    void onAdImpression(AdUnitConfig ad);

}
