/*
 * Opens a full-screen overlay for an app open ad. It waits for the session provider future, marks
 * the ad state as shown, and turns the audio options into overlay parameters. It then resolves a
 * screen orientation and bundles all of this, with request and ad identifiers, into an
 * AdOverlayInfoParcel for OverlayLauncherUtil.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;

public final class AppOpenOverlayLauncher implements OverlayLauncher
{
    public final AdConfig adConfig;
    public final FutureString<AdSessionProvider> loaderProvider;
    public final ConfigHolder requestParams;
    public final AdState adState;
    public final AppOpenInfo appOpenInfo;
    public final boolean audioEnabled;
    public final Options audioOptions;

    public AppOpenOverlayLauncher(AdConfig adConfig, FutureString<AdSessionProvider> loaderProvider, ConfigHolder requestParams, AdState adState, AppOpenInfo appOpenInfo, boolean audioEnabled, Options audioOptions)
    {
        this.adConfig = adConfig;
        this.loaderProvider = loaderProvider;
        this.requestParams = requestParams;
        this.adState = adState;
        this.appOpenInfo = appOpenInfo;
        this.audioEnabled = audioEnabled;
        this.audioOptions = audioOptions;
    }

    @Override
    public final void show(boolean playerCreated, Context parentContext)
    {
        // Blocks until the provider future resolves, so show must not be called where waiting is
        // not allowed.
        AdSessionProvider adSessionProvider = Single.getResult(loaderProvider);
        // The shown flag is set before anything can fail below, so a failed launch still leaves
        // the state marked as shown.
        adState.setShown(true);
        // With audio disabled the three audio values are fixed: muted is true, overlaps is false
        // and volume is 0.0f, and audioOptions is never read. With audio enabled all three come
        // from audioOptions.
        boolean startMuted = !audioEnabled || audioOptions.isStartMuted(true);
        boolean overlaps = audioEnabled && audioOptions.isOverlapping();
        float volume = !audioEnabled ? 0.0f : audioOptions.getVolume();
        boolean isDialog = requestParams.isDialog;
        OverlayParams overlayParams = new OverlayParams(startMuted, true, overlaps, volume, -1, playerCreated, isDialog, false);
        AdServices.getInstance();
        AppState appState = adSessionProvider.getPolicy();
        AdState adInfo = adState;
        int orientation = requestParams.orientation;
        // -1 means unset: derive it from the targeting orientation, if any
        if (orientation == -1)
        {
            // Targeting orientation 1 becomes 7 and 2 becomes 6. Any other value, or missing
            // targeting, goes to the error branch.
            if (appOpenInfo.targeting != null && appOpenInfo.targeting.orientation == 1)
                orientation = 7;
            else if (appOpenInfo.targeting != null && appOpenInfo.targeting.orientation == 2)
                orientation = 6;
            else
            {
                Logger3.error("Error setting app open orientation; no targeting orientation available.");
                // This reassigns the same unset value, so the orientation stays -1 when no
                // targeting orientation is available.
                orientation = requestParams.orientation;
            }
        }
        AdConfig adParams = adConfig;
        // This local shadows the adConfig field and refers to requestParams, so contentUrl and
        // adInfo below come from the request, not from the ad config.
        ConfigHolder adConfig = requestParams;
        String contentUrl = adConfig.contentUrl;
        AdInfo adInfo1 = adConfig.adInfo;
        String debugUrl = adInfo1.debugUrl;
        String requestId = adInfo1.requestId;
        String csi = appOpenInfo.csi;
        OverlayLauncherUtil.launch(parentContext,
                new AdOverlayInfoParcel(null, appState, null, adInfo, orientation, adParams,
                        contentUrl, overlayParams, debugUrl, requestId, csi), true);
    }
}
