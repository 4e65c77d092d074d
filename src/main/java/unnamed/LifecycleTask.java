/*
 * Transformer that ignores its input and shuts down the stored client, calling release first when
 * releaseOnPause is set and then finish and onPause. It returns the settings of the stored session
 * provider.
 */
package unnamed;

public final class LifecycleTask implements Transformer {
  public final ClientInfo clientInfo;
  public final ConfigHolder appEventListenerInfo;
  public final AdSessionProvider nativeAdInteractionManagerProvider;

  /**
   * The native ad loader argument is accepted but not stored.
   */
  public LifecycleTask(
      NativeAdLoader nativeAdLoader,
      ClientInfo clientInfo,
      ConfigHolder appEventListenerInfo,
      AdSessionProvider nativeAdInteractionManagerProvider) {
    this.clientInfo = clientInfo;
    this.appEventListenerInfo = appEventListenerInfo;
    this.nativeAdInteractionManagerProvider = nativeAdInteractionManagerProvider;
  }

  @Override
  public final Object transform(Object input) {
    ClientInfo clientWrapper = clientInfo;
    ConfigHolder appEventListenerParcel = appEventListenerInfo;
    AdSessionProvider nativeAdInteractionManager = nativeAdInteractionManagerProvider;
    if (appEventListenerParcel.releaseOnPause) {
      clientWrapper.release();
    }
    clientWrapper.finish();
    clientWrapper.onPause();
    return nativeAdInteractionManager.getSettings();
  }
}
