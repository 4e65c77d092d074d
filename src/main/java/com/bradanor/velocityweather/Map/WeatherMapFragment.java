/*
 * Hosts a MapView inflated from a layout and forwards the fragment's create, resume, pause,
 * low-memory and destroy callbacks to it. Callers get a WeatherMap built around its GoogleMap
 * through an asynchronous callback. getWeatherMapAsync needs onCreateView to have run first,
 * because mMapView is only assigned there.
 */
package com.bradanor.velocityweather.Map;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.bradanor.velocityweather.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;

/**
 * A fragment which hosts a {@code MapView} and provides the {@code WeatherMap} built on it.
 */
public class WeatherMapFragment extends Fragment {

    public MapView mMapView;

    private WeatherMap createWeatherMap(GoogleMap googleMap) {
        return new WeatherMap(googleMap, getContext());
    }

    public void getWeatherMapAsync(WeatherMapView.OnWeatherMapReadyCallback callback) {
        // Each call builds a new WeatherMap. The callback runs only once the map is ready.
        mMapView.getMapAsync(googleMap -> callback.onWeatherMapLoaded(createWeatherMap(googleMap)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_weather_map, container, false);
        setHasOptionsMenu(true);

        mMapView = v.findViewById(R.id.mapView);
        // The MapView must receive onCreate with the saved state before it is used. The later
        // lifecycle methods keep it in step with the fragment.
        mMapView.onCreate(savedInstanceState);

        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mMapView.onLowMemory();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }
}
