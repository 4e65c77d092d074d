/*
 * RecyclerView adapter that shows one row per daily forecast, with a day half and a night half.
 * The constructor or setForecasts stores the list and a time zone. onCreateViewHolder inflates a
 * row, and onBindViewHolder hands the item to the holder, which formats it with the adapter's
 * current time zone. The two date formats are adapter fields that every new holder recreates and
 * all holders share. formatDay, isSameDay and isTomorrow turn a forecast's start time into labels
 * relative to the current time in that zone.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradanor.velocityweather.Core.Models.Forecasts.DailyForecast;
import com.bradanor.velocityweather.Core.Units;
import com.sybemex.forecastsdk.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class ForecastAdapter extends RecyclerView.Adapter<ForecastAdapter.ForecastViewHolder> {
    /**
     * Must be non-null before the RecyclerView asks for the item count.
     */
    public List<DailyForecast> forecasts;

    /**
     * The zone used for every weekday, date and today/tomorrow check.
     */
    public TimeZone timeZone;
    /**
     * Shared by all holders and replaced each time a holder is constructed; this format is also
     * what formatDay receives for labels other than today and tomorrow.
     */
    public SimpleDateFormat dayNameFormat;
    public SimpleDateFormat dateFormat;


    @Override public void onBindViewHolder(ForecastViewHolder holder, int position) {
        holder.bind(forecasts.get(position));
    }


    @Override public int getItemCount() {
        // Example: 10 forecasts show 9 rows and 7 show 7; once the list has more than 7 entries,
        // the last one is not displayed.
        if (forecasts.size() > 7) {
            return forecasts.size() - 1;
        } else {
            return forecasts.size();
        }
    }


    @Override public ForecastViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        // Inflate the custom layout
        View itemView = inflater.inflate(R.layout.rowview_forecast, parent, false);

        // Return a new holder instance
        return new ForecastViewHolder(itemView);
    }


    public void setForecasts(List<DailyForecast> forecasts, TimeZone timeZone) {
        this.forecasts = forecasts;
        this.timeZone = timeZone;
    }


    public ForecastAdapter(List<DailyForecast> forecasts, TimeZone timeZone) {
        this.timeZone = timeZone;
        this.forecasts = forecasts;
    }


    public class ForecastViewHolder extends RecyclerView.ViewHolder
    {
        public final TextView dayTitle;
        public final TextView dayCondition;
        public final TextView dayDetails;
        public final TextView dayHigh;
        public final TextView dayPrecip;
        public final ImageView dayIcon;
        public final TextView nightTitle;
        public final TextView nightCondition;
        public final TextView nightDetails;
        public final TextView nightLow;
        public final TextView nightPrecip;
        public final ImageView nightIcon;
        public final TextView titleView;
        public final TextView dateView;


        public ForecastViewHolder(View itemView) {
            super(itemView);

            // Each new holder overwrites the adapter-level formats, so every holder formats with
            // the most recently created instances.
            dayNameFormat = new SimpleDateFormat("EEEE", Locale.US);
            dateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);

            titleView = itemView.findViewById(ResourceIds.tv_ForecastTitle);
            dateView = itemView.findViewById(ResourceIds.tv_ForecastDate);

            dayTitle = itemView.findViewById(ResourceIds.tv_TitleDay);
            dayCondition = itemView.findViewById(ResourceIds.tv_forecastConditionDay);
            dayDetails = itemView.findViewById(ResourceIds.tv_forecastDetails);
            dayHigh = itemView.findViewById(ResourceIds.tv_forecastHigh);
            dayPrecip = itemView.findViewById(ResourceIds.tv_forecastPrecipDay);
            dayIcon = itemView.findViewById(ResourceIds.iv_forecastIconDay);

            nightTitle = itemView.findViewById(ResourceIds.tv_TitleNight);
            nightCondition = itemView.findViewById(ResourceIds.tv_forecastConditionNight);
            nightDetails = itemView.findViewById(ResourceIds.tv_forecastDetailsNight);
            nightLow = itemView.findViewById(ResourceIds.tv_forecastLow);
            nightPrecip = itemView.findViewById(ResourceIds.tv_forecastPrecipNight);
            nightIcon = itemView.findViewById(ResourceIds.iv_forecastIconNight);
        }


        /**
         * Reads the adapter's timeZone at bind time, so a zone passed to setForecasts applies from
         * the next bind onward.
         */
        public void bind(DailyForecast forecast) {
            bindForecast(forecast, timeZone);
        }


        public final void bindForecast(DailyForecast forecast, TimeZone timeZone) {
            Units units = ZoomRadarConfig.getInstance().getTemperatureUnits();

            DailyForecast.Forecast dayForecast = forecast.daytimeForecast;

            // A missing daytime forecast, or one without a weather code, blanks the day fields and
            // shows the "na" icon.
            if (dayForecast == null || dayForecast.weatherCodeValue == null) {

                titleView.setText("");
                dateView.setText("");
                dayCondition.setText("");
                dayDetails.setText("");
                dayHigh.setText("");
                dayPrecip.setText("");
                dayIcon.setImageResource(R.drawable.na);
            } else {
                if (dayForecast.validBegin != null) {
                    // the weekday and date are computed in the forecast's time zone
                    dayNameFormat.setTimeZone(timeZone);
                    dateFormat.setTimeZone(timeZone);
                    titleView.setText((dayNameFormat.format(forecast.daytimeForecast.validBegin)));
                    dateView.setText((dateFormat.format(forecast.daytimeForecast.validBegin)));
                }
                dayTitle.setText(formatDay(dayForecast, timeZone, false, dayNameFormat));

                dayCondition.setText(dayForecast.weatherCodeText);

                // Details fall back from description to text to weatherCodeText; if all three are
                // null, the view keeps its current text.
                if (dayForecast.description != null) {
                    dayDetails.setText(forecast.daytimeForecast.description);
                } else if (dayForecast.text != null) {
                    dayDetails.setText(forecast.daytimeForecast.text);
                } else if (dayForecast.weatherCodeText != null) {
                    dayDetails.setText(forecast.daytimeForecast.weatherCodeText);
                }

                // The temperature is rounded to a whole number. Example: 72.5 rounds to 73 and is
                // shown as "73º".
                double high = forecast.daytimeForecast.temperature.getValue(units, units);
                dayHigh.setText(String.format(Locale.US, "%d\u00BA", Math.round(high)));

                double pop;
                // The probability is rounded and shown as a percentage. Example: 34.6 becomes
                // "35%"; when it is missing, " %" is shown.
                if (dayForecast.precipitationProbability != null) {
                    pop = dayForecast.precipitationProbability.getSourceValue();
                    pop = Math.round(pop);

                    dayPrecip.setText(String.format(Locale.US, "%d%%", (long) pop));
                } else {
                    dayPrecip.setText(" %");
                }

                // false selects the daytime variant of the icon.
                int dayIconInteger = WeatherIcons.getIconResource(dayForecast.weatherCodeValue, false);

                dayIcon.setImageResource(dayIconInteger);
            }

            DailyForecast.Forecast nightForecast = forecast.nighttimeForecast;

            // A missing night forecast, or one without a code, blanks the night fields and puts
            // the "na" drawable on both the icon and the precipitation label.
            if (nightForecast == null || nightForecast.weatherCodeValue == null) {

                nightIcon.setImageResource(R.drawable.na);

                nightPrecip.setCompoundDrawablesWithIntrinsicBounds( R.drawable.na, 0, 0, 0);
                nightPrecip.setText("");
                nightLow.setText("");
                nightCondition.setText("");
                nightTitle.setText("");
                nightDetails.setText("");

            } else {
                nightTitle.setText(formatDay(nightForecast, timeZone, true, dayNameFormat));

                // Unlike the day half, a missing condition text shows "---" rather than null.
                if (nightForecast.weatherCodeText != null) {
                    nightCondition.setText(nightForecast.weatherCodeText);
                } else {
                    nightCondition.setText("---");
                }

                if (nightForecast.description != null) {
                    nightDetails.setText(nightForecast.description);
                } else if (nightForecast.text != null) {
                    nightDetails.setText(nightForecast.text);
                } else if (nightForecast.weatherCodeText != null) {
                    nightDetails.setText(nightForecast.weatherCodeText);
                }

                double low = forecast.nighttimeForecast.temperature.getValue(units, units);
                nightLow.setText(String.format(Locale.US, "%d\u00BA", Math.round(low)));

                long popSmallPrecip;
                // The drop icon is set only when a probability exists. Example: 20.4 shows "20%",
                // and a missing value shows "---%".
                if (nightForecast.precipitationProbability != null) {

                    popSmallPrecip = Math.round(forecast.nighttimeForecast.precipitationProbability.getSourceValue());

                    nightPrecip.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_pop_8x11, 0, 0, 0);

                    nightPrecip.setText(String.format(Locale.US, "%d%%", popSmallPrecip));

                } else {
                    nightPrecip.setText("---%");
                }


                // true selects the night variant of the icon.
                int nightIconInteger = WeatherIcons.getIconResource(nightForecast.weatherCodeValue, true);
                nightIcon.setImageResource(nightIconInteger);
            }
        }
    }


    /**
     * Null validBegin gives "". Otherwise the label is "Today" or "Tonight" for the current day,
     * "Tomorrow" or "Tomorrow Night" for the next day, and for any other day the given format's
     * output, with " Night" added for the night half. Because callers pass dayNameFormat, that
     * output is a weekday such as "Friday Night".
     */
    public final String formatDay(DailyForecast.Forecast forecast, TimeZone timeZone, Boolean isNight, SimpleDateFormat dateFormat) {
        Date begin = forecast.validBegin;
        if (begin == null) {
            return "";
        }

        boolean isToday = isSameDay(begin, timeZone);
        boolean isTomorrow = isTomorrow(begin, timeZone);

        String dayDescription;
        if (isToday) {
            dayDescription = isNight ? "Tonight" : "Today";
        } else if (isTomorrow) {
            dayDescription = isNight ? "Tomorrow Night" : "Tomorrow";
        } else {
            dateFormat.setTimeZone(timeZone);
            dayDescription = dateFormat.format(begin);
            if (isNight) {
                dayDescription += " Night";
            }
        }

        return dayDescription;
    }


    /**
     * Both calendars are read in forTimeZone, and a match needs day of month, month and year all
     * equal. Example: a start at 01:00 UTC counts as the previous day in a zone five hours behind
     * UTC.
     */
    public final boolean isSameDay(Date date, TimeZone forTimeZone) {
        Calendar actionDate = Calendar.getInstance();
        actionDate.setTimeZone(forTimeZone);

        Calendar date1 = Calendar.getInstance();
        date1.setTime(date);
        date1.setTimeZone(forTimeZone);

        return actionDate.get(Calendar.DAY_OF_MONTH) == date1.get(Calendar.DAY_OF_MONTH) &&
                actionDate.get(Calendar.MONTH) == date1.get(Calendar.MONTH) &&
                actionDate.get(Calendar.YEAR) == date1.get(Calendar.YEAR);
    }


    /**
     * Moves the current time ahead by one day and then applies the same three-field comparison as
     * isSameDay, so a match means the start falls on the next calendar day in that zone.
     */
    public final boolean isTomorrow(Date date, TimeZone forTimeZone) {
        Calendar actionDate = Calendar.getInstance();
        actionDate.add(Calendar.DAY_OF_YEAR, 1);
        actionDate.setTimeZone(forTimeZone);
        Calendar date1 = Calendar.getInstance();
        date1.setTime(date);
        date1.setTimeZone(forTimeZone);
        return actionDate.get(Calendar.DAY_OF_MONTH) == date1.get(Calendar.DAY_OF_MONTH) &&
                actionDate.get(Calendar.MONTH) == date1.get(Calendar.MONTH) &&
                actionDate.get(Calendar.YEAR) == date1.get(Calendar.YEAR);
    }

}
