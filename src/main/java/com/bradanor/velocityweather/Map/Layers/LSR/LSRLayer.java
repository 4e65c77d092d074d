/*
 * Map layer that loads local storm reports for a recent time window when created, turns each into
 * a cluster item and hands them to the clustering base class, which draws them with
 * LSRClusterRenderer. Loading is asynchronous: onCreate starts the loader with this layer as the
 * callback, onLSRLoaded adds the items, and onDestroy cancels any pending request. A marker tap
 * can open the info window, built by getInfoContents from the tapped item's report, and is passed
 * on to an optional OnLSRClickListener.
 */
package com.bradanor.velocityweather.Map.Layers.LSR;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradanor.velocityweather.Core.Models.Observation.LocalStormReport;
import com.bradanor.velocityweather.Map.ClusterLayer;
import com.bradanor.velocityweather.Map.LayerOptions;
import com.bradanor.velocityweather.R;
import com.bradanor.velocityweather.Utilities.Preconditions;
import com.bradanor.velocityweather.Utilities.clustering.ClusterManager;
import com.bradanor.velocityweather.Utilities.clustering.view.DefaultClusterRenderer;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.google.android.gms.maps.model.Marker;

public final class LSRLayer extends ClusterLayer<LSRClusterItem> implements LSRLayerContract.LoadLSRCallback {

    /**
     * Created along with the layer and set to null in onDestroy, so it can be used only between
     * onCreate and onDestroy.
     */
    public LSRLayerContract.Loader loader = new LSRLoader();

    public OnLSRClickListener onLSRClickListener;

    @Override
    public void onCreate(LayerOptions options) {

        // Runs before the base class or the loader uses the options, so they are checked as
        // LSRLayerOptions first.
        Preconditions.checkInstanceOf(options, LSRLayerOptions.class);

        super.onCreate(options);

        //Load LSRs
        Date endDate = new Date();
        // getMaxAge is treated as hours and multiplied by 3,600,000 to get milliseconds; a value
        // of 24 gives a window running 86,400,000 ms back from now.
        Date startDate = new Date(endDate.getTime() - (options.getMaxAge() * 60 * 60 * 1000));

        loader.getLSRs(startDate, endDate, this);
    }

    @Override
    public void onDestroy() {
        // Cancel comes before dropping the reference, so the pending request is stopped while it
        // can still be reached.
        loader.cancel();
        loader = null;
        onLSRClickListener = null;
        super.onDestroy();
    }

    @Override
    public void onClusterItemClick(Marker marker, LSRClusterItem lsrClusterItem) {

        // Whether the info window is used is decided by the base class; the listener hears about
        // the tap either way.
        if (isUseInfoWindow()) {
            marker.showInfoWindow();
        }

        if (onLSRClickListener != null) {
            onLSRClickListener.onClick(lsrClusterItem.getLocalStormReport());
        }
    }

    @Override
    public View getInfoContents(Context context, Marker marker) {


        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = inflater.inflate(R.layout.wm_info_window_layout, null);

        TextView title    = (TextView)  view.findViewById(R.id.wm_infoWindow_TextView_title);
        TextView subtitle = (TextView)  view.findViewById(R.id.wm_infoWindow_TextView_subtitle);
        ImageView wImage  = (ImageView) view.findViewById(R.id.wm_infoWindow_ImageView_weatherImage);
        ImageView image   = (ImageView) view.findViewById(R.id.wm_infoWindow_ImageView_arrowImage);

        // These defaults stay when the tapped item carries no report.
        title.setText("LSR");
        subtitle.setText("No data");

        wImage.setVisibility(View.GONE);
        image.setVisibility(View.GONE);

        LSRClusterItem clusterItem = getClusterItem(marker);

        LocalStormReport lsr = clusterItem.getLocalStormReport();

        if (lsr != null) {
            title.setText(lsr.city);
            subtitle.setText(lsr.type);
        }

        return view;
    }

    @Override
    public DefaultClusterRenderer<LSRClusterItem> getClusterRenderer(ClusterManager<LSRClusterItem> clusterManager) {
        return new LSRClusterRenderer(getContext(), this, clusterManager);
    }

    private void addLocalStormReportsInManager(List<LocalStormReport> lsrs) {

        List<LSRClusterItem> clusterItems = new ArrayList<>();

        for (int i = 0 ; i < lsrs.size() ; i++) {

            LocalStormReport lsr = lsrs.get(i);

            // The id is the position in this list, starting again at 0 for each load.
            LSRClusterItem lsrClusterItem = new LSRClusterItem(i, lsr.coordinate, lsr);

            clusterItems.add(lsrClusterItem);
        }

        addClusterItems(clusterItems);
    }

    @Override
    public void onLSRLoaded(List<LocalStormReport> lsRs) {
        addLocalStormReportsInManager(lsRs);
    }

    /**
     * A failed load adds no items, so the layer stays empty.
     */
    @Override
    public void onDataNotAvailable() {

    }

    public void setOnLSRClickListener(OnLSRClickListener onLSRClickListener) {
        this.onLSRClickListener = onLSRClickListener;
    }

    public interface OnLSRClickListener {
        void onClick(LocalStormReport lsr);
    }

}
