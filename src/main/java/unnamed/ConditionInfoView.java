/*
 * Shows the values of a weather observation in rows of a bottom-sheet layout, hiding each row
 * whose value is missing. The constructor inflates the layout and looks up each text view and its
 * row; setParameters then fills them from a Condition. Temperature, feels-like and dew point are
 * described in Celsius and Fahrenheit, wind speed in metres per second and miles per hour, and
 * visibility in kilometres and miles.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenletor.threatnet.R;
import com.bradanor.velocityweather.Core.DataValue;
import com.bradanor.velocityweather.Core.Models.Observation.Condition;
import com.bradanor.velocityweather.Core.Units;
import com.bradanor.velocityweather.Utilities.UnitConverter;

public class ConditionInfoView extends LinearLayout{
    public TextView temperatureText;
    public TextView feelsLikeText;
    public TextView dewPointText;
    public TextView windText;
    public TextView skyConditionText;
    public TextView visibilityText;

    public LinearLayout temperatureRow;
    public LinearLayout feelsLikeRow;
    public LinearLayout dewPointRow;
    public LinearLayout windRow;
    public LinearLayout skyConditionRow;
    public LinearLayout visibilityRow;

    public ConditionInfoView(Context context) {
        super(context);
        inflateViews(context);
    }

    public final void inflateViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this view with true attaches the inflated rows as its children, which the
        // findViewById lookups that follow rely on.
        inflater.inflate(R.layout.main_bottom_sheet_condition_info_layout, this, true);

        temperatureText = (TextView) findViewById(R.id.main_conditionInfo_TextView_temperature);
        feelsLikeText = (TextView) findViewById(R.id.main_conditionInfo_TextView_feelsLike);
        dewPointText = (TextView) findViewById(R.id.main_conditionInfo_TextView_dewPoint);
        windText = (TextView) findViewById(R.id.main_conditionInfo_TextView_wind);
        skyConditionText = (TextView) findViewById(R.id.main_conditionInfo_TextView_skyCondition);
        visibilityText = (TextView) findViewById(R.id.main_conditionInfo_TextView_visibility);

        temperatureRow = (LinearLayout) findViewById(R.id.main_conditionInfo_LinearLayout_temperature);
        feelsLikeRow = (LinearLayout) findViewById(R.id.main_conditionInfo_LinearLayout_feelsLike);
        dewPointRow = (LinearLayout) findViewById(R.id.main_conditionInfo_LinearLayout_dewPoint);
        windRow = (LinearLayout) findViewById(R.id.main_conditionInfo_LinearLayout_wind);
        skyConditionRow = (LinearLayout) findViewById(R.id.main_conditionInfo_LinearLayout_skyCondition);
        visibilityRow = (LinearLayout) findViewById(R.id.main_conditionInfo_LinearLayout_visibility);
    }

    /**
     * Rows are only ever hidden here, never made visible, so a row hidden by an earlier call stays
     * hidden even when a later condition has that value.
     */
    public void setParameters(Condition c){

        if(c.temperature!= null)
            temperatureText.setText(c.temperature.getDescription(Units.Celsius, Units.Fahrenheit));
        else
            temperatureRow.setVisibility(GONE);

        // Feels-like prefers wind chill, then heat index, then the plain temperature; e.g. with no
        // wind chill but a heat index, the heat index is shown.
        DataValue feelsLikeValue = null;
        if(c.windChill!= null)
            feelsLikeValue = c.windChill;
        else if (c.heatIndex != null)
            feelsLikeValue = c.heatIndex;
        else
            feelsLikeValue = c.temperature;

        // This row hides only when wind chill, heat index and temperature are all null, since
        // temperature is the last fallback.
        if(feelsLikeValue!= null)
            feelsLikeText.setText(feelsLikeValue.getDescription(Units.Celsius, Units.Fahrenheit));
        else
            feelsLikeRow.setVisibility(GONE);

        if(c.dewPoint!= null)
            dewPointText.setText(c.dewPoint.getDescription(Units.Celsius, Units.Fahrenheit));
        else
            dewPointRow.setVisibility(GONE);

        // Wind is shown only when there is a speed; a direction without a speed is not displayed.
        if(c.windSpeed!= null){
            // The direction's source value is turned into a compass label and placed before the
            // speed, separated by a space.
            if(c.windDirection != null)
                windText.setText(UnitConverter.degreesToCompass(c.windDirection.getSourceValue()) + " " +  c.windSpeed.getDescription(Units.MeterPerSecond, Units.MilePerHour));
            else
                windText.setText(c.windSpeed.getDescription(Units.MeterPerSecond, Units.MilePerHour));
        }
        else
            windRow.setVisibility(GONE);

        // Sky condition is shown as the given text, with no unit conversion.
        if(c.cloudCoverText != null)
            skyConditionText.setText(c.cloudCoverText);
        else
            skyConditionRow.setVisibility(GONE);

        if(c.visibility != null)
            visibilityText.setText(c.visibility.getDescription(Units.Kilometer, Units.Mile));
        else
            visibilityRow.setVisibility(GONE);

    }
}
