/*
 * Shows up to seven days of forecast as list rows, each with weekday, condition text, high and low
 * temperatures, day and night precipitation chances and an icon. The constructor gives the
 * ListView an adapter with no data, so it starts with zero rows. setWeatherData registers a
 * listener on the SunMoonData source, fills the list from forecasts already held and requests
 * DAILY_FORECAST. Each daily-forecast update replaces the adapter and sets the ListView's height
 * to the sum of its rows.
 */
package com.sybemex.forecastsdk.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bradanor.velocityweather.Core.Models.Forecasts.DailyForecast;
import com.bradanor.velocityweather.Core.Units;
import com.sybemex.forecastsdk.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import unnamed.SunMoonData;
import unnamed.ThemeSettings;
import unnamed.LocationDataListener;
import unnamed.WeatherIcons;

public class ForecastView extends LinearLayout {

    // The inflated root view.
    public View rootView = null;
    public Context context;
    public ListView forecastList;

    public SunMoonData weatherData;

    /**
     * The listener is added before requestData so that the resulting update reaches this view.
     * Filling the list here sets no explicit height, unlike the listener path.
     */
    public void setWeatherData(final SunMoonData weatherData) {
        this.weatherData = weatherData;
        this.weatherData.addListener(getUpdateListener());

        if (this.weatherData != null && rootView != null) {
            this.dailyForecasts = this.weatherData.getDailyForecasts();
            final DailyForecastAdapter adapter = new DailyForecastAdapter(context, this.dailyForecasts);
            forecastList.setAdapter(adapter);
        }

        List<SunMoonData.DataType> types = new ArrayList<>();
        types.add(SunMoonData.DataType.DAILY_FORECAST);
        this.weatherData.requestData(types, false);
    }

    public LocationDataListener updateListener;
    public final LocationDataListener getUpdateListener() {

        if (updateListener == null) {

            updateListener = new LocationDataListener() {

                @Override
                public void onDailyForecastUpdated() {

                    if (weatherData != null && rootView != null) {

                        // Grab the latest daily forecasts.
                        dailyForecasts = weatherData.getDailyForecasts();

                        // A new adapter is built for each update rather than handing the new list
                        // to the old one.
                        final DailyForecastAdapter adapter = new DailyForecastAdapter(context, dailyForecasts);
                        forecastList.setAdapter(adapter);
                        adapter.notifyDataSetChanged();

                        ListView listView = forecastList;

                        // Size the list to fit all of its rows.
                        int totalHeight = 0;
                        // Measures each row with no size limit and sums the heights, then adds one
                        // divider between each pair of rows. For example, three 120-pixel rows
                        // with a 2-pixel divider give 360 + 2 × 2 = 364 pixels.
                        for (int i = 0; i < adapter.getCount(); i++) {
                            View listItem = adapter.getView(i, null, listView);
                            listItem.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED );
                            totalHeight += listItem.getMeasuredHeight();
                        }

                        ViewGroup.LayoutParams params = forecastList.getLayoutParams();
                        params.height = totalHeight + (forecastList.getDividerHeight() * (adapter.getCount() - 1));
                        forecastList.setLayoutParams(params);
                        forecastList.requestLayout();
                    }
                }
            };
        }

        return updateListener;
    }

    /**
     * The adapter keeps this same list reference, not a copy.
     */
    public List<DailyForecast> dailyForecasts;

    /**
     * The context is kept for adapters built later; the empty adapter reports 0 rows until data
     * arrives.
     */
    public ForecastView(Context context, AttributeSet atts) {

        super(context, atts);

        this.context = context;

        // Set our main layout.
        setOrientation(LinearLayout.VERTICAL);

        // Inflate the view so that we can grab all sub components.
        rootView = LayoutInflater.from(context).inflate(R.layout.view_forecast, this, true);

        // Look up the list and give it an empty adapter.
        this.forecastList = (ListView)rootView.findViewById(R.id.lv_forecast);
        DailyForecastAdapter adapter = new DailyForecastAdapter(context);
        forecastList.setAdapter(adapter);
    }

    /**
     * Turns a list of DailyForecast into at most seven rows. getView ignores the recycled view and
     * inflates a fresh row on every call.
     */
    public class DailyForecastAdapter extends BaseAdapter {
        public LayoutInflater inflater;
        public List<DailyForecast> forecasts;
        public Context context;

        public DailyForecastAdapter(final Context context) {
            this.context = context;
            inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        public DailyForecastAdapter(final Context context, final List<DailyForecast> forecasts) {
            this.context = context;
            this.forecasts = forecasts;
            inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        /**
         * With 10 forecasts this returns 7; with 4 it returns 4; with no list, 0.
         */
        @Override
        public int getCount() {
            if (this.forecasts == null) return 0;
            if (this.forecasts.size() < 7)
                return this.forecasts.size();
            else
                return 7;
        }

        @Override
        public Object getItem(int i) {
            if (this.forecasts == null) return null;
            return this.forecasts.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            final View vi = inflater.inflate(R.layout.rowview_forecast, viewGroup, false);
            final Units units = ThemeSettings.getInstance().getTemperatureUnits();

            if (this.forecasts != null) {

                // A row's low comes from the next entry's temperatureMin, so row i reads entry i +
                // 1.
                DailyForecast forecast = this.forecasts.get(i);
                // For the list's last entry, get(i + 1) throws IndexOutOfBoundsException, which is
                // caught and logged. That leaves nextForecast null and the low label unset. With
                // more than seven forecasts, row 6 still finds entry 7.
                DailyForecast nextForecast = null;

                // Catch just in case.
                try {nextForecast = this.forecasts.get(i + 1);} catch (Error | Exception e) {Log.e("ERROR!!!", "mDataSource");}

                // Forecast day.
                final TextView tv = ((TextView)vi.findViewById(R.id.tv_forecastDay));
                // Pattern "E" formats the day start as a short weekday name in the default locale.
                SimpleDateFormat format = new SimpleDateFormat("E");
                if (forecast.daytimeForecast != null) {
                    tv.setText(format.format(forecast.daytimeForecast.validBegin));
                }
                else
                    tv.setText("---");

                // Forecast conditions.
                final TextView tvc = ((TextView)vi.findViewById(R.id.tv_forecastCondition));
                // Condition text prefers description, then text, then weatherCodeText, which is
                // set even if it is null.
                if (forecast.daytimeForecast != null) {
                    if (forecast.daytimeForecast.description != null)
                        tvc.setText(forecast.daytimeForecast.description);
                    else if (forecast.daytimeForecast.text != null)
                        tvc.setText(forecast.daytimeForecast.text);
                    else
                        tvc.setText(forecast.daytimeForecast.weatherCodeText);
                }
                else
                    tvc.setText("---");

                // High
                final TextView tvH = ((TextView)vi.findViewById(R.id.tv_forecastHigh));
                // The high shows "---" when temperatureMax is missing.
                if (forecast.temperatureMax != null)
                    tvH.setText(Math.round(forecast.temperatureMax.getValue(units, units)) + "\u00ba");
                else
                    tvH.setText("---");

                // Low
                if (nextForecast != null && nextForecast.temperatureMin != null) {
                    final TextView tvL = ((TextView) vi.findViewById(R.id.tv_forecastLow));
                    tvL.setText(" / " + Math.round(nextForecast.temperatureMin.getValue(units, units)) + "\u00ba");
                }

                // High+Low
                final TextView tvHL = ((TextView)vi.findViewById(R.id.tv_forecastHiLow));
                // A night value without a day value is not shown: the label then reads "Day --- %
                // / Night --- %". Values are rounded, so 34.5 and 10.2 give "Day 35% / Night 10%".
                if (forecast.daytimeForecast != null && forecast.nighttimeForecast != null)
                {
                    // Precipitation probability!
                    if (forecast.daytimeForecast.precipitationProbability != null && forecast.nighttimeForecast.precipitationProbability != null) {
                        long dayPrecip = Math.round(forecast.daytimeForecast.precipitationProbability.getSourceValue());
                        long nightPrecip = Math.round(forecast.nighttimeForecast.precipitationProbability.getSourceValue());
                        tvHL.setText("Day " + dayPrecip + "% / Night " + nightPrecip + "%");
                    }
                    else if (forecast.daytimeForecast.precipitationProbability != null) {
                        long dayPrecip = Math.round(forecast.daytimeForecast.precipitationProbability.getSourceValue());
                        tvHL.setText("Day " + dayPrecip + "% / Night --- %");
                    }
                    else
                        tvHL.setText("Day --- % / Night --- %");
                }
                else
                    tvHL.setText("Day --- % / Night --- %");

                // Image
                final ImageView ivi = ((ImageView)vi.findViewById(R.id.iv_forecastIcon));
                // Without a daytime forecast, no icon is set, so the row keeps any image its
                // layout defines.
                if (forecast.daytimeForecast != null) {
                    ivi.setImageResource(WeatherIcons.getIconResource(forecast.daytimeForecast.weatherCodeValue, false));
                }
            }

            return vi;
        }
    }
}
