package unnamed;

import com.zenletor.threatnet.Main.MainActivity;

/**
 * Injects the main screen's account (its permission manager) and its map coordinator.
 */
public final class MainActivityInjector implements MembersInjector<MainActivity> {

    /**
     * Both setters only assign fields, so they may run in either order.
     */
    public static void setPermissionManager(MainActivity instance, PermissionManager permissionManager) {
        instance.repository = permissionManager;
    }

    public static void setToolbarPresenter(MainActivity instance, WeatherMapCoordinator mapController) {
        instance.mapController = mapController;
    }
}
