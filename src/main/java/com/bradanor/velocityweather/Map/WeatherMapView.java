package com.bradanor.velocityweather.Map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.google.android.gms.maps.MapView;

/**
 * A {@code MapView} that provides a {@link WeatherMap} built on its map, and passes the touches on
 * it to the weather map's layers. The lifecycle calls (onCreate, onResume...) are the MapView's.
 */
public class WeatherMapView extends MapView {

    public interface OnWeatherMapReadyCallback {
        void onWeatherMapLoaded(WeatherMap weatherMap);

        void onWeatherMapFailedLoading(Error error);
    }

    /** Made when the map is first ready; every callback receives this one. */
    public WeatherMap weatherMap;

    public WeatherMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The callback receives the weather map on the main thread once the view has been created.
     */
    public void getWeatherMapAsync(OnWeatherMapReadyCallback callback) {
        getMapAsync(googleMap -> {
            // The weather map is built once and kept. Its layers and listeners stay in place
            // across later calls.
            if (weatherMap == null) {
                weatherMap = new WeatherMap(googleMap, getContext());
            }
            callback.onWeatherMapLoaded(weatherMap);
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Layers see each touch before the MapView. A touch a layer consumes never reaches the
        // map, so it does not pan. Until the map is ready, touches go straight to the map.
        if (weatherMap != null && weatherMap.onTouch(this, event)) {
            return true;
        }
        return super.dispatchTouchEvent(event);
    }
}
