/*
 * A pager page built with a saved location's id in its arguments; when its view is made it looks
 * the id up among all saved locations and hands the match to the name, current-conditions, daily,
 * graph and sun-and-moon views. If no location has that id, the layout is still shown but no view
 * gets a location. The location view's listener is removed when the view is destroyed.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.sybemex.forecastsdk.R;
import com.sybemex.forecastsdk.ui.CurrentDataView;
import com.sybemex.forecastsdk.ui.CurrentLocationView;
import com.sybemex.forecastsdk.ui.ForecastView;
import com.sybemex.forecastsdk.ui.MasterGraphView;
import com.sybemex.forecastsdk.ui.MasterSunMoonView;

import java.util.ArrayList;

/**
 * One page of the forecast pager: the location's name and date, current conditions, the daily
 * rows, the hourly graph and the sun and moon, for the saved location whose id it was made with.
 */
public class LocationForecastFragment extends Fragment {
    public static final String ARG_LOCATION_ID = "location_id";

    public ArrayList<String> locationNames;
    public CurrentLocationView locationView;

    /**
     * The id goes into the arguments bundle, so it survives the system recreating the fragment;
     * build pages through this method so getLocation finds the id.
     */
    public static LocationForecastFragment newInstance(String locationId) {
        LocationForecastFragment fragment = new LocationForecastFragment();
        Bundle args = new Bundle();
        args.putString(ARG_LOCATION_ID, locationId);
        fragment.setArguments(args);
        return fragment;
    }

    public void setLocationNames(ArrayList<String> locationNames) {
        this.locationNames = locationNames;
    }

    /** The saved location with this page's id, or null once it was removed. */
    public SunMoonData getLocation() {
        // Searches disabled locations too, and matches ids ignoring case.
        String id = getArguments().getString(ARG_LOCATION_ID);
        for (SunMoonData location : ForecastLocationManager.getInstance().getLocations(false)) {
            if (location.id.equalsIgnoreCase(id)) {
                return location;
            }
        }
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_locationforecast, container, false);
        // Kept in a field so onDestroyView can detach it after the other views are gone.
        locationView = (CurrentLocationView) rootView.findViewById(R.id.view_currentlocation);
        SunMoonData location = getLocation();
        if (location != null) {
            locationView.setLocation(location);
            ((CurrentDataView) rootView.findViewById(R.id.view_current)).setLocation(location);
            ((ForecastView) rootView.findViewById(R.id.view_forecast)).setWeatherData(location);
            ((MasterGraphView) rootView.findViewById(R.id.view_graph)).setForecast(location);
            ((MasterSunMoonView) rootView.findViewById(R.id.view_sunmoon)).setForecast(location);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the location view's listener so the destroyed view is no longer updated; this
        // runs whether or not a location was found.
        locationView.removeListener();
    }
}
