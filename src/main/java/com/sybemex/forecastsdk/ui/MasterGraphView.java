/*
 * Hosts a GraphView together with three text buttons that switch its mode between forecast,
 * precipitation and wind. The selected button is tinted with the theme color and the others are
 * white. setForecast registers one shared LocationDataListener on the SunMoonData, draws at once
 * if hourly data is already present, and requests hourly data. Later data updates redraw the graph
 * in whatever mode the buttons last selected.
 */
package com.sybemex.forecastsdk.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.sybemex.forecastsdk.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.LocationDataListener;
import unnamed.SunMoonData;
import unnamed.ThemeSettings;

public class MasterGraphView extends LinearLayout{
    public Context context;
    public View view = null;
    public TextView forecastButton;
    public TextView precipButton;
    public TextView windButton;
    /**
     * Shared by the three click handlers and the listener, so data updates redraw in the last
     * chosen mode.
     */
    public GraphView.GraphMode mode = GraphView.GraphMode.FORECAST; // default starting mode
    public GraphView graphView;
    public SunMoonData forecast;
    public LocationDataListener listener;

    public MasterGraphView(Context c, AttributeSet attrs) {
        super(c, attrs);
        this.context = c;
        setOrientation(VERTICAL);
        // Inflating with attachToRoot true returns this layout itself, so view refers to this
        // container and the child ids are found beneath it.
        view = LayoutInflater.from(c).inflate(R.layout.view_graph, this, true);

        graphView = (GraphView)view.findViewById(R.id.graphView);

        final Context viewContext = context;
        forecastButton = (TextView)view.findViewById(R.id.btn_forecast);
        forecastButton.setTextColor(Color.parseColor(ThemeSettings.getInstance().getThemeColor()));
        // Every handler follows the same order: return if the mode is already selected, store the
        // new mode, then redraw and recolor only if hourly data exists. Without data, the mode
        // still changes, and the next listener callback draws in that mode.
        forecastButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // DO nothing (already on FORECAST)
                if(mode == GraphView.GraphMode.FORECAST){
                    return;
                }

                // update the mode
                mode = GraphView.GraphMode.FORECAST;

                if((view != null) && (forecast.getHourlyForecasts() != null)){
                    graphView.setForecast(forecast, GraphView.GraphMode.FORECAST);

                    forecastButton.setTextColor(Color.parseColor(ThemeSettings.getInstance().getThemeColor()));
                    // Unselected buttons go back to white, so exactly one button shows the theme
                    // color after a successful switch.
                    precipButton.setTextColor(viewContext.getResources().getColor(R.color.white));
                    windButton.setTextColor(viewContext.getResources().getColor(R.color.white));
                }
            }
        });

        precipButton = (TextView)view.findViewById(R.id.btn_precip);
        precipButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // DO nothing (already on PRECIP)
                if(mode == GraphView.GraphMode.PRECIP){
                    return;
                }

                // update the mode
                mode = GraphView.GraphMode.PRECIP;

                if((view != null) && (forecast.getHourlyForecasts() != null)){
                    graphView.setForecast(forecast, GraphView.GraphMode.PRECIP);

                    forecastButton.setTextColor(viewContext.getResources().getColor(R.color.white));
                    precipButton.setTextColor(Color.parseColor(ThemeSettings.getInstance().getThemeColor()));
                    windButton.setTextColor(viewContext.getResources().getColor(R.color.white));
                }
            }
        });

        windButton = (TextView)view.findViewById(R.id.btn_wind);
        windButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // DO nothing (already on WIND)
                if(mode == GraphView.GraphMode.WIND){
                    return;
                }

                // update the mode
                mode = GraphView.GraphMode.WIND;

                if((view != null) && (forecast.getHourlyForecasts() != null)){
                    graphView.setForecast(forecast, GraphView.GraphMode.WIND);

                    forecastButton.setTextColor(viewContext.getResources().getColor(R.color.white));
                    precipButton.setTextColor(viewContext.getResources().getColor(R.color.white));
                    windButton.setTextColor(Color.parseColor(ThemeSettings.getInstance().getThemeColor()));
                }
            }
        });
    }

    /**
     * Built lazily once and then reused, so repeated calls hand the same listener instance to
     * addListener.
     */
    public final LocationDataListener getListener( ){
        if( listener == null ){
            listener = new LocationDataListener( ) {
                @Override
                public void onHourlyForecastUpdated(){
                    if( view == null || forecast.getHourlyForecasts() == null )
                        return;
                    // Data updates redraw in the last selected mode, matching the mode field and
                    // button colors.
                    graphView.setForecast(forecast, mode);
                }

                @Override
                public void onRefresh() {
                    if( view == null || forecast.getHourlyForecasts() == null )
                        return;
                    // A refresh redraws from whatever hourly data is held at that moment, without
                    // requesting new data.
                    graphView.setForecast(forecast, mode);
                }
            };
        }
        return listener;
    }

    public void setForecast(SunMoonData forecast){
        this.forecast = forecast;
        // The listener is registered before requesting data, so a callback from requestData is not
        // missed.
        this.forecast.addListener(getListener());

        if(view != null) {
            if( this.forecast.getHourlyForecasts() != null ){
                // This first draw always uses FORECAST mode.
                graphView.setForecast(forecast, GraphView.GraphMode.FORECAST);
            }
        }
        List<SunMoonData.DataType> neededHourly = new ArrayList<SunMoonData.DataType>();
        neededHourly.add(SunMoonData.DataType.HOURLY_FORECAST);
        // Asks only for hourly forecasts; the result arrives through onHourlyForecastUpdated.
        this.forecast.requestData(neededHourly, false);
    }


}
