/*
 * Container that inflates the basic, advanced and pie subviews, gives each of them the location,
 * and keeps a Timer that calls update(false) on the location. The refresh runs once at once and
 * then every 30 minutes. The timer starts in setLocation, is restarted on attach if none is
 * running, and is cancelled and cleared on detach, so it only runs while a schedule exists.
 */
package com.sybemex.forecastsdk.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.view.LayoutInflater;
import android.view.View;

import com.sybemex.forecastsdk.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.SunMoonData;

public class CurrentDataView extends LinearLayout {
    public View rootView = null;
    public SunMoonData location;
    /**
     * Null after detach; onAttachedToWindow uses this to decide whether to restart.
     */
    public Timer refreshTimer;

    public CurrentDataView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(VERTICAL);

        rootView = LayoutInflater.from(context).inflate(R.layout.view_current, this, true);
    }

    public void setLocation(SunMoonData _location) {
        location = _location;

        // A null location skips the subviews, but a timer is still scheduled and its task checks
        // for null.
        if (location != null) {
            CurrentBasicDataView basicDataView = (CurrentBasicDataView)rootView.findViewById(R.id.view_currentbasicdata);
            basicDataView.setLocation(_location);

            CurrentAdvDataView advDataView = (CurrentAdvDataView)rootView.findViewById(R.id.view_currentadvdata);
            advDataView.setLocation(_location);

            CurrentPieView pieView = (CurrentPieView)rootView.findViewById(R.id.view_currentpie);
            pieView.setWeatherData(_location);
        }

        // A new Timer is created on every call and any earlier one is cancelled first, so only one
        // refresh schedule runs.
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
        refreshTimer = new Timer();
        // 30 * 60 * 1000 is 1,800,000 ms, and the initial delay of 0 gives an immediate first
        // refresh.
        refreshTimer.schedule(new RefreshTask(location), 0, 30 * 60 * 1000);        // refresh data every 30 minutes
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Starts a schedule only when none exists and a location is known, so an attach right
        // after setLocation does not add a second timer.
        if (refreshTimer == null && location != null) {
            refreshTimer = new Timer();
            refreshTimer.schedule(new RefreshTask(location), 0, 30 * 60 * 1000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
        super.onDetachedFromWindow();
    }

    /**
     * Timer tasks run on the timer's own background thread, not the UI thread.
     */
    public class RefreshTask extends TimerTask {
        public SunMoonData location;

        public RefreshTask(SunMoonData _location) {
            location = _location;
        }

        @Override
        public void run() {
            List<SunMoonData.DataType> dataTypes = new ArrayList<>();
            dataTypes.add(SunMoonData.DataType.CURRENT_CONDITIONS);
            dataTypes.add(SunMoonData.DataType.TODAYS_FORECAST);
            dataTypes.add(SunMoonData.DataType.SUN_EVENTS);
            dataTypes.add(SunMoonData.DataType.ALERTS);
            if (location != null) {
                location.update(false);
            }
        }
    }
}
