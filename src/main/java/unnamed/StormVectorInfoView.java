/*
 * Inflates the storm vector info layout into this LinearLayout and fills its text views from one
 * StormVector. The constructor inflates the layout and looks up the views once. setParameters then
 * always sets the type and heading. For speed, reflectivity, vil and top, it writes the reading's
 * description or collapses that reading's whole row with GONE. Speed is shown in km/h and mph, and
 * top in metres and feet.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenletor.threatnet.R;
import com.bradanor.velocityweather.Core.Models.StormVectors.StormVector;
import com.bradanor.velocityweather.Core.Units;

/**
 * Bottom-sheet panel showing one storm vector: its type, motion and strength; readings the vector
 * lacks have their rows hidden.
 */
public class StormVectorInfoView extends LinearLayout {
    /**
     * Text views filled by setParameters. The row layouts below wrap the optional readings, so a
     * reading's label is hidden together with its value.
     */
    public TextView typeText;
    public TextView speedText;
    public TextView headingText;
    public TextView reflectivityText;
    public TextView vilText;
    public TextView topText;

    public LinearLayout speedRow;
    public LinearLayout reflectivityRow;
    public LinearLayout vilRow;
    public LinearLayout topRow;

    public StormVectorInfoView(Context context) {
        super(context);
        initViews(context);
    }

    public final void initViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot true makes this view the parent of the inflated layout, so the findViewById
        // calls below search this view's own children.
        inflater.inflate(R.layout.main_bottom_sheet_storm_vector_info_layout, this, true);

        typeText = (TextView) findViewById(R.id.main_stormVectorInfo_TextView_type);
        speedText = (TextView) findViewById(R.id.main_stormVectorInfo_TextView_speed);
        headingText = (TextView) findViewById(R.id.main_stormVectorInfo_TextView_heading);
        reflectivityText = (TextView) findViewById(R.id.main_stormVectorInfo_TextView_reflectivity);
        vilText = (TextView) findViewById(R.id.main_stormVectorInfo_TextView_vil);
        topText = (TextView) findViewById(R.id.main_stormVectorInfo_TextView_top);

        speedRow = (LinearLayout) findViewById(R.id.main_stormVectorInfo_LinearLayout_speed);
        reflectivityRow = (LinearLayout) findViewById(R.id.main_stormVectorInfo_LinearLayout_reflectivity);
        vilRow = (LinearLayout) findViewById(R.id.main_stormVectorInfo_LinearLayout_vil);
        topRow = (LinearLayout) findViewById(R.id.main_stormVectorInfo_LinearLayout_top);
    }

    /**
     * The heading is the direction the storm moves towards, as in its title; a vector without a
     * speed is new and has no speed row.
     */
    public void setParameters(StormVector vector) {
        typeText.setText(vector.type);
        headingText.setText(vector.getWindDirectionDescription());

        // A speed of zero is treated like a missing one, so the row is hidden instead of showing a
        // zero speed.
        if (vector.speed != null && vector.speed.getSourceValue() != 0)
            speedText.setText(vector.speed.getDescription(Units.KilometerPerHour, Units.MilePerHour));
        else
            speedRow.setVisibility(View.GONE);

        // Reflectivity and vil take no unit pair, unlike speed and top.
        if (vector.maxReflectivity != null)
            reflectivityText.setText(vector.maxReflectivity.getDescription());
        else
            reflectivityRow.setVisibility(View.GONE);

        if (vector.vil != null)
            vilText.setText(vector.vil.getDescription());
        else
            vilRow.setVisibility(View.GONE);

        if (vector.top != null)
            topText.setText(vector.top.getDescription(Units.Meter, Units.Foot));
        else
            topRow.setVisibility(View.GONE);
    }
}
