package unnamed;

import com.bradanor.velocityweather.Map.WeatherMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

/**
 * What the map's controllers (radar, compass, favorite places, map tools) may do with the weather map.
 */
public interface WeatherMapControls extends MapLayerManager
{
	float getZoomScale();

	CameraChangeListener getProjection();

	CameraPosition getCameraPosition();

	void animateCamera(LatLng location, float zoom);

	/**
	 * The answer comes through the callback, not as a return value.
	 */
	void queryPoint(LatLng location, WeatherMap.PointQueriesCallback callback);

	void setTrackingEnabled(boolean enabled);

	void stopAnimation();

	/**
	 * Takes the same target and zoom as animateCamera.
	 */
	void moveCamera(LatLng location, float zoom);

	void setScrollable(boolean scrollable);
}
