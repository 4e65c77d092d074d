/*
 * Holds the map menu's state and turns view callbacks into screen changes and listener calls. The
 * screen field picks the single open panel. showScreen shows the panel that matches the screen and
 * hides the other three. It shows the legends only on NORMAL, and only when at least one legend
 * code is recorded. The view comes and goes through attachView and release. The listener stays
 * across views and is handed to each new one. legendCodes mirrors which legends are shown, so
 * hideProduct and clear can tell when none remain.
 */
package unnamed;

import java.time.Clock;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The map menu's controls: which panel is open (the screen), what the toolbars turn on or off on
 * the map, the products shown and their legends, and the animation's state and time. One instance
 * is shared by the menu and the map's coordinator.
 */
public class ControlsFactory implements ControlsView {
    /**
     * These are fixed overlays that the severes toggles add or remove. Each pairs a title with a
     * product code and has no config.
     */
    public static final ProductModel CRITICALS = new ProductModel("Shear Markers", "shear_markers", null);
    public static final ProductModel LOCAL_STORMS = new ProductModel("Local Storm Reports", "lsr", null);
    public static final ProductModel LIGHTNINGS = new ProductModel("Lightnings", "lightning_strikes", null);
    public static final ProductModel NWS_ALERTS = new ProductModel("NWS Alerts", "alert-poly", null);
    public static final ProductModel NWS_WARNINGS = new ProductModel("NWS Watches and Warnings", "alert-all", null);
    public static final ProductModel STORM_VECTORS = new ProductModel("Storm Vectors", "baron_storm_vectors", null);

    /**
     * Only reset reads the clock, to stamp the bar with the current time.
     */
    public final Clock clock;

    /**
     * The view is null before attachView and after release. The null checks let the screen, status
     * and legend codes change while no view is attached, but attachView replays only the screen.
     */
    public MapControlsListener view;
    public AnimationBarPresenter.AnimationListener listener;

    public Screen screen = Screen.NORMAL;
    public PlaybackState.Status status = PlaybackState.Status.STOPPED;
    /**
     * Holds the product codes whose legends are shown, in the order they were added. Adding a code
     * twice keeps one entry, and showScreen shows the legends panel only while this set is
     * non-empty.
     */
    public final Set<String> legendCodes = new LinkedHashSet<>();

    public boolean visible = true;
    public boolean enabled = true;
    public boolean fullscreen;
    public boolean muted;
    public boolean loading;
    public boolean buffering;
    public boolean seekable;
    public boolean replayable;
    public boolean controlsShown;
    public boolean highlighted;
    public boolean selected;
    public boolean error;
    public boolean clickable;

    public ControlsFactory(Clock clock) {
        this.clock = clock;
    }

    /**
     * The listener is handed to the view before showScreen, so the view already has it when any
     * panel opens.
     */
    @Override
    public void attachView(MapControlsListener view) {
        this.view = view;
        view.setAnimationListener(listener);
        showScreen();
    }

    /**
     * Drops only the view. The listener, screen, status and legend codes stay for the next
     * attachView.
     */
    @Override
    public void release() {
        view = null;
    }

    /**
     * The listener may be set before or after attachView; either order leaves the attached view
     * holding it.
     */
    @Override
    public void setListener(AnimationBarPresenter.AnimationListener listener) {
        this.listener = listener;
        if (view != null) {
            view.setAnimationListener(listener);
        }
    }

    @Override
    public Screen getController() {
        return screen;
    }

    /**
     * Opens the panel of the screen, closing the others; the legends show only on the normal
     * screen.
     */
    public void setState(Screen screen) {
        this.screen = screen;
        showScreen();
    }

    public void setStatus(PlaybackState.Status status) {
        this.status = status;
        if (view != null) {
            view.setPlaybackState(status);
        }
    }

    public void setTime(Date date, int frame) {
        if (view != null) {
            view.onTimeChanged(date, frame);
        }
    }

    /**
     * The products the map shows again after it loads: their legends come back with them.
     */
    public void setLayers(Set<MenuItem2> layers) {
        // Codes are recorded even while no view is attached, so a later showScreen still knows
        // legends exist. Legend entries are only added to a view that is present now.
        for (MenuItem2 item : layers) {
            legendCodes.add(item.productId);
            if (view != null) {
                view.onLegendAdded(item.name, item.productId, item.config);
            }
        }
        showScreen();
    }

    /**
     * Every call shows or hides each of the four panels, so at most one of the chooser, severes,
     * touch tools and animation bar is open, and none is open on NORMAL. For example, SEVERES with
     * two legend codes shows the severes panel, hides the other three panels and hides the
     * legends.
     */
    public final void showScreen() {
        if (view == null) {
            return;
        }
        if (screen == Screen.PRODUCT_CHOOSER) view.showProducts(); else view.hideProducts();
        if (screen == Screen.SEVERES) view.showSeveres(); else view.hideSeveresView();
        if (screen == Screen.TOUCH_TOOLS) view.showTouchTools(); else view.hideTouchToolsView();
        if (screen == Screen.PLAYING) view.showAnimationBar(); else view.hideAnimationBarView();
        if (screen == Screen.NORMAL && !legendCodes.isEmpty()) {
            view.showLegendsIfAllowed();
        } else {
            view.hideLegendsView();
        }
    }

    /**
     * The animation button reports no state of its own: it opens the animation bar and plays, or
     * closes it and stops.
     */
    @Override
    public void onAnimationSelected(boolean selected) {
        // The selected flag is ignored. From any screen other than PLAYING, for example SEVERES,
        // the tap closes that panel as the bar opens.
        if (screen == Screen.PLAYING) {
            setState(Screen.NORMAL);
            setStatus(PlaybackState.Status.STOPPED);
            listener.stop();
        } else {
            setState(Screen.PLAYING);
            setStatus(PlaybackState.Status.PLAYING);
            listener.play();
        }
    }

    @Override
    public void onProductsSelected(boolean selected) {
        // Deselecting any of these three buttons returns to NORMAL, even if a different panel has
        // opened since.
        setState(selected ? Screen.PRODUCT_CHOOSER : Screen.NORMAL);
    }

    @Override
    public void onSeveresSelected(boolean selected) {
        setState(selected ? Screen.SEVERES : Screen.NORMAL);
    }

    @Override
    public void onTouchToolsSelected(boolean selected) {
        setState(selected ? Screen.TOUCH_TOOLS : Screen.NORMAL);
    }

    @Override
    public void onRadarsSelected(boolean selected) {
        if (selected) {
            listener.showRadars();
        } else {
            listener.hideRadars();
        }
    }

    /**
     * This only tells the listener. legendCodes and the legend views are handled by showProduct
     * and hideProduct.
     */
    public final void setProductShown(ProductModel product, boolean shown) {
        if (shown) {
            listener.addProduct(product);
        } else {
            listener.removeProduct(product);
        }
    }

    @Override
    public void onCriticalsSelected(boolean selected) {
        setProductShown(CRITICALS, selected);
    }

    @Override
    public void onLocalStormsSelected(boolean selected) {
        setProductShown(LOCAL_STORMS, selected);
    }

    @Override
    public void onLightningsSelected(boolean selected) {
        setProductShown(LIGHTNINGS, selected);
    }

    @Override
    public void onNwsAlertsSelected(boolean selected) {
        setProductShown(NWS_ALERTS, selected);
    }

    @Override
    public void onNwsWarningsSelected(boolean selected) {
        setProductShown(NWS_WARNINGS, selected);
    }

    @Override
    public void onStormVectorsSelected(boolean selected) {
        setProductShown(STORM_VECTORS, selected);
    }

    /**
     * One touch tool at a time: choosing one clears the other two buttons and takes the tool shown
     * off the map.
     */
    @Override
    public void onDistanceSelected(boolean selected) {
        // The current tool is dismissed before any new one starts. A plain deselect also dismisses
        // it, which leaves no tool on the map.
        listener.dismissMapTool();
        if (selected) {
            view.setPointQuerySelected(false);
            view.setTelestrationSelected(false);
            listener.selectDistanceTool();
        }
    }

    @Override
    public void onPointQuerySelected(boolean selected) {
        listener.dismissMapTool();
        if (selected) {
            view.setDistanceSelected(false);
            view.setTelestrationSelected(false);
            listener.selectTapTool();
        }
    }

    @Override
    public void onTelestrationSelected(boolean selected) {
        listener.dismissMapTool();
        if (selected) {
            view.setDistanceSelected(false);
            view.setPointQuerySelected(false);
            listener.selectTelestrationTool();
        }
    }

    @Override
    public void showProduct(ProductModel product) {
        setProductShown(product, true);
        // Recording the code lets hideProduct and showScreen know later whether any legend is
        // still shown.
        legendCodes.add(product.productCode);
        view.onLegendAdded(product.title, product.productCode, product.productConfig);
    }

    @Override
    public void hideProduct(ProductModel product) {
        setProductShown(product, false);
        legendCodes.remove(product.productCode);
        view.removeLegend(product.productCode);
        // The whole legend area is cleared only when the last code goes. For example, with two
        // codes, the first removal calls only removeLegend, and the second calls removeLegend and
        // then clearLegends.
        if (legendCodes.isEmpty()) {
            view.clearLegends();
        }
    }

    @Override
    public void setProgress(int progress) {
        // The progress value is passed on as the frame number, without scaling.
        listener.setFrame(progress);
    }

    /**
     * Back to the current picture: the map leaves the animation, and the bar shows the time now at
     * its end.
     */
    @Override
    public void reset() {
        // The listener resets first. The view then receives STOPPED, followed by the clock's
        // current time.
        listener.reset();
        setStatus(PlaybackState.Status.STOPPED);
        setTime(new Date(clock.millis()), 100);
    }

    /**
     * The map's CLEAR: no legend, no product chosen in the chooser, no severes button selected.
     */
    public void clear() {
        // Only the local legend state and the view's selections are reset. No listener call is
        // made here, and the screen and status are left as they are.
        legendCodes.clear();
        view.clearLegends();
        view.clearProductSelections();
        view.setCriticalsSelected(false);
        view.setLightningsSelected(false);
        view.setLocalStormsSelected(false);
        view.setNwsAlertsSelected(false);
        view.setNwsWarningsSelected(false);
        view.setVectorsSelected(false);
    }

    @Override
    public void setVisible(boolean visible) {
        this.visible = visible;
        if (visible) {
            view.showMainToolbarView();
        } else {
            view.hideMainToolbarView();
        }
    }

    @Override
    public void setFullscreen(boolean fullscreen) {
        this.fullscreen = fullscreen;
        // Entering fullscreen first returns to NORMAL, which closes any open panel, and then hides
        // the main toolbar. Leaving fullscreen shows the toolbar again but reopens no panel.
        if (fullscreen) {
            setState(Screen.NORMAL);
        }
        setVisible(!fullscreen);
    }

    @Override
    public void setPaused(boolean paused) {
        // The listener acts before the new status reaches the view.
        if (paused) {
            listener.pause();
            setStatus(PlaybackState.Status.PAUSED);
        } else {
            listener.play();
            setStatus(PlaybackState.Status.PLAYING);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // This setter and the ones after it only store their flag; they touch neither the view nor
        // the listener.
        this.enabled = enabled;
    }

    @Override
    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    @Override
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    @Override
    public void setBuffering(boolean buffering) {
        this.buffering = buffering;
    }

    @Override
    public void setSeekable(boolean seekable) {
        this.seekable = seekable;
    }

    @Override
    public void setReplayable(boolean replayable) {
        this.replayable = replayable;
    }

    @Override
    public void setControlsShown(boolean controlsShown) {
        this.controlsShown = controlsShown;
    }

    @Override
    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public void setError(boolean error) {
        this.error = error;
    }

    @Override
    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }
}
