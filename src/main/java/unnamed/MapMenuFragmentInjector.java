package unnamed;

import com.zenletor.threatnet.Main.Menu.MapMenuFragment;

/**
 * Injects the map menu's preferences (whether legends may show) and its controls.
 */
public final class MapMenuFragmentInjector implements MembersInjector<MapMenuFragment> {

    /**
     * Both setters only assign fields, so they may run in either order.
     */
    public static void setItemId(MapMenuFragment instance, ItemId itemId) {
        instance.legendPolicy = itemId;
    }

    public static void setControlsView(MapMenuFragment instance, ControlsView controlsView) {
        instance.mapPresenter = controlsView;
    }
}
