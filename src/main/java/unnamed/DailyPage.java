package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bradanor.velocityweather.Core.Models.Forecasts.DailyForecast;
import com.sybemex.forecastsdk.R;
import com.sybemex.forecastsdk.ui.forecast.ForecastView;

import java.util.List;
import java.util.TimeZone;

/**
 * The daily forecast of the selected location: the day cards above the list of day and night
 * forecasts.
 */
public class DailyPage extends ForecastPage {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.page_daily, container, false);
    }

    @Override
    public void show(MapOverlay location) {
        // The view is looked up in the page's own view, so show only works after onCreateView.
        ForecastView forecastView = getView().findViewById(R.id.daily_forecast);
        List<DailyForecast> forecasts = location.getDailyForecasts();
        // Times are laid out in the device's time zone, not the location's.
        forecastView.setForecasts(forecasts, TimeZone.getDefault());
        // The list is shown after the rows setForecasts posts: laid out empty, its scroll listener
        // would select the row at NO_POSITION.
        if (!forecasts.isEmpty()) {
            new Handler(Looper.getMainLooper()).post(forecastView::showForecastList);
        }
    }
}
