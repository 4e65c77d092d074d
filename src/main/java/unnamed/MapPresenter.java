package unnamed;

import com.bradanor.velocityweather.Map.WeatherMap;
import com.google.android.gms.maps.model.LatLng;

/**
 * What the map screen asks of its presenter.
 */
public interface MapPresenter {
    void attachMap(WeatherMap weatherMap);

    void setServiceListeners(ServiceListenerSet serviceListeners);

    void detach();

    void destroy();

    void clearCompasses();

    void setMapToolPosition(LatLng location);
}
