/*
 * Shows buoy observations as clustered map markers. onCreate starts an asynchronous fetch through
 * BuoysLoader, which answers through onBuoysLoaded with the list. Each buoy is then wrapped with
 * its list index and handed to the clustering. Tapping a single buoy can open an info window,
 * which getInfoContents builds from whichever readings the buoy has, and it also notifies an
 * optional click listener.
 */
package com.bradanor.velocityweather.Map.Layers.Buoys;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradanor.velocityweather.Core.Models.Observation.Buoy;
import com.bradanor.velocityweather.Core.Units;
import com.bradanor.velocityweather.Map.ClusterLayer;
import com.bradanor.velocityweather.Map.LayerOptions;
import com.bradanor.velocityweather.R;
import com.bradanor.velocityweather.Utilities.clustering.ClusterManager;
import com.bradanor.velocityweather.Utilities.clustering.view.DefaultClusterRenderer;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.google.android.gms.maps.model.Marker;

public final class BuoysLayer extends ClusterLayer<BuoyClusterItem> implements
        BuoysLayerContract.LoadBuoysCallback {

    /**
     * Created with the layer and used by onCreate to start the buoy fetch.
     */
    public BuoysLoader loader = new BuoysLoader();

    /**
     * Optional; while it is null, a tap on a buoy only opens the info window, and only if that is
     * enabled.
     */
    public OnBuoyClickListener onBuoyClickListener;

    /**
     * Add buoys on map
     *
     * @param buoyList
     *            buoy list
     */
    private void addBuoysOnMap(final List<Buoy> buoyList) {

        List<BuoyClusterItem> clusterItems = new ArrayList<>();

        for (int i = 0; i < buoyList.size(); i++) {

            // The id is the buoy's position in the loaded list, so a list of n buoys gets ids 0 to
            // n-1.
            clusterItems.add(new BuoyClusterItem(i, buoyList.get(i)));
        }

        addClusterItems(clusterItems);
    }


    @Override
    public DefaultClusterRenderer<BuoyClusterItem> getClusterRenderer(final ClusterManager<BuoyClusterItem> clusterManager) {

        return new BuoyClusterRenderer(getContext(), this, clusterManager);
    }

    @Override
    public View getInfoContents(final Context context, final Marker marker) {

        final LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        final View view = layoutInflater.inflate(R.layout.wm_info_window_layout, null);

        TextView titleTextView = (TextView) view.findViewById(R.id.wm_infoWindow_TextView_title);
        TextView subtitleTextView = (TextView) view
                .findViewById(R.id.wm_infoWindow_TextView_subtitle);
        ImageView weatherImageView = (ImageView) view
                .findViewById(R.id.wm_infoWindow_ImageView_weatherImage);
        ImageView arrowImageView = (ImageView) view.findViewById(R.id.wm_infoWindow_ImageView_arrowImage);

        // These defaults stay if no buoy is attached; the weather and arrow images are always
        // hidden for buoys.
        titleTextView.setText("Buoy");
        subtitleTextView.setText("No data");
        weatherImageView.setVisibility(View.GONE);
        arrowImageView.setVisibility(View.GONE);

        // Maps the tapped marker back to its BuoyClusterItem through the cluster layer.
        BuoyClusterItem clusterItem = getClusterItem(marker);

        Buoy buoy = clusterItem.getBuoy();

        if (buoy != null) {

            // The US locale forces a dot as the decimal separator, and %.2f rounds; latitude
            // 36.8472 and longitude -76.2852 give "[36.85, -76.29]".
            String data = "Coordinate " + String.format(Locale.US, "[%.2f, %.2f]", buoy.coordinate.latitude, buoy.coordinate.longitude);

            // Each reading is appended on its own line only when present. Temperature, wind and
            // wave height are described with both a metric and an imperial unit.
            if (buoy.temperature != null) {

                data += "\nTemperature " + buoy.temperature.getDescription(Units.Celsius,
                                                                            Units.Fahrenheit);
            }

            if (buoy.windSpeed != null) {

                data += "\nWind " + buoy.windSpeed.getDescription(Units.MeterPerSecond,
                                                                 Units.MilePerHour);
            }

            if (buoy.waveHeight != null) {

                data += "\nWaves height " + buoy.waveHeight.getDescription(Units.Meter,
                                                                           Units.Foot);
            }

            if (buoy.waveDomPeriod != null) {

                data += "\nWawe Dom Period " + buoy.waveDomPeriod.getDescription();
            }

            if (buoy.waterTemperature != null) {
                data += "\nWater Temperature " + buoy.waterTemperature.getDescription(Units.Celsius,
                                                                                      Units.Fahrenheit);
            }

            if (buoy.pressure != null) {
                data += "\nPressure " + buoy.pressure.getDescription();
            }

            // Replaces "No data" even when only the coordinate line was built.
            subtitleTextView.setText(data);
        }

        return view;
    }

    @Override
    public void onBuoysLoaded(final List<Buoy> buoyList) {

        addBuoysOnMap(buoyList);
    }

    @Override
    public void onDataNotAvailable() {

    }

    @Override
    public void onClusterItemClick(final Marker mapMarker, final BuoyClusterItem clusterItem) {

        // The info window opens only when the layer is set to use one, but the listener is told
        // either way and always receives false for showInfoWindow.
        if (isUseInfoWindow()) {
            mapMarker.showInfoWindow();
        }

        if (onBuoyClickListener != null) {

            onBuoyClickListener.onClick(clusterItem.getBuoy(), false);
        }
    }

    @Override
    public void onCreate(final LayerOptions layerOptions) {

        super.onCreate(layerOptions);

        // The result arrives later through onBuoysLoaded or onDataNotAvailable.
        loader.getBuoys(this);
    }

    @Override
    public void onDestroy() {

        super.onDestroy();

        onBuoyClickListener = null;

        // The loader is created only when the layer is constructed, so once it is nulled here,
        // onCreate cannot run again on this instance.
        loader = null;
    }

    public void setOnBuoyClickListener(final OnBuoyClickListener onBuoyClickListener) {

        this.onBuoyClickListener = onBuoyClickListener;
    }

    /**
     * Interface definition for a callback to be invoked when a buoy is clicked.
     */
    public interface OnBuoyClickListener {

        /**
         * Receives the tapped buoy and whether an info window should be shown; this layer always
         * passes false.
         */
        void onClick(final Buoy buoy, final boolean showInfoWindow);
    }
}
