/*
 * Shows dawn and dusk times as text, a moon phase name and icon, and a SunMoonView child, all
 * taken from a SunMoonData. The constructor fills placeholder text and hides the moon icon.
 * setForecast registers a lazily built LocationDataListener and requests sun events and moon phase
 * data. The callbacks fill the text fields and views as each piece of data arrives.
 */
package com.sybemex.forecastsdk.ui;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradanor.velocityweather.Core.Models.Astronomy.MoonPhase;
import com.bradanor.velocityweather.Core.Models.Astronomy.SunEvents;
import com.sybemex.forecastsdk.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import unnamed.LocationDataListener;
import unnamed.SunMoonData;
import unnamed.ForecastResources;

public class MasterSunMoonView extends LinearLayout{
    public Context context;
    public View view = null;
    public SunMoonData forecast;

    public String timeFormat;
    public SunMoonView sunMoonView;
    public TextView dawnText;
    public TextView duskText;
    public TextView moonPhaseText;
    public ImageView moonIcon;
    public LocationDataListener listener;

    public MasterSunMoonView(Context c, AttributeSet attrs) {
        super(c, attrs);
        this.context = c;

        setOrientation(VERTICAL);
        view = LayoutInflater.from(c).inflate(R.layout.view_sunmoon, this, true);
        sunMoonView = (SunMoonView)view.findViewById(R.id.sunMoonView);

        moonIcon = (ImageView)view.findViewById(R.id.iv_SunMoonMoonIcon);
        dawnText = (TextView)view.findViewById(R.id.tv_SunMoonDawn);
        duskText = (TextView)view.findViewById(R.id.tv_SunMoonDusk);
        moonPhaseText = (TextView)view.findViewById(R.id.tv_SunMoonMoon);

        // Placeholders stay until sun event data arrives; a missing dawn or dusk time later
        // restores the same text.
        dawnText.setText("Dawn: ---");
        duskText.setText("Dusk: ---");
        moonPhaseText.setText("---");
        // Hidden until updateMoonPhase sets an image.
        moonIcon.setVisibility(INVISIBLE);

        if(this.forecast != null && this.forecast.getSunEvents() != null)
            updateSunTimes();
    }

    /**
     * Built once and reused. Each callback first checks that the data it reads is present, which
     * the update methods rely on.
     */
    public final LocationDataListener getListener( ){
        if( listener == null ){
            listener = new LocationDataListener( ) {
                @Override
                public void onMoonPhaseUpdated() {
                    if( view == null || forecast.getMoonPhase() == null )
                        return;
                    updateMoonPhase();
                }

                @Override
                public void onSunEventsUpdated() {
                    if( view == null || forecast.getSunEvents() == null )
                        return;
                    // updateSunTimes also passes the data to sunMoonView, so the view receives it
                    // twice on this path.
                    sunMoonView.setSunMoonData(forecast);
                    updateSunTimes();
                }

                @Override
                public void onRefresh() {
                    if( view == null || forecast.getSunEvents() == null )
                        return;
                    updateSunTimes();
                    // Text is refreshed before the child view redraws.
                    sunMoonView.refresh();
                }
            };
        }
        return listener;
    }


    public void setForecast(SunMoonData forecast){
        this.forecast = forecast;
        // Registered before the request, so the callbacks can receive the answer.
        this.forecast.addListener(getListener());
        if( this.forecast != null ){
            List<SunMoonData.DataType> neededHourly = new ArrayList<SunMoonData.DataType>();
            neededHourly.add(SunMoonData.DataType.SUN_EVENTS);
            neededHourly.add(SunMoonData.DataType.MOON_PHASE);
            this.forecast.requestData(neededHourly, false);
        }
    }

    /**
     * Requires getSunEvents to be non-null; the listener callbacks check this first.
     */
    public final void updateSunTimes(){
        SunEvents sER = forecast.getSunEvents();

        // For example, a 6:42 PM dusk shows as "Dusk: 6:42pm" in 12-hour mode and "Dusk: 18:42" in
        // 24-hour mode, formatted in the forecast's time zone.
        timeFormat = DateFormat.is24HourFormat(context)?"HH:mm":"h:mma";

        SimpleDateFormat f = new SimpleDateFormat(timeFormat);
        f.setTimeZone(forecast.timeZone);

        dawnText.setText((sER.dawnTime != null)?"Dawn: " + f.format(sER.dawnTime).toLowerCase() : "Dawn: ---");
        duskText.setText((sER.duskTime != null)?"Dusk: " + f.format(sER.duskTime).toLowerCase() : "Dusk: ---");

        if(sunMoonView != null){
            sunMoonView.setSunMoonData(forecast);
        }
    }

    /**
     * Requires a non-null moon phase, which onMoonPhaseUpdated checks. The name and icon both come
     * from ForecastResources lookups, and the icon becomes visible only after both are set.
     */
    public final void updateMoonPhase(){
        MoonPhase phase = forecast.getMoonPhase();
        moonPhaseText.setText(context.getString(ForecastResources.getMoonPhaseName(phase)));
        moonIcon.setImageResource(ForecastResources.getMoonPhaseIcon(phase));
        moonIcon.setVisibility(VISIBLE);
    }
}
