/*
 * Shows earthquakes as map markers, filtered by a minimum magnitude and a maximum age in hours.
 * onCreate starts an asynchronous load through an EarthquakesLoader with this layer as the
 * callback. onEarthquakesLoaded keeps the full list and adds a marker for each earthquake that
 * passes both filters. The markers map links each marker to its earthquake, so selection and the
 * info window can look the data up. Changing either filter removes every marker and rebuilds from
 * the kept list. onDestroy uses the loader created in onCreate, so it must come after it.
 */
package com.bradanor.velocityweather.Map.Layers.Earthquakes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradanor.velocityweather.Core.Models.Observation.Earthquake;
import com.bradanor.velocityweather.Core.Units;
import com.bradanor.velocityweather.Map.Layer;
import com.bradanor.velocityweather.Map.LayerOptions;
import com.bradanor.velocityweather.R;
import com.bradanor.velocityweather.Utilities.Preconditions;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.BitmapDescriptor;

/**
 * Displays earthquakes information.
 */
public final class EarthquakesLayer extends Layer implements EarthquakesLayerContract.LoadEarthquakesCallback {

    // Earthquakes loader
    public EarthquakesLayerContract.Loader loader;
    /**
     * Notified when a marker of this layer is selected; while null, selection only shows the info
     * window.
     */
    public OnEarthquakeClickListener onEarthquakeClickListener;
    /**
     * Full, unfiltered list from the last load; it stays null until the first load, and the
     * setters use that to skip rebuilding.
     */
    public List<Earthquake> earthquakes;
    /**
     * Inclusive lower bound compared with the magnitude's source value; the default is 4.
     */
    public float minMagnintude = 4;
    /**
     * Maximum age in hours, default 72; turned into a cutoff time in addEarthquakesOnMap and into
     * minutes for the request in onCreate.
     */
    public int maxAge = 72;
    /**
     * Keys are the markers this layer added; removeEarthquakes takes each off the map and then
     * clears the map.
     */
    public Map<Marker, Earthquake> markers = new ConcurrentHashMap<>();

    /**
     * US locale keeps day names and the AM/PM marker in English, e.g. "Mon, 3:05 PM".
     */
    public SimpleDateFormat issueTimeFormat = new SimpleDateFormat("EEE, h:mm aa", Locale.US);

    public EarthquakesLayer() {
    }

    private void addEarthquakeOnMap(Earthquake earthquake) {
        // Truncates the magnitude to its integer part, e.g. 5.8 becomes 5, so every quake of that
        // level shares one cached icon.
        int level = (int) earthquake.magnitude.getSourceValue();
        BitmapDescriptor bitmapDescriptor = EarthquakesResources.getBitmapDescriptor(getContext(), level);

        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(earthquake.coordinate);
        markerOptions.visible(true);
        // Centred anchor puts the middle of the concentric circles on the epicentre.
        markerOptions.anchor(0.5f, 0.5f);
        markerOptions.icon(bitmapDescriptor);
        markerOptions.zIndex(getZIndex());

        // The marker is recorded so that selection, the info window and removal can find its
        // earthquake.
        Marker marker = addMarker(markerOptions);
        markers.put(marker, earthquake);
    }

    private void addEarthquakesOnMap(List<Earthquake> array) {
        // The cutoff is now minus maxAge hours; 60L makes the product a long, so large ages cannot
        // overflow int. For 72 hours the cutoff is 259,200,000 ms before now.
        Date date = new Date((new Date()).getTime() - maxAge * 60L * 60 * 1000);

        for (Earthquake earthquake : array) {
            // Both filters must pass: magnitude at least the minimum, so 3.9 is skipped when the
            // minimum is 4, and issue time strictly after the cutoff.
            if (earthquake.magnitude.getSourceValue() >= minMagnintude && earthquake.issueTime.after(date)) {
                addEarthquakeOnMap(earthquake);
            }
        }
    }

    /**
     * Only the markers are dropped; the kept earthquake list stays, so a filter change can rebuild
     * from it.
     */
    private void removeEarthquakes() {
        for (Marker marker : markers.keySet()) {
            removeMarker(marker);
        }
        markers.clear();
    }

    public List<Earthquake> getEarthquakes() {
        // Read-only view of the loaded list, or an empty list before any load.
        return (earthquakes != null) ? Collections.unmodifiableList(earthquakes) : Collections.<Earthquake>emptyList();
    }

    /**
     * Returns the maximum age (in hours) of earthquakes to be displayed.
     *
     * @return max age in hours
     */
    public int getMaxAge() {
        return maxAge;
    }

    /**
     * Returns the minimum magnintude of earthquakes to be displayed.
     *
     * @return minimum magnitude
     */
    public float getMinMagnintude() {
        return minMagnintude;
    }

    /**
     * Shows the info window when the layer uses one, then passes the looked-up earthquake to the
     * listener with fromInfoWindow false; it always returns true.
     */
    @Override
    public boolean onSelectMarker(Marker marker) {
        Earthquake earthquake = markers.get(marker);

        if (isUseInfoWindow()) {
            marker.showInfoWindow();
        }

        if (onEarthquakeClickListener != null) {
            onEarthquakeClickListener.onClick(earthquake, false);
        }

        return true;
    }

    @Override
    public View getInfoContents(Context context, Marker marker) {
        // A new view is inflated on each call. The title and "No data" subtitle are defaults,
        // replaced only when the marker belongs to this layer, and both images stay hidden.
        LayoutInflater factory = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = factory.inflate(R.layout.wm_info_window_layout, null);

        TextView title = (TextView) layout.findViewById(R.id.wm_infoWindow_TextView_title);
        TextView subtitle = (TextView) layout.findViewById(R.id.wm_infoWindow_TextView_subtitle);
        ImageView weatherImage = (ImageView) layout.findViewById(R.id.wm_infoWindow_ImageView_weatherImage);
        ImageView arrowImage = (ImageView) layout.findViewById(R.id.wm_infoWindow_ImageView_arrowImage);

        title.setText("Earthquake");
        subtitle.setText("No data");
        weatherImage.setVisibility(View.GONE);
        arrowImage.setVisibility(View.GONE);

        Earthquake earthquake = markers.get(marker);
        if (earthquake != null) {
            String text = "ID: " + earthquake.identifier;
            // Two decimals in the US locale always use a point separator, e.g. "[35.12, -118.40]".
            text += "\nCoordinate " + String.format(Locale.US, "[%.2f, %.2f]", earthquake.coordinate.latitude, earthquake.coordinate.longitude);

            if (earthquake.depth != null) {
                // Depth appears only when present, described in metres and feet.
                text += "\nDepth " + earthquake.depth.getDescription(Units.Meter, Units.Foot);
            }

            // Shows the raw source value with its units, not the truncated icon level.
            text += "\nMagnitude " + earthquake.magnitude.getSourceValue() + " " + earthquake.magnitude.getUnits();
            text += "\nIssue time " + issueTimeFormat.format(earthquake.issueTime);

            subtitle.setText(text);
        }
        return layout;
    }

    @Override
    public void onCreate(LayerOptions options) {
        // The options must be an EarthquakesLayerOptions instance; nothing else is read from them.
        Preconditions.checkInstanceOf(options, EarthquakesLayerOptions.class);
        // The loader exists only from here on, and onDestroy calls it without a null check.
        this.loader = new EarthquakesLoader();

        // Load earthquakes; maxAge is hours, the API's max_age minutes
        this.loader.getEarthquakes(maxAge * 60, this);
    }

    @Override
    public void onDestroy() {
        // Cancels the pending request, then drops the loader, every marker and the listener.
        loader.cancel();
        loader = null;

        removeEarthquakes();
        onEarthquakeClickListener = null;
    }

    // region Callback
    @Override
    public void onDataNotAvailable() {
        // Do nothing
    }

    @Override
    public void onEarthquakesLoaded(List<Earthquake> array) {
        // The full list is kept before filtering, so setMaxAge and setMinMagnintude can refilter
        // it without a new request.
        this.earthquakes = array;
        addEarthquakesOnMap(array);
    }
    // endregion


    /**
     * Sets the maximum age (in hours) of displayed earthquakes. Data that is older than this
     * won't be displayed on the map.
     *
     * @param maxAge max age in hours
     */
    public void setMaxAge(int maxAge) {
        // The request in onCreate used the age in effect at that time, so raising maxAge later can
        // only show earthquakes that load already returned.
        this.maxAge = maxAge;

        removeEarthquakes();

        if (earthquakes == null) {
            return;
        }

        addEarthquakesOnMap(earthquakes);
    }

    /**
     * Sets the minimum magnitude.
     *
     * @param minMagnintude minimum magnitude
     */
    public void setMinMagnintude(float minMagnintude) {
        this.minMagnintude = minMagnintude;

        // Every marker is removed first, then markers are re-added from the kept list under the
        // new threshold.
        removeEarthquakes();

        if (earthquakes == null) {
            return;
        }

        addEarthquakesOnMap(earthquakes);
    }

    /**
     * Sets an Earthquake click listener.
     *
     * @param onEarthquakeClickListener Earthquake click listener
     */
    public void setOnEarthquakeClickListener(OnEarthquakeClickListener onEarthquakeClickListener) {
        this.onEarthquakeClickListener = onEarthquakeClickListener;
    }

    /**
     * A callback which is invoked when an earthquake is clicked.
     */
    public interface OnEarthquakeClickListener {
        /**
         * Invoked when an earthquake is clicked.
         *
         * @param earthquake An earthquake
         * @param fromInfoWindow True if the action is initiated from the information window
         */
        void onClick(Earthquake earthquake, boolean fromInfoWindow);
    }
}
