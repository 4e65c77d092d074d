/*
 * Connects a weather map view to the controllers that draw on it. attachMap wraps the view in a
 * MapController, registers itself as the controller's listener, and hands the controller to the
 * radar, favorite places, map tool, compass and layer manager; detach undoes this after saving the
 * camera. Menu items are routed by type to the radar or the layer manager. Animation events go to
 * an optional MapEventListener that is also shared with favorite places and the layer manager.
 * Camera position persists through the NexradPreferenceStore, and map type, opacity and tool tips
 * come from the ItemId.
 */
package unnamed;

import com.bradanor.velocityweather.Map.WeatherMap;
import com.bradanor.velocityweather.Utilities.Preconditions;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import java.util.Date;
import java.util.Set;

public class WeatherMapPresenter implements MapPresenter, MapController.AnimationCallback {

    /**
     * This is null until attachMap and again after detach. Methods that call through
     * getMapController without a null check, such as isMapReady or startMapAnimation, need a map
     * attached.
     */
    public MapController mapController;
    public MapToolPresenter mapTool;
    /**
     * Stores and returns the saved camera position used by updateCamera and resetCamera.
     */
    public NexradPreferenceStore cameraHelper;
    public RadarLayerController radar;
    public FavoritePlacesController favoritePlaces;
    public CompassLayerController compass;
    /**
     * Optional UI callbacks that are null until setServiceListeners and again after destroy; every
     * read of this field checks for null.
     */
    public ServiceListenerSet serviceListeners;
    /**
     * Optional listener: every notification checks it for null, and detach does nothing at all
     * while it is unset.
     */
    public MapEventListener eventListener;
    public ItemId itemId;
    public LayerManagerHolder layerManager;

    /**
     * The controller must be wired into every collaborator, and the same layer manager holder set
     * as the radar's store, before updateCamera moves to the saved position and applies map
     * settings. The listener hears onMapLoaded last, once everything is in place.
     */
    public void attachMap(WeatherMap weatherMap) {
        mapController = new MapController(weatherMap);
        mapController.setListener(this);
        layerManager.setLayerManager(mapController);
        radar.attachMap(mapController);
        favoritePlaces.attach(mapController);
        mapTool.setMapToolInstance(mapController);
        compass.setMap(mapController);
        radar.radarStore = layerManager;
        updateCamera();
        MapEventListener listener = this.eventListener;
        if (listener == null) {
            return;
        }
        listener.onMapLoaded();
    }

    public boolean isMapReady() {
        return getMapController().isReady();
    }

    /**
     * Besides storing the callbacks, this refreshes the logo and reapplies map settings, which is
     * a no-op with no map attached. It also starts the layer manager's timers, which destroy later
     * stops.
     */
    public void setServiceListeners(ServiceListenerSet serviceLocator) {
        compass.setListener(serviceLocator);
        mapTool.setView(serviceLocator);
        this.serviceListeners = serviceLocator;
        updateServiceRegion();
        syncMapSettings();
        layerManager.startTimers();
    }

    /**
     * One listener object is held by three places, so setting it here also sets it on favorite
     * places and the layer manager.
     */
    public void setEventListener(MapEventListener eventListener) {
        this.eventListener = eventListener;
        this.favoritePlaces.weatherController = eventListener;
        this.layerManager.eventDispatcher = eventListener;
    }

    /**
     * resetCamera must run while mapController is still set, so that the current position gets
     * saved. Each collaborator is cleared before the controller's own listener and the reference
     * to it are dropped.
     */
    public void detach() {
        MapEventListener listener = this.eventListener;
        if (listener == null) {
            return;
        }
        listener.onMapDetached();
        resetCamera();
        radar.radarStore = null;
        layerManager.detachLayerManager();
        radar.detachMap();
        favoritePlaces.detach();
        mapTool.releaseMapTool();
        compass.release();
        mapController.setListener(null);
        mapController = null;
    }

    /**
     * Adds each item through addItem, in the set's iteration order.
     */
    public void addItems(Set<MenuItem2> selectedItems) {
        for (MenuItem2 item : selectedItems) {
            addItem(item);
        }
    }

    /**
     * Dispatch is by runtime type. Radar items set the radar product, layer items add a model
     * layer, and default items add a product layer and may show a tool tip; items of any other
     * type are ignored.
     */
    public void addItem(MenuItem2 item) {
        if (item instanceof RadarMenuItem) {
            getRadar().setProduct((RadarMenuItem) item);
        } else if (item instanceof LayerMenuItem) {
            getLayerManager().addModelLayer((LayerMenuItem) item);
        } else if (item instanceof DefaultMenuItem) {
            DefaultMenuItem defaultLayer = (DefaultMenuItem) item;
            getLayerManager().addProductLayer(defaultLayer);
            notifyProduct(defaultLayer);
        }
    }

    /**
     * Mirrors addItem: layer items are removed by productId through removeProduct, default items
     * through clearProduct, and radar items clear the radar product.
     */
    public void removeItem(MenuItem2 item) {
        if (item instanceof RadarMenuItem) {
            getRadar().clearProduct();
        } else if (item instanceof LayerMenuItem) {
            getLayerManager().removeProduct(item.productId);
        } else if (item instanceof DefaultMenuItem) {
            getLayerManager().clearProduct(item.productId);
        }
    }

    public void resetAll() {
        getLayerManager().reset();
        getMapTool().reset();
    }

    public void pauseMapAnimation() {
        getMapController().pauseAnimation();
    }

    public void startMapAnimation() {
        getMapController().startAnimation();
    }

    public void stopMapAnimation() {
        getMapController().stopAnimation();
    }

    public void setMapToolPosition(LatLng loc) {
        getMapTool().queryPoint(loc);
    }

    public void showMapTool() {
        getMapTool().showView();
    }

    public void dismissMapTool() {
        getMapTool().dismissView();
    }

    public void hideMapTool() {
        getMapTool().hideView();
    }

    public void selectTapTool() {
        getMapTool().onLocationTool();
    }

    public void selectDistanceTool() {
        getMapTool().onDistanceTool();
    }

    public void selectTelestrationTool() {
        getMapTool().onTelestrationTool();
    }

    public void hideRadars() {
        getRadar().hideRadars();
    }

    public void showRadars() {
        getRadar().showRadars();
    }

    public void clearCompasses() {
        getCompass().onCompleted();
    }

    public void setProgress(int i) {
        getMapController().setAnimationProgress(i);
    }

    /**
     * Animation callbacks from MapController are forwarded only when an event listener is set.
     */
    @Override
    public void onFrameChanged(Date date, int frame) {
        MapEventListener listener = this.eventListener;
        if (listener == null) {
            return;
        }
        listener.onFrameChanged(date, frame);
    }

    @Override
    public void onAnimationStarted() {
        MapEventListener listener = this.eventListener;
        if (listener == null) {
            return;
        }
        listener.onAnimationStarted();
    }

    @Override
    public void onAnimationStopped() {
        MapEventListener listener = this.eventListener;
        if (listener == null) {
            return;
        }
        listener.onAnimationStopped();
    }

    /**
     * A long press passes its location to favorite places, while a short click notifies the
     * listener and hides the pin.
     */
    @Override
    public void onWeatherMapLongClick(LatLng loc) {
        getFavoritePlaces().onMapClick(loc);
    }

    @Override
    public void onWeatherMapClick(LatLng loc) {
        notifyMapClicked();
        getFavoritePlaces().hideMetarPin();
    }

    /**
     * Stops the layer timers and any running animation and releases the compass and map tool
     * views, but leaves the map controller in place; detach is what releases it.
     */
    @Override
    public void destroy() {
        layerManager.stopTimers();
        if (mapController != null) {
            mapController.stopAnimation();
        }
        compass.clearListener();
        mapTool.releaseView();
        this.serviceListeners = null;
    }

    /**
     * Restores the saved camera target and zoom, then reapplies map type, opacity and favorites.
     * It does nothing before attachMap.
     */
    public final void updateCamera() {
        if (getMapController() == null) {
            return;
        }
        CameraPosition position = cameraHelper.getSavedLocation();
        getMapController().moveCamera(position.target, position.zoom);
        syncMapSettings();
    }

    /**
     * Shows the logo region from the ItemId when one exists and hides the logo otherwise. It is
     * skipped until service listeners are set.
     */
    public final void updateServiceRegion() {
        if (serviceListeners == null) {
            return;
        }
        CropRegion region = getItemId().getLogo();
        if (region != null) {
            serviceListeners.showLogo(region);
        } else {
            serviceListeners.hideLogo();
        }
    }

    /**
     * Stops the animation and switches to map type 1, then saves the current camera position for
     * the next updateCamera.
     */
    public final void resetCamera() {
        if (getMapController() == null) {
            return;
        }
        getMapController().stopAnimation();
        getMapController().setMapType(1);
        this.cameraHelper.saveLocation(this.mapController.getCameraPosition());
    }

    /**
     * Applies the map type and layer opacity held by the ItemId and refreshes all favorite places.
     * It is skipped when no map is attached.
     */
    public final void syncMapSettings() {
        if (getMapController() == null) {
            return;
        }
        getMapController().setMapType(getItemId().getMapType());
        getMapController().setLayersOpacity(getItemId().getLayersOpacity());
        getFavoritePlaces().refreshAll();
    }

    public final void notifyMapClicked() {
        MapEventListener listener = this.eventListener;
        if (listener == null) {
            return;
        }
        listener.onMapClicked();
    }

    /**
     * Maps six known product ids to a readable status name. For example, "lsr" becomes "Local
     * Storm Reports", which notifyStatus may show as a tool tip. Any other id produces no tool
     * tip, and a null item is rejected by checkNotNull.
     */
    public final void notifyProduct(DefaultMenuItem defaultLayer) {
        Preconditions.checkNotNull(defaultLayer, "product cannot be null");
        switch (defaultLayer.productId) {
            case "lightning_strikes":
                notifyStatus("ENTLN Lightning");
                return;
            case "alert-poly":
                notifyStatus("NWS Polygon Warnings");
                return;
            case "alert-all":
                notifyStatus("Watches and Warnings");
                return;
            case "baron_storm_vectors":
                notifyStatus("Northwind Storm Vector");
                return;
            case "shear_markers":
                notifyStatus("Critical Weather Indicator");
                return;
            case "lsr":
                notifyStatus("Local Storm Reports");
                return;
            default:
                return;
        }
    }

    /**
     * The tool tip appears only when the ItemId has tool tips enabled and service listeners are
     * set; otherwise the status is dropped.
     */
    public final void notifyStatus(String statusCode) {
        Preconditions.checkNotNull(statusCode, "code cannot be null");
        if (getItemId().isToolTipsEnabled()) {
            ServiceListenerSet statusCallback = serviceListeners;
            if (statusCallback != null) {
                statusCallback.showToolTip(statusCode);
            }
        }
    }

    /**
     * The accessors expose the fields through the narrower interface types the methods above call.
     */
    public final MapController getMapController() {
        return mapController;
    }

    public final MapToolListener getMapTool() {
        return mapTool;
    }

    public final Callback2 getCompass() {
        return compass;
    }

    public final MapCallbacks getFavoritePlaces() {
        return favoritePlaces;
    }

    public final RadarLayerContract getRadar() {
        return radar;
    }

    public final ItemId getItemId() {
        return itemId;
    }

    public final ProductLayerController getLayerManager() {
        return layerManager;
    }
}
