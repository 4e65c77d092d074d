/*
 * Builds Component instances for dependency injection. The factory holds seven provider sources,
 * and each get call passes them to newComponent, which creates a new Component and injects one
 * freshly fetched value from each source through ComponentSetter. create and the constructor build
 * the same factory, and newComponent can also be called directly without one.
 */
package unnamed;

public final class ComponentFactory implements DependencyFactory<Component> {

    /**
     * Each source is read again on every get call, so a source that returns new objects gives each
     * Component its own.
     */
    public final ProviderSource<LayerManagerHolder> layerManagerSource;
    public final ProviderSource<RadarLayerController> radarSource;
    public final ProviderSource<MapToolPresenter> mapToolSource;
    public final ProviderSource<FavoritePlacesController> favoriteSource;
    public final ProviderSource<CompassLayerController> compassSource;
    public final ProviderSource<ItemId> itemIdSource;
    public final ProviderSource<ExtraSource> extraSource;

    public ComponentFactory(ProviderSource<LayerManagerHolder> layerManagerSource, ProviderSource<RadarLayerController> radarSource, ProviderSource<MapToolPresenter> mapToolSource, ProviderSource<FavoritePlacesController> favoriteSource, ProviderSource<CompassLayerController> compassSource, ProviderSource<ItemId> itemIdSource, ProviderSource<ExtraSource> extraSource) {
        this.layerManagerSource = layerManagerSource;
        this.radarSource = radarSource;
        this.mapToolSource = mapToolSource;
        this.favoriteSource = favoriteSource;
        this.compassSource = compassSource;
        this.itemIdSource = itemIdSource;
        this.extraSource = extraSource;
    }

    public static ComponentFactory create(ProviderSource<LayerManagerHolder> layerManagerSource, ProviderSource<RadarLayerController> radarSource, ProviderSource<MapToolPresenter> mapToolSource, ProviderSource<FavoritePlacesController> favoriteSource, ProviderSource<CompassLayerController> compassSource, ProviderSource<ItemId> itemIdSource, ProviderSource<ExtraSource> extraSource) {
        return new ComponentFactory(layerManagerSource, radarSource, mapToolSource, favoriteSource, compassSource, itemIdSource, extraSource);
    }

    /**
     * Values are fetched and injected in parameter order, layer manager first and extra source
     * last; a source that throws stops the build before later sources are read.
     */
    public static Component newComponent(ProviderSource<LayerManagerHolder> layerManagerSource, ProviderSource<RadarLayerController> radarSource, ProviderSource<MapToolPresenter> mapToolSource, ProviderSource<FavoritePlacesController> favoriteSource, ProviderSource<CompassLayerController> compassSource, ProviderSource<ItemId> itemIdSource, ProviderSource<ExtraSource> extraSource) {
        Component instance = new Component();
        ComponentSetter.injectLayerManagerHolder(instance, layerManagerSource.get());
        ComponentSetter.injectRadarLayerController(instance, radarSource.get());
        ComponentSetter.injectMapToolPresenter(instance, mapToolSource.get());
        ComponentSetter.injectFavoritePlacesController(instance, favoriteSource.get());
        ComponentSetter.injectCompassLayerController(instance, compassSource.get());
        ComponentSetter.injectItemId(instance, itemIdSource.get());
        ComponentSetter.injectExtraSource(instance, extraSource.get());
        return instance;
    }

    @Override
    public Component get() {
        // Nothing is cached: two get calls yield two separate Component objects.
        return newComponent(layerManagerSource, radarSource, mapToolSource, favoriteSource, compassSource, itemIdSource, extraSource);
    }
}
