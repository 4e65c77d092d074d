/*
 * Compound view that shows the current temperature, feels-like value, condition text, weather icon
 * and an alert banner for one location. It follows the same pattern as the advanced view:
 * setLocation registers a single lazily made listener, copies the current data into fields and
 * renders it. The listener callbacks refresh the fields and render again. Tapping the banner hands
 * the location to ForecastLocationManager.showAlerts.
 */
package com.sybemex.forecastsdk.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradanor.velocityweather.Core.Models.Forecasts.DailyForecast;
import com.bradanor.velocityweather.Core.Models.NWS.Alert;
import com.bradanor.velocityweather.Core.Models.Observation.Condition;
import com.bradanor.velocityweather.Core.Units;
import com.sybemex.forecastsdk.R;

import java.util.List;

import unnamed.LocationDataListener;
import unnamed.SunMoonData;
import unnamed.WeatherIcons;
import unnamed.ForecastLocationManager;
import unnamed.ThemeSettings;

public class CurrentBasicDataView extends LinearLayout {
    public SunMoonData location;
    public ImageView iconView;
    public TextView tempView;
    public TextView conditionView;
    public TextView feelsLikeView;
    /**
     * Banner that is shown only while at least one alert exists; it starts hidden.
     */
    public LinearLayout alertLayout;
    public TextView alertNameView;
    public View rootView = null;

    /**
     * Filled by onDailyForecastUpdated only.
     */
    public DailyForecast dailyForecast;
    public Condition condition;
    public List<Alert> alerts;

    public LocationDataListener dataListener;

    public CurrentBasicDataView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(VERTICAL);
        rootView = LayoutInflater.from(context).inflate(R.layout.view_currentbasicdata, this, true);

        iconView = (ImageView)rootView.findViewById(R.id.iv_currentbasicIcon);
        tempView = (TextView)rootView.findViewById(R.id.tv_currentbasicTemp);
        conditionView = (TextView)rootView.findViewById(R.id.tv_currentbasicCondition);
        feelsLikeView = (TextView)rootView.findViewById(R.id.tv_currentbasicFeelsLike);

        alertLayout = (LinearLayout)rootView.findViewById(R.id.ll_alertLayout);
        alertNameView = (TextView)rootView.findViewById(R.id.tv_alertName);

        alertLayout.setVisibility(INVISIBLE);
    }

    /**
     * Creates one listener instance and reuses it for every setLocation call.
     */
    public final LocationDataListener getDataListener() {
        if(this.dataListener == null) {
            this.dataListener = new LocationDataListener() {
                @Override
                public void onAlertsUpdated() {
                    alerts = location.getAlerts();
                    updateAlertViews();
                }

                @Override
                public void onConditionsUpdated() {
                    Log.d("CurrentBasicData", "Updated conditions");
                    condition = location.getCondition();
                    updateConditionViews();
                }

                @Override
                public void onDailyForecastUpdated() {dailyForecast = location.getDailyForecast();}
            };
        }
        return this.dataListener;
    }

    /**
     * The first alert's type is shown. With one alert only the type appears; with two, " and 1
     * other..." is appended. From three alerts on, the full list size is appended, such as " and 3
     * others..." for three.
     */
    public final void updateAlertViews() {
        if (this.alerts != null) {
            if (alerts.size() != 0) {
                alertLayout.setVisibility(VISIBLE);

                Alert alert = this.alerts.get(0);
                if (this.alerts.size() == 1) {
                    alertNameView.setText(alert.type);
                } else if (this.alerts.size() == 2) {
                    alertNameView.setText(alert.type + " and 1 other...");
                } else {
                    alertNameView.setText(alert.type + " and " + alerts.size() + " others...");
                }
                return;
            }
        }
        // A null or empty list hides the banner.
        alertLayout.setVisibility(INVISIBLE);

    }

    public void setLocation(SunMoonData loc) {
        Log.d("CurrentBasicData", "Adding listeners");
        tempView.setText("...");
        location = loc;
        location.addListener(getDataListener());

        // Conditions
        condition = location.getCondition();
        updateConditionViews();

        // Alerts
        alerts = location.getAlerts();
        updateAlertViews();
        // The click handler captures the location passed in this call.
        SunMoonData clickedLocation = loc;
        alertLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ForecastLocationManager.getInstance().showAlerts(clickedLocation);
            }
        });
    }

    /**
     * Fills temperature and feels-like. Heat index takes precedence over wind chill. The
     * feels-like value is the heat index only if it is above the actual temperature, or the wind
     * chill only if it is below it, and otherwise the actual temperature. For example, 90 with
     * heat index 97 shows 97, and 20 with wind chill 12 shows 12. The negated comparisons send NaN
     * to the actual temperature.
     */
    public final void updateConditionViews() {
        if (condition == null || rootView == null) {
            if (rootView == null) {
                return;
            } else {
                if (condition == null) {
                    Log.d("CurrentBasicData", "Updated conditions - null data");
                }
                tempView.setText("---");
                feelsLikeView.setText("FEELS LIKE: ---");
                return;
            }
        }
        Units tunits = ThemeSettings.getInstance().getTemperatureUnits();

        // Update temperatures
        double actualtemp = 0;
        String actualTempText = "---";
        if (condition.temperature != null) {
            actualtemp = condition.temperature.getValue(tunits, tunits);
            actualTempText = Math.round(actualtemp) + "\u00ba";
        }
        tempView.setText(actualTempText);
        if (condition.heatIndex != null) {
            double heatIndex = condition.heatIndex.getValue(tunits, tunits);
            if (!(heatIndex > actualtemp)) {
                feelsLikeView.setText("FEELS LIKE: " + Math.round(actualtemp) + "\u00ba");
            } else {
                feelsLikeView.setText("FEELS LIKE: " + Math.round(heatIndex) + "\u00ba");
            }
        }
        else if (condition.windChill == null) {
            feelsLikeView.setText("FEELS LIKE: " + Math.round(actualtemp) + "\u00ba");
        }
        else {
            double windChill = condition.windChill.getValue(tunits, tunits);
            if (!(windChill < actualtemp)) {
                feelsLikeView.setText("FEELS LIKE: " + Math.round(actualtemp) + "\u00ba");
            } else {
                feelsLikeView.setText("FEELS LIKE: " + Math.round(windChill) + "\u00ba");
            }
        }

        conditionView.setText(condition.weatherCodeText);

        // The icon resource is chosen from the numeric weather code.
        iconView.setImageResource(WeatherIcons.getIconResource(condition.weatherCodeValue, false));
    }
}
