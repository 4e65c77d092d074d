/*
 * Shows one forecast page per location in a ViewPager and keeps the pager and
 * ForecastLocationManager's current location in step in both directions. Swiping calls
 * onPageSelected, which makes that location current. A change of current location reaches
 * locationListener, which moves the pager to the matching page. onCreateView builds the view,
 * adapter and listeners. onResume registers the listeners, then either shows the no-locations
 * message or rebuilds the pages with updatePages and selects the current location. Page positions
 * are used directly as indexes into getLocations(true), so the pages must be built from that list
 * in the same order.
 */
package com.sybemex.forecastsdk.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.sybemex.forecastsdk.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.SunMoonData;
import unnamed.AlertsFragment;
import unnamed.LocationForecastFragment;
import unnamed.ThemeSettings;
import unnamed.ForecastLocationManager;
import unnamed.LocationSelectionListener;
import unnamed.UnitsListener;

public class BSForecastFragment extends Fragment implements ViewPager.OnPageChangeListener {
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever the fragment has no
     * view.
     */
    public View rootView = null;
    public ViewPager viewPager;
    public TextView noLocationsMsgView;

    /**
     * Handed unchanged to every page fragment made in onCreateView and updatePages.
     */
    public ArrayList<String> locationNames;
    /**
     * Created in onCreateView if absent, added to ThemeSettings in onResume and removed in
     * onDestroyView; the same object must be used for both calls.
     */
    public UnitsListener unitsListener;
    public LocationSelectionListener locationListener;

    /**
     * Only onPageSelected acts; this and onPageScrollStateChanged exist because the interface
     * requires them.
     */
    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onPageSelected(int i) {
        // Position i indexes the same list the pages were built from, so selecting the third page
        // makes the third location current.
        SunMoonData location = ForecastLocationManager.getInstance().getLocations(true).get(i);
        ForecastLocationManager.getInstance().setCurrentLocation(location);
    }

    /**
     * Fragments need a public no-argument constructor so the framework can re-create them.
     */
    public BSForecastFragment() {}

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retained across configuration changes, so the listeners survive; the view is inflated
        // again for each new activity.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is cleared in onDestroyView, so a retained instance inflates a fresh view for
        // the new activity instead of reusing one tied to the old one.
        rootView = inflater.inflate(R.layout.fragment_bsforecastview, container, false);
        viewPager = (ViewPager) rootView.findViewById(R.id.forecast_viewpager);
        // Keeps up to four pages on each side of the visible one alive, so up to nine page
        // fragments can exist at once.
        viewPager.setOffscreenPageLimit(4);
        // Uses the child manager so the page fragments belong to this fragment rather than to the
        // activity.
        ForecastPagerAdapter forecastPagerAdapter = new ForecastPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(forecastPagerAdapter);

        noLocationsMsgView = (TextView)rootView.findViewById(R.id.tv_noLocationsMsg);
        // Stays hidden until onResume finds that there are no locations.
        noLocationsMsgView.setVisibility(View.INVISIBLE);

        // Because the instance is retained, these null checks keep the same listener objects
        // across view re-creation, so later remove calls match what was added.
        if (unitsListener == null) {
            unitsListener = new UnitsListener() {
            };
        }

        if (locationListener == null) {
            locationListener = new LocationSelectionListener() {
                @Override
                public void onCurrentLocationChanged(SunMoonData location) {
                    List<SunMoonData> locations = ForecastLocationManager.getInstance().getLocations(true);

                    for (int i = 0; i < locations.size(); i++) {
                        // Ids are compared ignoring case; if no location matches, the pager keeps
                        // its current page.
                        if (locations.get(i).id.equalsIgnoreCase(location.id)) {
                            viewPager.setCurrentItem(i);
                            break;
                        }
                    }
                }

                @Override
                public void onShowAlerts(SunMoonData location) {
                    // Uses the manager this fragment belongs to, not the child manager, so the
                    // alerts screen goes into that host's alertContainer; adding it to the back
                    // stack lets Back remove it.
                    FragmentTransaction beginTransaction = getFragmentManager().beginTransaction();
                    beginTransaction.add(R.id.alertContainer, new AlertsFragment());
                    beginTransaction.addToBackStack(null);
                    beginTransaction.commit();
                }
            };
        }

        // These pages are replaced again by updatePages in onResume whenever at least one location
        // exists.
        List<SunMoonData> sourceLocationsList = ForecastLocationManager.getInstance().getLocations(true);
        for (int i = 0; i < sourceLocationsList.size(); i++) {
            LocationForecastFragment forecastFragment = LocationForecastFragment.newInstance(sourceLocationsList.get(i).id);
            forecastFragment.setLocationNames(locationNames);
            forecastPagerAdapter.addForecast(forecastFragment);
        }

        ForecastLocationManager.getInstance().addListener(locationListener);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters before the view goes away, because the location listener drives viewPager.
        ForecastLocationManager.getInstance().removeListener(locationListener);
        ThemeSettings.getInstance().listeners.remove(unitsListener);
        rootView = null;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes permission results on so the location manager can act on them.
        ForecastLocationManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        ForecastLocationManager.getInstance().addListener(locationListener);
        int locCount = ForecastLocationManager.getInstance().getLocationCount();
        ThemeSettings.getInstance().addListener(unitsListener);

        // With no locations the adapter is detached; a later updatePages sees a null adapter and
        // creates a fresh one.
        if (locCount == 0) {
            noLocationsMsgView.setVisibility(View.VISIBLE);
            noLocationsMsgView.setText(R.string.no_locations_found);
            viewPager.setVisibility(View.INVISIBLE);
            viewPager.setAdapter(null);
        }
        else {
            viewPager.addOnPageChangeListener(this);
            updatePages();
            noLocationsMsgView.setVisibility(View.INVISIBLE);
            viewPager.setVisibility(View.VISIBLE);
            // Restores the page for the current location, found by id in the same way as in
            // locationListener.
            SunMoonData currentLoc = ForecastLocationManager.getInstance().getCurrentLocation();

            if (currentLoc != null) {
                List<SunMoonData> locations = ForecastLocationManager.getInstance().getLocations(true);

                for (int i = 0; i < locations.size(); i++) {
                    if (locations.get(i).id.equalsIgnoreCase(currentLoc.id)) {
                        viewPager.setCurrentItem(i);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Reuses the pager's adapter or makes one if none is set, then empties it and adds one new
     * page fragment per location in list order. Each add notifies the pager, so n locations cause
     * n + 1 notifications.
     */
    public void updatePages() {
        ForecastPagerAdapter forecastPagerAdapter = (ForecastPagerAdapter)viewPager.getAdapter();
        if (forecastPagerAdapter == null) {
            forecastPagerAdapter = new ForecastPagerAdapter(getChildFragmentManager());
            viewPager.setAdapter(forecastPagerAdapter);
        }
        forecastPagerAdapter.clearForecasts();
        List<SunMoonData> sourceLocationsList = ForecastLocationManager.getInstance().getLocations(true);
        for (int i = 0; i < sourceLocationsList.size(); i++) {
            LocationForecastFragment ff = LocationForecastFragment.newInstance(sourceLocationsList.get(i).id);
            ff.setLocationNames(locationNames);
            forecastPagerAdapter.addForecast(ff);
        }
    }

    /**
     * Fragment list backing the pager, with one entry per location.
     */
    public class ForecastPagerAdapter extends FragmentStatePagerAdapter {
        public List<LocationForecastFragment> forecasts = new ArrayList<>();

        public ForecastPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return forecasts.get(position);
        }

        public void clearForecasts() {
            forecasts.clear();
            notifyDataSetChanged();
        }

        public void addForecast(LocationForecastFragment fragment) {
            forecasts.add(fragment);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return forecasts.size();
        }

        /**
         * Fragments dropped by clearForecasts are no longer in the list, so the pager is told
         * POSITION_NONE and discards their pages. Fragments still present report their current
         * index.
         */
        @Override
        public int getItemPosition(Object object) {
            if (forecasts.contains(object)) {
                return forecasts.indexOf(object);
            }
            return POSITION_NONE;
        }
    }
}
