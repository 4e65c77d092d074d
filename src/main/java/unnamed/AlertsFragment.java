/*
 * Builds its list once, when the view is created, from the current location that
 * ForecastLocationManager holds, so it does not update while shown. Each alert becomes one text
 * row.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bradanor.velocityweather.Core.Models.NWS.Alert;
import com.sybemex.forecastsdk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The alerts in force at the current forecast location, one row each (type, then text); shown
 * over the forecast pages and closed with back.
 */
public class AlertsFragment extends Fragment {
    public ListView alertList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_alerts, container, false);
        TextView title = (TextView) rootView.findViewById(R.id.tv_alertsTitle);
        alertList = (ListView) rootView.findViewById(R.id.lv_alerts);

        // With no current location, the title keeps its layout text and the list stays empty; a
        // location without alerts shows its name above an empty list.
        SunMoonData location = ForecastLocationManager.getInstance().getCurrentLocation();
        List<String> rows = new ArrayList<>();
        if (location != null) {
            title.setText("Alerts: " + location.name);
            if (location.getAlerts() != null) {
                for (Alert alert : location.getAlerts()) {
                    // A null text gives a row with the type only; a type "Flood Watch" with text
                    // "Until noon" gives a two-line row.
                    rows.add(alert.text != null ? alert.type + "\n" + alert.text : alert.type);
                }
            }
        }
        alertList.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, rows));
        return rootView;
    }
}
