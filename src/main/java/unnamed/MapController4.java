/*
 * Declares what a map controller exposes: projection, style, readiness and the WeatherMap; moving
 * the camera by center, with or without zoom; looking up location overlays by list, active,
 * selected or id; pin actions; and interaction state.
 */
package unnamed;

import com.bradanor.velocityweather.Map.WeatherMap;

import java.util.List;

public interface MapController4
{
    Projection getProjection();

    MapStyle getStyle();

    boolean isReady();

    WeatherMap getWeatherMap();

    /**
     * Coordinates are latitude then longitude in degrees, and zoom is a float.
     */
    void setCenterZoom(double latitude, double longitude, float zoom);
    void setCenter(double latitude, double longitude);

    List<LocationEntry> getOverlays();
    LocationEntry getActiveOverlay();
    LocationEntry findOverlay(String id);

    void showPinConditions(PinItem pin);
    void centerOnPin(PinItem pin);
    void refresh();

    boolean isInteractive();
    boolean isAnimating();
    LocationEntry getSelectedOverlay();

    boolean isLongPressQuery();

}
