/*
 * Inflates the currents layout and fills it from a location's current conditions. show reads the
 * units from the ZoomRadarConfig instance and writes each reading through setReading. It then puts
 * a compass direction in front of the wind text. show uses getView, so it needs the view that
 * onCreateView returned.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradanor.velocityweather.Core.Models.Observation.Condition;
import com.bradanor.velocityweather.Core.Units;
import com.bradanor.velocityweather.Utilities.UnitConverter;
import com.sybemex.forecastsdk.R;

/**
 * The current conditions of the selected location; a reading the station did not send shows "--".
 */
public class CurrentsPage extends ForecastPage {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.page_currents, container, false);
    }

    @Override
    public void show(MapOverlay location) {
        Condition condition = location.getCurrentConditions();
        // When there are no conditions, every field keeps its earlier text rather than being reset
        // to "--".
        if (condition == null) {
            return;
        }
        ZoomRadarConfig config = ZoomRadarConfig.getInstance();
        View view = getView();
        ((TextView) view.findViewById(R.id.currents_condition)).setText(condition.weatherCodeText);
        setReading(view, R.id.currents_temperature, condition.temperature, config.getTemperatureUnits());
        setReading(view, R.id.currents_dew_point, condition.dewPoint, config.getTemperatureUnits());
        // Humidity passes no units, so setReading uses the value's own description.
        setReading(view, R.id.currents_humidity, condition.relativeHumidity, null);
        setReading(view, R.id.currents_pressure, condition.pressure, config.getPressureUnits());
        setReading(view, R.id.currents_wind, condition.windSpeed, config.getSpeedUnits());
        // The direction is added only when speed is present too. With a null speed the field
        // already reads "--" and gets no direction. Otherwise the text becomes the compass label,
        // a space, then the speed text already written.
        if (condition.windDirection != null && condition.windSpeed != null) {
            TextView wind = view.findViewById(R.id.currents_wind);
            wind.setText(UnitConverter.degreesToCompass(condition.windDirection.getSourceValue()) + " " + wind.getText());
        }
    }

    public final void setReading(View view, int id, com.bradanor.velocityweather.Core.DataValue value, Units units) {
        TextView text = view.findViewById(id);
        if (value == null) {
            text.setText("--");
        } else {
            // The one units value is passed as both arguments of getDescription.
            text.setText(units == null ? value.getDescription() : value.getDescription(units, units));
        }
    }
}
