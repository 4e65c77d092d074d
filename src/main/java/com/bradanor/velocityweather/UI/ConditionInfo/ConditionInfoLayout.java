/*
 * Builds a vertical layout in code from two text views, a title above one block of text that holds
 * the readings and alert types.
 */
package com.bradanor.velocityweather.UI.ConditionInfo;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradanor.velocityweather.Core.Models.NWS.Alert;
import com.bradanor.velocityweather.Core.Models.Observation.Condition;
import com.bradanor.velocityweather.Core.Units;

import java.util.List;

/**
 * The details of a place's observation: a title, one line a reading the observation has, then
 * the types of the alerts in force there.
 */
public class ConditionInfoLayout extends LinearLayout {

    public final TextView titleTextView;
    public final TextView parametersTextView;

    public ConditionInfoLayout(Context context) {
        super(context);
        // Vertical, so the readings text sits under the title in the order the views are added.
        setOrientation(VERTICAL);
        titleTextView = new TextView(context);
        parametersTextView = new TextView(context);
        addView(titleTextView);
        addView(parametersTextView);
    }

    public void setTitle(String title) {
        titleTextView.setText(title);
    }

    /**
     * Shows the readings of the condition and the alerts; either may be null when its request
     * failed.
     */
    public void setParameters(Condition condition, List<Alert> alerts) {
        // The whole text is built first and set once, so the view is updated a single time per
        // call.
        StringBuilder text = new StringBuilder();
        if (condition != null) {
            // Each reading is appended only when it is non-null, so a missing reading leaves no
            // blank line.
            if (condition.weatherCodeText != null)
                text.append(condition.weatherCodeText).append('\n');
            // Each measure passes a metric and an imperial unit to getDescription.
            if (condition.temperature != null)
                text.append("Temperature ").append(condition.temperature.getDescription(Units.Celsius, Units.Fahrenheit)).append('\n');
            if (condition.dewPoint != null)
                text.append("Dew point ").append(condition.dewPoint.getDescription(Units.Celsius, Units.Fahrenheit)).append('\n');
            if (condition.windSpeed != null)
                text.append("Wind ").append(condition.windSpeed.getDescription(Units.MeterPerSecond, Units.MilePerHour)).append('\n');
            if (condition.visibility != null)
                text.append("Visibility ").append(condition.visibility.getDescription(Units.Kilometer, Units.Mile)).append('\n');
        }
        if (alerts != null) {
            // One line per alert with its type; two alerts of the same type give two equal lines.
            for (Alert alert : alerts)
                text.append(alert.type).append('\n');
        }
        // The trim drops the final newline. With only a temperature and one alert the text is two
        // lines. When both arguments are null it is empty.
        parametersTextView.setText(text.toString().trim());
    }
}
