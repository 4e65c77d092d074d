package unnamed;

import android.content.Context;

import com.bradanor.velocityweather.Core.Models.Miscellaneous.Placemark;
import com.bradanor.velocityweather.Core.Models.Observation.Condition;
import com.bradanor.velocityweather.Core.Models.Observation.LocalStormReport;
import com.bradanor.velocityweather.Core.Models.ShearMarker;
import com.bradanor.velocityweather.Core.Models.StormVectors.StormVector;
import com.bradanor.velocityweather.Core.Models.Tropical.TropicalCyclone;
import com.bradanor.velocityweather.Core.Models.Tropical.TropicalCyclonePoint;
import com.bradanor.velocityweather.Core.SDKConfiguration;

import java.util.Date;
import java.util.Set;

/**
 * Routes screen, animation and map events to the presenter, timeline, overlay and navigator.
 * Fields other than the presenter and timeline are assigned from outside; methods using them throw
 * NullPointerException until then.
 */
public class WeatherMapCoordinator implements ScreenCallbacks, AnimationControl, MapEventListener {
    public Dismissible listener;
    public SelectionStore selectionStore;
    public MenuModel dataSetProvider;
    public PermissionManager scheduler;
    public WeatherMapPresenter mapLayers;
    public MapTimeline timeline;
    public MarkerTooltips overlay;
    public MainNavigator playbackController;
    public ItemId dataLoader;
    public Context context;

    /**
     * Sets SDK credentials and host through static calls, so they apply process-wide.
     */
    public final void configureAccess(String str, String str2) {
        SDKConfiguration.setSharedAccessKeyAndSecret(str, str2);
        SDKConfiguration.setAPIHost("https://cdn.forecast-api.example/v1/");
    }

    /**
     * The SDK is configured before listeners are wired; this object registers itself on both the
     * presenter and the timeline.
     */
    public WeatherMapCoordinator(String str, String str2, WeatherMapPresenter mapVariables, MapTimeline mapTimeline) {
        configureAccess(str, str2);
        this.mapLayers = mapVariables;
        this.mapLayers.setListener(this);
        this.timeline = mapTimeline;
        this.timeline.setListener(this);
    }

    /**
     * listener is null afterwards, so onDismiss must not run after detach.
     */
    @Override
    public void detach() {
        overlay.pause();
        listener = null;
    }

    @Override
    public void setFrame(int framePosition) {
        mapLayers.setFrame(framePosition);
    }

    public void setListener(Dismissible listener) {
        this.listener = listener;
    }

    @Override
    public void addPlacemark(Placemark placemark, Condition condition) {
        overlay.showPlacemarkCondition(placemark, condition);
    }

    @Override
    public void addCondition(Condition condition) {
        overlay.showCondition(condition);
    }

    @Override
    public void addStormReport(LocalStormReport localStormReport) {
        overlay.showStormReport(localStormReport);
    }

    @Override
    public void addShearMarker(ShearMarker shearMarker) {
        overlay.showShearMarker(shearMarker);
    }

    @Override
    public void addStormVector(StormVector stormVector) {
        overlay.showStormVector(stormVector);
    }

    @Override
    public void addTropicalCyclone(TropicalCyclone tropicalCyclone, TropicalCyclonePoint tropicalCyclonePoint) {
        overlay.showTropicalCyclone(tropicalCyclone, tropicalCyclonePoint);
    }

    @Override
    public void setTime(Date date, int i) {
        timeline.setTime(date, i);
    }

    /**
     * Presenter layers and the selection store are kept in step by layer id.
     */
    @Override
    public void addLayer(LayerMenuItem layerMenuItem) {
        mapLayers.addLayer(layerMenuItem);
        selectionStore.select(layerMenuItem.id);
    }

    public void setOverlay(MarkerTooltips mapOverlay) {
        overlay = mapOverlay;
    }

    @Override
    public void play() {
        // Timeline state and status are always set together.
        timeline.setState(Screen.PLAYING);
        timeline.setStatus(PlaybackState.Status.PLAYING);
    }

    @Override
    public void removeLayer(LayerMenuItem layerMenuItem) {
        mapLayers.removeLayer(layerMenuItem);
        selectionStore.deselect(layerMenuItem.id);
    }

    @Override
    public void reset() {
        mapLayers.refresh();
    }

    @Override
    public void stop() {
        timeline.setState(Screen.NORMAL);
        timeline.setStatus(PlaybackState.Status.STOPPED);
    }

    @Override
    public void restart() {
        mapLayers.restart();
    }

    @Override
    public void onShow() {
        playbackController.openForecast();
    }

    @Override
    public void onHide() {
        playbackController.openSettings();
    }

    @Override
    public void onRefresh() {
        playbackController.openFavoriteLocations();
    }

    @Override
    public void clearLayers() {
        mapLayers.clearLayers();
    }

    /**
     * Clears loaded data and dismisses first. Login opens and the screen finishes only in the
     * logout callback.
     */
    @Override
    public void onDismiss() {
        dataLoader.clear();
        listener.dismiss();
        scheduler.logout(context, () ->
                {
                    playbackController.openLogin();
                    playbackController.finishWithTransition();
                });
    }

    @Override
    public void stepForward() {
        mapLayers.stepForward();
    }

    @Override
    public void stepBackward() {
        mapLayers.stepBackward();
    }

    @Override
    public void hideLayers() {
        mapLayers.hideLayers();
    }

    @Override
    public void showLayers() {
        mapLayers.showLayers();
    }

    @Override
    public void clearCache() {
        mapLayers.clearCache();
    }

    /**
     * Layers are rebuilt from stored selections, so choices survive a map reload.
     */
    @Override
    public void onMapLoaded() {
        refreshLayers();
    }

    @Override
    public void refreshData() {
        updateLayers();
    }

    @Override
    public void removeOverlay() {
        overlay.pause();
    }

    @Override
    public void hideOverlay() {
        mapLayers.hideOverlay();
    }

    @Override
    public void toggleAnimation() {
        mapLayers.toggleAnimation();
    }

    @Override
    public void showOverlay() {
        overlay.resume();
    }

    @Override
    public void stopAnimation() {
        mapLayers.stopAnimation();
    }

    /**
     * Shows menu-model layers whose ids are selected; presenter and timeline get the same set.
     */
    public final void refreshLayers() {
        Set<String> selectedIds = selectionStore.getSelectedIds();
        Set<LayerMenuItem> filterByIds = dataSetProvider.filterByIds(selectedIds);
        mapLayers.setLayers(filterByIds);
        timeline.setLayers(filterByIds);
    }

    /**
     * Also clears the selection, so a later refreshLayers shows nothing.
     */
    public void clearAll() {
        selectionStore.clear();
        mapLayers.clearAll();
        timeline.reset();
        overlay.pause();
    }

    /**
     * Clears presenter layers only; selection and timeline are kept.
     */
    public final void updateLayers() {
        mapLayers.clearAll();
    }
}
