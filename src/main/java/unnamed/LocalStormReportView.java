/*
 * Shows one local storm report as a bottom-sheet panel of labeled rows. The constructor inflates
 * the layout into this LinearLayout and caches ten value TextViews and the ten row layouts that
 * contain them. setParameters then fills each value that the report provides and hides the row of
 * each value it lacks. Rows are only hidden here and never made visible again. A later call on the
 * same instance therefore does not restore a row that an earlier call hid.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenletor.threatnet.R;
import com.bradanor.velocityweather.Core.Models.Observation.LocalStormReport;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LocalStormReportView extends LinearLayout
{
    /**
     * Value views filled from the report, one per field, each inside the matching row below.
     */
    public TextView sourceText;
    public TextView magnitudeText;
    public TextView typeText;
    public TextView nwsOfficeText;
    public TextView textText;
    public TextView countyText;
    public TextView cityText;
    public TextView stateText;
    public TextView coordinateText;
    public TextView issueTimeText;
    
    /**
     * Row containers, one per field. Setting a row to GONE hides its label and value together and
     * frees the space it took in the layout.
     */
    public LinearLayout sourceRow;
    public LinearLayout magnitudeRow;
    public LinearLayout typeRow;
    public LinearLayout nwsOfficeRow;
    public LinearLayout textRow;
    public LinearLayout countyRow;
    public LinearLayout cityRow;
    public LinearLayout stateRow;
    public LinearLayout coordinateRow;
    public LinearLayout issueTimeRow;
    
    /**
     * Pattern with an unpadded month, a two-digit day, a 12-hour clock and an AM/PM marker, fixed
     * to US locale. SimpleDateFormat keeps mutable state, and this instance is used only from
     * setParameters.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("M/dd/yyyy, h:mm:ss a", Locale.US);

    /**
     * Views are looked up during construction, so every field is ready before setParameters is
     * called.
     */
    public LocalStormReportView(Context context)
    {
        super(context);
        this.initViews(context);
    }

    public final void initViews(Context context)
    {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the inflated views become children of this view, which is what
        // lets the findViewById calls below find them.
        inflater.inflate(R.layout.main_bottom_sheet_lsr_info_layout, this, true);

        // An ID missing from the layout leaves its field null. A view of another type throws
        // ClassCastException at the cast.
        this.sourceText = (TextView)findViewById(R.id.main_lsrInfo_TextView_source);
        this.magnitudeText = (TextView)findViewById(R.id.main_lsrInfo_TextView_magnitude);
        this.typeText = (TextView)findViewById(R.id.main_lsrInfo_TextView_type);
        this.nwsOfficeText = (TextView)findViewById(R.id.main_lsrInfo_TextView_nwsOffice);
        this.textText = (TextView)findViewById(R.id.main_lsrInfo_TextView_text);
        this.countyText = (TextView)findViewById(R.id.main_lsrInfo_TextView_county);
        this.cityText = (TextView)findViewById(R.id.main_lsrInfo_TextView_city);
        this.stateText = (TextView)findViewById(R.id.main_lsrInfo_TextView_state);
        this.coordinateText = (TextView)findViewById(R.id.main_lsrInfo_TextView_coordinate);
        this.issueTimeText = (TextView)findViewById(R.id.main_lsrInfo_TextView_issueTime);

        // Rows
        this.sourceRow = (LinearLayout)findViewById(R.id.main_lsrInfo_LinearLayout_source);
        this.magnitudeRow = (LinearLayout)findViewById(R.id.main_lsrInfo_LinearLayout_magnitude);
        this.typeRow = (LinearLayout)findViewById(R.id.main_lsrInfo_LinearLayout_type);
        this.nwsOfficeRow = (LinearLayout)findViewById(R.id.main_lsrInfo_LinearLayout_nwsOffice);
        this.textRow = (LinearLayout)findViewById(R.id.main_lsrInfo_LinearLayout_text);
        this.countyRow = (LinearLayout)findViewById(R.id.main_lsrInfo_LinearLayout_county);
        this.cityRow = (LinearLayout)findViewById(R.id.main_lsrInfo_LinearLayout_city);
        this.stateRow = (LinearLayout)findViewById(R.id.main_lsrInfo_LinearLayout_state);
        this.coordinateRow = (LinearLayout)findViewById(R.id.main_lsrInfo_LinearLayout_coordinate);
        this.issueTimeRow = (LinearLayout)findViewById(R.id.main_lsrInfo_LinearLayout_issueTime);
    }

    /**
     * TextUtils.isEmpty treats null and zero-length text alike, so either one hides the row. A
     * null report throws NullPointerException at the first field.
     */
    public void setParameters(LocalStormReport lsr) {

        // Only set a parameter if it has been provided; otherwise hide its row

        if(!TextUtils.isEmpty(lsr.source))
            sourceText.setText(lsr.source);
        else
            this.sourceRow.setVisibility(View.GONE);

        if(!TextUtils.isEmpty(lsr.magnitude))
            magnitudeText.setText(lsr.magnitude);
        else
            this.magnitudeRow.setVisibility(View.GONE);

        if(!TextUtils.isEmpty(lsr.type))
            typeText.setText(lsr.type);
        else
            this.typeRow.setVisibility(View.GONE);

        if(!TextUtils.isEmpty(lsr.nwsOffice))
            nwsOfficeText.setText(lsr.nwsOffice);
        else
            this.nwsOfficeRow.setVisibility(View.GONE);

        if(!TextUtils.isEmpty(lsr.text))
            textText.setText(lsr.text);
        else
            this.textRow.setVisibility(View.GONE);

        if(!TextUtils.isEmpty(lsr.county))
            countyText.setText(lsr.county);
        else
            this.countyRow.setVisibility(View.GONE);

        if(!TextUtils.isEmpty(lsr.city))
            cityText.setText(lsr.city);
        else
            this.cityRow.setVisibility(View.GONE);

        if(!TextUtils.isEmpty(lsr.state))
            stateText.setText(lsr.state);
        else
            this.stateRow.setVisibility(View.GONE);

        // Coordinate and issue time are checked only for null, not for emptiness.
        if(lsr.coordinate != null)
            this.coordinateText.setText(String.format(Locale.US, "", lsr.coordinate.latitude) + ", " + String.format(Locale.US, "", lsr.coordinate.longitude));
        else
            this.coordinateRow.setVisibility(View.GONE);

        // A non-null issue time is rendered with the shared dateFormat pattern above.
        if(lsr.issueTime != null)
            this.issueTimeText.setText(this.dateFormat.format(lsr.issueTime));
        else
            this.issueTimeRow.setVisibility(View.GONE);
    }
}
