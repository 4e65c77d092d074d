/*
 * Shows ship observations as clustered markers, with an info window listing each ship's readings.
 * A ShipsLoader is created with the layer and its request starts in onCreate. The loaded ships are
 * wrapped as cluster items and handed to the base ClusterLayer, which renders them through
 * ShipClusterRenderer. Taps on single ships open the info window when it is enabled and pass the
 * ship to an optional click listener.
 */
package com.bradanor.velocityweather.Map.Layers.Ships;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradanor.velocityweather.Core.Models.Observation.Ship;
import com.bradanor.velocityweather.Core.Units;
import com.bradanor.velocityweather.Map.ClusterLayer;
import com.bradanor.velocityweather.Map.LayerOptions;
import com.bradanor.velocityweather.R;
import com.bradanor.velocityweather.Utilities.clustering.ClusterManager;
import com.bradanor.velocityweather.Utilities.clustering.view.DefaultClusterRenderer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.google.android.gms.maps.model.Marker;

public final class ShipsLayer extends ClusterLayer<ShipClusterItem> implements ShipsLayerContract.LoadShipsCallback {
    public ShipsLoader loader;
    public OnShipClickListener onShipClickListener;
    /**
     * Formats issue times like "Mon, 3:07 PM". The field is static, so every layer shares one
     * instance.
     */
    public static SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE, h:mm aa", Locale.US);

    public ShipsLayer() {
        super();

        loader = new ShipsLoader();
    }

    @Override
    public void onCreate(LayerOptions options) {
        super.onCreate(options);

        loader.getShips(this);
    }

    public static interface OnShipClickListener {
        void onClick(Ship ship);
    }

    @Override
    public void onDestroy() {
        onShipClickListener = null;

        // Dropping the loader does not cancel a pending request; addClusterItems drops its items.
        loader = null;
        super.onDestroy();
    }

    @Override
    public void onShipsLoaded(List<Ship> ships) {
        addShipsOnMap(ships);
    }

    private void addShipsOnMap(List<Ship> ships) {
        List<ShipClusterItem> models = new ArrayList<>();

        for (int i = 0; i < ships.size(); i++) {
            // The list index becomes the item id, so ids are unique only within one load.
            models.add(new ShipClusterItem(i, ships.get(i)));
        }

        addClusterItems(models);
    }

    @Override
    public void onDataNotAvailable() {

    }

    public void setOnShipClickListener(OnShipClickListener onShipClickListener) {
        this.onShipClickListener = onShipClickListener;
    }

    @Override
    public DefaultClusterRenderer<ShipClusterItem> getClusterRenderer(ClusterManager<ShipClusterItem> clusterManager) {
        // A new renderer is built on every call, tied to this layer and to the given manager.
        return new ShipClusterRenderer(getContext(), this, clusterManager);
    }

    @Override
    public View getInfoContents(Context context, Marker marker) {
        // A fresh view is inflated on each call, with no parent.
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.wm_info_window_layout, null);

        TextView infoTitle = (TextView) view.findViewById(R.id.wm_infoWindow_TextView_title);
        TextView infoSummary = (TextView) view.findViewById(R.id.wm_infoWindow_TextView_subtitle);

        ImageView imageView = (ImageView) view.findViewById(R.id.wm_infoWindow_ImageView_weatherImage);
        ImageView arrowView = (ImageView) view.findViewById(R.id.wm_infoWindow_ImageView_arrowImage);

        // These defaults stand when no ship is attached: title Ship, summary No data, and both
        // images hidden.
        infoTitle.setText("Ship");
        infoSummary.setText("No data");
        imageView.setVisibility(View.GONE);
        arrowView.setVisibility(View.GONE);

        ShipClusterItem item = getClusterItem(marker);

        Ship ship = item.getShip();
        if (ship != null) {
            // Each field that is present adds a labelled line. Temperatures, wind and wave height
            // pass a metric and imperial unit pair to getDescription.
            String details = "";

            // Two decimals in the US locale, so latitude 12.3456 and longitude -6.7 read [12.35,
            // -6.70].
            if (ship.coordinate != null)
                details += "Coordinate " + String.format(Locale.US, "[%.2f, %.2f]", ship.coordinate.latitude, ship.coordinate.longitude);

            if (ship.temperature != null)
                details += "\nTemperature " + ship.temperature.getDescription(Units.Celsius, Units.Fahrenheit);

            if (ship.windSpeed != null)
                details += "\nWind " + ship.windSpeed.getDescription(Units.MeterPerSecond, Units.MilePerHour);

            if (ship.waveHeight != null)
                details += "\nWaves height " + ship.waveHeight.getDescription(Units.Meter, Units.Foot);

            if (ship.waveDomPeriod != null)
                details += "\nWawe Dom Period " + ship.waveDomPeriod.getDescription();

            if (ship.waterTemperature != null)
                details += "\nWater Temperature " + ship.waterTemperature.getDescription(Units.Celsius, Units.Fahrenheit);

            if (ship.pressure != null)
                details += "\nPressure " + ship.pressure.getDescription();

            if (ship.issueTime != null)
                details += "\nIssue time " + simpleDateFormat.format(ship.issueTime);

            // The summary is replaced even when no field was present, which leaves it empty.
            infoSummary.setText(details);
        }

        return view;
    }

    @Override
    public void onClusterItemClick(Marker marker, ShipClusterItem item) {
        if (isUseInfoWindow()) {
            marker.showInfoWindow();
        }

        if (onShipClickListener != null) {
            // The listener gets the ship itself, not the cluster item.
            onShipClickListener.onClick(item.getShip());
        }
    }

}
