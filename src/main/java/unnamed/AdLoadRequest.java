/*
 * Remote factory interface for ad objects: every method takes one or more AdUnitConfig values and
 * returns a handle for one ad kind, and most also take a callback source and an int.
 */
package unnamed;

import android.os.IInterface;

public interface
AdLoadRequest extends IInterface
{

    public abstract BannerAd createBannerAd(AdUnitConfig adunitconfig, AdCallbackSource adcallbacksource, int i);

    public abstract InterstitialAdHandle createInterstitialAd(AdUnitConfig adunitconfig, AdCallbackSource adcallbacksource, int i);

    public abstract NativeAdHandle createNativeAd(AdUnitConfig adunitconfig, AdCallbackSource adcallbacksource, int i);

    public abstract AdSessionService createAdSession(AdUnitConfig adunitconfig, int i);

    /**
     * Unlike its siblings, this one takes a String before the callback source and returns a
     * WeatherRemoteService.
     */
    public abstract WeatherRemoteService createAdLoader(AdUnitConfig adunitconfig, String s, AdCallbackSource adcallbacksource, int i);

    /**
     * Takes an AdConfig and a String but no callback source; createRequestWithListener adds one.
     */
    public abstract AdRequestHandle createRequest(AdUnitConfig adunitconfig, AdConfig adconfig, String s, int i);

    public abstract AdRequestHandle createRequestWithListener(AdUnitConfig adunitconfig, AdConfig adconfig, String s, AdCallbackSource adcallbacksource, int i);

    public abstract RewardedAdHandle createRewardedAd(AdUnitConfig adunitconfig, String s, AdCallbackSource adcallbacksource, int i);

    public abstract AdManager createAdManager(AdUnitConfig adunitconfig, AdCallbackSource adcallbacksource, int i, AdOptions adoptions);

    /**
     * The three methods from here take only AdUnitConfig arguments, one, two or three of them,
     * with no int or callback source.
     */
    public abstract MediationAdapterHandle createMediationAdapter(AdUnitConfig adunitconfig);

    public abstract PublisherAdapter createPublisherAdapter(AdUnitConfig adunitconfig, AdUnitConfig adunitconfig1);

    public abstract MediationAd createMediationAd(AdUnitConfig adunitconfig, AdUnitConfig adunitconfig1, AdUnitConfig adunitconfig2);

    /**
     * This method and the next have the same parameter list and return type as
     * createRequestWithListener.
     */
    public abstract AdRequestHandle createRequestOnly(AdUnitConfig adunitconfig, AdConfig adconfig, String s, AdCallbackSource adcallbacksource, int i);

    public abstract AdRequestHandle createRequestOnlyAlt(AdUnitConfig adunitconfig, AdConfig adconfig, String s, AdCallbackSource adcallbacksource, int i);
}
