/*
 * Placeholder ad manager whose methods do almost nothing. It keeps only the ad listener, ignores
 * every other setter and lifecycle call, and answers queries with null, false or an empty Bundle.
 * A load attempt logs an error saying required services are missing or out of date. It then posts
 * an AdFailureNotifier to the main thread handler and reports failure by returning false.
 */
package unnamed;

import android.os.Bundle;

public final class NullAdManager extends BaseAdManager {
  /**
   * This is the only state: setAdListener overwrites it and the static getListener reads it, while
   * getAdListener returns null regardless.
   */
  public AdEventListener listener;

  @Override
  public final void setAdListener(AdEventListener listener) {
    this.listener = listener;
  }

  @Override
  public final void setAdMetadataListener(AdMetadataListener metadataListener) {
  }

  @Override
  public final void loadAdWithCallback(AdRequestSpec request, AdLoadCallback callback) {
  }

  @Override
  public final void setVideoOptions(VideoOptionsParcel options) {
  }

  @Override
  public final void setPublisherOptions(PublisherOptions options) {
  }

  @Override
  public final void setFullScreenListener(FullScreenListener fullScreenListener) {
  }

  @Override
  public final void setAppEventHandler(AppEventHandler handler) {
  }

  @Override
  public final void resume() {
  }

  @Override
  public final void setCorrelator(AdCorrelator correlator) {
  }

  @Override
  public final RemoteObjectWrapper getWrappedView() {
    return null;
  }

  @Override
  public final void setUserId(String userId) {
  }

  @Override
  public final String getAdapterClassName() {
    return null;
  }

  @Override
  public final void setAdUnitId(String adUnitId) {
  }

  @Override
  public final boolean isLoading() {
    return false;
  }

  @Override
  public final void setManualImpressionsEnabled(boolean enabled) {
  }

  @Override
  public final VideoControllerApi getVideoController() {
    return null;
  }

  @Override
  public final boolean loadAd(AdRequestSpec request) {
    AdsLog.logError("This app is using a lightweight version of the Google Mobile Ads SDK that requires the latest Google Play services to be installed, but Google Play services is either missing or out of date.");
    UiThreadUtil.mainHandler.post(new AdFailureNotifier(this));
    return false;
  }

  @Override
  public final void setImmersiveMode(boolean enabled) {
  }

  @Override
  public final Bundle getAdMetadata() {
    return new Bundle();
  }

  @Override
  public final void stopLoading() {
  }

  @Override
  public final void setWrappedView(RemoteObjectWrapper wrapper) {
  }

  @Override
  public final String getAdUnitId() {
    return null;
  }

  @Override
  public final ResponseInfoApi getResponseInfo() {
    return null;
  }

  @Override
  public final void setCustomRenderListener(CustomRenderListener customRenderListener) {
  }

  @Override
  public final boolean isReady() {
    return false;
  }

  @Override
  public final void destroy() {
  }

  @Override
  public final void setActivityCallback(ActivityCallback callback) {
  }

  @Override
  public final AdEventListener getAdListener() {
    return null;
  }

  @Override
  public final void pause() {
  }

  @Override
  public final AdSizeSpec getAdSize() {
    return null;
  }

  @Override
  public final String getLoadedResponseId() {
    return null;
  }

  @Override
  public final void setAdClosedListener(AdClosedListener adClosedListener) {
  }

  @Override
  public final AppEventHandler getAppEventHandler() {
    return null;
  }

  @Override
  public final void setImpressionReporter(ImpressionReporter reporter) {
  }

  @Override
  public final void setPurchaseListener(PurchaseListener purchaseListener, String productId) {
  }

  @Override
  public final void setRewardedVideoListener(RewardedVideoListener rewardedVideoListener) {
  }

  @Override
  public final void setAdSize(AdSizeSpec adSize) {
  }

  @Override
  public final void setRewardListener(RewardListener rewardListener) {
  }

  @Override
  public final void setPaidEventListener(PaidEventListener paidEventListener) {
  }

  @Override
  public final void showInterstitial() {
  }

  /**
   * Static accessor returning the listener last passed to setAdListener, or null if none was set.
   */
  public static AdEventListener getListener(NullAdManager nullAdManager) {
    return nullAdManager.listener;
  }
}
