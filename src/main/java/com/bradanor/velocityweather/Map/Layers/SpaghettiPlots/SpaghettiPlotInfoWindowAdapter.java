/*
 * Builds the info-window view for a tapped spaghetti plot point. The contents view reuses the
 * shared info window layout, hides its images and subtitle, and shows only the point's time as the
 * title. getInfoWindow returns null, so this class supplies contents only and never a full window
 * frame.
 */
package com.bradanor.velocityweather.Map.Layers.SpaghettiPlots;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradanor.velocityweather.Core.Models.Tropical.SpaghettiPlotPoint;
import com.bradanor.velocityweather.R;
import com.bradanor.velocityweather.Utilities.Preconditions;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class SpaghettiPlotInfoWindowAdapter implements SpaghettiPlotsContract.InfoWindowAdapter {

    public Context mContext;
    /**
     * One instance is shared by every adapter. The pattern gives an abbreviated weekday, a 12-hour
     * clock and an AM/PM marker in US English, as in the example.
     */
    public static SimpleDateFormat simpleDateFormat = new SimpleDateFormat("E h:mm aa", Locale.US); //Mon 10:45 AM

    /**
     * Creates a new InfoWindowAdapter instance.
     * */
    public SpaghettiPlotInfoWindowAdapter(Context context) {
        // The context is required because each contents view is inflated through its layout
        // inflater service.
        Preconditions.checkNotNull(context, "context cannot be null");

        mContext = context;
    }

    @Override
    public View getInfoContents(SpaghettiPlotPoint spaghettiPlotPoint) {
        return getStandardInfoContentView(mContext, spaghettiPlotPoint);
    }

    @Override
    public View getInfoWindow(SpaghettiPlotPoint spaghettiPlotPoint) {
        return null;
    }

    private View getStandardInfoContentView(Context context, SpaghettiPlotPoint spaghettiPlotPoint) {
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A fresh view is inflated on every call, with no parent, so nothing is cached between
        // points.
        View view = inflater.inflate(R.layout.wm_info_window_layout, null);

        TextView title = (TextView) view.findViewById(R.id.wm_infoWindow_TextView_title);
        TextView subtitle = (TextView) view.findViewById(R.id.wm_infoWindow_TextView_subtitle);
        ImageView weatherImage = (ImageView) view.findViewById(R.id.wm_infoWindow_ImageView_weatherImage);
        ImageView arrowImage = (ImageView) view.findViewById(R.id.wm_infoWindow_ImageView_arrowImage);

        weatherImage.setVisibility(View.GONE);
        arrowImage.setVisibility(View.GONE);
        subtitle.setVisibility(View.GONE);
        title.setText(simpleDateFormat.format(spaghettiPlotPoint.time));
        return view;
    }
}
