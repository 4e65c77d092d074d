/*
 * Shows an ad overlay whose AdOverlayInfoParcel comes from a future. It blocks until the future
 * completes, then launches it through OverlayLauncherUtil. playerCreated is not used.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;

public final class OverlayInfoLauncher implements OverlayLauncher
{
    public final AdFuture loader;

    public OverlayInfoLauncher(AdFuture loader)
    {
        this.loader = loader;
    }

    @Override
    public final void show(boolean playerCreated, Context parentContext)
    {
        AdFuture adFuture;
        adFuture = loader;
        try
        {
            AdServices.getInstance();
            // get blocks until the loader completes, and the result is cast to
            // AdOverlayInfoParcel.
            AdOverlayInfoParcel overlayInfo = (AdOverlayInfoParcel) adFuture.get();
            OverlayLauncherUtil.launch(parentContext, overlayInfo, true);
        } catch (Exception e)
        {
        }
    }
}
