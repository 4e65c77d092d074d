/*
 * Builds a new SourceComponentImpl around the handle's SourceComponent on every get(), resolving
 * the handle each time.
 */
package unnamed;

public final class SourceProviderFactory implements Provider
{
    public final ProviderHandle<SourceComponent> provider;

    public SourceProviderFactory(ProviderHandle<SourceComponent> provider) {
        this.provider = provider;
    }

    @Override
    public final Object get() {
        SourceComponent dataSource = this.provider.get();
        return new SourceComponentImpl(dataSource);
    }
}
