/*
 * Inflates the hourly layout and, when ForecastPage finds the selected location can be shown,
 * hands its hourly forecasts to the graph.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sybemex.forecastsdk.R;
import com.sybemex.forecastsdk.ui.forecast.MasterGraphView;

import java.util.TimeZone;

/**
 * The hourly forecast of the selected location.
 */
public class HourlyPage extends ForecastPage {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.page_hourly, container, false);
    }

    /**
     * The hours are laid out in the device's default time zone; getView is non-null here because
     * showSelected checks it first.
     */
    @Override
    public void show(MapOverlay location) {
        ((MasterGraphView) getView().findViewById(R.id.hourly_graph)).setForecasts(location.getHourlyForecasts(), TimeZone.getDefault());
    }
}
