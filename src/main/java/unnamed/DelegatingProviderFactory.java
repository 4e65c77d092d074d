/*
 * Factory that builds a new DelegatingComponent around a fresh DelegateSource on every get call.
 */
package unnamed;

public final class DelegatingProviderFactory implements Factory<DelegatingComponent> {
    public final Provider<DelegateSource> provider;

    public DelegatingProviderFactory(Provider<DelegateSource> provider) {
        this.provider = provider;
    }

    @Override
    public final DelegatingComponent get() {
        DelegateSource delegate = this.provider.get();
        return new DelegatingComponent(delegate);
    }
}
