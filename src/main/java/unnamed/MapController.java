/*
 * Adapts a WeatherMap to the WeatherMapControls interface. The constructor registers this object
 * as the map's animation, long-click and click listener and sets the animation step and dwell
 * period. Control calls pass straight to the map. Animation start, stop and frame events and
 * clicks are relayed to an optional AnimationCallback, while the loading events are received and
 * dropped.
 */
package unnamed;

import com.bradanor.velocityweather.Map.Layer;
import com.bradanor.velocityweather.Map.LayerOptions;
import com.bradanor.velocityweather.Map.WeatherMap;
import com.bradanor.velocityweather.Utilities.Preconditions;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import java.util.Date;
import java.util.List;

public class MapController implements WeatherMapControls, WeatherMap.AnimationListener, WeatherMap.OnWeatherMapLongClickListener, WeatherMap.OnWeatherMapClickListener
{
	/**
	 * Receiver for relayed map events, set through setListener.
	 */
	public interface AnimationCallback
	{
		void onFrameChanged(Date date, int progress);
		void onWeatherMapLongClick(LatLng location);
		void onWeatherMapClick(LatLng location);
		void onAnimationStarted();
		void onAnimationStopped();
	}

	public WeatherMap weatherMap;

	/**
	 * May be null; each relay method checks it before calling, so events are dropped while no
	 * callback is set.
	 */
	public AnimationCallback listener;

	public MapController(WeatherMap weatherMap)
	{
		// Rejecting null here lets the forwarding methods call the map without their own check.
		Preconditions.checkNotNull(weatherMap, "weatherMap cannot be null");
		this.weatherMap = weatherMap;
		this.weatherMap.setAnimationListener(this);
		this.weatherMap.setOnWeatherMapLongClickListener(this);
		this.weatherMap.setOnWeatherMapClickListener(this);
		
		// Applied once at construction; no method of this class changes these two values later.
		this.weatherMap.setAnimationStep(100);
		this.weatherMap.setDwellPeriod(1000);
	}

	@Override
	public float getZoomScale()
	{
		return weatherMap.getScale();
	}

	@Override
	public <T extends Layer> T addLayer(Class<T> type, LayerOptions options)
	{
		return weatherMap.addLayer(type, options);
	}

	@Override
	public <T extends Layer> List<T> getLayersByType(Class<T> type)
	{
		return weatherMap.getLayersByType(type);
	}

	@Override
	public CameraChangeListener getProjection()
	{
		return weatherMap.getProjection();
	}

	public void pauseAnimation()
	{
		weatherMap.pauseAnimation();
	}

	public void setLayersOpacity(float opacity)
	{
		weatherMap.setLayersOpacity(opacity);
	}

	public void setAnimationProgress(int progress)
	{
		weatherMap.setAnimationProgress(progress);
	}

	@Override
	public void removeLayer(Layer layer)
	{
		weatherMap.removeLayer(layer);
	}
	@Override
	public void animateCamera(LatLng location, float zoom)
	{
		weatherMap.animateCamera(location, zoom);
	}

	@Override
	public void onAnimationStart(WeatherMap weatherMap)
	{
		if (listener != null) {
			listener.onAnimationStarted();
		}
	}

	@Override
	public void onAnimationLoadingStart(WeatherMap weatherMap) {}

	@Override
	public void onAnimationLoadingProgressChanged(WeatherMap weatherMap, int progressForBlockingPeriod, int progressForNonBlockingPeriod) {}

	@Override
	public void onAnimationProgressChanged(WeatherMap weatherMap, Date progressDate, int progressValue)
	{
		if (listener != null) {
			// Passes the frame date and progress value through unchanged.
			listener.onFrameChanged(progressDate, progressValue);
		}
	}

	@Override
	public void onAnimationLoadingFinish(WeatherMap weatherMap) {}

	@Override
	public void onAnimationStop(WeatherMap weatherMap)
	{
		if (listener != null) {
			listener.onAnimationStopped();
		}
	}

	@Override
	public void onWeatherMapLongClick(LatLng location)
	{
		if (listener != null) {
			listener.onWeatherMapLongClick(location);
		}
	}

	@Override
	public void onWeatherMapClick(LatLng location)
	{
		if (listener != null) {
			listener.onWeatherMapClick(location);
		}
	}

	@Override
	public void queryPoint(LatLng location, WeatherMap.PointQueriesCallback callback)
	{
		// Results go to the given callback, not to the AnimationCallback.
		weatherMap.getPointQueries(location, callback);
	}

	public void setListener(AnimationCallback listener)
	{
		this.listener = listener;
	}

	@Override
	public CameraPosition getCameraPosition()
	{
		return weatherMap.getCameraPosition();
	}

	@Override
	public <T extends Layer> void removeLayersByType(Class<T> type)
	{
		weatherMap.removeLayersByType(type);
	}

	@Override
	public void setTrackingEnabled(boolean enabled)
	{
		weatherMap.setTrackingModeEnabled(enabled);
	}

	public boolean startAnimation()
	{
		// Returns the map's own result unchanged.
		return weatherMap.startAnimation();
	}

	public void setMapType(int mapType)
	{
		weatherMap.setMapType(mapType);
	}

	@Override
	public void setScrollable(boolean scrollable)
	{
		weatherMap.setScrollable(scrollable);
	}

	public boolean isReady()
	{
		// The constructor rejects null, so this is false only if the public field was later set to
		// null.
		return weatherMap != null;
	}

	@Override
	public void moveCamera(LatLng location, float zoom)
	{
		weatherMap.moveCamera(location, zoom);
	}

	@Override
	public void stopAnimation()
	{
		weatherMap.stopAnimation();
	}
}
