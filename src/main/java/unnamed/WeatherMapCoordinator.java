/*
 * Connects a weather map screen's callbacks to its collaborators: user actions, map events and
 * animation events go to the map presenter, the timeline controls, the tooltip overlay, the
 * navigator and the stores. The constructor sets the SDK credentials and API host, keeps the
 * presenter and timeline, and registers itself as listener on both, so frame changes flow both
 * ways between them. Every other collaborator comes through public fields or setters and must be
 * set before the callbacks that use it arrive. Chosen products are kept as product codes in
 * selectionStore, and refreshLayers rebuilds the layers from them when the map loads.
 */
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

public class WeatherMapCoordinator implements ScreenCallbacks, AnimationBarPresenter.AnimationListener, MapEventListener {
    /**
     * Set by setListener and cleared by detach. onDismiss calls it without a null check, so
     * onDismiss must not run after detach.
     */
    public Dismissible listener;
    public NexradPreferenceStore selectionStore;
    public MenuModel menuModel;
    public PermissionManager permissionManager;
    public WeatherMapPresenter mapLayers;
    public ControlsFactory timeline;
    public MarkerTooltips overlay;
    public MainNavigator navigator;
    public ItemId settings;
    public Context context;

    /**
     * Uses static SDKConfiguration setters, so the values are not tied to this instance.
     */
    public final void configureAccess(String accessKey, String secretKey) {
        SDKConfiguration.setSharedAccessKeyAndSecret(accessKey, secretKey);
        SDKConfiguration.setAPIHost(SDKConfiguration.serverHost("https://cdn.forecast-api.example/v1/"));
    }

    public WeatherMapCoordinator(String accessKey, String secretKey, WeatherMapPresenter mapVariables, ControlsFactory mapTimeline) {
        configureAccess(accessKey, secretKey);
        this.mapLayers = mapVariables;
        this.mapLayers.setEventListener(this);
        this.timeline = mapTimeline;
        this.timeline.setListener(this);
    }

    @Override
    public void detach() {
        overlay.pause();
        listener = null;
    }

    /**
     * Timeline to map: the chosen frame becomes the presenter's progress, while onFrameChanged
     * carries changes the other way.
     */
    @Override
    public void setFrame(int framePosition) {
        mapLayers.setProgress(framePosition);
    }

    @Override
    public void setListener(Dismissible listener) {
        this.listener = listener;
    }

    @Override
    public void showWeather(Placemark placemark, Condition condition) {
        overlay.showPlacemarkCondition(placemark, condition);
    }

    @Override
    public void onConditionSelected(Condition condition) {
        overlay.showCondition(condition);
    }

    @Override
    public void onStormReportSelected(LocalStormReport localStormReport) {
        overlay.showStormReport(localStormReport);
    }

    @Override
    public void onShearMarkerSelected(ShearMarker shearMarker) {
        overlay.showShearMarker(shearMarker);
    }

    @Override
    public void onStormVectorSelected(StormVector stormVector) {
        overlay.showStormVector(stormVector);
    }

    @Override
    public void onTropicalCycloneSelected(TropicalCyclone tropicalCyclone, TropicalCyclonePoint tropicalCyclonePoint) {
        overlay.showTropicalCyclone(tropicalCyclone, tropicalCyclonePoint);
    }

    @Override
    public void onFrameChanged(Date date, int i) {
        timeline.setTime(date, i);
    }

    /**
     * Looks up the menu item by product code for the layer and stores the code, so refreshLayers
     * adds the product again after a reload; removeProduct undoes both steps.
     */
    @Override
    public void addProduct(ProductModel product) {
        mapLayers.addItem(menuModel.findByKey(product.productCode));
        selectionStore.addProductCode(product.productCode);
    }

    public void setOverlay(MarkerTooltips mapOverlay) {
        overlay = mapOverlay;
    }

    /**
     * Both the screen state and the playback status change, here and in onAnimationStopped.
     */
    @Override
    public void onAnimationStarted() {
        timeline.setState(Screen.PLAYING);
        timeline.setStatus(PlaybackState.Status.PLAYING);
    }

    @Override
    public void removeProduct(ProductModel product) {
        mapLayers.removeItem(menuModel.findByKey(product.productCode));
        selectionStore.removeProductCode(product.productCode);
    }

    /**
     * reset and stop both stop the map animation, while pause only pauses it.
     */
    @Override
    public void reset() {
        mapLayers.stopMapAnimation();
    }

    @Override
    public void onAnimationStopped() {
        timeline.setState(Screen.NORMAL);
        timeline.setStatus(PlaybackState.Status.STOPPED);
    }

    @Override
    public void pause() {
        mapLayers.pauseMapAnimation();
    }

    /**
     * These three callbacks only navigate: onShow goes to the forecast, onHide to settings and
     * onRefresh to favorite locations.
     */
    @Override
    public void onShow() {
        navigator.openForecast();
    }

    @Override
    public void onHide() {
        navigator.openSettings();
    }

    @Override
    public void onRefresh() {
        navigator.openFavoriteLocations();
    }

    @Override
    public void dismissMapTool() {
        mapLayers.dismissMapTool();
    }

    /**
     * Clears the first-run flag and dismisses the listener before logging out; opening login and
     * finishing happen only in the callback handed to logout.
     */
    @Override
    public void onDismiss() {
        settings.clearFirstRun();
        listener.dismiss();
        permissionManager.logout(context, () ->
                {
                    navigator.openLogin();
                    navigator.finishWithTransition();
                });
    }

    @Override
    public void selectDistanceTool() {
        mapLayers.selectDistanceTool();
    }

    @Override
    public void selectTapTool() {
        mapLayers.selectTapTool();
    }

    @Override
    public void hideRadars() {
        mapLayers.hideRadars();
    }

    @Override
    public void showRadars() {
        mapLayers.showRadars();
    }

    @Override
    public void selectTelestrationTool() {
        mapLayers.selectTelestrationTool();
    }

    @Override
    public void onMapLoaded() {
        refreshLayers();
    }

    /**
     * Resets the presenter's layers but keeps the stored product codes, so the next onMapLoaded
     * restores them.
     */
    @Override
    public void onMapDetached() {
        updateLayers();
    }

    /**
     * A map click and clearSelection both pause the overlay, and showOverlay resumes it.
     */
    @Override
    public void onMapClicked() {
        overlay.pause();
    }

    @Override
    public void clearSelection() {
        overlay.pause();
    }

    @Override
    public void play() {
        mapLayers.startMapAnimation();
    }

    public void showOverlay() {
        overlay.resume();
    }

    @Override
    public void stop() {
        mapLayers.stopMapAnimation();
    }

    /**
     * Passes the same filtered set to both presenter and timeline, so they show the same layers.
     */
    public final void refreshLayers() {
        Set<String> selectedIds = selectionStore.getProductCodes();
        Set<MenuItem2> filterByIds = menuModel.filterByIds(selectedIds);
        mapLayers.addItems(filterByIds);
        timeline.setLayers(filterByIds);
    }

    /**
     * Also clears the selection, so a later refreshLayers shows nothing, and the menu's legends,
     * chooser and severes buttons.
     */
    public void clearAll() {
        selectionStore.clearProductCodes();
        mapLayers.resetAll();
        timeline.reset();
        timeline.clear();
        overlay.pause();
    }

    /**
     * Unlike clearAll, this leaves the stored codes, the timeline and the overlay untouched.
     */
    public final void updateLayers() {
        mapLayers.resetAll();
    }
}
