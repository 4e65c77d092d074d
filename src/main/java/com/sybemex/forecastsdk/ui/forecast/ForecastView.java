package com.sybemex.forecastsdk.ui.forecast;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bradanor.velocityweather.Core.DataValue;
import com.bradanor.velocityweather.Core.Models.Forecasts.DailyForecast;
import com.bradanor.velocityweather.Core.Units;
import com.sybemex.forecastsdk.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import unnamed.ForecastAdapter;
import unnamed.ForecastListener;
import unnamed.ResourceIds;
import unnamed.WeatherIcons;
import unnamed.ZoomRadarConfig;

/**
 * Shows the daily forecast twice: through the RecyclerView adapter and as hand-built rows in
 * forecastContainer, whose child index doubles as the selection position.
 */
public final class ForecastView extends LinearLayout {

    public ForecastListener listener;
    @NonNull
    public final ForecastAdapter adapter;
    @NonNull
    public final RecyclerView recyclerView;
    public final View blankView;
    public final TextView dailyView;
    public final View line2View;
    public final RecyclerView forecastRecyclerView;
    //a reference to the view that holds the child views in the viewScroller
    @NonNull
    public final LinearLayout forecastContainer;
    //The index of the first visible row, defaults to 0
    public int currentIndex = 0;
    // the simple date format for day name of week
    @NonNull
    public final SimpleDateFormat dayNameFormat;

    public TimeZone timeZone;

    public boolean autoSelect;
    public int selectedPosition;
   



    /**
     * Class Constructor
     *
     * @param context the context
     */
    public ForecastView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        // inflate this view
        View view = LayoutInflater.from(context).inflate(R.layout.view_forecast, this, true);

        // get the references to views
        blankView = findViewById(ResourceIds.blankView);
        dailyView = findViewById(ResourceIds.dailyView);
        line2View = findViewById(ResourceIds.line2);

        // get the reference to the recycler view
        forecastRecyclerView = findViewById(ResourceIds.forecastRecyclerView);

        // layout manager for recycler view
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext());
        forecastRecyclerView.setLayoutManager(layoutManager);
        recyclerView = forecastRecyclerView;

        // forecast adapter for the recycler view
        adapter = new ForecastAdapter(new ArrayList<DailyForecast>(), timeZone);
        forecastRecyclerView.setAdapter(adapter);
        this.currentIndex = 0;

        // Scrolling the list moves the selected row to the first visible item; the index check
        // keeps repeated scroll callbacks from reselecting the same row.
        forecastRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(final RecyclerView rv, final int dx, final int dy) {
                super.onScrolled(rv, dx, dy);
                // findFirstVisibleItemPosition can return RecyclerView.NO_POSITION (-1), or an
                // index with no row in forecastContainer; such positions are skipped.
                final int newIndex = layoutManager.findFirstVisibleItemPosition();
                if (newIndex < 0 || newIndex >= forecastContainer.getChildCount()) {
                    return;
                }
                if (currentIndex != newIndex) {
                    currentIndex = newIndex;

                    updateSelection(currentIndex);
                }
            }
        });

        // get the reference to the parent view
        forecastContainer = view.findViewById(ResourceIds.lv_forecast2);
        // the simple date format for day name of week
        dayNameFormat = new SimpleDateFormat("EE", Locale.US);
    }

    /**
     * Create a daily row for a daily forecast
     *
     * @param forecast the daily forecast
     * @param timeZone forecast time zone
     * @return the inflated row layout
     */
    public View createDailyRow(@NonNull final DailyForecast forecast, @NonNull TimeZone timeZone) {

        // get the row
        final View row = LayoutInflater.from(getContext()).inflate(R.layout.rowview_mainforecast, this, false);

        ((CardView) row.findViewById(ResourceIds.cardView)).setCardElevation(0);

        // get view references for inflated daily row
        final TextView dayTextView = row.findViewById(ResourceIds.tv_ForecastTitle);
        final TextView tempDayView = row.findViewById(ResourceIds.tv_forecastHigh);
        final TextView daytimeTextView = row.findViewById(ResourceIds.tv_forecastPrecipDay);
        final ImageView daytimeImageView = row.findViewById(ResourceIds.iv_forecastIconDay);

        final TextView tempTextView = row.findViewById(ResourceIds.tv_forecastLow);
        final TextView nighttimeTextView = row.findViewById(ResourceIds.tv_forecastPrecipNight);
        final ImageView nighttimeImageView = row.findViewById(ResourceIds.iv_forecastIconNight);

        // fill in the icons and text values for daily forecast
        final Units units = ZoomRadarConfig.getInstance().getTemperatureUnits();


        // daytime info
        if (forecast.daytimeForecast != null && forecast.daytimeForecast.weatherCodeValue != null) {
            // title: day of week
            if (forecast.daytimeForecast.validBegin != null) {
                // the weekday is computed in the forecast's time zone
                dayNameFormat.setTimeZone(timeZone);
                dayTextView.setText(dayNameFormat.format(forecast.daytimeForecast.validBegin));
            }
            // high temp for day
            final double daytimeTemp = forecast.daytimeForecast.temperature.getValue(units, units);
            tempDayView.setText(String.format(Locale.US, "%d\u00BA", Math.round(daytimeTemp)));

            // daytime percent precipitation
            if (forecast.daytimeForecast.precipitationProbability != null) {
                // The probability is rounded, so 42.6 shows as "43%".
                final long dayPrecipPercent = Math.round(forecast.daytimeForecast.precipitationProbability.getSourceValue());
                daytimeTextView.setText(String.format(Locale.US, "%d%%", dayPrecipPercent));
            } else {
                daytimeTextView.setText(" %");
            }

            // daytime icon
            final int weatherResIcon = WeatherIcons.getIconResource(forecast.daytimeForecast.weatherCodeValue, false);
            daytimeImageView.setImageResource(weatherResIcon);
        } else {
            // With no daytime data, the day icon is hidden and the day cells keep their layout
            // defaults.
            daytimeImageView.setVisibility(View.GONE);
        }

        // night time info
        if (forecast.nighttimeForecast != null && forecast.nighttimeForecast.weatherCodeValue != null) {
            // low temp for night
            double nighttimeTemp = forecast.nighttimeForecast.temperature.getValue(units, units);
            tempTextView.setText(String.format(Locale.US, "%d\u00BA", Math.round(nighttimeTemp)));

            // night time precipitation
            if (forecast.nighttimeForecast.precipitationProbability != null) {
                final long nightPrecipPercent = Math.round(forecast.nighttimeForecast.precipitationProbability.getSourceValue());
                nighttimeTextView.setText(String.format(Locale.US, "%d%%", nightPrecipPercent));
            } else {
                nighttimeTextView.setText(" %");
            }

            // nighttime icon
            final int weatherResIcon = WeatherIcons.getIconResource(forecast.nighttimeForecast.weatherCodeValue, true);
            nighttimeImageView.setImageResource(weatherResIcon);
        } else {
            nighttimeImageView.setImageResource(R.drawable.na);
            nighttimeTextView.setText("---");
            tempTextView.setText("---");
        }

        return row;
    }



    /**
     * position is a child index in forecastContainer; an index with no row there yields null and
     * throws. The same index is stored as the radar zoom level.
     */
    public void selectRow(int position) {
        View currentRow = forecastContainer.getChildAt(position);
        CardView cardView = currentRow.findViewById(ResourceIds.cardView);
        CardView cv = currentRow.findViewById(ResourceIds.cardView);
        cardView.setCardElevation(5);
        selectedPosition = position;

        ZoomRadarConfig.getInstance().setZoomLevel(position);
    }

    public void showForecastList(){
        recyclerView.setVisibility(View.VISIBLE);

        dailyView.setVisibility(View.GONE);
        line2View.setVisibility(View.GONE);
        blankView.setVisibility(View.VISIBLE);
    }

    /**
     * Only lowers the card; selectedPosition is left unchanged.
     */
    public void deselectRow(final int position) {

        View currentRow = forecastContainer.getChildAt(position);
        CardView cardView = currentRow.findViewById(ResourceIds.cardView);
        CardView cv = currentRow.findViewById(ResourceIds.cardView);
        cardView.setCardElevation(0);
    }

    /**
     * Set forecasts and create rows for each one
     *
     * @param forecasts Container for list of daily forecasts
     */
    public void setForecasts(@NonNull final List<DailyForecast> forecasts, TimeZone tz) {
        // create list copy
        new Handler(Looper.getMainLooper()).post(() -> {
            // The copy is taken inside the posted task, so later changes the caller makes to
            // forecasts before it runs are still seen.
            final List<DailyForecast> forecastList = new ArrayList<>(forecasts);

            // An empty list leaves the previous rows and adapter contents untouched.
            if (forecastList.isEmpty()) {
                return;
            }
            // set forecasts for the recycler view adapter
            adapter.setForecasts(forecastList, tz);
            adapter.notifyDataSetChanged();

            // remove previous rows if necessary
            forecastContainer.removeAllViews();

            // populate the daily rows
            int len = forecastList.size();
            //Ignore last day's forecast.
            if (forecastList.size() > 7) {
                len = forecastList.size() - 1;
            }
            for (int i = 0; i < len; i++) {
                final int index = i;
                final DailyForecast daily = forecastList.get(i);
                final View row = createDailyRow(daily, tz);
                forecastContainer.addView(row);
                row.setClickable(true);
                row.setFocusable(true);
                row.setOnClickListener(v -> {
                    // Both views are final and set in the constructor; the check only returns when
                    // both are null.
                    if ((forecastRecyclerView == null && forecastContainer == null)) {
                        return;
                    }
                    forecastRecyclerView.getLayoutManager().scrollToPosition(index);
                    // Every row is lowered before the tapped one is raised, so at most one card
                    // looks selected after a tap.
                    int count = forecastContainer.getChildCount();
                    for (int j = 0; j < count; j++) {
                        deselectRow(j);
                    }
                    selectRow(index);
                    if (listener != null) {
                        listener.selectTab(3);
                    }

                });
                View viewRow = row.findViewById(ResourceIds.viewRow);
                if (i % 2 != 0) {
                    viewRow.setBackgroundColor(getResources().getColor(R.color.white_fc));
                } else {
                    viewRow.setBackgroundColor(getResources().getColor(R.color.gray_f2));
                }

                CardView cardView = (CardView) row.findViewById(ResourceIds.cardView);

                // When the radar is visible, the row matching the stored zoom level is raised and
                // scrolled to, and the flag is then cleared so only the first matching row does
                // this. Otherwise row 0 is raised.
                autoSelect = ZoomRadarConfig.getInstance().isRadarVisible();

                if (!autoSelect && i == 0) {
                    cardView.setCardElevation(5);
                } else if (autoSelect && i == ZoomRadarConfig.getInstance().getZoomLevel()) {
                    cardView.setCardElevation(5);
                    forecastRecyclerView.getLayoutManager().scrollToPosition(i);
                    ZoomRadarConfig.getInstance().setRadarVisible(false);
                }
            }
        });
    }

    /**
     * Lowers the previously stored row before raising the new one, then reports action 3, the same
     * code a row tap sends.
     */
    public void updateSelection(int position) {
        deselectRow(selectedPosition);
        selectRow(position);
        if (listener != null) {
            listener.selectTab(3);
        }
    }

}
