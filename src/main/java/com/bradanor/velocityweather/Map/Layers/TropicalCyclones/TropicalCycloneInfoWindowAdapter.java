/*
 * Builds the text content of a map info window for one cyclone point. It inflates a shared info
 * window layout, hides both of its image views, and fills the title with the storm name. The
 * subtitle is a multi-line summary of category, rounded position, wind, gust, optional pressure
 * and movement, and the point's time.
 */
package com.bradanor.velocityweather.Map.Layers.TropicalCyclones;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradanor.velocityweather.Core.Models.Tropical.TropicalCyclone;
import com.bradanor.velocityweather.Core.Models.Tropical.TropicalCyclonePoint;
import com.bradanor.velocityweather.Core.Units;
import com.bradanor.velocityweather.R;
import com.bradanor.velocityweather.Utilities.Preconditions;
import com.google.android.gms.maps.model.LatLng;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class TropicalCycloneInfoWindowAdapter implements TropicalCyclonesContract.InfoWindowAdapter {
    public Context mContext;

    /**
     * A shared static formatter with a shorter day pattern; getSubtitle builds its own formatter
     * on each call instead.
     */
    public static SimpleDateFormat simpleDateFormat = new SimpleDateFormat("E h:mm aa", Locale.US);

    public TropicalCycloneInfoWindowAdapter(Context context) {
        Preconditions.checkNotNull(context, "context cannot be null");
        mContext = context;
    }

    /**
     * The layout is inflated with a null parent, so the view is built detached and the map sizes
     * it when it shows the window.
     */
    private View getStandardInfoContentView(Context context, TropicalCyclone cyclone, TropicalCyclonePoint point) {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View scheduledStormContentView = inflater.inflate(R.layout.wm_info_window_layout, null);

        TextView titleText = (TextView) scheduledStormContentView.findViewById(R.id.wm_infoWindow_TextView_title);
        TextView descText = (TextView) scheduledStormContentView.findViewById(R.id.wm_infoWindow_TextView_subtitle);
        ImageView iconImage = (ImageView) scheduledStormContentView.findViewById(R.id.wm_infoWindow_ImageView_weatherImage);
        ImageView arrowImage = (ImageView) scheduledStormContentView.findViewById(R.id.wm_infoWindow_ImageView_arrowImage);
        // Only the two text views are used for tropical points; the icon and arrow images are
        // collapsed so they take no space.
        iconImage.setVisibility(View.GONE);
        arrowImage.setVisibility(View.GONE);

        titleText.setText(cyclone.name);
        descText.setText(getSubtitle(cyclone, point));

        return scheduledStormContentView;
    }

    /**
     * Appends each line with a newline prefix, so the first line is always the category and the
     * time line is always last.
     */
    private String getSubtitle(TropicalCyclone cyclone, TropicalCyclonePoint point){
        String subtitle;

        subtitle = "Category: " + point.classificationText;

        LatLng coord = point.coordinate;

        // Only strictly positive values give N or E; a latitude or longitude of exactly 0 takes S
        // or W. For example, -14.6, 120.2 formats as "15S 120E" after taking absolute values and
        // rounding to whole degrees.
        String lat = coord.latitude > 0 ? "N" : "S";
        String lon = coord.longitude > 0 ? "E" : "W";
        String location = String.format(Locale.US, "%.0f%s %.0f%s", Math.abs(coord.latitude), lat, Math.abs(coord.longitude), lon);
        subtitle += "\nLocation: " + location;

        if (point.windMaxSustained != null) {
            // Wind values are converted from metres per second for display in miles per hour.
            subtitle += "\nWind Speed: " + point.windMaxSustained.getDescription(Units.MeterPerSecond, Units.MilePerHour);
        }

        if (point.windGust != null) {
            subtitle += "\nGust: " + point.windGust.getDescription(Units.MeterPerSecond, Units.MilePerHour);
        }

        // Pressure and movement come from the storm itself, not the point, and are added only for
        // points whose type is 1 and only when both storm values exist.
        if (point.type == 1 && cyclone.pressure  != null && cyclone.speed != null) {
            subtitle += "\nPressure: " + cyclone.pressure.getDescription();
            subtitle +="\nMovement: " + cyclone.getWindDirectionDescription() + "-"+ cyclone.speed.getDescription(Units.MeterPerSecond, Units.MilePerHour);
        }

        // A new formatter per call avoids sharing one SimpleDateFormat, which is not thread-safe,
        // between callers.
        subtitle += "\nTime: " + new SimpleDateFormat("EEE h:mm aa", Locale.US).format(point.time);

        return subtitle;
    }

    @Override
    public View getInfoContents(TropicalCyclone cyclone, TropicalCyclonePoint point) {
        // Getting view from the layout file wm_info_window_layout
        return getStandardInfoContentView(mContext, cyclone, point);
    }

    /**
     * Returns null so no full custom window replaces the default frame; the content comes from
     * getInfoContents instead.
     */
    @Override
    public View getInfoWindow(TropicalCyclone cyclone, TropicalCyclonePoint point) {
        return null;
    }
}
