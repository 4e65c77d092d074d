/*
 * Overloads of inject, picked by the argument's static type, each writing one separate
 * WeatherMapCoordinator field, so they may be called in any order.
 */
package unnamed;

import android.content.Context;

/**
 * Sets the map coordinator's fields that ManagerFactory hands it after construction.
 */
public final class Injectors {
    public static void inject(WeatherMapCoordinator instance, PermissionManager permissionManager) {
        instance.permissionManager = permissionManager;
    }

    public static void inject(WeatherMapCoordinator instance, MainNavigator navigator) {
        instance.navigator = navigator;
    }

    /**
     * Chosen for any argument typed as Context, so an activity passed as a Context lands in the
     * context field.
     */
    public static void inject(WeatherMapCoordinator instance, Context context) {
        instance.context = context;
    }

    public static void inject(WeatherMapCoordinator instance, NexradPreferenceStore selectionStore) {
        instance.selectionStore = selectionStore;
    }

    public static void inject(WeatherMapCoordinator instance, MenuModel menuModel) {
        instance.menuModel = menuModel;
    }

    /**
     * An ItemId goes into the settings field, not a field named after its type.
     */
    public static void inject(WeatherMapCoordinator instance, ItemId itemId) {
        instance.settings = itemId;
    }
}
