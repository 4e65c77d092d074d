/*
 * Map info-window adapter that fills a weather balloon layout for the marker being shown.
 * getInfoWindow looks up the marker's PinItem through the BaseMapFragment callback. updateContent
 * writes the name, temperature, wind, weather icon and first alert into the inflated views. The
 * same view instance is returned for every marker. getInfoContents returns null, since the map
 * uses the full window from getInfoWindow.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradanor.velocityweather.Core.DataValue;
import com.bradanor.velocityweather.Core.Models.NWS.Alert;
import com.bradanor.velocityweather.Core.Models.Observation.Condition;
import com.bradanor.velocityweather.Core.Units;
import com.bradanor.velocityweather.Utilities.UnitConverter;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.sybemex.forecastsdk.R;

import java.util.List;
import java.util.Locale;

public class WeatherInfoWindow extends FrameLayout implements GoogleMap.InfoWindowAdapter {
    public BaseMapFragment callback;
    public TextView captionView;
    public TextView alertView;
    public TextView temperatureView;
    public ImageView iconView;
    public ImageView arrowView;
    public ImageView alertIconView;

    public WeatherInfoWindow(Context context, Activity activity, BaseMapFragment maps) {
        super(context);
        this.callback = maps;
        this.initViews();
    }

    public final void initViews() {
        // Inflating into this frame makes it the layout's root, so the child views are looked up
        // once here and reused for every marker.
        View view = inflate(this.getContext(), R.layout.location_conditions_balloon, this);
        this.captionView = view.findViewById(ResourceIds.caption);
        this.temperatureView = view.findViewById(ResourceIds.textView1);
        this.alertView = view.findViewById(ResourceIds.textView2);
        this.iconView = view.findViewById(ResourceIds.weatherIcon);
        this.arrowView = view.findViewById(ResourceIds.arrowIcon);
        this.alertIconView = view.findViewById(ResourceIds.triangleIconForAlerts);
        // The arrow starts hidden and is shown only for ids containing tempDevice or when alerts
        // exist.
        this.arrowView.setVisibility(View.INVISIBLE);
    }

    public void updateContent(PinItem record) {
        this.captionView.setText(record.overlay.getDisplayName());
        if (record.overlay.getId().contains("tempDevice")) {
            this.arrowView.setVisibility(View.VISIBLE);
        }

        Condition condition = record.overlay.getCurrentConditions();
        if (condition != null) {
            Units speedUnits = ZoomRadarConfig.getInstance().getSpeedUnits();
            Units tempUnits = ZoomRadarConfig.getInstance().getTemperatureUnits();
            // -1000 marks a missing wind speed so it can be told apart from 0, which shows the
            // calm text instead.
            double windSpeed = -1000.0D;
            if (condition.windSpeed != null) {
                windSpeed = condition.windSpeed.getValue(speedUnits, speedUnits);
            }

            String windDirection = "";
            if (condition.windDirection != null) {
                windDirection = UnitConverter.degreesToCompass(condition.windDirection.getSourceValue());
            }


            String wind = "";
            if (windSpeed == 0.0D) {
                wind = this.getContext().getResources().getString(R.string.calm);
            } else if (windSpeed != -1000.0D) {
                // For example, a speed of 12.4 becomes "12", followed by the speed label and the
                // compass text.
                wind = Math.round(windSpeed) + " " + ZoomRadarConfig.getInstance().getSpeedLabel() + " " + windDirection;
            }

            double temperature = condition.temperature.getValue(tempUnits, tempUnits);
            String temperatureString = Math.round(temperature) + "\u00ba";
            if (wind.length() > 0) {
                // Locale.US keeps the formatting fixed whatever the device locale is.
                this.temperatureView.setText(String.format(Locale.US, "%s, Wind %s", temperatureString, wind));
            } else {
                this.temperatureView.setText(temperatureString);
            }

            // A night icon is requested when daylight is false; -1 means the code has no icon, so
            // the image becomes INVISIBLE and still keeps its space.
            int iconResource = WeatherIcons.getIconResource(condition.weatherCodeValue, !condition.daylight);
            if (iconResource == -1) {
                this.iconView.setVisibility(View.INVISIBLE);
            } else {
                this.iconView.setVisibility(View.VISIBLE);
                this.iconView.setImageResource(iconResource);
            }
        } else {
            this.iconView.setVisibility(View.INVISIBLE);
            this.temperatureView.setText("--");
        }

        // Stays "--" when the alert list is null, becomes the first alert's type when alerts
        // exist, and becomes null for an empty list, which hides the text entirely.
        String alerts = "--";
        List<Alert> alertList = record.overlay.getAlerts();
        if (alertList != null) {
            if (alertList.size() > 0) {
                alerts = alertList.get(0).type;
                this.alertIconView.setVisibility(View.VISIBLE);
                // Any alert also reveals the arrow.
                this.arrowView.setVisibility(View.VISIBLE);
            } else {
                this.alertIconView.setVisibility(View.GONE);
                alerts = null;
            }
        } else {
            this.alertIconView.setVisibility(View.GONE);
        }

        if (alerts != null) {
            this.alertView.setText(alerts);
            this.alertView.setVisibility(View.VISIBLE);
        } else {
            this.alertView.setVisibility(View.GONE);
        }

        // Every content refresh asks the fragment to start location updates.
        this.callback.startLocationUpdates();
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // When no pin matches the marker, the view keeps whatever content it showed last.
        PinItem record = this.callback.findPin(marker);
        if (record != null) {
            this.updateContent(record);
        }

        // The background is set to black each time before the view is handed to the map.
        this.setBackgroundColor(Color.BLACK);
        return this;
    }
}
