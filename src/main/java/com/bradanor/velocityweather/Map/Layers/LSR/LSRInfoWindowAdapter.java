/*
 * Holds the context for building info-window views for storm-report markers; a private helper
 * inflates the info-window layout and fills it from a LocalStormReport.
 */
package com.bradanor.velocityweather.Map.Layers.LSR;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradanor.velocityweather.Core.Models.Observation.LocalStormReport;
import com.bradanor.velocityweather.Map.LayerInfoAdapter;
import com.bradanor.velocityweather.R;

import com.google.android.gms.maps.model.Marker;

public class LSRInfoWindowAdapter implements LayerInfoAdapter {

    public Context mContext;



    public LSRInfoWindowAdapter(Context context) {
        mContext = context;
    }

    @Override
    public View getInfoWindow(Marker mapMarker) {
        return null;
    }

    @Override
    public View getInfoContents(Marker mapMarker) {
        return null;
    }

    private View getInfoContents(LocalStormReport lsr , Marker mapMarker) {

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated with a null root, so the view comes back detached for the caller to place.
        View view = inflater.inflate(R.layout.wm_info_window_layout, null);

        TextView title    = (TextView)  view.findViewById(R.id.wm_infoWindow_TextView_title);
        TextView subtitle = (TextView)  view.findViewById(R.id.wm_infoWindow_TextView_subtitle);
        ImageView wImage  = (ImageView) view.findViewById(R.id.wm_infoWindow_ImageView_weatherImage);
        ImageView image   = (ImageView) view.findViewById(R.id.wm_infoWindow_ImageView_arrowImage);

        // LSRLayer uses the same layout; the weather and arrow images are hidden because a storm
        // report has neither.
        wImage.setVisibility(View.GONE);
        image.setVisibility(View.GONE);

        // The city becomes the title and the report type the subtitle, matching
        // LSRLayer.getInfoContents.
        title.setText(lsr.city);
        subtitle.setText(lsr.type);

        return view;
    }

}
