/*
 * Shows one tropical cyclone point in a bottom-sheet layout of five text views: category,
 * location, sustained wind, gust and time. The constructor inflates the layout into this
 * LinearLayout and keeps references to the views. bind then writes the point's values into them
 * and can be called again to refresh. The cyclone argument is not read.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenletor.threatnet.R;
import com.bradanor.velocityweather.Core.DataValue;
import com.bradanor.velocityweather.Core.Models.Tropical.TropicalCyclone;
import com.bradanor.velocityweather.Core.Models.Tropical.TropicalCyclonePoint;
import com.bradanor.velocityweather.Core.Units;
import com.google.android.gms.maps.model.LatLng;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * A view that displays the basic information for a tropical point
 */
public class TropicalInfoView extends LinearLayout
{
    public TextView categoryView;
    public TextView locationView;
    public TextView windGustView;
    public TextView windSpeedView;
    public TextView timeView;

    public TropicalInfoView (final Context context)
    {
        super (context);
        this.initViews (context);
    }

    public final void initViews (final Context context)
    {
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService (Context.LAYOUT_INFLATER_SERVICE);
        // Passing true attaches the inflated children directly under this view, which is what lets
        // the findViewById calls below find them.
        inflater.inflate (R.layout.main_bottom_sheet_tropical_info_layout, this, true);

        // findViewById returns null for an id the layout lacks, and bind would then throw
        // NullPointerException on that view.
        categoryView = findViewById (R.id.main_tropical_info_TextView_category);
        locationView = findViewById (R.id.main_tropical_info_TextView_location);
        windSpeedView = findViewById (R.id.main_tropical_info_TextView_wind_speed);
        windGustView = findViewById (R.id.main_tropical_info_TextView_wind_gust);
        timeView = findViewById (R.id.main_tropical_info_TextView_time);
    }

    /**
     * Updates all the view's text with the given tropical point.
     */
    public void bind (final TropicalCyclone cyclone, final TropicalCyclonePoint now)
    {
        // The classification text is shown as it is, with no formatting.
        categoryView.setText (now.classificationText);
        final LatLng coord = now.coordinate;
        locationView.setText (String.format (Locale.US, "",
                Math.abs (coord.latitude), coord.latitude > 0 ? "" : "", Math.abs (coord.longitude), coord.longitude > 0 ? "" : ""));
        DataValue windSpeed = now.windMaxSustained;
        if (windSpeed != null)
        {
            // Wind values are described by DataValue.getDescription with meters per second and
            // miles per hour. A null value leaves the earlier text in place, so rebinding to a
            // point without gust data still shows the previous point's gust.
            windSpeedView.setText (windSpeed.getDescription (Units.MeterPerSecond, Units.MilePerHour));
        }
        DataValue windGust = now.windGust;
        if (windGust != null)
        {
            windGustView.setText (windGust.getDescription (Units.MeterPerSecond, Units.MilePerHour));
        }
        final SimpleDateFormat format = new SimpleDateFormat ("", Locale.US);
        // A new formatter is made on each bind, and it uses the US locale whatever the device
        // locale is.
        timeView.setText (format.format (now.time));
    }
}
