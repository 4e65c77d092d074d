/*
 * Shows one pinned marker for a point query on the map, plus a simple info window that describes
 * it. showPointQuery replaces any earlier pin, stores the query for the info window and at once
 * hands the query to the registered listener. Selecting any other marker through onSelectMarker
 * removes the pin again. getInfoContents answers only for the pin this layer owns, and getLocation
 * reads the position back from the live marker, so both depend on showPointQuery having run and on
 * hidePointQuery not having cleared the pin since.
 */
package com.bradanor.velocityweather.Map.Layers.PointQuery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradanor.velocityweather.Core.Models.PointQuery.PointQuery;
import com.bradanor.velocityweather.Map.Layer;
import com.bradanor.velocityweather.Map.LayerOptions;
import com.bradanor.velocityweather.R;
import com.google.android.gms.maps.model.LatLng;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public class PointQueryLayer extends Layer {
    // region fields

    public OnPointQueryClickListener onPointQueryClickListener;

    /**
     * The single point-query marker on the map, or null when none is shown.
     */
    public Marker marker;
    /**
     * The last query given to showPointQuery; hidePointQuery leaves it in place.
     */
    public PointQuery pointQuery;

    // endregion

    // region overrides

    @Override
    public View getInfoContents(Context context, Marker marker) {
        // Builds a view only for this layer's own pin; every other marker gets null.
        if (marker.equals(this.marker)) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.wm_info_window_layout, null);

            TextView title = layout.findViewById(R.id.wm_infoWindow_TextView_title);
            TextView subtitle = layout.findViewById(R.id.wm_infoWindow_TextView_subtitle);
            ImageView weatherImage = layout.findViewById(R.id.wm_infoWindow_ImageView_weatherImage);
            ImageView arrowImage = layout.findViewById(R.id.wm_infoWindow_ImageView_arrowImage);

            // Without a stored query the window reads "No data".
            title.setText(pointQuery == null ? "No data" : pointQuery.getDescription());
            // Only the title is shown, so the subtitle and both images are hidden.
            subtitle.setVisibility(View.GONE);

            weatherImage.setVisibility(View.GONE);
            arrowImage.setVisibility(View.GONE);

            return layout;
        }
        return null;
    }

    @Override
    public void onCreate(LayerOptions layerOptions) {

    }

    @Override
    public void onDestroy() {
        if (marker != null)
            removeMarker(marker);
        this.onPointQueryClickListener = null;
    }

    @Override
    public boolean onSelectMarker(Marker marker) {
        // hide point query when another marker is selected
        if (!marker.equals(this.marker))
            hidePointQuery();
        // Reports the selection as handled whichever marker it was, including the pin itself.
        return true;
    }

    // endregion

    // region public methods

    /**
     * Get the coordinate of point query
     *
     * @return point query coordinate
     */
    public LatLng getLocation() {
        if (marker != null) {
            return marker.getPosition();
        }
        return null;
    }

    /**
     * Remove point query marker from map
     */
    public void hidePointQuery() {
        // The null check makes repeated calls harmless and leaves the field null afterwards.
        if (marker != null) {
            removeMarker(marker);
            marker = null;
        }
    }

    /**
     * Set listener for when point query marker is clicked
     *
     * @param onPointQueryClickListener
     */
    public void setOnPointQueryClickListener(OnPointQueryClickListener onPointQueryClickListener) {
        this.onPointQueryClickListener = onPointQueryClickListener;
    }

    /**
     * Create point query marker on the coordinate with given point query
     *
     * @param coordinate coordinate for point query marker
     * @param pointQuery point query
     */
    public void showPointQuery(LatLng coordinate, PointQuery pointQuery) {
        deselectWeatherMapMarkers();
        // Only one pin exists at a time: the old marker is removed here and the field is
        // overwritten below.
        if (marker != null) {
            removeMarker(marker);
        }

        this.pointQuery = pointQuery;

        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(coordinate);
        markerOptions.icon(PointQueryResources.getBitmapDescriptor(getContext()));
        markerOptions.draggable(false);
        markerOptions.visible(true);
        markerOptions.infoWindowAnchor(0.35f, 0);
        // The pin's bottom edge, at 35% of its width, sits on the coordinate, and the info window
        // hangs from the top at the same x.
        markerOptions.anchor(0.35f, 1);
        markerOptions.zIndex(getZIndex());

        marker = addMarker(markerOptions);

        // The listener fires as soon as the pin is shown, not when it is tapped, and it receives
        // the same query.
        if (onPointQueryClickListener != null)
            onPointQueryClickListener.onClick(pointQuery);
        if (isUseInfoWindow())
            marker.showInfoWindow();
    }


    public interface OnPointQueryClickListener {
        void onClick(PointQuery pointQuery);
    }

    // endregion

}
