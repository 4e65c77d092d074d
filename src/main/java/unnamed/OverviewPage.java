/*
 * Inflates the overview layout and hands forecastListener to its hourly graph and daily list; show
 * later fills the temperature, condition text and both forecast lists from a MapOverlay.
 * onCreateView reads forecastListener once, so it must be set before the view is created; a later
 * change does not reach the views.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradanor.velocityweather.Core.Models.Observation.Condition;
import com.sybemex.forecastsdk.R;
import com.sybemex.forecastsdk.ui.forecast.ForecastView;
import com.sybemex.forecastsdk.ui.forecast.MasterGraphView;

import java.util.Locale;
import java.util.TimeZone;

/**
 * The first page: the temperature and sky now, the hourly rows and the daily cards; a tap on
 * either list asks the listener for its tab.
 */
public class OverviewPage extends ForecastPage {
    public PageHost pageHost;
    public ForecastListener forecastListener;
    public OnCompleteCallback completeCallback;

    public void setCompleteCallback(OnCompleteCallback callback) {
        completeCallback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.page_overview, container, false);
        ((MasterGraphView) view.findViewById(R.id.overview_hourly)).listener = forecastListener;
        ((ForecastView) view.findViewById(R.id.overview_daily)).listener = forecastListener;
        return view;
    }

    @Override
    public void show(MapOverlay location) {
        // getView() is null before onCreateView or after the view is destroyed, so show must be
        // called only while the view exists.
        View view = getView();
        Condition condition = location.getCurrentConditions();
        // With no current condition or no temperature the two labels keep their old text, while
        // both forecast lists below are still updated.
        if (condition != null && condition.temperature != null) {
            // The configured unit is passed as both arguments; Math.round gives a long that %d
            // accepts, so 21.6 shows as 22 followed by the º mark.
            double temperature = condition.temperature.getValue(ZoomRadarConfig.getInstance().getTemperatureUnits(),
                    ZoomRadarConfig.getInstance().getTemperatureUnits());
            ((TextView) view.findViewById(R.id.overview_temperature)).setText(String.format(Locale.US, "%d\u00BA", Math.round(temperature)));
            ((TextView) view.findViewById(R.id.overview_condition)).setText(condition.weatherCodeText);
        }
        ((MasterGraphView) view.findViewById(R.id.overview_hourly)).setForecasts(location.getHourlyForecasts(), TimeZone.getDefault());
        ((ForecastView) view.findViewById(R.id.overview_daily)).setForecasts(location.getDailyForecasts(), TimeZone.getDefault());
    }
}
