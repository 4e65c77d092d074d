/*
 * Shows a forecast screen for a list of locations: a location swiper, a tab strip and a ViewPager2
 * holding four pages (overview, currents, hourly, daily). The list is reloaded from the location
 * source in onCreateView and onResume, except in single-location mode, and updatePages pushes it
 * to every page. Store and repository listeners, registered in onCreateView and removed in
 * onDestroyView, edit the same list. A chosen location index is fanned out to all pages and the
 * store, and the completion callback is forwarded from the radar button, from some swipes and from
 * the overview page.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.sybemex.forecastsdk.R;
import com.sybemex.forecastsdk.ui.baronalerts.BSAlertsInboxActivity;
import com.sybemex.forecastsdk.ui.forecast.SeparateCurrentLocationView;
import com.sybemex.forecastsdk.ui.locations.BSLocationsActivity;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * Acts as the swiper's swipe delegate and as the overview page's host and forecast listener, so
 * onLocationSelected, selectTab and onComplete are reached from those views.
 */
public class ForecastFragment extends Fragment implements OnCompleteCallback, PageHost, ForecastListener
{
    private final LocationSource locationSource = LocationRepository.getInstance();
    private ViewPager2 viewPager;
    private TabLayout tabLayout;
    private SeparateCurrentLocationView currentLocationView;
    private TextView noLocationsMessage;
    private View radarMapTab;
    /**
     * Replaced wholesale on each reload but edited in place by the listeners. Every page receives
     * this same reference through updatePages.
     */
    private List<MapOverlay> locations = new ArrayList<>();
    private OnCompleteCallback completeCallback;
    private final OverviewPage overviewPage = new OverviewPage();
    private final CurrentsPage currentsPage = new CurrentsPage();
    private final HourlyPage hourlyPage = new HourlyPage();
    private final DailyPage dailyPage = new DailyPage();
    /**
     * Set by onLocationSelected and read by the radar button. It stays 0 until a location is
     * chosen.
     */
    private int selectedIndex;
    /**
     * Set only by the one-argument constructor. When true, the list is never reloaded from the
     * location source and the radar button is hidden.
     */
    private boolean singleLocation = false;
    public ArrayList<Alert2> alerts;

    /**
     * Uses ZoomRadarConfig.alerts when it is non-null, sharing that list rather than copying it;
     * otherwise the fragment starts with an empty list.
     */
    public ForecastFragment()
    {
        super();
        alerts = new ArrayList<>();
        if(ZoomRadarConfig.alerts != null)
        {
            alerts = ZoomRadarConfig.alerts;
        }
    }

    /**
     * A null location leaves the list empty, which makes onResume show the no-locations message.
     * All four pages are enabled here.
     */
    public ForecastFragment(MapOverlay location)
    {
        super();
        singleLocation = true;
        if(location != null)
        {
            locations.add(location);
        }

        overviewPage.setPageEnabled(true);
        currentsPage.setPageEnabled(true);
        hourlyPage.setPageEnabled(true);
        dailyPage.setPageEnabled(true);
    }

    private void showUnitsDialog()
    {
        FragmentManager fm = getParentFragmentManager();
        UnitsPickerDialogFragment editNameDialogFragment = new UnitsPickerDialogFragment();
        editNameDialogFragment.show(fm, "unit_prefs_dialog_popup");
    }

    /**
     * Fires the completion callback only when the pager goes idle straight after a drag with no
     * settling phase, meaning the swipe did not move to another page. It also requires that the
     * storm view is hidden and the current page is not the first.
     */
    private final ViewPager2.OnPageChangeCallback pageChangeListener = new ViewPager2.OnPageChangeCallback() {

        // Cleared when a drag begins and set once the pager settles. This lets an idle state that
        // ends a real page change be told apart from one that ends a drag which went nowhere.
        private boolean settling = false;
        @Override
        public void onPageScrollStateChanged(int state)
        {
            super.onPageScrollStateChanged(state);

            if(state == ViewPager2.SCROLL_STATE_DRAGGING)
            {
                settling =false;
            }
            if(state == ViewPager2.SCROLL_STATE_SETTLING)
            {
                settling =true;
            }
            if(state == ViewPager2.SCROLL_STATE_IDLE && !settling)
            {
                if(!ZoomRadarConfig.getInstance().isStormVisible())
                {
                    if(viewPager.getCurrentItem() !=0)
                    {
                        if(completeCallback != null)
                        {
                            completeCallback.onComplete();
                        }
                    }
                }
            }
        }

        @Override
        public void onPageSelected(int position)
        {
            super.onPageSelected(position);
        }
    };

    /**
     * Must be called before onCreateView to reach the overview page, because that page receives a
     * copy of the callback there. Later changes affect only this fragment's own forwarding.
     */
    public void setCompleteCallback(final OnCompleteCallback callback)
    {
        completeCallback = callback;
    }

    private final LocationStoreListener locationListener = new LocationStoreListener()
    {
        @Override
        public void onLocationSelected(MapOverlay locationSummaryData)
        {
            // Opens an alert list in the alert container and adds it to the back stack, so Back
            // removes it. Tabs stay disabled until the list's dismiss listener turns them back on.
            // This needs an attached activity.
            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();

            AlertListFragment fragment = new AlertListFragment();
            fragment.setDismissListener(() -> setTabsEnabled(true));

            fragmentTransaction.replace(ResourceIds.alertContainer, fragment);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();

            setTabsEnabled(false);
        }

        @Override
        public void onLocationRemoved(String id)
        {
            // Matches ids ignoring case. If several entries match, only the last one found is
            // removed.
            MapOverlay deletedLocation = null;
            for(MapOverlay location : locations)
            {
                if(location.getId().equalsIgnoreCase(id))
                {
                    deletedLocation = location;
                }
            }
            if(deletedLocation != null)
            {
                locations.remove(deletedLocation);
            }
            // The swiper is refreshed even when no entry matched.
            currentLocationView.updateLocations(locations);

        }
        @Override
        public void onLocationAdded(MapOverlay location)
        {
            locations.add(location);
            currentLocationView.updateLocations(locations);
        }
    };

    /**
     * Unlike the store listener, an addition here also reloads the list, updates view visibility
     * and refreshes the pages.
     */
    private final LocationRepositoryListener repositoryListener = new LocationRepositoryListener()
    {
        @Override
        public void onLocationRemoved(SavedCity city)
        {
            MapOverlay deletedLocation = null;
            for(MapOverlay location : locations)
            {
                if(location.getId().equalsIgnoreCase(city.getId()))
                {
                    deletedLocation = location;
                }
            }
            if(deletedLocation != null)
            {
                locations.remove(deletedLocation);
            }
            currentLocationView.updateLocations(locations);
        }
        @Override
        public void onLocationAdded(SavedCity city)
        {
            // The city is appended and shown in the swiper first. In multi-location mode the
            // reload then replaces the list, so the pages see the source's version.
            locations.add(city);
            currentLocationView.updateLocations(locations);

            if(!singleLocation) {
                locations = locationSource.getLocations(true);
            }

            noLocationsMessage.setVisibility(locations.isEmpty() ? View.VISIBLE : View.INVISIBLE);
            viewPager.setVisibility(locations.isEmpty() ? View.INVISIBLE : View.VISIBLE);
            currentLocationView.setVisibility(locations.isEmpty() ? View.INVISIBLE : View.VISIBLE);
            tabLayout.setVisibility(locations.isEmpty() ? View.INVISIBLE : View.VISIBLE);

            updatePages();
        }
    };

    private void setTabsEnabled(boolean enabled)
    {
        for(int i =0; i < tabLayout.getTabCount(); i++)
        {
            // Throws if a tab slot is empty. The radar button is toggled along with the tabs.
            Objects.requireNonNull(tabLayout.getTabAt(i)).view.setEnabled(enabled);
        }
        radarMapTab.setEnabled(enabled);
    }

    /**
     * Tab positions double as pager indexes, so this order must match the page order in
     * setupPager. Overview starts with the selected style.
     */
    private void setupTabs()
    {
        TabLayout.Tab overviewTab = tabLayout.newTab();
        overviewTab.setText("Overview");
        tabLayout.addTab(overviewTab);
        applySelectedTabStyle(overviewTab);

        TabLayout.Tab currentsTab = tabLayout.newTab();
        currentsTab.setText("Currents");
        tabLayout.addTab(currentsTab);

        TabLayout.Tab hourlyTab = tabLayout.newTab();
        hourlyTab.setText("Hourly");
        tabLayout.addTab(hourlyTab);

        TabLayout.Tab dailyTab = tabLayout.newTab();
        dailyTab.setText("Daily");
        tabLayout.addTab(dailyTab);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab)
            {
                applySelectedTabStyle(tab);
                viewPager.setCurrentItem(tab.getPosition());
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab)
            {

            }
            @Override
            public void onTabReselected(TabLayout.Tab tab)
            {
                // Tapping the current tab again removes its custom view, returning it to the plain
                // tab look.
                clearTabView(tab);
            }
        });
    }

    @Override
    public void onAttach(@NonNull Context context)
    {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Without this call the fragment would receive neither onPrepareOptionsMenu nor
        // onOptionsItemSelected.
        setHasOptionsMenu(true);
    }

    @SuppressLint("StringFormatInvalid")
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.fragment_bsforecastview, container, false);

        // The list is loaded before the swiper and the no-locations message read it.
        if(!singleLocation)
        {
            locations = locationSource.getLocations(true);
        }

        currentLocationView = rootView.findViewById(ResourceIds.currentLocationViewPagerView);

        // While animating, the swiper is hidden and gets neither the locations nor a swipe
        // delegate, so swipes cannot reach onLocationSelected.
        if (ZoomRadarConfig.getInstance().isAnimating())
        {
            currentLocationView.setVisibility(View.GONE);
        }
        else
        {
            currentLocationView.setLocations(locations, true);
            currentLocationView.setSwipeDelegate(this);
        }

        noLocationsMessage = rootView.findViewById(ResourceIds.tv_noLocationsMsg);
        noLocationsMessage.setVisibility(locations.isEmpty() ? View.VISIBLE : View.INVISIBLE);

        tabLayout = rootView.findViewById(ResourceIds.tabLayout);
        setupTabs();

        radarMapTab = rootView.findViewById(ResourceIds.btn_radar_map_tab);
        radarMapTab.setOnClickListener(radarClickListener);

        FrameLayout radarFrameLayout = rootView.findViewById(ResourceIds.btn_radar_frame_layout);
        // The radar button is removed from the layout when the storm view is showing or in
        // single-location mode.
        if (ZoomRadarConfig.getInstance().isStormVisible() || singleLocation)
        {
            radarFrameLayout.setVisibility(View.GONE);
        }

        // These registrations are undone in onDestroyView, so each created view adds exactly one
        // pair of listeners.
        LocationStore.getInstance().addListener(locationListener);
        LocationRepository.getInstance().addListener(repositoryListener);

        viewPager = rootView.findViewById(ResourceIds.weather_viewpager);
        setupPager(viewPager);

        // This callback is added after the tab-sync callback that setupPager registers.
        viewPager.registerOnPageChangeCallback(pageChangeListener);

        // The first location becomes the store's selection, so the share action has a target
        // before any swipe.
        if (locations.size() > 0) {
            LocationStore.getInstance().setSelectedLocation(locations.get(0));
        }

        // Only the overview page receives the host, the listener and the completion callback. All
        // four pages receive the alert list.
        overviewPage.pageHost = this;
        overviewPage.forecastListener = this;
        overviewPage.setCompleteCallback(completeCallback);
        overviewPage.setAlerts(alerts);
        currentsPage.setAlerts(alerts);
        hourlyPage.setAlerts(alerts);
        dailyPage.setAlerts(alerts);

        return rootView;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();

        LocationStore.getInstance().removeListener(locationListener);
        LocationRepository.getInstance().removeListener(repositoryListener);
    }

    private final View.OnClickListener radarClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view)
        {
            // The bounds check skips recording an id when the list has shrunk. For example, with 3
            // locations and a stale index of 3, only the callback fires.
            if(selectedIndex < locations.size())
            {
                SelectionManager.getInstance().setSelectedLocationId(locations.get(selectedIndex).getId());
            }
            if(completeCallback != null)
            {
                completeCallback.onComplete();
            }
        }
    };

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item)
    {
        int id = item.getItemId();

        if (id == ResourceIds.action_locations)
        {
            Intent i = new Intent(getContext(), BSLocationsActivity.class);
            startActivity(i);
        }
        if (id == ResourceIds.action_inbox)
        {
            // When a global change listener is set, it is notified instead of opening the inbox
            // activity.
            final ZoomRadarConfig.OnChangeListener changeListener = ZoomRadarConfig.changeListener;
            if (changeListener == null)
            {
                Intent i = new Intent(getContext(), BSAlertsInboxActivity.class);
                startActivity(i);
            }
            else
            {
                changeListener.onChanged();
            }
        }

        if (id == ResourceIds.action_units)
        {
            showUnitsDialog();
        }

        if (id == ResourceIds.action_share)
        {
            // Shares the store's selection if there is one, otherwise the first location. With an
            // empty list nothing happens.
            MapOverlay loc = LocationStore.getInstance().getSelectedLocation();
            if(loc != null)
            {
                ShareUtil.share(getActivity(), loc);
            }
            else
            {
                if(locations.size() > 0)
                {
                    ShareUtil.share(getActivity(), locations.get(0));
                }
            }
        }
        return true;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu)
    {
        super.onPrepareOptionsMenu(menu);

        // The menu is cleared and re-inflated on every prepare, so the inbox item's visibility
        // follows hasAlerts each time the menu is shown.
        menu.clear();
        getActivity().getMenuInflater().inflate(R.menu.main_menu, menu);

        MenuItem inboxItem = menu.findItem(ResourceIds.action_inbox);
        inboxItem.setVisible(ZoomRadarConfig.getInstance().hasAlerts());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        GpsManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume()
    {
        super.onResume();

        if (!singleLocation)
        {
            // A reload on every resume picks up locations changed in other screens, such as the
            // locations activity.
            locations = locationSource.getLocations(true);
        }

        noLocationsMessage.setVisibility(locations.isEmpty() ? View.VISIBLE : View.INVISIBLE);
        viewPager.setVisibility(locations.isEmpty() ? View.INVISIBLE : View.VISIBLE);
        currentLocationView.setVisibility(locations.isEmpty() ? View.INVISIBLE : View.VISIBLE);
        tabLayout.setVisibility(locations.isEmpty() ? View.INVISIBLE : View.VISIBLE);

        updatePages();

        // Restores the swiper to the globally selected pin. The local index shadows the field,
        // which is not assigned here.
        PinData selected = SelectionManager.getInstance().getSelected();
        if (selected != null) {
            int selectedIndex = 0;
            Iterator<MapOverlay> iterator = locations.iterator();
            // Counts the entries before the first matching id. For ids [a,b,c] and selected b, a
            // fails the check, b stops the loop, and the index is 1. With no match the index
            // equals size and nothing is selected.
            while (iterator.hasNext() && !iterator.next().getId().equals(selected.getId())) {
                selectedIndex++;
            }
            if (selectedIndex < locations.size()) {
                currentLocationView.selectLocation(selectedIndex, false);
            }
        }
    }

    private void updatePages()
    {
        // All four pages receive the same list reference.
        overviewPage.setLocations(locations);
        currentsPage.setLocations(locations);
        hourlyPage.setLocations(locations);
        dailyPage.setLocations(locations);
    }

    private void setupPager(ViewPager2 viewPager)
    {
        updatePages();

        // The adapter hands out the page instances created with this fragment instead of building
        // new ones.
        ForecastPagerAdapter adapter = new ForecastPagerAdapter(this);
        adapter.addPage(overviewPage, "Overview");
        adapter.addPage(currentsPage, "Currents");
        adapter.addPage(hourlyPage, "Hourly");
        adapter.addPage(dailyPage, "Daily");

        viewPager.setAdapter(adapter);

        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state)
            {
                super.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position)
            {
                super.onPageSelected(position);
                // Keeps the tab strip in step when the page changes by swiping.
                tabLayout.selectTab(tabLayout.getTabAt(position));
            }
        });
    }

    private void clearTabView(TabLayout.Tab tab)
    {
        tab.setCustomView(null);

    }

    private void applySelectedTabStyle(TabLayout.Tab tab)
    {
        CharSequence title = tab.getText();
        // The title is read first and set again after the custom layout is installed, so the tab
        // keeps its text.
        tab.setCustomView(R.layout.overview_selected_tab_layout);
        tab.setText(title);
    }

    @Override
    public void onLocationSelected(int locationIndex)
    {
        // locationIndex must be within the list, otherwise get throws IndexOutOfBoundsException.
        selectedIndex = locationIndex;
        overviewPage.setSelectedIndex(locationIndex);
        currentsPage.setSelectedIndex(locationIndex);
        hourlyPage.setSelectedIndex(locationIndex);
        dailyPage.setSelectedIndex(locationIndex);
        LocationStore.getInstance().setSelectedLocation(locations.get(selectedIndex));
    }

    @Override
    public void onComplete()
    {
        if(completeCallback != null) {
            completeCallback.onComplete();
        }
    }

    @Override
    public void selectTab(int index)
    {
        // Looks the tab strip up in the activity instead of using the field. It does nothing when
        // the strip is absent and throws when the index has no tab.
        TabLayout layout = getActivity().findViewById(ResourceIds.tabLayout);
        if(layout != null)
        {
            // Index 3 is the fourth tab, Daily; choosing it also marks the radar as visible.
            if(index == 3)
            {
                ZoomRadarConfig.getInstance().setRadarVisible(true);
            }
            Objects.requireNonNull(layout.getTabAt(index)).select();
        }
    }

    /**
     * Serves the stored page fragments by position, so its item count and order are exactly those
     * of the addPage calls.
     */
    public static class ForecastPagerAdapter extends FragmentStateAdapter
    {
        private final List<ForecastPage> pages = new ArrayList<>();

        public ForecastPagerAdapter(@NonNull Fragment fragment)
        {
            super(fragment);
        }

        @Override
        public int getItemCount()
        {
            return pages.size();
        }

        @NonNull
        @Override
        public Fragment createFragment(int position)
        {
            return pages.get(position);
        }

        public void addPage(ForecastPage fragment, String description)
        {
            pages.add(fragment);
        }
    }
}
