/*
 * Shows a map in preview mode and acts as that map's data source, answering its location queries
 * from the shared LocationPrefs, LocationRepository, GpsManager and SelectionManager instances. A
 * transparent image over the map catches taps. A tap marks the current location as selected, then
 * either calls the registered click listener or opens the full map activity. setLocation keeps the
 * location for that tap and forwards it to the map.
 */
package com.sybemex.forecastsdk.ui.forecast;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.sybemex.forecastsdk.ui.maps.BSMapboxActivity;
import com.sybemex.forecastsdk.ui.maps.SimpleMapboxView;

import java.util.List;

import unnamed.GpsManager;
import unnamed.ForecastBaseLayout;
import unnamed.LocationRepository;
import unnamed.LocationPrefs;
import unnamed.MapDataSource;
import unnamed.MapOverlay;
import unnamed.ResourceIds;
import unnamed.RLayout;
import unnamed.SavedCity;
import unnamed.SelectionManager;
import unnamed.WeatherModel;

public class RadarView extends ForecastBaseLayout implements MapDataSource {

    public interface OnRadarClickListener {
        void onRadarClick();
    }

    public final SimpleMapboxView mapView;
    public WeatherModel location = null;
    public OnRadarClickListener listener;


    public RadarView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        View inflatedView = LayoutInflater.from(context).inflate(RLayout.view_radar, this, true);
        ImageView transparent = inflatedView.findViewById(ResourceIds.map_transparent_image_view);

        // The location is selected before the listener or activity runs, so either one sees it as
        // the selection.
        transparent.setOnClickListener(view -> {
            if (location != null) {
                SelectionManager.getInstance().selectLocation(location.getId());
            }
            if (listener != null) {
                listener.onRadarClick();
            } else {
                Intent intent = new Intent(getContext(), BSMapboxActivity.class);
                context.startActivity(intent);
            }
        });

        mapView = findViewById(ResourceIds.simple_mapbox_view);
        mapView.previewMode = true;
        mapView.setDataSource(this);
    }

    @Nullable
    @Override
    public List<MapOverlay> getLocationList(boolean b) {
        // When b is set, GPS is active and a current city exists, that city is inserted at index 0
        // of the returned list. The result is also handed to SelectionManager, so its selection
        // refers to this same list.
        List<MapOverlay> mapOverlayList = LocationPrefs.getInstance().getLocations();
        SavedCity cutLocation = LocationRepository.getInstance().getCurrentCity();

        if (cutLocation != null && GpsManager.getInstance().isLocationActive() && b) {
            mapOverlayList.add(0, cutLocation);
        }
        SelectionManager.getInstance().setLocations(mapOverlayList);
        return mapOverlayList;
    }

    @Override
    public void refresh() {
        SelectionManager.getInstance().reload();
    }

    @Nullable
    @Override
    public MapOverlay getActiveLocation() {
        return SelectionManager.getInstance().getActiveLocation();
    }

    @Nullable
    @Override
    public MapOverlay getDeviceLocation() {
        SavedCity forecastInServiceArea = LocationRepository.getInstance().findCity(true, false, true);
        // Yields null both when no city is found and when the found city is disabled.
        return (forecastInServiceArea == null || !forecastInServiceArea.isEnabled()) ? null : forecastInServiceArea;
    }

    @Override
    public MapOverlay getSelectedLocation() {
        return SelectionManager.getInstance().getSelectedLocation();
    }

    public void setLocation(WeatherModel location) {
        this.location = location;
        mapView.setLocation(location);
    }
}
