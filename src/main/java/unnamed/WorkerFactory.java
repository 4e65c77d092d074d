/*
 * A javax.inject provider that builds a new FavoritePlacesController on each get and gives it the
 * settings object from the injected provider.
 */
package unnamed;

import javax.inject.Provider;

/**
 * The favourite places controller, showing the places' pins while the settings allow them.
 */
public final class WorkerFactory implements Provider<FavoritePlacesController> {
    private final Provider<ItemId> settingsProvider;

    public WorkerFactory(Provider<ItemId> settingsProvider) {
        this.settingsProvider = settingsProvider;
    }

    public static WorkerFactory create(Provider<ItemId> settingsProvider) {
        return new WorkerFactory(settingsProvider);
    }

    @Override
    public FavoritePlacesController get() {
        // The settings are assigned to a field after construction, so they are not yet set while
        // the controller's constructor runs.
        FavoritePlacesController controller = new FavoritePlacesController();
        controller.settings = settingsProvider.get();
        return controller;
    }
}
