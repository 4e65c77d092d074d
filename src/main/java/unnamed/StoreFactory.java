/*
 * Factory that builds a new DataStore on every get(), taking one value from each of its four
 * providers at that moment. The values are passed in constructor order: serializer, auth, config,
 * then cache service.
 */
package unnamed;

public final class StoreFactory implements Factory {

    public final Provider<DefaultSerializer> sessionProvider;

    public final Provider<AuthService> authProvider;

    public final Provider<ConfigService> configProvider;

    public final Provider<DefaultCacheService> storeProvider;

    public StoreFactory(Provider<DefaultSerializer> sessionProvider, Provider<AuthService> authProvider, Provider<ConfigService> configProvider, Provider<DefaultCacheService> storeProvider) {
        this.sessionProvider = sessionProvider;
        this.authProvider = authProvider;
        this.configProvider = configProvider;
        this.storeProvider = storeProvider;
    }

    @Override
    public final Object get() {
        // The providers are read here rather than in the constructor, so nothing is created until
        // get() is called.
        return new DataStore(this.sessionProvider.get(), this.authProvider.get(), this.configProvider.get(), this.storeProvider.get());
    }
}
