/*
 * Map screen fragment. It inflates the map layout, may add an ad banner, and links the animation
 * bar to the map controller: scrubbing, play, pause and the now button drive the animation, and
 * the controller updates the bar through updateAnimationFrame and setAnimationBarState. A refresh
 * reloads the selected weather location without forcing it. The animation bar is only assigned in
 * onCreateView, so the methods that use it assume the view already exists.
 */
package unnamed;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bradanor.velocityweather.UI.Animation.AnimationBar;
import com.bradanor.velocityweather.UI.Animation.AnimationBarView;
import com.bradanor.velocityweather.UI.LegendsBar.LegendsBarView;
import com.sybemex.forecastsdk.R;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class MapFragment extends BaseMapFragment {
    public final TextView timeLabel = null;
    public final TextView futureLabel = null;

    public AnimationBar animationBar = null;

    @Override
    public void refreshContent() {
        super.refreshContent();
        setupMap();
    }

    @Override
    public void setupMap() {
        // The selected item comes from the shared selection manager; when nothing is selected, no
        // refresh happens.
        WeatherModel location = (WeatherModel) SelectionManager.getInstance().getSelected();
        if (location != null) {
            location.refresh(false);
        }
    }

    @Override
    public void showForecast(final String title, int past, int future) {
        // A zero offset shows the "now" text and any other value shows the past text (and, below,
        // the future text); each label is only touched when it is present.
        if (timeLabel != null)
            timeLabel.setText(past == 0 ? getResources().getString(R.string.nowCaps) : getResources().getString(R.string.pastCaps));
        if (futureLabel != null)
            futureLabel.setText(future == 0 ? getResources().getString(R.string.nowCaps) : getResources().getString(R.string.futureCaps));

    }

    /**
     * Adds the banner at most once: the ad unit "none" disables it, and a fragment already in the
     * ad container blocks a second add, for example when the view is recreated.
     */
    public final void addAdBanner(FragmentManager fragmentManager, final Alert2 type) {
        // Fetch the params:
        final String unit = type.getAdUnit();
        final String size = type.getAdSize();

        // The ad has been disabled:
        if (unit.compareTo("none") == 0) return;

        if (fragmentManager.findFragmentById(ResourceIds.adContainer) == null) {
            // Build the arguments passed into the ad fragment:
            final Bundle args = new Bundle();

            args.putString("unit", unit);
            args.putString("size", size);
            // forceBanner is always false here, so the ad fragment's behaviour depends only on the
            // unit and size from the alert.
            args.putBoolean("forceBanner", false);

            final Fragment fragment = new AdBannerFragment();
            fragment.setArguments(args);

            FragmentTransaction ft = fragmentManager.beginTransaction();
            // replace keeps a single fragment in the container; commit is asynchronous, so the
            // banner appears only once the transaction runs.
            ft.replace(ResourceIds.adContainer, fragment);
            ft.commit();
        }
    }

    @Override
    public void updateAnimationFrame(Date date, int position) {
        // Shows the controller's frame position and timestamp on the bar; it needs animationBar,
        // which exists only after onCreateView.
        animationBar.setProgress(position);
        animationBar.setDate(date);
    }

    public void refresh2() {
        setupMap();
    }

    /** The controller loads its saved map settings (it is not restoring a state). */
    @Override
    public boolean getMapMode() {
        return false;
    }

    @Override
    public boolean hasOverlay() {
        // An overlay counts as shown while the animation is playing or paused; any other bar state
        // means no overlay.
        return animationBar.getAnimationBarState() == AnimationBar.AnimationBarState.PLAYING
                || animationBar.getAnimationBarState() == AnimationBar.AnimationBarState.PAUSED;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // rootView must be inflated first, because the legends bar lookup below reads from it.
        rootView = inflater.inflate(R.layout.map, container, false);

        // The banner is added only when the shared configuration has a selected alert.
        if (ZoomRadarConfig.selectedAlert != null) {
            addAdBanner(getChildFragmentManager(), ZoomRadarConfig.selectedAlert);
        }

        AnimationBarView v = (AnimationBarView) findView(ResourceIds.mapAnimationBar);
        animationBar = v.getAnimationBar();

        animationBar.setOnAnimationBarListener(new AnimationBar.AnimationBarListener() {
            @Override
            public void onAnimationProgressChanged(int position) {
                mapController.setAnimationFrame(position);
            }

            @Override
            public void onNowButtonClick() {
                mapController.stopAnimation();
            }

            @Override
            public void onStateButtonClick(AnimationBar.AnimationBarState state) {
                // Only PLAYING starts the animation; any other state pauses it and forces the bar
                // into PAUSED, so the bar and the controller agree.
                if (state == AnimationBar.AnimationBarState.PLAYING)
                    mapController.startAnimation();
                else {
                    mapController.pauseAnimation();
                    animationBar.setState(AnimationBar.AnimationBarState.PAUSED);
                }
            }
        });


        View.OnClickListener listener = (view) -> openTab(0);

        legendsBarView = (LegendsBarView) rootView.findViewById(ResourceIds.mapLegendBar);
        // A fixed set of legend codes is handed to the legends bar as its trio set; the strings
        // are passed through verbatim.
        List<String> trio = Arrays.asList("C39-0x0361-0", "baron-hires-preciprate-inph-surface", "bams-5km-preciprate-inph-surface", "C39-0x0302-0", "C39-0x0309-0", "north-american-radar");
        legendsBarView.setTrioLegendCodes(trio);
        legendsBar = legendsBarView.getLegendsBar();

        Resources resources = getResources();
        // Paddings are read in pixels from dimension resources for later map positioning.
        topPadding = resources.getDimensionPixelSize(R.dimen.map_padding_top);
        bottomPadding = resources.getDimensionPixelSize(R.dimen.map_padding_bottom);
        mapPadding = resources.getDimensionPixelSize(R.dimen.map_padding_with_legend);

        // Called last, after the bars, legends and paddings are set, so any code it runs can use
        // them.
        onViewLoaded();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The overlay item opens tab 0, but the item still goes to the superclass, and that result
        // is returned.
        if (item.getItemId() == ResourceIds.mapOverlay) {
            openTab(0);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setAnimationBarState(AnimationBar.AnimationBarState state) {
        animationBar.setState(state);
    }
}
