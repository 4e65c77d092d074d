package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the forecast pager: it shows the weather of the selected location of the list the
 * host hands it, once the page is enabled and its view is made.
 */
public abstract class ForecastPage extends Fragment {
    /**
     * Starts empty, so showSelected shows nothing until the host calls setLocations.
     */
    public List<MapOverlay> locations = new ArrayList<>();
    public List<Alert2> alerts;
    public int selectedIndex;
    public boolean pageEnabled;

    /**
     * Does not redraw. The page shows at the next setLocations, setSelectedIndex or view creation.
     */
    public void setPageEnabled(boolean enabled) {
        pageEnabled = enabled;
    }

    /**
     * Only stored; the page is not redrawn.
     */
    public void setAlerts(List<Alert2> alerts) {
        this.alerts = alerts;
    }

    public void setLocations(List<MapOverlay> locations) {
        this.locations = locations;
        showSelected();
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
        showSelected();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showSelected();
    }

    public final void showSelected() {
        // The page shows only when it is enabled, its view exists and the index is below the size.
        // A negative index is not checked and throws.
        if (pageEnabled && getView() != null && selectedIndex < locations.size()) {
            show(locations.get(selectedIndex));
        }
    }

    public abstract void show(MapOverlay location);
}
