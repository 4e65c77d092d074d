package unnamed;

import com.bradanor.velocityweather.Core.Models.Miscellaneous.Placemark;
import com.bradanor.velocityweather.Core.Models.Observation.Condition;
import com.bradanor.velocityweather.Map.Layers.FavoritePlaces.FavoritePlace;
import com.bradanor.velocityweather.Map.Layers.FavoritePlaces.FavoritePlacesLayer;
import com.bradanor.velocityweather.Map.Layers.FavoritePlaces.FavoritePlacesLayerOptions;
import com.bradanor.velocityweather.Map.Layers.MetarPin.MetarPinData;
import com.bradanor.velocityweather.Map.Layers.MetarPin.MetarPinLayer;
import com.bradanor.velocityweather.Map.Layers.MetarPin.MetarPinLayerOptions;
import com.google.android.gms.maps.model.LatLng;

public class FavoritePlacesController extends BaseLayerController
        implements MapCallbacks, MetarPinLayer.OnMetarPinShowListener, FavoritePlacesLayer.FavoritePlacesListener {
    
    public WeatherMapControls layerHost;
    public MetarPinLayer metarPinLayer;
    public FavoritePlacesLayer favoritePlacesLayer;
    public WeatherController weatherController;
    public ItemId settings;

    public FavoritePlacesController() {
        // The observer is created but not kept or registered.
        new SettingsObserver() {
            @Override
            public void onSettingChanged(String key) {
                refreshAll();
            }

            @Override
            public void onLocationChanged(MapOverlay overlay) {
                refreshAll();
            }
        };
    }

    public void attach(WeatherMapControls map) {
        layerHost = map;
        metarPinLayer = layerHost.addLayer(MetarPinLayer.class, new MetarPinLayerOptions());
        metarPinLayer.setOnMetarPinShowListener(this);
        favoritePlacesLayer = layerHost.addLayer(FavoritePlacesLayer.class, new FavoritePlacesLayerOptions());
        favoritePlacesLayer.setFavoritePlacesListener(this);
    }

    @Override
    public void refreshAll() {
        clearFavorites();
        addNearbyStations();
    }

    public void detach() {
        layerHost.removeLayer(metarPinLayer);
        metarPinLayer = null;
        layerHost.removeLayer(favoritePlacesLayer);
        favoritePlacesLayer = null;
        layerHost = null;
    }

    public final void showPlacemarkWeather(Placemark placemark, Condition condition) {
        weatherController.showWeather(placemark, condition);
    }

    @Override
    public void hideMetarPin() {
        metarPinLayer.hideMetarPin();
    }

    @Override
    public void onMapClick(LatLng latLng) {
        weatherController.clearSelection();
        metarPinLayer.showMetarPin(latLng);
    }

    public final void clearFavorites() {
        favoritePlacesLayer.removeAllFavoritePlaces();
    }

    @Override
    public void onShow(MetarPinData placemarkTuple) {
        showPlacemarkWeather(placemarkTuple.getPlacemark(), placemarkTuple.getCondition());
    }

    public final void addNearbyStations() {
        if(!settings.isLocationPinsEnabled()) {
            return;
        }
        LocationPrefs locationPrefs = LocationPrefs.getInstance();
        for (MapOverlay ma : locationPrefs.getSavedLocations()) {
            LatLng latLng = ma.getPosition();
            addFavorite(latLng);
        }
    }

    public final void addFavorite(LatLng latLng) {
        favoritePlacesLayer.addFavoritePlace(latLng);
    }

    @Override
    public void onClickFavoritePlace(FavoritePlace favoritePlace) {
        Placemark placemark = favoritePlace.placemark;
        Condition condition = favoritePlace.condition;
        weatherController.showWeather(placemark, condition);
    }
}
