/*
 * Shows favourite places as pin markers, each carrying the latest METAR condition and NWS alerts
 * for its coordinate. Adding a place starts an AsyncTask that issues both requests and waits until
 * both have answered. Back on the main thread, it creates the marker and stores a FavoritePlace in
 * the markers map. Calls that take a coordinate find a place by scanning the markers for one
 * within 10 units of MapHelper.distanceBetween. The markers map drives selection, the custom info
 * window and removal, and onCreate and refresh only clear it.
 */
package com.bradanor.velocityweather.Map.Layers.FavoritePlaces;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradanor.velocityweather.Core.APICallback;
import com.bradanor.velocityweather.Core.DataValue;
import com.bradanor.velocityweather.Core.MediaManager;
import com.bradanor.velocityweather.Core.Models.Miscellaneous.Placemark;
import com.bradanor.velocityweather.Core.Models.Miscellaneous.PlacemarkArray;
import com.bradanor.velocityweather.Core.Models.Miscellaneous.Station;
import com.bradanor.velocityweather.Core.Models.NWS.Alert;
import com.bradanor.velocityweather.Core.Models.NWS.AlertArray;
import com.bradanor.velocityweather.Core.Models.Observation.Condition;
import com.bradanor.velocityweather.Core.Resources;
import com.bradanor.velocityweather.Core.Units;
import com.bradanor.velocityweather.Core.VelocityWeatherAPI;
import com.bradanor.velocityweather.Map.Layer;
import com.bradanor.velocityweather.Map.LayerOptions;
import com.bradanor.velocityweather.R;
import com.bradanor.velocityweather.UI.ConditionInfo.ConditionInfoLayout;
import com.bradanor.velocityweather.Utilities.Geocoder;
import com.bradanor.velocityweather.Utilities.MapHelper;
import com.google.android.gms.maps.model.LatLng;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Favorite places layer.
 * <p/>
 * The layer displays a list of different favorite locations.
 */
public class FavoritePlacesLayer extends Layer {

    /**
     * Entries are put only in onPostExecute, so a place appears here after its requests finish,
     * not when an add method returns.
     */
    public final Map<Marker, FavoritePlace> markers = new HashMap<>();

    // On click listener
    public FavoritePlacesListener favoritePlacesListener;

    /**
     * Creating the marker waits for the combined METAR and alerts result; response.placemark is
     * the same placemark passed in.
     */
    private void addMarker(final Placemark placemark) {
        requestMetarAndAlerts(placemark, new RequestMetarAndAlertsListener() {
            @Override
            public void onRequest(MetarAndAlertsResponse response) {
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.position(placemark.coordinate);
                markerOptions.icon(FavoritePlacesResources.getFavoritePlaceBitmapDescriptor(getContext()));
                markerOptions.draggable(false);
                markerOptions.visible(true);
                // Anchors the icon at its bottom edge, 35% from the left, so that point sits on
                // the coordinate.
                markerOptions.anchor(0.35f, 1.0f);
                markerOptions.zIndex(getZIndex());
                Marker marker = addMarker(markerOptions);

                FavoritePlace favoritePlace = new FavoritePlace(response.placemark, response.condition, response.alerts);
                markers.put(marker, favoritePlace);
            }
        });
    }

    /**
     * Returns the first entry whose marker is within 10 units, checked inclusively. HashMap order
     * is unspecified, so when several markers are near, any of them may be returned. Returns null
     * for a null coordinate or when none is near.
     */
    private Map.Entry<Marker, FavoritePlace> getNearestPlace(LatLng coordinate) {
        // Check values
        if (coordinate == null) {
            return null;
        }

        for (Map.Entry<Marker, FavoritePlace> marker : markers.entrySet()) {
            float distance = MapHelper.distanceBetween(coordinate, marker.getKey().getPosition());

            // Detect how close is tapped coordinate
            if (distance <= 10) {
                return marker;
            }
        }

        return null;
    }

    private void removeMarkers() {
        for (Marker marker : markers.keySet()) {
            removeMarker(marker);
        }
        markers.clear();
    }

    private void requestMetarAndAlerts(final Placemark placemark, final RequestMetarAndAlertsListener listener) {
        new AsyncTask<Void, Void, MetarAndAlertsResponse>() {
            @Override
            public void onPostExecute(MetarAndAlertsResponse metarAndAlertsResponse) {
                super.onPostExecute(metarAndAlertsResponse);
                // Cancelled tasks, and tasks that end after the layer left the map, do not deliver,
                // so no marker is created for them.
                if (listener != null && !isCancelled() && weatherMap != null) {
                    listener.onRequest(metarAndAlertsResponse);
                }
            }

            @Override
            public MetarAndAlertsResponse doInBackground(Void... params) {
                // Both callbacks fill this shared object; waiting on the latch before returning
                // makes their writes visible to this thread.
                final MetarAndAlertsResponse response = new MetarAndAlertsResponse(placemark);

                // The count is 2, one per request. Each callback counts down once, on success or
                // error, so await returns only when both have answered. A failed request leaves
                // its field null.
                final CountDownLatch latch = new CountDownLatch(2);

                VelocityWeatherAPI.nwsAlerts().getAlerts(placemark.coordinate).executeAsync(new APICallback<AlertArray>() {
                    @Override
                    public void onResponse(AlertArray alerts) {
                        response.alerts = alerts;
                        latch.countDown();
                    }

                    @Override
                    public void onError(Error e) {
                        latch.countDown();
                    }
                });

                VelocityWeatherAPI.observation().getMETAR(placemark.coordinate).executeAsync(new APICallback<Condition>() {
                    @Override
                    public void onResponse(Condition condition) {
                        response.condition = condition;
                        latch.countDown();
                    }

                    @Override
                    public void onError(Error e) {
                        latch.countDown();
                    }
                });

                try {
                    // Blocks this background thread; if interrupted, it returns with whatever
                    // fields are filled so far.
                    latch.await();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                return response;
            }
        }.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    /**
     * Shows the info window when the layer uses one, then reports the place to the listener.
     */
    private void showMarkerInfo(Marker marker, FavoritePlace place) {
        if (isUseInfoWindow()) {
            marker.showInfoWindow();
        }
        if (favoritePlacesListener != null) {
            favoritePlacesListener.onClickFavoritePlace(place);
        }
    }

    /**
     * Adds the specified favorite place on the layer collection.
     *
     * @param placemark The favorite place.
     */
    public void addFavoritePlace(final Placemark placemark) {
        // A place within 10 units with an equal fullName (TextUtils.equals also treats two nulls
        // as equal) is shown rather than added again. A nearby place with a different name gets
        // its own marker.
        Map.Entry<Marker, FavoritePlace> repeatablePlace = getNearestPlace(placemark.coordinate);
        if (repeatablePlace != null && TextUtils.equals(repeatablePlace.getValue().placemark.fullName, placemark.fullName)) {
            showMarkerInfo(repeatablePlace.getKey(), repeatablePlace.getValue());
            return;
        }

        addMarker(placemark);
    }

    /**
     * Adds the favorite place for the specified coordinate on the layer collection.
     *
     * @param coordinate A coordinate.
     */
    public void addFavoritePlace(final LatLng coordinate) {
        // Unlike the placemark overload, any nearby place counts as a repeat here, whatever its
        // name.
        Map.Entry<Marker, FavoritePlace> repeatablePlace = getNearestPlace(coordinate);
        if (repeatablePlace != null) {
            showMarkerInfo(repeatablePlace.getKey(), repeatablePlace.getValue());
            return;
        }

        Geocoder.reverseGeocodeCoordinate(coordinate, new Geocoder.OnGeocodeCompletionCallback() {
            @Override
            public void onComplete(PlacemarkArray placemarks) {
                // Uses only the first geocoding result; when geocoding yields no data, nothing is
                // added.
                Placemark placemark = placemarks.get(0);
                addMarker(placemark);
            }

            @Override
            public void onDataNotAvailable() {
            }
        });
    }

    /**
     * Adds the specified favorite places on the layer collection.
     *
     * @param array The collection of the favorite places.
     */
    public void addFavoritePlaces(List<Placemark> array) {
        // No nearby or name check is made here; every placemark starts its own request and gets
        // its own marker.
        for (Placemark placemark : array) {
            addMarker(placemark);
        }
    }

    @Override
    public View getInfoWindow(Context context, Marker marker) {
        // Returns null for markers that are not in this layer's map.
        if (markers.keySet().contains(marker)) {
            FavoritePlace place = markers.get(marker);

            if (place != null) {
                LayoutInflater factory = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View layout = factory.inflate(R.layout.wm_info_window_layout, null);
                layout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.wm_pin_info_window_bg));

                TextView title = (TextView) layout.findViewById(R.id.wm_infoWindow_TextView_title);
                TextView subtitle = (TextView) layout.findViewById(R.id.wm_infoWindow_TextView_subtitle);
                ImageView weatherImage = (ImageView) layout.findViewById(R.id.wm_infoWindow_ImageView_weatherImage);
                ImageView arrowImage = (ImageView) layout.findViewById(R.id.wm_infoWindow_ImageView_arrowImage);

                title.setTextColor(Color.WHITE);
                subtitle.setTextColor(Color.WHITE);
                arrowImage.setColorFilter(Color.WHITE);

                // Without a condition the window reads "Location not found" even when the
                // placemark has a name.
                if (place.condition == null) {
                    title.setText("Location not found");
                    subtitle.setText("No data");
                    weatherImage.setVisibility(View.GONE);
                    arrowImage.setVisibility(View.GONE);

                } else {
                    // The title falls back from the placemark's full name to the station name,
                    // then to "Location not found".
                    String text = place.placemark.fullName;
                    if (TextUtils.isEmpty(text)) {
                        Station station = place.condition.station;
                        text = (station != null && station.name != null) ? station.name : "Location not found";
                    }

                    title.setText(text);
                    subtitle.setText("No data");

                    DataValue temperature = place.condition.temperature;
                    if (temperature != null) {
                        subtitle.setText(temperature.getDescription(Units.Celsius, Units.Fahrenheit));
                    }

                    // Alerts take precedence over weather text. One alert gives "<temperature>
                    // <type>", and several give "<temperature> <first type> and others", with "No
                    // data" in place of the temperature when it is missing. Only without alerts is
                    // the weather text shown after the temperature.
                    if (place.alerts != null && place.alerts.size() == 1) {
                        subtitle.setText(subtitle.getText() + " " + place.alerts.get(0).type);
                    } else if (place.alerts != null && place.alerts.size() > 1) {
                        subtitle.setText(subtitle.getText() + " " + place.alerts.get(0).type + " and others");
                    } else if (place.condition.weatherCodeText != null) {
                        subtitle.setText((temperature != null ? temperature.getDescription(Units.Celsius, Units.Fahrenheit) + " " : "") + place.condition.weatherCodeText);
                    }

                    if (place.condition.weatherCodeValue == null) {
                        weatherImage.setVisibility(View.GONE);
                    } else {
                        MediaManager mediaManager = MediaManager.getInstance();
                        Condition condition = place.condition;
                        // The icon is picked from the weather code and whether it is daylight.
                        Bitmap bitmap = mediaManager.getBitmap(context, Resources.getConditionImageId(condition.weatherCodeValue, condition.daylight));
                        weatherImage.setImageBitmap(bitmap);
                    }

                    // The arrow is shown whenever there is at least one alert.
                    if (place.alerts != null && place.alerts.size() > 0) {
                        arrowImage.setVisibility(View.VISIBLE);
                    } else {
                        arrowImage.setVisibility(View.GONE);
                    }
                }

                return layout;
            }
        }

        return null;
    }

    @Override
    public void onCreate(LayerOptions options) {
        // Starts with an empty layer; places appear only through the add methods.
        refresh();
    }

    @Override
    public void onDestroy() {
        removeMarkers();
        favoritePlacesListener = null;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        if (markers.keySet().contains(marker)) {
            // Builds a ConditionInfoLayout titled with the place name and filled with its
            // condition and alerts.
            FavoritePlace place = markers.get(marker);
            ConditionInfoLayout layout = new ConditionInfoLayout(getContext());
            layout.setTitle(place.placemark.fullName);
            layout.setParameters(place.condition, place.alerts);
        }
    }

    @Override
    public boolean onSelectMarker(Marker marker) {
        // Returns true even for markers that are not in this layer's map, without showing anything
        // for them.
        FavoritePlace place = markers.get(marker);

        if (place != null) {
            showMarkerInfo(marker, place);
        }

        return true;
    }

    @Override
    public void refresh() {
        // Only removes every marker; nothing is requested again.
        removeMarkers();
    }

    /**
     * Removes all favorite places from the layer collection.
     */
    public void removeAllFavoritePlaces() {
        removeMarkers();
    }

    /**
     * Removes the favorite place for the specified coordinate from the layer collection.
     *
     * @param coordinate The desired coordinate.
     */
    public void removeFavoritePlace(LatLng coordinate) {

        Map.Entry<Marker, FavoritePlace> marker = getNearestPlace(coordinate);
        if (marker == null) {
            return;
        }

        // Removes just the one nearby entry that was found, first from the map and then from the
        // map view.
        markers.remove(marker.getKey());
        removeMarker(marker.getKey());
    }

    /**
     * Selects the specified favorite place.
     *
     * @param coordinate Coordinate of the favorite place.
     */
    public void selectFavoritePlace(LatLng coordinate) {
        Map.Entry<Marker, FavoritePlace> favoritePlace = getNearestPlace(coordinate);

        if (favoritePlace != null && favoritePlace.getValue() != null) {
            // Acts as a tap on the marker: the info window and the listener call follow.
            onSelectMarker(favoritePlace.getKey());
        }
    }

    /**
     * Sets the favorite places listener.
     *
     * @param favoritePlacesListener Favorite places listener.
     */
    public void setFavoritePlacesListener(FavoritePlacesListener favoritePlacesListener) {
        this.favoritePlacesListener = favoritePlacesListener;
    }

    /**
     * A callback which is invoked when a favorite place is clicked.
     */
    public interface FavoritePlacesListener {

        /**
         * Invoked when a favorite place is clicked.
         *
         * @param favoritePlace Favorite place
         */
        void onClickFavoritePlace(FavoritePlace favoritePlace);
    }

    /**
     * Hands the combined request result from the AsyncTask to addMarker on the main thread.
     */
    public interface RequestMetarAndAlertsListener {
        void onRequest(MetarAndAlertsResponse response);
    }

    /**
     * Inner holder for one place's results; a null condition or alerts field means that request
     * failed.
     */
    public class MetarAndAlertsResponse {
        public Placemark placemark;
        public Condition condition;
        public List<Alert> alerts;

        public MetarAndAlertsResponse(Placemark placemark) {
            this.placemark = placemark;
        }
    }
}
