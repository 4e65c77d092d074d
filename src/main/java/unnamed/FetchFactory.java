package unnamed;

import javax.inject.Provider;

/**
 * The touch tools' presenter, naming point query results by their product.
 */
public final class FetchFactory implements Provider<MapToolPresenter> {
    private final Provider<ItemId> preferencesProvider;
    private final Provider<ItemName> productSourceProvider;

    public FetchFactory(Provider<ItemId> preferencesProvider, Provider<ItemName> productSourceProvider) {
        this.preferencesProvider = preferencesProvider;
        this.productSourceProvider = productSourceProvider;
    }

    public static FetchFactory create(Provider<ItemId> preferencesProvider, Provider<ItemName> productSourceProvider) {
        return new FetchFactory(preferencesProvider, productSourceProvider);
    }

    @Override
    public MapToolPresenter get() {
        MapToolPresenter presenter = new MapToolPresenter();
        presenter.preferences = preferencesProvider.get();
        presenter.productSource = productSourceProvider.get();
        return presenter;
    }
}
