package unnamed;

import android.content.Context;

/**
 * Loads an interstitial ad.
 */
public final class InterstitialAdLoader extends AdRequestBase {
  /** Ad factory that created this request. */
  public final AdTracker factory;

  /** The context used to load the ad. */
  public final Context context;

  /** The ad unit id. */
  public final String adUnitId;

  /** The ad request. */
  public final AdConfig adRequest;

  /** Listener to be notified of ad events. */
  public final AdListener listener;

  public InterstitialAdLoader(AdTracker factory, Context context, AdConfig adRequest, String adUnitId,
                              AdListener listener) {
    this.factory = factory;
    this.context = context;
    this.adRequest = adRequest;
    this.adUnitId = adUnitId;
    this.listener = listener;
  }

  @Override
  public final Object createInterstitial() {
    // Records the "interstitial" type against the context before the holder is returned.
    AdTracker.recordAdType(this.context, "interstitial");
    return new AdListenerHolder();
  }

  @Override
  public final Object loadAd(AdLoadRequest caller) {
    // Wraps the context before the call, and passes 210890000 unchanged as the last argument.
    return caller.loadAdManager(AdContextProvider.wrap(this.context), this.adRequest, this.adUnitId, this.listener,
        210890000);
  }

  @Override
  public final Object createFallback() {
    // Fallback path through the factory; the trailing 2 is passed as given and is not the value
    // used in loadAd.
    return AdTracker.getFactory(this.factory).createAdManager(this.context, this.adRequest, this.adUnitId,
        this.listener, 2);
  }
}
