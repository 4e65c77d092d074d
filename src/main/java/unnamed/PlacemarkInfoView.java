/*
 * Panel that shows a map coordinate as one line of text, built in code rather than inflated from a
 * layout.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;

import java.util.Locale;

/**
 * Bottom-sheet panel for a place on the map: where it is.
 */
public class PlacemarkInfoView extends LinearLayout {
    public TextView coordinateText;

    public PlacemarkInfoView(Context context, LatLng coordinate) {
        super(context);
        coordinateText = new TextView(context);
        // Locale.US keeps the decimal separator a dot, and four decimals are shown, so 40.71278
        // becomes 40.7128.
        coordinateText.setText(String.format(Locale.US, "%.4f, %.4f", coordinate.latitude, coordinate.longitude));
        addView(coordinateText);
    }
}
