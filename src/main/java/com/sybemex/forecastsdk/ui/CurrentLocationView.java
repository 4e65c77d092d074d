/*
 * Header view that shows today's date and the location's name. The layout is inflated only when
 * ThemeSettings does not hide the current location; without it, updateLocationViews does nothing.
 * A listener created in the constructor refreshes the header when the location's info changes, and
 * removeListener detaches it.
 */
package com.sybemex.forecastsdk.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybemex.forecastsdk.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.LocationDataListener;
import unnamed.SunMoonData;
import unnamed.ThemeSettings;

public class CurrentLocationView extends LinearLayout {
    public Context context;
    public View rootView = null;
    public SunMoonData location;

    public TextView dateView;
    public TextView nameView;

    public LocationDataListener dataListener;

    public CurrentLocationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        setOrientation(VERTICAL);

        // Read once at construction, so a later change to the setting does not affect this view.
        if (!ThemeSettings.getInstance().currentLocationHidden) {
            rootView = LayoutInflater.from(context).inflate(R.layout.view_currentlocation, this, true);
        }

        // dataListener is always null here, so the listener is always created.
        if(this.dataListener == null) {
            this.dataListener = new LocationDataListener() {
                @Override
                public void onLocationUpdated() {
                }

                @Override
                public void onLocationInfoUpdated() {
                    updateLocationViews();
                }
            };
        }
        // Runs before any location is set, so the date shows and the name reads "---".
        updateLocationViews();
    }

    /**
     * Detaches the listener from the current location; callers must call this themselves when
     * done.
     */
    public void removeListener() {
        if (location != null) {
            location.removeListener(this.dataListener);
        }
    }

    public void setLocation(SunMoonData loc) {
        location = loc;
        // loc must be non-null.
        location.addListener(this.dataListener);

        updateLocationViews();
    }

    public final void updateLocationViews() {
        if (rootView == null || context == null) {
            return;
        }

        // The date is formatted with the device's default locale and time zone as full weekday
        // name, abbreviated month, two-digit day and four-digit year.
        Date now = new Date();
        String dateFormat = "EEEE / MMM dd, yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);

        dateView = (TextView) rootView.findViewById(R.id.tv_locCurrentDate);
        nameView = (TextView) rootView.findViewById(R.id.tv_locCurrentName);

        dateView.setText(sdf.format(now));
        String locname = "---";
        if (location != null) {
            // A null name or null location shows "---". "Current Location" and "device", in any
            // case, are shown as stored, and any other name is shown as well, so every non-null
            // name appears unchanged.
            if (location.name == null || location.name.equalsIgnoreCase("Current Location") || location.name.equalsIgnoreCase("device")) {
                if (location.name != null) {
                    nameView.setText(location.name);
                    return;
                }
            } else {
                locname = location.name;
            }
        }
        nameView.setText(locname);
    }
}
