/*
 * Places one draggable weather pin on the map and shows the weather for its spot. showMetarPin
 * adds the marker and asks the loader made in onCreate for data. The loader answers on the main
 * thread, and the answer is kept in metarPinData for the info window, the click handler and the
 * show listener. Dragging the pin reloads the data, and onDestroy cancels the loader.
 */
package com.bradanor.velocityweather.Map.Layers.MetarPin;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradanor.velocityweather.Core.MediaManager;
import com.bradanor.velocityweather.Core.Models.Miscellaneous.Placemark;
import com.bradanor.velocityweather.Core.Models.Miscellaneous.Station;
import com.bradanor.velocityweather.Core.Models.NWS.Alert;
import com.bradanor.velocityweather.Core.Models.Observation.Condition;
import com.bradanor.velocityweather.Core.Resources;
import com.bradanor.velocityweather.Core.Units;
import com.bradanor.velocityweather.Map.Layer;
import com.bradanor.velocityweather.Map.LayerOptions;
import com.bradanor.velocityweather.R;
import com.bradanor.velocityweather.UI.ConditionInfo.ConditionInfoLayout;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public class MetarPinLayer extends Layer implements MetarPinContract.LoadMetarPinDataCallback {

    public Marker marker;
    /**
     * Last data the loader delivered; replaced on each successful load and kept as is by
     * hideMetarPin and onDataNotAvailable.
     */
    public MetarPinData metarPinData;
    public OnMetarPinShowListener onMetarPinShowListener;
    public MetarPinContract.Loader mLoader;

    /**
     * Returns null for any other marker or while no data has arrived; otherwise it inflates and
     * fills a new view on every call.
     */
    @Override
    public View getInfoWindow(Context context, Marker marker) {
        if (marker.equals(this.marker) && metarPinData != null) {
            View infoWindowLayout = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.wm_info_window_layout, null);
            infoWindowLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.wm_pin_info_window_bg));
            TextView titleTextView = (TextView)infoWindowLayout.findViewById(R.id.wm_infoWindow_TextView_title);
            TextView subtitleTextView = (TextView)infoWindowLayout.findViewById(R.id.wm_infoWindow_TextView_subtitle);
            ImageView imageImageView = (ImageView)infoWindowLayout.findViewById(R.id.wm_infoWindow_ImageView_weatherImage);
            ImageView arrowImageView = (ImageView)infoWindowLayout.findViewById(R.id.wm_infoWindow_ImageView_arrowImage);

            titleTextView.setTextColor(Color.WHITE);
            subtitleTextView.setTextColor(Color.WHITE);
            arrowImageView.setColorFilter(Color.WHITE);

            // Data has been stored by onMetarPinDataLoaded; until then no custom window is built
            // for this pin.
            Placemark placemark = metarPinData.getPlacemark();
            Condition condition = metarPinData.getCondition();
            List<Alert> alerts = metarPinData.getAlerts();

            // If the placemark's full name is empty, the title falls back to the station name, and
            // to "Location not found" when there is no station or it has no name.
            String name = placemark.fullName;
            if (TextUtils.isEmpty(name)) {
                Station station = condition.station;
                name = station != null ? station.name : "Location not found";
                name = (name != null ? name : "Location not found");
            }

            titleTextView.setText(name);

            //Create the subtitle
            subtitleTextView.setText("No data");
            // Overwrites the placeholder when there is a temperature; the text is the base that the
            // alert branches below append to.
            if (condition.temperature != null) {
                subtitleTextView.setText(condition.temperature.getDescription(Units.Celsius, Units.Fahrenheit));
            }

            //Handling Alerts and Weather data
            if (alerts != null && alerts.size() == 1) {
                // Alerts take priority over weather text: one alert appends its type, several
                // append the first type plus " and others", so with no temperature the subtitle
                // reads "No data" followed by the type.
                subtitleTextView.setText(subtitleTextView.getText() + " " + alerts.get(0).type);
            }else if (alerts != null && alerts.size() > 1) {
                subtitleTextView.setText(subtitleTextView.getText() + " " + alerts.get(0).type + " and others");
            }else if (condition.weatherCodeText != null) {
                // Only reached without alerts; the text is rebuilt rather than appended, so with
                // no temperature and weatherCodeText "Rain" the subtitle is just "Rain", not "No
                // data Rain".
                subtitleTextView.setText((condition.temperature != null ? condition.temperature.getDescription(Units.Celsius, Units.Fahrenheit) + " " : "") + condition.weatherCodeText);
            }

            
            //Set weather image
            if (condition.weatherCodeValue == null) {
                imageImageView.setVisibility(View.GONE);
            } else {
                Bitmap conditionImage = MediaManager.getInstance().getBitmap(context, Resources.getConditionImageId(condition.weatherCodeValue, condition.daylight));
                imageImageView.setImageBitmap(conditionImage);
            }

            //Setting up arrow image (shown when there are alerts)
            if (alerts != null && alerts.size() > 0) {
                // The arrow only appears when at least one alert exists, in step with the alert
                // text in the subtitle.
                arrowImageView.setVisibility(View.VISIBLE);
            } else {
                arrowImageView.setVisibility(View.GONE);
            }
            return infoWindowLayout;
        }
        return null;
    }

    public LatLng getPosition()
    {
        if (marker != null) {
            return marker.getPosition();
        }
        return null;
    }

    public void hideMetarPin() {
        if (marker != null) {
            removeMarker(marker);
            marker = null;
        }
    }

    @Override
    public void onCreate(LayerOptions options) {
        // Created here rather than at construction, so requestMetarPinData and onDestroy depend on
        // this having run first.
        mLoader = new MetarPinLoader();
    }

    @Override
    public void onDataNotAvailable() {

    }

    @Override
    public void onDestroy() {
        mLoader.cancel();
        mLoader = null;

        if (marker != null) {
            removeMarker(marker);
            marker = null;
        }
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        if (marker.equals(this.marker) && metarPinData != null) {
            ConditionInfoLayout conditionInfoLayout = new ConditionInfoLayout(getContext());
            // Uses the placemark's full name as is, without the station fallback that the info
            // window title applies.
            conditionInfoLayout.setTitle(metarPinData.getPlacemark().fullName);
            conditionInfoLayout.setParameters(metarPinData.getCondition(), metarPinData.getAlerts());
        }
    }

    @Override
    public void onMarkerDragEnd(Marker marker) {
        if (marker.equals(this.marker)) {
            // Requests data for the dropped position; until it arrives, metarPinData still
            // describes the old one.
            requestMetarPinData(marker.getPosition());
        }
    }

    @Override
    public void onMetarPinDataLoaded(MetarPinData metarPinData) {
        // The loader posts its result through a main-looper Handler, so this runs on the UI thread
        // and may touch the marker directly.
        this.metarPinData = metarPinData;

        //If info window is used for displaying the data, show the info window now that the data is loaded
        if (isUseInfoWindow() && marker != null)
            marker.showInfoWindow();

        if (onMetarPinShowListener != null)
            onMetarPinShowListener.onShow(metarPinData);
    }

    /**
     * Shows the window for whichever marker was passed, and the listener may receive null if no
     * load has finished yet; returns true in every case.
     */
    @Override
    public boolean onSelectMarker(Marker marker) {
        //If info window is used for displaying the data, show the info window
        if (isUseInfoWindow())
            marker.showInfoWindow();

        if (onMetarPinShowListener != null)
            onMetarPinShowListener.onShow(metarPinData);

        return true;
    }

    public void requestMetarPinData(LatLng coordinate) {
        mLoader.getMetarPinData(coordinate, this);
    }

    public void setOnMetarPinShowListener(final OnMetarPinShowListener listener) {
        onMetarPinShowListener = listener;
    }

    public void showMetarPin(LatLng coordinate) {
        // Other weather map markers are deselected and any earlier pin is removed first, so this
        // layer has at most one pin on the map.
        deselectWeatherMapMarkers();
        if (marker != null)
            removeMarker(marker);

        MarkerOptions options = new MarkerOptions();
        options.position(coordinate);
        options.icon(MetarPinResources.getBitmapDescriptor(this.getContext()));
        options.draggable(true);
        options.visible(true);
        options.zIndex(getZIndex());
        // The anchor (0.5, 1.0) puts the bottom center of the icon on the coordinate, so the pin's
        // tip marks the point.
        options.anchor(0.5f, 1.0f);

        marker = this.addMarker(options);
        requestMetarPinData(coordinate);
    }

    public interface OnMetarPinShowListener {
        void onShow(MetarPinData metarPinData);
    }
}
