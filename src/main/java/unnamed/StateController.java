/*
 * Tracks which Screen is active and drives an optional ScreenView and ScreenHost to match it. Each
 * view call is skipped while no view is attached, and each query then returns false. setState
 * records the new state and then runs onStateExit, which closes each part the view reports open
 * that differs from the target. It then opens the target's part. The toggles read the view, not
 * the state field, to decide the target.
 */
package unnamed;

public class StateController {

    /**
     * Updated by setState even when no view is attached; attachView and detachView leave it
     * unchanged.
     */
    public Screen state = Screen.NORMAL;

    public ScreenView view;
    public ScreenHost host;

    public Screen getState() {
        return state;
    }

    public final void pauseView() {
        if (view == null) { return; }
        view.stopPlayback();
    }

    public final void startPlayback() {
        if (view == null) { return; }
        view.startPlayback();
    }

    public final void pausePlayback() {
        if (view == null) { return; }
        view.showPlaybackControls();
    }

    public final void showNormal() {
        if (view == null) { return; }
        view.showNormalView();
    }

    public final void showNormalControls() {
        if (view == null) { return; }
        view.showNormalControls();
    }

    public final void showPlaying() {
        if (view == null) { return; }
        // Despite its name, this opens the product chooser; setState uses it for PRODUCT_CHOOSER.
        view.openProductChooser();
    }

    public final void showProductChooser() {
        if (view == null) { return; }
        view.closeProductChooser();
    }

    public final void showSevere() {
        if (view == null) { return; }
        view.closeSeveres();
    }

    /**
     * Closes the touch tools, clears their active, visible and selected flags, then refreshes the
     * host.
     */
    public final void showTouchTools() {
        if (view == null) { return; }
        view.closeTouchTools();
        view.setTouchToolActive(false);
        view.setTouchToolVisible(false);
        view.setTouchToolSelected(false);
        this.refreshHost();
    }

    public final void showSeveres() {
        if (view == null) { return; }
        view.openSeveres();
    }

    public final boolean isPlayingEnabled() {
        if (view == null) { return false; }
        return view.isNormalModeShown();
    }

    public final boolean isPlayable() {
        if (view == null) { return false; }
        return view.isPlaying();
    }

    public final void showOverlay() {
        if (view == null) { return; }
        view.leaveNormalMode();
    }

    public final boolean isSevere() {
        if (view == null) { return false; }
        return view.isSeveresOpen();
    }

    public final boolean isProductChooserShown() {
        if (view == null) { return false; }
        return view.isProductChooserOpen();
    }

    public final boolean isTouchToolsShown() {
        if (view == null) { return false; }
        return view.isTouchToolsOpen();
    }

    public final void resetTouchTools() {
        if (view == null) { return; }
        view.openTouchTools();
    }

    public void setHost(ScreenHost host) {
        this.host = host;
    }

    public final void refreshHost() {
        // With no host attached, nothing is refreshed.
        if (host == null) { return; }
        host.updateToolbar();
        host.invalidateMenu();
        host.updateLayout();
    }

    public void detachView() {
        view = null;
    }

    /**
     * Checks run in a fixed order: playback, severes, touch tools, product chooser, then normal
     * mode. For example, moving from open severes to NORMAL closes the severes and leaves normal
     * mode alone.
     */
    public final void onStateExit(final Screen newState) {
        if (isPlayable() && newState != Screen.PLAYING) {
            pauseView();
        }
        if (isSevere() && newState != Screen.SEVERES) {
            showSevere();
        }
        if (isTouchToolsShown() && newState != Screen.TOUCH_TOOLS) {
            showTouchTools();
        }
        if (isProductChooserShown() && newState != Screen.PRODUCT_CHOOSER) {
            showProductChooser();
        }
        if (isPlayingEnabled() && newState != Screen.NORMAL) {
            showOverlay();
        }
    }

    /**
     * Resets the new view to a closed, normal layout: playback stopped, chooser, severes and touch
     * tools closed, then the normal view shown.
     */
    public void attachView(final ScreenView view) {
        this.view = view;

        pauseView();
        showProductChooser();
        showSevere();
        showTouchTools();
        showNormal();
    }

    public void toggleSevere() {
        // With no view attached, isSevere is false, so this always moves to SEVERES.
        setState(isSevere() ? Screen.NORMAL : Screen.SEVERES);
    }

    public void toggleProductChooser() {
        setState(isProductChooserShown() ? Screen.NORMAL : Screen.PRODUCT_CHOOSER);
    }

    public void toggleTouchTools() {
        setState(isTouchToolsShown() ? Screen.NORMAL : Screen.TOUCH_TOOLS);
    }

    /**
     * A null newState throws NullPointerException at the switch, after state and the exit handling
     * have already run.
     */
    public void setState(final Screen newState) {
        state = newState;
        onStateExit(newState);
        switch (newState) {
            case TOUCH_TOOLS:
                resetTouchTools();
                break;
            case PRODUCT_CHOOSER:
                showPlaying();
                break;
            case NORMAL:
                showNormal();
                showNormalControls();
                break;
            case PLAYING:
                startPlayback();
                pausePlayback();
                break;
            case SEVERES:
                showSeveres();
                break;
        }
    }
}
