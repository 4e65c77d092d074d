package unnamed;

import com.zenletor.threatnet.Main.Map.MapFragment;

/**
 * Hands the map fragment its presenter.
 */
public final class MapFragmentInjector {
    /**
     * Assigns the presenter field only; nothing is attached or started here.
     */
    public static void setModel(MapFragment instance, MapPresenter mapPresenter) {
        instance.mapPresenter = mapPresenter;
    }
}
