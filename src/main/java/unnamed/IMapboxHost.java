/*
 * Declares a map host's contract: access to its WeatherMapbox and overlay entries (listed, by
 * code, default or current), plus map state, centering, readiness, animation and shutdown.
 */
package unnamed;

import com.bradanor.velocityweather.Mapbox.WeatherMapbox;

import java.util.List;

public interface IMapboxHost {
    WeatherMapbox getMapbox();
    List<LocationEntry> getOverlays();
    LocationEntry getDefaultOverlay();
    LocationEntry getOverlay(String overlayCode);
    LocationEntry getCurrentOverlay();
    MapState getMapState();
    void setCenter(double centerLatitude, double centerLongitude);
    boolean isAnimating();
    void setListener(PinEntry pinListener);
    boolean isReady();
    void shutdown();
}
