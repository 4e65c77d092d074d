package unnamed;

import javax.inject.Provider;

/**
 * The map fragment's presenter with its controllers, store and preferences.
 */
public final class ControllerFactory implements Provider<MapPresenter> {
    private final Provider<CompassLayerController> compassProvider;
    private final Provider<RadarLayerController> radarProvider;
    private final Provider<MapToolPresenter> mapToolProvider;
    private final Provider<FavoritePlacesController> favoritePlacesProvider;
    private final Provider<LayerManagerHolder> layerManagerProvider;
    private final Provider<ItemId> itemIdProvider;
    private final Provider<NexradPreferenceStore> cameraProvider;

    public ControllerFactory(Provider<CompassLayerController> compassProvider, Provider<RadarLayerController> radarProvider,
                             Provider<MapToolPresenter> mapToolProvider, Provider<FavoritePlacesController> favoritePlacesProvider,
                             Provider<LayerManagerHolder> layerManagerProvider, Provider<ItemId> itemIdProvider,
                             Provider<NexradPreferenceStore> cameraProvider) {
        this.compassProvider = compassProvider;
        this.radarProvider = radarProvider;
        this.mapToolProvider = mapToolProvider;
        this.favoritePlacesProvider = favoritePlacesProvider;
        this.layerManagerProvider = layerManagerProvider;
        this.itemIdProvider = itemIdProvider;
        this.cameraProvider = cameraProvider;
    }

    public static ControllerFactory create(Provider<CompassLayerController> compassProvider, Provider<RadarLayerController> radarProvider,
                                           Provider<MapToolPresenter> mapToolProvider, Provider<FavoritePlacesController> favoritePlacesProvider,
                                           Provider<LayerManagerHolder> layerManagerProvider, Provider<ItemId> itemIdProvider,
                                           Provider<NexradPreferenceStore> cameraProvider) {
        return new ControllerFactory(compassProvider, radarProvider, mapToolProvider, favoritePlacesProvider,
                layerManagerProvider, itemIdProvider, cameraProvider);
    }

    @Override
    public MapPresenter get() {
        WeatherMapPresenter presenter = new WeatherMapPresenter();
        presenter.compass = compassProvider.get();
        presenter.radar = radarProvider.get();
        presenter.mapTool = mapToolProvider.get();
        presenter.favoritePlaces = favoritePlacesProvider.get();
        presenter.layerManager = layerManagerProvider.get();
        presenter.itemId = itemIdProvider.get();
        presenter.cameraHelper = cameraProvider.get();
        return presenter;
    }
}
