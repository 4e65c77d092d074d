/*
 * Holds the settings of one native ad view: anchor view, position, size spec, fullscreen and
 * enabled flags. Timing and readiness calls are passed on to the shared AdState and RenderTimer.
 * The listener is the only field that can change after construction.
 */
package unnamed;

import android.view.View;

public final class NativeAdViewState extends AdPresenterBase
{
    public final SizeSpec sizeSpec;
    public final AdState adState;
    public final View anchorView;
    public final int position;
    public final boolean fullscreen;
    public final boolean enabled;
    public final RenderTimer renderTimer;
    /**
     * Stays null until setListener is called, so getListener can return null.
     */
    public ViewListener listener;

    public NativeAdViewState(AdPresenterHost request, View anchorView, AdState state, SizeSpec sizeSpec, int position, boolean fullscreen, boolean enabled, RenderTimer timer)
    {
        super(request);
        this.anchorView = anchorView;
        adState = state;
        this.sizeSpec = sizeSpec;
        this.position = position;
        this.fullscreen = fullscreen;
        this.enabled = enabled;
        renderTimer = timer;
    }

    public final int getPosition()
    {
        return position;
    }

    public final View getAnchorView()
    {
        return anchorView;
    }

    public final SizeSpec getSizeSpec()
    {
        // The stored spec is not returned directly. SizeUtils chooses from the inherited
        // response's sizes, using the stored spec.
        return SizeUtils.chooseSize(
                response.sizes, sizeSpec);
    }

    public final ViewListener getListener()
    {
        return listener;
    }

    public final void seekTo(long left, int direction)
    {
        // Passes both arguments to the render timer unchanged.
        renderTimer.update(left, direction);
    }

    public final void addCallback(Callback callback)
    {
        adState.addCallback(callback);
    }

    public final void setListener(ViewListener listener)
    {
        this.listener = listener;
    }

    public final boolean isFullscreen()
    {
        return fullscreen;
    }

    public final boolean isEnabled()
    {
        return enabled;
    }

    public final boolean hasActiveTimer()
    {
        // The null check comes first, so a missing timer gives false instead of a
        // NullPointerException. getTimer is called twice.
        return adState.getTimer() != null && adState.getTimer().isActive();
    }

    public final boolean isReady()
    {
        return adState.isReady();
    }
}
