/*
 * Panel that inflates its layout into itself and looks up its text views and the two optional rows
 * once in the constructor. setParameters then fills them from a ShearMarker, writing source, tilt
 * and BTI every time, and writing shear and width only when the marker has them.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenletor.threatnet.R;
import com.bradanor.velocityweather.Core.Models.ShearMarker;
import com.bradanor.velocityweather.Core.Units;

import java.util.Locale;

/**
 * Bottom-sheet panel showing one shear marker: the radar that saw it, the scan tilt, the shear
 * (to three decimals, as shears are small fractions of 1/s), its width and the BTI; a missing
 * shear or width hides its row.
 */
public class ShearMarkerInfoView extends LinearLayout {
    public TextView sourceText;
    public TextView tiltText;
    public TextView shearText;
    public TextView widthText;
    public TextView btiText;

    /**
     * For a missing shear or width, the whole row is hidden rather than just its value text.
     */
    public LinearLayout shearRow;
    public LinearLayout widthRow;

    public ShearMarkerInfoView(Context context) {
        super(context);
        initViews(context);
    }

    public final void initViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot set to true, the inflated views become children of this panel, so the
        // findViewById calls below find them.
        inflater.inflate(R.layout.main_bottom_sheet_shear_marker_info_layout, this, true);

        sourceText = (TextView) findViewById(R.id.main_shearInfo_TextView_source);
        tiltText = (TextView) findViewById(R.id.main_shearInfo_TextView_tilt);
        shearText = (TextView) findViewById(R.id.main_shearInfo_TextView_shear);
        widthText = (TextView) findViewById(R.id.main_shearInfo_TextView_width);
        btiText = (TextView) findViewById(R.id.main_shearInfo_TextView_bti);

        shearRow = (LinearLayout) findViewById(R.id.main_shearInfo_LinearLayout_shear);
        widthRow = (LinearLayout) findViewById(R.id.main_shearInfo_LinearLayout_width);
    }

    public void setParameters(ShearMarker marker) {
        sourceText.setText(marker.source);
        // Tilt is shown in its plain string form, with no unit and no rounding.
        tiltText.setText(String.valueOf(marker.tilt));
        // One decimal with a dot separator, so a BTI of 0.87 shows as 0.9.
        btiText.setText(String.format(Locale.US, "%.1f", marker.bti));

        // Three decimals of the source value followed by its units, so 0.01234 shows as 0.012.
        if (marker.shear != null)
            shearText.setText(String.format(Locale.US, "%.3f %s", marker.shear.getSourceValue(), marker.shear.getUnits()));
        else
            shearRow.setVisibility(View.GONE);

        // Kilometers and miles are passed as the two units of the width description.
        if (marker.width != null)
            widthText.setText(marker.width.getDescription(Units.Kilometer, Units.Mile));
        else
            widthRow.setVisibility(View.GONE);
    }
}
