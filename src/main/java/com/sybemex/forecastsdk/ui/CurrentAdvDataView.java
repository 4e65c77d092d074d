/*
 * Compound view that shows sunrise and sunset plus cloud cover, visibility, dew point and pressure
 * for one location. setLocation registers a lazily created listener, copies the location's current
 * condition and sun events into fields and renders them. Later callbacks refresh those fields and
 * render again. When data is missing, placeholders with "---" are shown.
 */
package com.sybemex.forecastsdk.ui;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bradanor.velocityweather.Core.Models.Astronomy.SunEvents;
import com.bradanor.velocityweather.Core.Models.Observation.Condition;
import com.bradanor.velocityweather.Core.Units;
import com.sybemex.forecastsdk.R;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

import unnamed.LocationDataListener;
import unnamed.SunMoonData;
import unnamed.ThemeSettings;

public class CurrentAdvDataView extends LinearLayout {
    /**
     * Must be set through setLocation before any callback or updateSunTimes runs, since both
     * dereference it.
     */
    public SunMoonData location;
    public Context context;
    public TextView sunriseView;
    public TextView sunsetView;
    public TextView visibilityView;
    public TextView dewPointView;
    public TextView pressureView;
    public TextView cloudCoverView;
    public View rootView = null;

    /**
     * Latest sun events and condition taken from the location; null means nothing has arrived yet.
     */
    public SunEvents sunEvents;
    public Condition condition;

    /**
     * Both are recomputed on every updateSunTimes call from the device's 12/24-hour setting.
     */
    public String timeFormat;
    public String displayTimeFormat;

    public LocationDataListener dataListener;

    public CurrentAdvDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        setOrientation(VERTICAL);
        rootView = LayoutInflater.from(context).inflate(R.layout.view_currentadvdata, this, true);

        sunriseView = (TextView)rootView.findViewById(R.id.tv_currentSunrise);
        sunsetView = (TextView)rootView.findViewById(R.id.tv_currentSunset);
        visibilityView = (TextView)rootView.findViewById(R.id.tv_currentVis);
        dewPointView = (TextView)rootView.findViewById(R.id.tv_currentDew);
        pressureView = (TextView)rootView.findViewById(R.id.tv_currentPressure);
        cloudCoverView = (TextView)rootView.findViewById(R.id.tv_cloudCover);
    }

    /**
     * Creates the listener only once, so repeated setLocation calls register the same object.
     */
    public final LocationDataListener getDataListener() {
        if(this.dataListener == null) {
            this.dataListener = new LocationDataListener() {
                @Override
                public void onConditionsUpdated() {
                    Log.d("CurrentBasicData", "Updated conditions");
                    condition = location.getCondition();
                    updateConditionViews();
                }

                @Override
                public void onSunEventsUpdated() {
                    sunEvents = location.getSunEvents();
                    updateSunTimes();
                }
            };
        }
        return this.dataListener;
    }

    /**
     * With no inflated view it does nothing. With no condition it writes placeholders. Otherwise
     * it formats each available reading in the units ThemeSettings currently holds.
     */
    public final void updateConditionViews() {
        if (condition == null || rootView == null) {
            if (rootView == null) {
                return;
            } else {
                if (condition == null) {
                    Log.d("CurrentBasicData", "Updated conditions - null data");
                }
                cloudCoverView.setText("Cloud Cover: ---%");
                visibilityView.setText("Visibility: --- " + ThemeSettings.getInstance().getDistanceUnitLabel(0));
                dewPointView.setText("Dewpoint: ---\u00ba");
                pressureView.setText("Pressure: --- " + ThemeSettings.getInstance().getPressureUnitLabel(Math.round(0)));
                return;
            }
        }

        // Reloads the unit choices so the reads below reflect the latest settings.
        ThemeSettings.getInstance().loadUnits();

        Units distunits = ThemeSettings.getInstance().getDistanceUnits();
        Units pressureunits = ThemeSettings.getInstance().getPressureUnits();
        Units tempunits = ThemeSettings.getInstance().getTemperatureUnits();

        // A missing cloud cover shows as 0% rather than "---". The source value is used without
        // unit conversion, and "%.0f" turns 42.6 into "43".
        double cloudCover = 0;
        if (condition.cloudCover != null) {
            cloudCover = condition.cloudCover.getSourceValue();
        }
        cloudCoverView.setText("Cloud Cover: " + String.format("%.0f", cloudCover) + "%");

        if (condition.visibility != null) {
            double vis = condition.visibility.getValue(distunits, distunits);

            // The rounded value also goes to the label lookup, so 9.6 shows as "10" followed by
            // the label for 10.
            visibilityView.setText("Visibility: " + Math.round(vis) + " " + ThemeSettings.getInstance().getDistanceUnitLabel(Math.round(vis)));
        }
        else {
            visibilityView.setText("Visibility: ---" + ThemeSettings.getInstance().getDistanceUnitLabel(0));
        }
        if (condition.dewPoint != null) {
            double dewPoint = condition.dewPoint.getValue(tempunits, tempunits);

            dewPointView.setText("Dewpoint: " + Math.round(dewPoint) + "\u00ba");
        }
        else {
            dewPointView.setText("Dewpoint: ---\u00ba");
        }
        if (condition.pressure != null) {
            double pressure = condition.pressure.getValue(pressureunits, pressureunits);


            // Pressure keeps two decimals, so 29.917 shows as "29.92", and the unrounded value
            // goes to the label lookup.
            pressureView.setText("Pressure: " + String.format("%.2f", pressure) + " " + ThemeSettings.getInstance().getPressureUnitLabel(pressure));
        }
        else {
            pressureView.setText("Pressure: --- " + ThemeSettings.getInstance().getPressureUnitLabel(Math.round(0)));
        }
    }

    /**
     * The sunEvents field only gates the call; the times shown are read again from
     * location.getSunEvents().
     */
    public final void updateSunTimes() {
        if (sunEvents == null || rootView == null) {
            return;
        }

        TimeZone tz = location.timeZone;
        // With 24-hour time a sunset shows as "18:05"; otherwise "h:mma" gives "6:05PM", which is
        // lowercased to "6:05pm".
        timeFormat = (DateFormat.is24HourFormat(context)) ? "HH:mm" : "h:mma";
        displayTimeFormat = timeFormat;

        SimpleDateFormat sdf = new SimpleDateFormat(timeFormat);
        sdf.setTimeZone(tz);

        SunEvents locSun = location.getSunEvents();

        SimpleDateFormat _dateFormat = new SimpleDateFormat(displayTimeFormat);
        _dateFormat.setTimeZone(location.timeZone);

        if (locSun.riseTime != null) {
            sunriseView.setText("" + _dateFormat.format(locSun.riseTime).toLowerCase());
        }
        else {
            sunriseView.setText("---");
        }

        if (locSun.setTime != null) {
            sunsetView.setText("" + _dateFormat.format(locSun.setTime).toLowerCase());
        }
        else {
            sunsetView.setText("---");
        }
    }

    /**
     * loc must be non-null. The view is filled right away from the data already held, so it is not
     * blank until the first callback.
     */
    public void setLocation(SunMoonData loc) {
        location = loc;
        location.addListener(getDataListener());

        // Conditions
        condition = location.getCondition();
        updateConditionViews();

        // Sun events
       sunEvents = location.getSunEvents();
        updateSunTimes();
    }
}
