/*
 * Builds the text-only info window contents for a storm vector marker. getInfoContents inflates an
 * info window layout, hides its two image views, and fills the title with the vector type, a
 * two-character code from the identifier and a direction-speed wind string. The subtitle lists
 * measurements, using one set for tornado, wind and hail types and another set for every other
 * type, and adds each line only when its value is present.
 */
package com.bradanor.velocityweather.Map.Layers.StormVectors;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradanor.velocityweather.Core.Models.StormVectors.StormVector;
import com.bradanor.velocityweather.Core.Units;
import com.bradanor.velocityweather.R;
import com.bradanor.velocityweather.Utilities.Preconditions;

import java.util.Locale;

/**
 * Adapter class for generating the info window for a storm vector. Implements the StormVectorsLayerContract.InfoWindowAdapter
 */
public class StormVectorInfoWindowAdapter implements StormVectorsLayerContract.InfoWindowAdapter {

    public Context mContext;

    public StormVectorInfoWindowAdapter(Context context){
        Preconditions.checkNotNull(context, "context cannot be null");

        mContext = context;
    }

    private View getStandardInfoContentView(Context context, StormVector vector){

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.wm_info_window_layout, null);

        // Get the 4 views that will be changed
        TextView title = (TextView) view.findViewById(R.id.wm_infoWindow_TextView_title);
        TextView subtitle = (TextView) view.findViewById(R.id.wm_infoWindow_TextView_subtitle);
        ImageView leftIcon = (ImageView) view.findViewById(R.id.wm_infoWindow_ImageView_weatherImage);
        ImageView rightIcon = (ImageView) view.findViewById(R.id.wm_infoWindow_ImageView_arrowImage);

        // Both icons are hidden, leaving only the two text lines visible.
        leftIcon.setVisibility(View.GONE);
        rightIcon.setVisibility(View.GONE);

        String windString;
        // A missing or zero speed is shown as "New" instead of a direction and speed.
        if (vector.speed != null && vector.speed.getSourceValue() != 0) {
            try {
                windString = String.format(Locale.US, "%s-%.0f", vector.getWindDirectionDescription(), vector.speed.getValue(Units.KilometerPerHour, Units.MilePerHour));
            } catch (Exception e) {

                // Fallback conversion: the source value times 3600 seconds per hour times
                // 0.000621371192 miles per meter, treating it as meters per second; 10 gives about
                // 22.4 mph, truncated to 22 by the int cast.
                double mph = vector.speed.getSourceValue() * 60 * 60 * 0.000621371192;

                windString = String.format("%s-%s", vector.getWindDirectionDescription(), (int)mph);
                e.printStackTrace();
            }
        }
        else{
            windString = "New";
        }

        // Takes the fifth and sixth characters of the identifier in upper case, so an identifier
        // shorter than six characters throws StringIndexOutOfBoundsException.
        String title1 = vector.identifier.substring(4, 6).toUpperCase();

        // For example, type Hail, code K3 and wind NE-25 give: Hail "K3" NE-25.
        String titleString = String.format("%s \"%s\" %s", vector.type, title1, windString);
        String subTitleText = "";

        // Type matching is exact and case-sensitive, so any other spelling falls to the general
        // branch below.
        if (TextUtils.equals(vector.type, "Tornado High") || TextUtils.equals(vector.type, "Tornado Low")
                || TextUtils.equals(vector.type, "High winds") || TextUtils.equals(vector.type, "Extreme Hail")
                || TextUtils.equals(vector.type, "Hail")) {

            // Add secondary descriptions for tornado, wind and hail vectors
            if (vector.maxReflectivity != null) {
                subTitleText = "Max " + vector.maxReflectivity.getDescription();
            }

            if (vector.vil != null) {
                subTitleText += "\nVIL " + vector.vil.getDescription();
            }

            // A BTI of zero is treated as absent and omitted.
            if (vector.bti != 0) {
                subTitleText += "\nBTI " + String.format(Locale.US, "%.1f", vector.bti);
            }

            if (vector.shearRate != null) {
                subTitleText += "\nShear Rate " + vector.shearRate.getDescription(Units.MeterPerSecond, Units.MilePerHour);
            }
        }
        else  {
            if(vector.maxReflectivity != null){
                subTitleText = "Max " + vector.maxReflectivity.getDescription();
            }
            if(vector.height != null){
                subTitleText += "\nat " + vector.height.getDescription(Units.Meter, Units.Foot);
            }
            if (vector.top != null) {
                subTitleText += "\nTop " + vector.top.getDescription(Units.Meter, Units.Foot);
            }
            if (vector.vil != null) {
                subTitleText += "\nVIL " + vector.vil.getDescription();
            }
            // Hail values of zero are omitted like missing ones.
            if (vector.hail != null && vector.hail.getSourceValue() != 0) {
                subTitleText += "\nHail " + vector.hail.getDescription();
            }
            if (vector.severeHail != null && vector.severeHail.getSourceValue() != 0) {
                subTitleText += "\nSevere Hail " + vector.severeHail.getDescription();
            }
            if (vector.hailSize != null && vector.hailSize.getSourceValue() != 0) {
                subTitleText += "\nSize " + vector.hailSize.getDescription(Units.Centimeter, Units.Inch);
            }
        }

        // Set TextViews with our String contents from above
        title.setText(titleString);
        subtitle.setText(subTitleText);

        return view;
    }

    @Override
    public View getInfoContents(StormVector stormVector) {
        return getStandardInfoContentView(mContext, stormVector);
    }

    @Override
    public View getInfoWindow(StormVector stormVector) {
        // Returns null for every vector; no custom window frame is built here.
        return null;
    }
}
