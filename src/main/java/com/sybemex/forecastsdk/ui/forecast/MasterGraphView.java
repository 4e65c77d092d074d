/*
 * Builds a column of hourly forecast rows, one inflated layout per hour. setForecasts posts its
 * work to the main thread, clears the container and calls createHourlyRow for each hour. It then
 * stripes the rows and wires each click to the listener's selectTab(2). Each row reads its
 * temperature and wind units from the shared ZoomRadarConfig instance when it is created. The
 * showDayLabel flag decides whether the 11 pm row carries a label naming the next day, and
 * showBlankView swaps the hourly content for an empty placeholder.
 */
package com.sybemex.forecastsdk.ui.forecast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bradanor.velocityweather.Core.DataValue;
import com.bradanor.velocityweather.Core.Models.Forecasts.HourlyForecast;
import com.bradanor.velocityweather.Core.Units;
import com.sybemex.forecastsdk.R;
import com.bradanor.velocityweather.Utilities.UnitConverter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import unnamed.ForecastListener;
import unnamed.ResourceIds;
import unnamed.WeatherIcons;
import unnamed.ZoomRadarConfig;

public final class MasterGraphView extends LinearLayout {
    public ForecastListener listener;
    /**
     * Read by createHourlyRow, so a change only affects rows built afterwards.
     */
    public boolean showDayLabel = true;
    public final View blankView;
    public final TextView hourlyView;
    //a reference to the view that holds the child views in the viewScroller
    @NonNull
    public final LinearLayout hourlyContainer;

    /**
     * Class Constructor
     *
     * @param context the context
     */
    public MasterGraphView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        // inflate this view
        View view = LayoutInflater.from(context).inflate(R.layout.view_hourlyforecast, this, true);

        // get the references to views
        blankView = findViewById(ResourceIds.blankView);
        hourlyView = findViewById(ResourceIds.hourlyView);

        // get the reference to the parent view
        hourlyContainer = view.findViewById(ResourceIds.lv_hourlyForecast);
    }

    /**
     * Returns a detached row, inflated with attachToRoot false, which the caller adds to
     * hourlyContainer. A missing hour, temperature or wind speed shows "--", missing precipitation
     * shows "---", and a missing weather code shows the na icon.
     */
    public View createHourlyRow(@NonNull final HourlyForecast forecast, @NonNull TimeZone timeZone) {
        // get the row
        final View row = LayoutInflater.from(getContext()).inflate(R.layout.rowview_hourlyforecast, this, false);

        // get view references for inflated hourly row
        final TextView hour = row.findViewById(ResourceIds.currentHour);
        final ImageView daytimeImageView = row.findViewById(ResourceIds.currentIconDay);
        final TextView tempDayView = row.findViewById(ResourceIds.currentTemp);
        final TextView daytimeTextView = row.findViewById(ResourceIds.currentPrecipDay);
        final TextView windDirection = row.findViewById(ResourceIds.currentWindDirect);
        final TextView speedTextView = row.findViewById(ResourceIds.currentMph);
        final TextView nextDay = row.findViewById(ResourceIds.nextDay);
        // Hidden at first; only the day-label step below can show it again.
        nextDay.setVisibility(View.GONE);
        // fill in the icons and text values for hourly forecast
        final Units temperatureUnits = ZoomRadarConfig.getInstance().getTemperatureUnits();
        final Units windSpeedUnits = ZoomRadarConfig.getInstance().getSpeedUnits();

        // The pattern follows the device's 12/24-hour setting and the result is lowercased, so 11
        // pm becomes "11pm" in 12-hour mode and "23" in 24-hour mode. These exact strings are what
        // the next-day check compares against. With no start time, time stays empty and no label
        // is shown.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(android.text.format.DateFormat.is24HourFormat(getContext()) ? "HH" : "ha", Locale.US);
        simpleDateFormat.setTimeZone(timeZone);
        final String time = forecast.validBegin != null ? simpleDateFormat.format(forecast.validBegin).toLowerCase() : "";
        // title: hour
        if (forecast.validBegin != null) {
            boolean is24HoursFormat = android.text.format.DateFormat.is24HourFormat(getContext());

            // All caps turns "11pm" into "11PM" on screen, while time itself stays lowercase for
            // the comparison below.
            hour.setAllCaps(true);

            if (!is24HoursFormat) {
                hour.setText(time);
            } else {
                hour.setText(time + "H");
            }
        } else {
            hour.setText("--");
        }

        if (forecast.temperature != null) {
            final float daytimeTemp = (float) forecast.temperature.getValue(temperatureUnits, temperatureUnits);
            // Math.round on a float yields an int, so 71.5 shows as 72 followed by a degree sign.
            tempDayView.setText(String.format(Locale.US, "%d\u00BA", Math.round(daytimeTemp)));
        } else {
            tempDayView.setText("--");
        }

        if (forecast.windSpeed != null) {
            final float daytimeWindSpeed = (float) forecast.windSpeed.getValue(windSpeedUnits, windSpeedUnits);
            // An exact zero prints the localized calm string instead of a number.
            if (daytimeWindSpeed == 0f) {
                String calm = getContext().getResources().getString(R.string.calm);
                speedTextView.setText(calm);
            } else {
                String spaceBefore = "";
                // Speeds under 10 get a leading space, and the int cast truncates, so 7.8 shows as
                // " 7" and 12.3 as "12".
                if (daytimeWindSpeed < 10f) {
                    spaceBefore = " ";
                }
                speedTextView.setText(spaceBefore + (int) daytimeWindSpeed);
            }
        } else {
            speedTextView.setText("--");
        }

        // The direction is set only for nonzero speed and when a direction value is present.
        final float windSpeedDaily = forecast.windSpeed != null ? (float) forecast.windSpeed.getValue(windSpeedUnits, windSpeedUnits) : 0f;
        if (windSpeedDaily != 0f && forecast.windDirection != null) {
            windDirection.setText(UnitConverter.degreesToCompass(forecast.windDirection.getSourceValue()));
        }

        // precipitation percent
        if (forecast.precipitationProbability != null) {
            // The source value is rounded to the nearest whole percent, e.g. 34.6 becomes "35%".
            final long dayPrecipPercent = Math.round(forecast.precipitationProbability.getSourceValue());
            daytimeTextView.setText(dayPrecipPercent + "%");
        } else {
            daytimeTextView.setText("---");
        }

        // weather icon
        final int weatherResIcon;
        if (forecast.weatherCodeValue != null) {
            // The flag passed is true when daylight is false, matching how the night row in the
            // daily view calls the same method.
            weatherResIcon = WeatherIcons.getIconResource(forecast.weatherCodeValue, !forecast.daylight);
        } else {
            weatherResIcon = R.drawable.na;
        }
        daytimeImageView.setImageResource(weatherResIcon);
        // The label after the 11 pm row shows the day after the forecast hour, in the forecast
        // time zone.
        if (showDayLabel) {
            SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("EEEE , MMMM dd, yyyy", Locale.US);
            simpleDateFormat1.setTimeZone(timeZone);
            // The calendar uses the forecast time zone, so adding one day moves the calendar date
            // in that zone: a 23:00 Monday hour gives the following Tuesday.
            GregorianCalendar cal = new GregorianCalendar(timeZone);
            if (forecast.validBegin != null) {
                cal.setTime(forecast.validBegin);
            }
            cal.add(Calendar.DATE, 1);
            String nextDayStr = simpleDateFormat1.format(cal.getTime());
            if (time.equals("23") || time.equals("11pm")) {
                nextDay.setVisibility(VISIBLE);
                nextDay.setText(nextDayStr);
            } else {
                nextDay.setVisibility(GONE);
                nextDay.setText("");
            }
        } else {
            nextDay.setVisibility(GONE);
        }

        return row;
    }

    /**
     * Set hourly forecasts and create rows for each one
     *
     * @param forecasts Container for list of hourly forecasts
     */
    public void setForecasts(@NonNull final List<HourlyForecast> forecasts, TimeZone tz) {
        // Work is posted to the main looper, so this can be called from any thread. The list is
        // not copied; it is read when the posted task runs.
        new Handler(Looper.getMainLooper()).post(() -> {

            if (forecasts.isEmpty()) {
                return;
            }

            // remove previous rows if necessary
            hourlyContainer.removeAllViews();
            // populate the hourly rows
            int len = forecasts.size();
            // More than 24 entries drop the last one: 25 hours give 24 rows, while 24 or fewer are
            // all shown.
            if (forecasts.size() > 24) {
                len = forecasts.size() - 1;
            }
            for (int i = 0; i < len; i++) {
                final HourlyForecast hourly = forecasts.get(i);
                final View row = createHourlyRow(hourly, tz);
                hourlyContainer.addView(row);
                View viewRow = (View) row.findViewById(ResourceIds.rowViewHourly);
                // Odd rows hide their rowViewHourly element, alternating with the even rows.
                if (i % 2 != 0) {
                    viewRow.setVisibility(INVISIBLE);
                } else {
                    viewRow.setVisibility(VISIBLE);
                }
                // Every row sends the same tab index, whichever hour was tapped.
                row.setOnClickListener(v -> {
                    if (this.listener != null) {
                        this.listener.selectTab(2);
                    }
                });
            }
        });
    }

    public void setShowDayLabel(boolean showDayLabel) {
        this.showDayLabel = showDayLabel;
    }

    /**
     * Hides the hourly content and shows the placeholder; no method in this view reverses it.
     */
    public void showBlankView() {
        hourlyView.setVisibility(View.GONE);
        blankView.setVisibility(View.VISIBLE);
    }
}
