/*
 * Provider that builds a new RadarLayerController on each get(). It fills the controller's
 * preferences field from the injected NexradPreferenceStore provider before returning it.
 */
package unnamed;

import javax.inject.Provider;

/**
 * The single-site radar controller, remembering the chosen site in the map's preferences.
 */
public final class ProductRepositoryFactory implements Provider<RadarLayerController> {
    private final Provider<NexradPreferenceStore> preferencesProvider;

    public ProductRepositoryFactory(Provider<NexradPreferenceStore> preferencesProvider) {
        this.preferencesProvider = preferencesProvider;
    }

    public static ProductRepositoryFactory create(Provider<NexradPreferenceStore> preferencesProvider) {
        return new ProductRepositoryFactory(preferencesProvider);
    }

    @Override
    public RadarLayerController get() {
        RadarLayerController controller = new RadarLayerController();
        // The field is assigned after construction, so the preferences are still unset while the
        // controller's constructor runs.
        controller.preferences = preferencesProvider.get();
        return controller;
    }
}
