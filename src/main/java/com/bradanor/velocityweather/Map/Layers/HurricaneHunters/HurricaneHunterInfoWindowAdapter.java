/*
 * Builds the popup content for a hurricane hunter map point. It uses the shared info-window layout
 * with the title and both images hidden, and a subtitle giving the flight id plus whichever of
 * altitude, wind speed and time the point carries. getInfoWindow returns null, and only
 * getInfoContents supplies a view, freshly inflated with the context given at construction.
 */
package com.bradanor.velocityweather.Map.Layers.HurricaneHunters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradanor.velocityweather.Core.Models.Tropical.HurricaneHunter;
import com.bradanor.velocityweather.Core.Models.Tropical.HurricaneHunterPoint;
import com.bradanor.velocityweather.Core.Units;
import com.bradanor.velocityweather.R;
import com.bradanor.velocityweather.Utilities.Preconditions;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class HurricaneHunterInfoWindowAdapter
        implements HurricaneHuntersContract.InfoWindowAdapter {
    /**
     * Shared by all instances; formats a time as a short weekday and 12-hour clock, such as "Tue
     * 3:05 PM".
     */
    public static SimpleDateFormat simpleDateFormat = new SimpleDateFormat("E h:mm aa",
            Locale.US);
    public Context mContext;

    public HurricaneHunterInfoWindowAdapter(Context context) {
        Preconditions.checkNotNull(context, "context cannot be null");
        mContext = context;
    }

    /**
     * Each optional line is appended only when its field is non-null; a point with only a time
     * gives two lines, "Flight ID: " plus the id, then "Data: " plus the formatted time.
     */
    private String getSubtitle(String aircraftId, HurricaneHunterPoint point) {
        String subtitle = "Flight ID: " + aircraftId;

        if (point.altitude != null) {
            // The altitude and wind speed text come from getDescription, given a metric and an
            // imperial unit.
            subtitle += "\nAltitude: " + point.altitude.getDescription(Units.Meter, Units.Foot);
        }
        if (point.windSpeed != null) {
            subtitle += "\nWind Speed: " + point.windSpeed.getDescription(Units.MeterPerSecond,
                    Units.MilePerHour);
        }
        if (point.time != null) {
            subtitle += "\nData: " + simpleDateFormat.format(point.time);
        }
        return subtitle;
    }

    private View getStandardInfoContentView(Context context,
            HurricaneHunter hurricaneHunter, HurricaneHunterPoint point) {
        Preconditions.checkNotNull(hurricaneHunter,
                "hurricaneHunter cannot be null");
        Preconditions.checkNotNull(point,
                "point cannot be null");

        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so each call yields a new view that carries no parent layout
        // params.
        View view = inflater.inflate(R.layout.wm_info_window_layout, null);

        TextView tv = (TextView) view.findViewById(R.id.wm_infoWindow_TextView_title);
        tv.setVisibility(View.GONE);

        tv = (TextView) view.findViewById(R.id.wm_infoWindow_TextView_subtitle);
        tv.setText(getSubtitle(hurricaneHunter.aircraftId, point));

        ImageView iv = (ImageView) view.findViewById(R.id.wm_infoWindow_ImageView_weatherImage);
        iv.setVisibility(View.GONE);
        iv = (ImageView) view.findViewById(R.id.wm_infoWindow_ImageView_arrowImage);
        iv.setVisibility(View.GONE);
        return view;
    }

    public View getInfoWindow(HurricaneHunter hurricaneHunter,
            HurricaneHunterPoint point) {
        return null;
    }

    public View getInfoContents(HurricaneHunter hurricaneHunter,
            HurricaneHunterPoint point) {
        return getStandardInfoContentView(mContext, hurricaneHunter, point);
    }
}
